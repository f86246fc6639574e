/*
 * Lays bitmaps and drawables out on a Canvas (tile, fit-center, stretch, center-crop), builds new
 * bitmaps (rounded corners, corner badge, overlay, center crop, rotation), decodes image files
 * with power-of-two sampling and EXIF rotation, and resolves content URIs to file paths. The
 * canvas layout methods wrap their translate and scale in save/restore, so the caller's canvas
 * transform is unchanged afterwards. drawWithMode dispatches on the MODE_ constants, and
 * tileBitmap falls back to stretchBitmap. decodeRotatedFile chains getExifRotation,
 * decodeSampledFile and rotateBitmap. getPathFromUri hands API 19+ to getPathFromKitKatUri, which
 * queries through getDataColumn; the class keeps no state.
 */
package com.syvetor.base.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Layout selectors for drawWithMode; any other value draws nothing for a BitmapDrawable.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_CENTER = 1;
    public static final int MODE_STRETCH = 2;
    
    
    /**
     * 
     * @param bmap
     *            源位图
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param paint
     */
    public static void tileBitmap(Canvas canvas, Bitmap bmap, int left, int top,
            int right, int bottom, Paint paint) {
        // Tiles only when the bitmap fits the box on both axes; a bitmap larger on either axis is
        // stretched instead, e.g. a 40x40 bitmap in a 100x30 box.
        if (bmap.getWidth() <= (right - left) && bmap.getHeight() <= (bottom - top)) {
            Rect rect = new Rect(0, 0, right - left, bottom - top);
    		// A REPEAT shader tiles from the canvas origin, so the canvas is translated to (left,
    		// top) and the rect is drawn from 0,0, which starts the first tile at the box corner.
    		BitmapShader shader =new BitmapShader(bmap,Shader.TileMode.REPEAT,Shader.TileMode.REPEAT);
    		// The paint's previous shader is kept and put back after drawing, so the caller's
    		// paint is returned as it came.
    		Shader preShader = paint.getShader();
    		paint.setShader(shader);
    		canvas.save();
    		canvas.translate(left, top);
    		canvas.drawRect(rect, paint);
    		paint.setShader(preShader);
    		canvas.restore();
        } else {
            stretchBitmap(canvas, bmap, left, top, right, bottom, paint);
        }
    }

    /**
     * 
     * @param bmap
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param paint
     */
    public static void fitCenterBitmap(Canvas canvas, Bitmap bmap, int left,
            int top, int right, int bottom, Paint paint) {
        final int bw = bmap.getWidth();
        final int bh = bmap.getHeight();
        final int w = right - left;
        final int h = bottom - top;
        canvas.save();
        // A bitmap that fits is drawn at natural size and centred, never scaled up; e.g. 50x30 in
        // a 100x100 box at 0,0 is translated by (25, 35).
        if (bw <= w && bh <= h) {
            // bounds is bigger than bitmap
            canvas.translate(left + (w - bw) / 2, top + (h - bh) / 2);
        } else {
            // Comparing w*bh with h*bw avoids division: if the box is relatively wider, height
            // limits the scale, otherwise width does. E.g. bitmap 200x100 in a 100x100 box: 10000
            // > 20000 is false, so scale = 100/200 = 0.5, drawn 100x50, translated by (0, 25).
            float scale;
            /*
             * bounds is not bigger than bitmap in at least one axis. we need to
             * concat a scale matrix to canvas's original to make bitmap fit in
             * bounds.
             */
            if (w * bh > h * bw) {
                // scale ratio height to bounds/height
                scale = (float)h / (float)bh;
                canvas.translate(left + (w - (int)(bw * scale)) / 2, top
                        + (h - (int)(bh * scale)) / 2);
            } else {
                // scale ratio width to bounds/width
                scale = (float)w / (float)bw;
                canvas.translate(left + (w - (int)(bw * scale)) / 2, top
                        + (h - (int)(bh * scale)) / 2);
            }
            // The scale comes after the translate, so the centring offset is in unscaled box
            // pixels and the bitmap can then be drawn at 0,0.
            canvas.scale(scale, scale);
        }

        canvas.drawBitmap(bmap, 0, 0, paint);

        canvas.restore();
    }

    /**
     * 
     * @param matrix
     *            目标矩阵
     * @param cssWidth
     *            原图宽度
     * @param cssHeight
     *            原图高度
     * @param visibleLeft
     *            可视区的左坐标
     * @param visibleTop
     *            可视区的上坐标
     * @param visibleRight
     *            可视区的右坐标
     * @param visibleBottom
     *            可视区的下坐标
     */
    public static void setScaleMatrix(Matrix matrix, int cssWidth,
            int cssHeight, int visibleLeft, int visibleTop, int visibleRight,
            int visibleBottom) {

        // Each factor is enlarged by 1%, so the mapped image slightly overshoots the visible area;
        // e.g. visible width 200 over cssWidth 100 gives sx = 2.02.
        float sx = (float)((visibleRight - visibleLeft) * 1.01 / cssWidth);
        float sy = (float)((visibleBottom - visibleTop) * 1.01 / cssHeight);

        // setTranslate followed by preScale scales points first and then translates, so a point
        // (x, y) maps to (visibleLeft + sx*x, visibleTop + sy*y).
        matrix.setTranslate(visibleLeft, visibleTop);
        matrix.preScale(sx, sy);
    }

	public static void drawWithMode(Canvas canvas, Drawable drawble, int mode, int left, int top, int right, int bottom, Paint paint) {
		// Only BitmapDrawable and NinePatchDrawable are handled; any other drawable draws nothing.
		if (drawble instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawble).getBitmap();
			// A null or recycled bitmap is skipped without drawing.
			if (bitmap != null && !bitmap.isRecycled()) {
				switch (mode) {
				case MODE_TILE:
					tileBitmap(canvas, bitmap, left, top, right, bottom, paint);
					break;

				case MODE_CENTER:
					fitCenterBitmap(canvas, bitmap, left, top, right, bottom, paint);
					break;

				case MODE_STRETCH:
					stretchBitmap(canvas, bitmap, left, top, right, bottom, paint);
					break;
				}
			}
		} else if (drawble instanceof NinePatchDrawable) {
			// A nine-patch ignores mode and stretches to the bounds; setBounds changes the
			// drawable's bounds, which stay set after this call.
			drawble.setBounds(left, top, right, bottom);
			drawble.draw(canvas);
		}
	}

	public static void stretchBitmap(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
		// Width and height scale independently, so aspect ratio is not kept; e.g. a 50x25 bitmap
		// into a 100x100 box gives xScale 2 and yScale 4.
		float xScale = (float)(right - left) / bitmap.getWidth();
		float yScale = (float)(bottom - top) / bitmap.getHeight();
		canvas.save();
		canvas.translate(left, top);
		canvas.scale(xScale, yScale);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();
	}

	public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
		if (bitmap == null) return;
		
		final int bw = bitmap.getWidth();
		final int bh = bitmap.getHeight();
		final int w = right - left;
		final int h = bottom - top;

		canvas.save();
		// The clip cuts off the parts of the enlarged bitmap that spill outside the box.
		canvas.clipRect(left, top, right, bottom);

		// This comparison is the reverse of fitCenterBitmap, so the larger scale is chosen and the
		// bitmap covers the box. E.g. bitmap 200x100 in a 100x100 box at 0,0: 10000 < 20000 is
		// true, scale = 1, translate (-50, 0), and only the middle 100x100 shows.
		if (w * bh < h * bw) {
	        // scale ratio height to bounds/height
	        float scale = (float)h / (float)bh;
	        canvas.translate(left + (w - (int)(bw * scale)) / 2, top
	                + (h - (int)(bh * scale)) / 2);
	        canvas.scale(scale, scale);
	    } else {
	        // scale ratio width to bounds/width
	        float scale = (float)w / (float)bw;
	        canvas.translate(left + (w - (int)(bw * scale)) / 2, top
	                + (h - (int)(bh * scale)) / 2);
	        canvas.scale(scale, scale);
	    }

		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();
	}

    public static Drawable addCornerBadge(Context context, Drawable background, Drawable badge) {
        // The result takes the background's intrinsic size; a drawable without one reports -1,
        // which Bitmap.createBitmap rejects with an exception.
        int height = background.getIntrinsicHeight();
        int width = background.getIntrinsicWidth();
        Bitmap bmpWithBorder = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpWithBorder);
        int badgeHeight = badge.getIntrinsicHeight();
        int badgeWidth = badge.getIntrinsicWidth();
        background.setBounds(0, 0, width, height);
        background.draw(canvas);
        canvas.save();
        // Places the badge in the top-right corner, inset from the right and top edges by
        // ScreenUtils2.dipToPx(5f) pixels; the badge keeps its intrinsic size.
        canvas.translate((width - badgeWidth) - ScreenUtils2.dipToPx(5f), ScreenUtils2.dipToPx(5f));
        badge.setBounds(0, 0, badgeWidth, badgeHeight);
        badge.draw(canvas);
        canvas.restore();
        BitmapDrawable result = new BitmapDrawable(bmpWithBorder);
        // Setting the display density as target makes the drawable's intrinsic size match the
        // bitmap pixels drawn on this screen.
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        return result;
    }

    public static Drawable overlayDrawables(Context context, Drawable background, Drawable front) {
        int height = background.getIntrinsicHeight();
        int width = background.getIntrinsicWidth();
        Bitmap bmpWithBorder = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpWithBorder);
        int frontHeight = front.getIntrinsicHeight();
        int frontWidth = front.getIntrinsicWidth();
        background.setBounds(0, 0, width, height);
        background.draw(canvas);
        // The front drawable is drawn at the top-left at its own intrinsic size, not fitted to the
        // background; anything beyond the background's size is cut off by the bitmap bounds.
        front.setBounds(0, 0, frontWidth, frontHeight);
        front.draw(canvas);
        BitmapDrawable result = new BitmapDrawable(bmpWithBorder);
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        return result;
    }

	public static Bitmap toRoundedCorners(Bitmap bitmap, float cornor) {
		if (bitmap == null) {
			return null;
		}
		
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        // The same radius is used on x and y, in pixels of the source bitmap.
        final float roundPx = cornor;

        paint.setAntiAlias(true);
        // The output is cleared to transparent, then an opaque rounded rect is drawn as a mask;
        // only its alpha matters for the next step.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps source pixels only where the mask is opaque, so the corners outside the
        // rounded rect stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
	}
    
	public static Bitmap cropRoundedCorners(Bitmap bitmap, float corner, int destWidht, int destHeight){
		if (bitmap == null) {
			return bitmap;
		}

		//缩放
		int bw = bitmap.getWidth();
		int bh = bitmap.getHeight();
		final Rect src = new Rect(0,0,bw,bh);
		// When the sizes differ a cover scale is chosen: dest height over bh, unless that leaves
		// the width short, then dest width over bw. diffX and diffY are the source pixels beyond
		// the area that fills the target, trimmed equally from both sides.
		if(bw != destWidht || bh != destHeight){
			float fx = (float)destHeight/(float)bh;
			float fy = (float)destWidht/(float)bw;
			float scale = fx;
			if(bw*fx < destWidht){
				scale = fy;
			}
			float diffX = bw - destWidht/scale;
			float diffY = bh - destHeight/scale;
			// E.g. bitmap 200x100 to 100x100: scale 1, diffX 100, diffY 0, so src becomes (50, 0,
			// 150, 100). A bitmap that does not overshoot either axis keeps the full source rect
			// and is stretched to fit.
			if(bw*scale - destWidht > 0 || bh*scale - destHeight > 0){
				int left = 0;
				if (diffX > 0.0f) {
					left = ((int)diffX) / 2;
				}

				int top = 0;
				if (diffY > 0.0f) {
					top = ((int)diffY) / 2;
				}
				src.set(left, top, bw - left, bh - top);
			}
		}

        Bitmap output = Bitmap.createBitmap(destWidht, destHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect target = new Rect(0, 0, output.getWidth(), output.getHeight());
        final RectF rectF = new RectF(target);
        final float roundPx = corner;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The trimmed source rect is scaled into the whole target, inside the rounded mask drawn
        // above.
        canvas.drawBitmap(bitmap, src, target, paint);

        return output;
	}

	public static Bitmap centerCropBitmap(Bitmap bitmap, int width, int height){
		if (bitmap == null) {
			return bitmap;
		}

		int bw = bitmap.getWidth();
		int bh = bitmap.getHeight();
		// An exact size match returns the input instance itself, so recycling the result also
		// recycles the input.
		if(bw == width && bh == height){
			return bitmap;
		}
		Matrix matrix = new Matrix();
		float fx = (float)height/(float)bh;
		float fy = (float)width/(float)bw;
		float scale = fx;
		// Picks the larger of the two fits so the scaled bitmap covers width x height on both
		// axes.
		if(bw*fx < width){
			scale = fy;
		}
        
        matrix.postScale(scale, scale);
        float diffX = bw*scale - width;
        float diffY = bh*scale - height;
        Bitmap wallpaper = null;
        if(diffX > 0 || diffY > 0){
        	// Makes a scaled copy, then cuts a centred width x height window from it. E.g. 400x200
        	// to 100x100: scale 0.5, scaled 200x100, diffX 100, so the window starts at (50, 0).
        	wallpaper = Bitmap.createBitmap(bitmap, 0, 0, bw,bh, matrix, true);
        	int left = 0;
        	if(diffX > 0){
        		left = ((int)diffX) / 2;
        	}
        	int top = 0;
        	if(diffY > 0){
        		top = ((int)diffY) / 2;
        	}
        	return Bitmap.createBitmap(wallpaper, left, top, width, height);
        }else{
        	// No overshoot on either axis means the scaled copy already has the target size and is
        	// returned as it is.
        	wallpaper =  Bitmap.createBitmap(bitmap, 0, 0, bw,bh, matrix, true);
        }
        
        
        return wallpaper;
	}

	/**
	 * 根据所给的图片的路径，获取一张缩放的复合分辨率的图片
	 * 
	 * @param filePath
	 *            图片路径
	 * @param reqWidth
	 *            请求的宽度
	 * @param reqHeight
	 *            请求的高度
	 * @return 生成图片对象
	 */
	public static Bitmap decodeSampledFile(final String filePath,
			final int reqWidth, final int reqHeight) {
		try {
			File file = new File(filePath);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only outWidth and outHeight; no pixels are decoded.
			options.inJustDecodeBounds = true;
			try (FileInputStream in = new FileInputStream(file)) {
				BitmapFactory.decodeStream(in, null, options);
			}
			int sampleSize = 1;
			// Doubles the sample size while one more halving would still keep both sides at or
			// above the request, so the result is never smaller than asked. E.g. 4000x3000 with a
			// 1000x1000 request: at 1, 2000 and 1500 pass; at 2, 1000 passes but 750 fails, so the
			// sample size is 2 (about 2000x1500). The request sizes need to be positive.
			while (options.outWidth / sampleSize / 2 >= reqWidth
					&& options.outHeight / sampleSize / 2 >= reqHeight) {
				sampleSize = sampleSize * 2;
			}
			BitmapFactory.Options newOptions = new BitmapFactory.Options();
			newOptions.inSampleSize = sampleSize;
			// A new stream is opened because the bounds pass has already read the first one.
			try (FileInputStream in = new FileInputStream(file)) {
				return BitmapFactory.decodeStream(in, null, newOptions);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 按请求的尺寸压缩加载图片，并根据照片的旋转角度把图片旋转回来
	 * 
	 * @param filePath
	 * @param width
	 * @param height
	 * @return 生成图片对象
	 */
	public static Bitmap decodeRotatedFile(final String filePath,
			final int width, final int height) {
		try {
			// Orientation is read from the file's EXIF data before decoding, because the decoded
			// bitmap carries no EXIF tags.
			int rotate = BitmapUtils.getExifRotation(filePath);
			Bitmap bitmap = decodeSampledFile(filePath, width, height);
			// No rotation returns the decoded bitmap directly and skips a copy.
			if (0 == rotate) {
				return bitmap;
			}
			return BitmapUtils.rotateBitmap(rotate, bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取照片旋转角度
	 * 
	 * @param path
	 * @return
	 */
	public static int getExifRotation(final String path) {

		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			// The tag name comes from StringDecoder.decode; a missing tag defaults to
			// ORIENTATION_NORMAL, which maps to 0.
			int orientation = exif
					.getAttributeInt(
							com.syvetor.vipgift.StringDecoder
									.decode(new byte[]{}, new byte[]{}),
							ExifInterface.ORIENTATION_NORMAL);

			// Only the three plain rotations give a non-zero angle; mirrored orientations leave 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		Log.e(com.syvetor.vipgift.StringDecoder
				.decode(new byte[]{}, new byte[]{}),
				com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
						+ degree);
		return degree;
	}

	/**
	 * 图片旋转
	 * 
	 * @param degree
	 * @param bitmap
	 * @return
	 */
	public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {

		Matrix matrix = new Matrix();
		// createBitmap shifts the rotated content back into positive coordinates, so a 90 or 270
		// degree turn swaps width and height; filter true smooths the resampling.
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	public static String getDataColumn(Context context, Uri uri,
			String selection, String[] selectionArgs) {
		// The one string from StringDecoder.decode serves as both the projection entry and the
		// column read back.
		String data = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
		final String column = data;

		final String[] projection = { data };

		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			// Only the first row is read; a null or empty cursor gives null. getColumnIndexOrThrow
			// throws if the column is not in the result.
			if (cursor != null && cursor.moveToFirst()) {
				data = cursor.getString(cursor.getColumnIndexOrThrow(column));
				return data;
			}
		} finally {
			// Runs on return and on exception alike, so the cursor is always closed.
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}


	/**
	 * 获取文件的真实路径
	 *
	 * @param context
	 * @param uri
	 * @return
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		String filePath = null;
		// On API 19 and later the KitKat resolver decides the whole result.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			filePath = BitmapUtils.getPathFromKitKatUri(context, uri);
		} else {
			if (uri != null) {
				String uriStr = uri.toString();
				// The text after the first ten characters is checked against a prefix, and a match
				// returns null without querying; a URI string shorter than ten characters throws
				// here.
				String authority = uriStr.substring(10, uriStr.length());

				if (authority
						.startsWith(com.syvetor.vipgift.StringDecoder
								.decode(new byte[]{}, new byte[]{}))) {
					return null;
				}
			}

			String[] proj = { com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) };
			// The path is read from the first row's column named by the projection string; a null
			// cursor leaves filePath null.
			Cursor actualimagecursor = context.getContentResolver().query(uri,
					proj, null, null, null);
			if (actualimagecursor != null) {
				actualimagecursor.moveToFirst();
				int actual_image_column_index = actualimagecursor
						.getColumnIndex(proj[0]);
				filePath = actualimagecursor
						.getString(actual_image_column_index);
				actualimagecursor.close();
			}

		}
		return filePath;
	}

	/**
	 * 获取文件的真实路径
	 * 
	 * @param context
	 * @param uri
	 * @return
	 */
	public static String getPathFromKitKatUri(final Context context,
			final Uri uri) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& DocumentsContract.isDocumentUri(context, uri)) {
			// Document URIs are split by provider authority: external storage, downloads and media
			// each rebuild a path or a queryable URI in their own way.
			if (isExternalStorageDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				// The document id is split on a separator; split[0] is the type and split[1] the
				// rest, which is used below.
				final String[] split = docId
						.split(com.syvetor.vipgift.StringDecoder
								.decode(new byte[]{}, new byte[]{}));
				final String type = split[0];
				if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
						.equalsIgnoreCase(type)) {
					// Only a matching type yields a path, built from the external storage
					// directory, a separator and the rest of the id; other types fall through to
					// null.
					return Environment.getExternalStorageDirectory()
							+ com.syvetor.vipgift.StringDecoder
									.decode(new byte[]{}, new byte[]{}) + split[1];
				}
			} else if (isDownloadsDocument(uri)) {
				final String id = DocumentsContract.getDocumentId(uri);
				try {
					// The downloads id is parsed as a number and appended to a base content URI; a
					// non-numeric id is caught and the method returns null.
					final Uri contentUri = ContentUris.withAppendedId(Uri
							.parse(com.syvetor.vipgift.StringDecoder
									.decode(new byte[]{}, new byte[]{})), Long
							.valueOf(id).longValue());
					return getDataColumn(context, contentUri, null, null);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			} else if (isMediaDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId
						.split(com.syvetor.vipgift.StringDecoder
								.decode(new byte[]{}, new byte[]{}));
				Uri contentUri = null;
				final String type = split[0];
				if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}

				final String selection = com.syvetor.vipgift.StringDecoder
						.decode(new byte[]{}, new byte[]{});
				// The id part after the type is bound as the single argument of the selection.
				final String[] selectionArgs = new String[] { split[1] };

				return getDataColumn(context, contentUri, selection,
						selectionArgs);
			}
		} else if (com.syvetor.vipgift.StringDecoder
				.decode(new byte[]{}, new byte[]{})
				.equalsIgnoreCase(uri.getScheme())) {

			// For non-document URIs, matched by scheme, this authority returns the last path
			// segment directly, without a query.
			if (isGooglePhotosUri(uri))
				return uri.getLastPathSegment();

			return getDataColumn(context, uri, null, null);
		} else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
				.equalsIgnoreCase(uri.getScheme())) {
			// A URI with the second scheme returns its own path, without a query.
			return uri.getPath();
		}

		return null;
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		// A null authority is never equal to the string, so the check is false.
		return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 */
	public static boolean isDownloadsDocument(Uri uri) {
		return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 */
	public static boolean isMediaDocument(Uri uri) {
		return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 */
	public static boolean isGooglePhotosUri(Uri uri) {
		return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
	}
}
