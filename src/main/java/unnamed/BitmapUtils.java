/*
 * Static helpers for Android bitmaps in three groups: drawing a bitmap or drawable into a
 * rectangle of a Canvas by tiling, stretching, fitting or cropping; building new bitmaps by
 * compositing, rounding corners, center-cropping and scaling; and loading images from files or
 * content Uris. drawDrawable dispatches to the drawing helpers by scale mode, and decodeOriented
 * chains readExifRotation, decodeSampledBitmap and rotateBitmap. getFilePath resolves a Uri
 * through getDocumentPath, which relies on the authority tests and queryColumn. Canvas transforms
 * are wrapped in save/restore so the caller's canvas is left as it was. Each method times its own
 * body and prints the elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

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

import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * All members are static, and the class holds no mutable state, only the scale-mode constants and
 * a log tag.
 */
public class BitmapUtils {
    /**
     * Scale modes accepted by drawDrawable; any other value makes it draw nothing for a bitmap
     * drawable.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_CENTER = 2;

    /**
     * Log tag used by scaleBitmap's messages.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**Draw the bitmap repeated to fill the area.
	 * If the bitmap is bigger than the area on either axis it is stretched instead.
	 */
	public static void drawTiled(Canvas canvas, Bitmap bmp, int l, int t, int r, int b, Paint p) {
		// Start time for the elapsed-time print at the end; the same pattern repeats in every
		// method and prints only when the elapsed milliseconds exceed the fixed threshold.
		long before=System.currentTimeMillis();
		// Tiling a bitmap larger than the area would show only part of one tile, so that case
		// falls back to stretching. Example: a 64x64 bitmap in a 50x200 area is stretched, while
		// in a 200x200 area it repeats.
		if(bmp.getWidth()>r-l || bmp.getHeight()>b-t)
			drawStretched(canvas, bmp, l, t, r, b, p);
		else {
			Rect rc=new Rect(0,0,r-l,b-t);
			// The shader repeats the bitmap from the canvas origin on both axes.
			BitmapShader rotation = new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			// The caller's shader is kept and put back so the shared Paint is unchanged after the
			// call.
			Shader prev=p.getShader();
			p.setShader(rotation);
			canvas.save();
			// Translating to (l,t) makes the tile grid start at the area's top-left corner, and
			// the rect is then drawn in local coordinates from 0,0.
			canvas.translate(l, t);
			canvas.drawRect(rc,p);
			p.setShader(prev);
			canvas.restore();
		}
		long gone=System.currentTimeMillis()-before;
		if(gone>1685674297640L){
			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}



	/** Render image centered within the given area.  If it is bigger, scale it down uniformly until it fits. */
	public static void drawCenteredFit(Canvas canvas, Bitmap bmp, int l, int t, int r, int b, Paint p) {
		long before=System.currentTimeMillis();
		int w=bmp.getWidth();
		int h=bmp.getHeight();
		canvas.save();
		// Only images that overflow the area are scaled; smaller ones are drawn at their own size,
		// so images are never enlarged.
		if(w>r-l||h>b-t){
			// Cross-multiplying compares aspect ratios without division: true when the area is
			// relatively wider than the image, so the height limits the scale. Example: area
			// 200x100, image 400x400 gives 80000 > 40000, so f=0.25, the image becomes 100x100 and
			// is moved to (l+50, t).
			if((r-l)*h> (b-t)*w){
				float f=(float)(b-t)/(float)h;
				// The compound assignment truncates the scaled size to int; these sizes only feed
				// the centering offset, while the drawing itself uses the float factor.
				w*=f;
				h*=f;
				// Offsets are computed from the scaled size and applied before scaling, so they
				// are in area units rather than image units.
				canvas.translate(l+(r-l-w)/2, t+(b-t-h)/2);
				canvas.scale(f, f);
			} else {
				float f=(float)(r-l)/(float)w;
				w*=f;
				h*=f;
				canvas.translate(l+(r-l-w)/2, t+(b-t-h)/2);
				canvas.scale(f, f);
			}
		} else
			canvas.translate(l+(r-l-w)/2, t+(b-t-h)/2);
		// Drawn at 0,0 because the translation and scale already place it.
		canvas.drawBitmap(bmp, 0, 0, p);
		canvas.restore();
		long gone=System.currentTimeMillis()-before;
		if(gone>1685674297640L){
			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public static void drawStretched(Canvas canvas, Bitmap bmp, int l, int t, int r, int b, Paint p) {
        long before=System.currentTimeMillis();
        // Independent factors per axis, so the aspect ratio is not kept. Example: a 100x50 bitmap
        // in a 300x300 area gets fx=3 and fy=6.
        float fx = (r-l)/(float)bmp.getWidth();
        float fy = (b-t)/(float)bmp.getHeight();
        canvas.save();
        // Translate comes before scale so l,t stay in canvas units while the bitmap is scaled from
        // the area's corner.
        canvas.translate(l, t);
        canvas.scale(fx,fy);
        canvas.drawBitmap(bmp, 0, 0, p);
        canvas.restore();
        long gone=System.currentTimeMillis()-before;
        if(gone>1685674297640L){
            System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

	/** Sets matrix to translate and scale a w0 x h0 bitmap so that it
	 * is displayed at the desired location, scaled up by a further 1%. */
	public static void computeScaleMatrix(Matrix m, int w0, int h0, int l, int t, int r, int b){
		long before=System.currentTimeMillis();
		// setTranslate followed by preScale means points are scaled first and then moved by (l,t).
		// Example: w0=100 with r-l=200 gives an x factor of 2.02, so the 100-pixel width maps to
		// 202 pixels starting at l.
		m.setTranslate(l, t);
		m.preScale((float)((r-l)*1.01/w0), (float)((b-t)*1.01/h0));
		long gone=System.currentTimeMillis()-before;
		if(gone>1685674297640L){
			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**Draw the given Drawable, which may be an NinePatchDrawable or BitmapDrawable,
	 * so that it appears in the given area with the specified scale mode.
	 * Only works for BitmapDrawable's and NinePatchDrawable's, any other are ignored.
	 * @param canvas Canvas object to draw on
	 * @param drawable the drawable to draw, or null for no image
	 * @param scaleMode one of MODE_TILE, MODE_STRETCH and MODE_CENTER
	 * @param l area to fill, x low end
	 * @param t y low end
	 * @param r x high end
	 * @param b y high end
	 * @param p Paint style to paint with, with opacity/color filters applied.
	 */
    public static void drawDrawable(Canvas canvas, Drawable drawable, int scaleMode,
            int l, int t, int r, int b, Paint p) {
		long before=System.currentTimeMillis();
        // A null drawable fails both instanceof tests, so nothing is drawn.
        if(drawable instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable)drawable).getBitmap();
            // Null and recycled bitmaps are skipped, since a recycled bitmap cannot be drawn.
            if(bmp!=null && !bmp.isRecycled()) {
                switch(scaleMode){
                    case MODE_CENTER: drawCenteredFit(canvas, bmp, l,t,r,b, p); break;
                    case MODE_TILE: drawTiled(canvas, bmp, l, t, r, b, p); break;
                    case MODE_STRETCH: drawStretched(canvas, bmp, l, t, r, b, p); break;
                }
            }
        } else if(drawable instanceof NinePatchDrawable) {
			// Nine-patch drawables stretch themselves to their bounds, so scaleMode is ignored for
			// them; the bounds stay set on the caller's drawable afterwards.
			drawable.setBounds(l,t,r,b);
            drawable.draw(canvas);
        }
		long gone=System.currentTimeMillis()-before;
		if(gone>1685674297640L){
			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

	/**Draw the bitmap scaled uniformly to cover the area and centered in it,
	 * cutting off any parts that do not fit. */
	public static void drawCropped(Canvas canvas, Bitmap bmp, int l, int t, int r, int b, Paint p){
		long before=System.currentTimeMillis();
		// Null input draws nothing; the timing print is repeated because of the early return.
		if(bmp==null) {
			long gone=System.currentTimeMillis()-before;
			if(gone>1685674297640L){
				System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		int w=bmp.getWidth();
		int h=bmp.getHeight();
		canvas.save();
		// Clipping to the area before the transform cuts off the parts of the covering image that
		// overflow.
		canvas.clipRect(l,t,r,b);
		// The comparison is the reverse of drawCenteredFit's, so the larger factor wins and the
		// image covers the area on both axes. Example: area 200x100, image 100x100 gives 20000 <
		// 10000 false, so f=2, the image becomes 200x200 and is moved to (l, t-50), with 50 pixels
		// clipped above and below.
		if((r-l)*h< (b-t)*w){
			float f=(float)(b-t)/(float)h;
			w*=f;
			h*=f;
			canvas.translate(l+(r-l-w)/2, t+(b-t-h)/2);
			canvas.scale(f, f);
		} else {
			float f=(float)(r-l)/(float)w;
			w*=f;
			h*=f;
			canvas.translate(l+(r-l-w)/2, t+(b-t-h)/2);
			canvas.scale(f, f);
		}
		canvas.drawBitmap(bmp, 0, 0, p);
		canvas.restore();
		long gone=System.currentTimeMillis()-before;
		if(gone>1685674297640L){
			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/** Combines the two given drawables, of different sizes, into a single drawable.
	 * The result has the size of the base drawable. The overlay is positioned
	 * in the upper right corner, inset by 5 dp. */
	public static Drawable overlayTopRight(Context context, Drawable base, Drawable overlay){
		long before=System.currentTimeMillis();
		// The result bitmap takes the base drawable's intrinsic size, so the base must report a
		// positive width and height for createBitmap to succeed.
		int height = base.getIntrinsicHeight();
		int width = base.getIntrinsicWidth();
		Bitmap newImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newImage);
		int h2=overlay.getIntrinsicHeight();
		int w2=overlay.getIntrinsicWidth();
		// Bounds are set on the passed drawables themselves, so the caller's instances keep these
		// bounds afterwards.
		base.setBounds(0, 0, width, height);
		base.draw(canvas);
		canvas.save();
		// The overlay's right edge sits dipToPx(5) inside the base's right edge and its top
		// dipToPx(5) down. Example: if dipToPx(5) returns 10, a 100-pixel base and a 20-pixel
		// overlay put the overlay at x=70, y=10.
		canvas.translate(width-w2-ScreenUtils2.dipToPx(5), ScreenUtils2.dipToPx(5));
		overlay.setBounds(0,0,w2,h2);
		overlay.draw(canvas);
		canvas.restore();
		// setTargetDensity makes the drawable report its size for the display density of the
		// context's resources.
		BitmapDrawable result=new BitmapDrawable(newImage);
		result.setTargetDensity(context.getResources().getDisplayMetrics());
		long gone=System.currentTimeMillis()-before;
		if(gone>1685674297640L){
			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}
	
	/** Combines two drawables, drawing the second at its own size in the top left corner of the first. */
	public static Drawable overlayCentered(Context context, Drawable base, Drawable overlay){
		long before=System.currentTimeMillis();
		int height = base.getIntrinsicHeight();
		int width = base.getIntrinsicWidth();
		Bitmap newImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newImage);
		int h2=overlay.getIntrinsicHeight();
		int w2=overlay.getIntrinsicWidth();
		base.setBounds(0, 0, width, height);
		base.draw(canvas);
		// The overlay is drawn at the origin at its intrinsic size, so it sits in the top-left
		// corner and anything beyond the base's size is cut off by the result bitmap.
		overlay.setBounds(0,0,w2,h2);
		overlay.draw(canvas);
		BitmapDrawable result=new BitmapDrawable(newImage);
		result.setTargetDensity(context.getResources().getDisplayMetrics());
		long gone=System.currentTimeMillis()-before;
		if(gone>1685674297640L){
			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}
	
	/** Returns a copy of the image with rounded corners of the given radius. */
	public static Bitmap roundCorners(Bitmap bitmap, float rad) {
		long before=System.currentTimeMillis();
		if(bitmap==null) {
			long gone=System.currentTimeMillis()-before;
			if(gone>1685674297640L){
				System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}
	    // The output is a new ARGB_8888 bitmap of the same size; the input is left unchanged.
	    Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
	        Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(output);

	    // Only the opacity of this colour matters; its RGB is replaced by the bitmap's pixels in
	    // the SRC_IN step.
	    final int color = 0xff424242;
	    final Paint paint = new Paint();
	    final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	    final RectF rectF = new RectF(rect);
	    final float roundPx = rad;

	    paint.setAntiAlias(true);
	    // Clears the output to fully transparent so pixels outside the rounded rectangle stay
	    // transparent.
	    canvas.drawARGB(0, 0, 0, 0);
	    paint.setColor(color);
	    // The anti-aliased rounded rectangle is the mask whose alpha decides which bitmap pixels
	    // survive.
	    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

	    // SRC_IN keeps source pixels only where the mask has alpha, scaled by it, so corners come
	    // out transparent with soft edges; the mask must be drawn before the bitmap for this to
	    // work.
	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	    canvas.drawBitmap(bitmap, rect, rect, paint);

		long gone=System.currentTimeMillis()-before;
		if(gone>1685674297640L){
			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	    return output;
	  }
	
	
	/** Returns a new width x height image with rounded corners of the given radius,
	 * filled with the source scaled uniformly and cropped around its center. */
	public static Bitmap cropRounded(Bitmap bitmap, float round, int width, int height) {
		long before=System.currentTimeMillis();
		if(bitmap==null) {
			long gone=System.currentTimeMillis()-before;
			if(gone>1685674297640L){
				System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}
		// w and h start as the source size and are reused below as the crop margins.
		int w=bitmap.getWidth(), h=bitmap.getHeight();
		Rect inRect=new Rect(0,0,w,h);
		// When the source already has the target size, the whole source is used and only the
		// corners are rounded.
		if(w!=width || h!=height){
			// f starts as the height-fit factor; if that leaves the width short, the width factor
			// replaces it, so f is the smallest factor covering the target on both axes.
			float f=height/(float)h;
			if(w*f<width) f=width/(float)w;
			// Margins are trimmed only when the scaled image overflows. Example: 400x200 source,
			// 100x100 target gives f=0.5; w = 400-200 = 200, halved to 100; h = 200-200 = 0;
			// inRect becomes (100,0,300,200), the central 200x200 square, later drawn into
			// 100x100.
			if(w*f-width>0 || h*f-height>0){
				w-=width/f;
				// A zero or negative remainder means no overflow on that axis, so no margin is cut
				// there.
				if(w>0) w/=2; else w=0;
				h-=height/f;
				if(h>0) h/=2; else h=0;
				// The rectangle trims the same margin from both sides of each axis, keeping the
				// crop centered.
				inRect.set(w, h, bitmap.getWidth()-w, bitmap.getHeight()-h);
			}
		}
	    Bitmap output = Bitmap.createBitmap(width, height,
	        Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(output);
	    final int color = 0xff424242;
	    final Paint paint = new Paint();
	    final Rect outRect = new Rect(0,0,output.getWidth(),output.getHeight());
	    final RectF rectF = new RectF(outRect);
	    final float roundPx = round;

	    paint.setAntiAlias(true);
	    canvas.drawARGB(0, 0, 0, 0);
	    paint.setColor(color);
	    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	    // drawBitmap scales inRect into the full output, which applies factor f implicitly.
	    canvas.drawBitmap(bitmap, inRect, outRect, paint);

		long gone=System.currentTimeMillis()-before;
		if(gone>1685674297640L){
			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	    return output;
	}
	
	/** Scale and crop the Bitmap to fill the given dimensions,
	 * and to be centered in it.  The image may be larger,
	 * then crop the center out. */
	public static Bitmap centerCrop(Bitmap src, int width, int height){
		long before=System.currentTimeMillis();
		Bitmap dest;
		// A null source is returned as is.
		if(src==null) {
			long gone=System.currentTimeMillis()-before;
			if(gone>1685674297640L){
				System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return src;
		}
		// The same instance is returned when no resizing is needed, so callers cannot assume a new
		// bitmap and must not recycle the source while using the result.
		if(src.getWidth()==width && src.getHeight()==height) {
			long gone=System.currentTimeMillis()-before;
			if(gone>1685674297640L){
				System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return src;
		}
	    Matrix matrix = new Matrix(); //resize the bit map
		float s;
		// s first gets the height-fit factor inside the condition; if the width then falls short
		// the width-fit factor replaces it, so the scaled image covers the target. Example: a
		// 400x200 source for 100x100 gives s=0.5 and a 200x100 scaled image.
		if(src.getWidth()*(s=height/(float)src.getHeight())<width) s=width/(float)src.getWidth();
	    matrix.postScale(s, s); //scale it to cover the requested size
	    // dx and dy are how far the scaled image exceeds the target on each axis; in the example
	    // dx=100 and dy=0.
	    float dx=src.getWidth()*s-width;
	    float dy=src.getHeight()*s-height;
	    if(dx>0 || dy>0){
		    // The whole source is scaled into a temporary bitmap before the target-sized region is
		    // cut out.
		    Bitmap tmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
		    // The cast binds before the division, so the overflow is truncated first and then
		    // halved; in the example x=50 and y=0, cutting the central 100x100 from the 200x100
		    // image.
		    int x= dx>0? (int)dx/2: 0;
		    int y= dy>0? (int)dy/2: 0;
		    dest = Bitmap.createBitmap(tmp, x , y , width, height); //then crop off the bits we don't want
	    } else //scaled size already matches
		    dest = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
		long gone=System.currentTimeMillis()-before;
		if(gone>1685674297640L){
			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	    return dest;
	}

	/**
	 * Decodes in two passes: the first reads only the image bounds, the second decodes with a
	 * power-of-two sample size. The result is at least reqWidth x reqHeight when the image is that
	 * large; IOException gives null, and BitmapFactory may itself return null for data it cannot
	 * decode.
	 */
	public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
		long before=System.currentTimeMillis();
        int inSampleSize = 1;
        Bitmap ret;
        try {
            final File file =new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in,null,options);
            }
            // largest power of two that keeps both sides at least the requested size
            while(options.outWidth / inSampleSize / 2>= reqWidth&&
                  options.outHeight / inSampleSize / 2>= reqHeight)
                inSampleSize *= 2;
            // A fresh Options object clears inJustDecodeBounds so the second pass returns pixels.
            // Example: a 4000x3000 image with a 1000x700 request doubles 1 to 2 and 4 (1000>=1000,
            // 750>=700), stops before 8, and decodes at 1000x750.
            options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            // The file is opened again because the first pass consumed the stream.
            try (FileInputStream in = new FileInputStream(file)) {
                ret=BitmapFactory.decodeStream(in,null,options);
            }
        } catch (IOException e) {
            e.printStackTrace();
            long gone=System.currentTimeMillis()-before;
			if(gone>1685674297640L){
				System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return null;
        }
		long gone=System.currentTimeMillis()-before;
		if(gone>1685674297640L){
			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return ret;
    }

	/**
	 * Decodes a down-sampled bitmap from the file and rotates it according to
	 * its EXIF orientation. Returns null on failure.
	 */
    public static Bitmap decodeOriented(String path,int reqWidth, int reqHeight){
		long before=System.currentTimeMillis();
    	final Bitmap sampledBitmap;
    	final Bitmap rotated;
    	try {
    		// Orientation is read from the file's EXIF data first; readExifRotation yields 0 when
    		// no rotation applies or reading fails.
    		int degrees= readExifRotation(path);   	
    		sampledBitmap = decodeSampledBitmap(path, reqWidth, reqHeight);
    		// Rotation is skipped at 0 degrees so the sampled bitmap is returned without an extra
    		// copy.
    		if(degrees!=0){
    	    	rotated = rotateBitmap(degrees, sampledBitmap);
    		} else {
    			rotated = null;
    		}
    	} catch (Exception e) {
    		// Any exception, including a NullPointerException from rotateBitmap when decoding
    		// returned null but a rotation was needed, makes the method return null.
    		e.printStackTrace();
			long gone=System.currentTimeMillis()-before;
			if(gone>1685674297640L){
				System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
    		return null;
    	}
		long gone=System.currentTimeMillis()-before;
		if(gone>1685674297640L){
			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    	return rotated!=null ? rotated : sampledBitmap;
    }
    
    /**
     * Maps the EXIF orientation tag to an angle of 0, 90, 180 or 270 degrees.
     */
    public static int readExifRotation(String path){
		long before=System.currentTimeMillis();
    	int rotate = 0;
    	try {
	        final ExifInterface exif = new ExifInterface(path);
	        // A missing tag falls back to 1, the normal orientation, which maps to 0.
	        int orientation = exif.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

	        // Only the three pure rotations are mapped; mirrored and transposed orientations fall
	        // through to 0.
	        switch (orientation) {
	            case ExifInterface.ORIENTATION_ROTATE_270:
	            	rotate=270;
	                break;
	            case ExifInterface.ORIENTATION_ROTATE_180:
	            	rotate=180;
	                break;
	            case ExifInterface.ORIENTATION_ROTATE_90:
	            	rotate=90;
	            	break;
	        }
	    } catch (IOException e) {
	    	// A file whose EXIF cannot be read keeps rotate at 0, so the image is used unrotated.
	    	e.printStackTrace();
	    }
    	// The result is logged on every call, including the failure case.
    	Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+rotate);
		long gone=System.currentTimeMillis()-before;
		if(gone>1685674297640L){
			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	    return rotate;
    }
    
    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
		long before=System.currentTimeMillis();
	    // make a matrix to rotate
	    Matrix matrix = new Matrix();
	    // postRotate turns about the origin; createBitmap with the matrix sizes the result to the
	    // rotated bounds, so 90 and 270 swap width and height.
	    matrix.postRotate(degrees);
	    // recreate the new Bitmap
	    Bitmap retVal = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		long gone=System.currentTimeMillis()-before;
		if(gone>1685674297640L){
			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	    return retVal;
    }
    
    public static String getFilePath(Context context, Uri uri) {
		long before=System.currentTimeMillis();
        // From API 19 every Uri goes through getDocumentPath, which also handles non-document
        // Uris.
        if (Build.VERSION.SDK_INT >= 19) { // api >= 19
        	String s= getDocumentPath(context, uri);
    		long gone=System.currentTimeMillis()-before;
    		if(gone>1685674297640L){
    			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
    		}
            return s;
        }else {
            // Below API 19, a Uri whose text from index 10 on starts with the decoded prefix
            // yields null; the text must have at least 10 characters or substring throws.
            if (uri!=null && uri.toString().substring(10, uri.toString().length()).startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))){
        		long gone=System.currentTimeMillis()-before;
        		if(gone>1685674297640L){
        			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
        		}
                return null;
            }
            String s=null;
            String[] proj = {};
            // The first row's value is read and the cursor closed; a null cursor leaves the result
            // null.
            Cursor cursor = context.getContentResolver().query(uri, proj,
                    null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                s=cursor.getString(cursor.getColumnIndex(proj[0]));
                cursor.close();
            }
    		long gone=System.currentTimeMillis()-before;
    		if(gone>1685674297640L){
    			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
    		}
            return s;
        }
    }

    /**
     * Resolves a Uri to a path by the first matching case: a document Uri by its authority, then
     * two schemes compared case-insensitively. A document Uri matching none of the three authority
     * tests, or an unmatched scheme, returns null.
     */
    public static String getDocumentPath(Context context, Uri uri) {
		long before=System.currentTimeMillis();
        boolean isKitKat = Build.VERSION.SDK_INT >= 19;
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id splits into a type and a path part; split[1] is read when the
                // type matches, so the id must contain the separator then.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    // The path part is joined to the external storage directory with the decoded
                    // separator.
                    String s= Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
            		long gone=System.currentTimeMillis()-before;
            		if(gone>1685674297640L){
            			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
            		}
            		return s;
                }

                // other volume types are not handled
            }
            else if (isNumericIdDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));
                String s=queryColumn(context, contentUri, null, null);
        		long gone=System.currentTimeMillis()-before;
        		if(gone>1685674297640L){
        			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
        		}
                return s;
            }
            else if (isMediaDocument(uri)) {
            	Uri contentUri = null;

                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                // The type part picks the images, video or audio MediaStore table; any other type
                // leaves contentUri null.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                	contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                	contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                	contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // The selection filters by the id part, passed as an argument rather than
                // concatenated into the query.
                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String[] selectionArgs = new String[] {
                        split[1]
                };
                String s=queryColumn(context, contentUri, selection, selectionArgs);
        		long gone=System.currentTimeMillis()-before;
        		if(gone>1685674297640L){
        			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
        		}
                return s;
            }
        }else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {

            // Uris with the last-segment authority return their last path segment directly,
            // without a query.
            if (isLastSegmentPathUri(uri)) {
            	String s= uri.getLastPathSegment();
        		long gone=System.currentTimeMillis()-before;
        		if(gone>1685674297640L){
        			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
        		}
            	return s;
            }

            // Other Uris of this scheme are queried directly for the column.
            String s=queryColumn(context, uri, null, null);
    		long gone=System.currentTimeMillis()-before;
    		if(gone>1685674297640L){
    			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
    		}
    		return s;
        }else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
        	// For the second scheme the Uri's path component is returned as the file path.
        	String s= uri.getPath();
    		long gone=System.currentTimeMillis()-before;
    		if(gone>1685674297640L){
    			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
    		}
            return s;
        }
    	long gone=System.currentTimeMillis()-before;
    	if(gone>1685674297640L){
    		System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
    	}
        return null;
    }
    /**
     * Returns the decoded column from the first row the query matches, or null when there is no
     * cursor or no row.
     */
    public static String queryColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
		long before=System.currentTimeMillis();
        Cursor cursor = null;
        final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent
                // from the result.
                final int column_index = cursor.getColumnIndexOrThrow(column);
                String s= cursor.getString(column_index);
        		long gone=System.currentTimeMillis()-before;
        		if(gone>1685674297640L){
        			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
        		}
        		return s;
            }
        } finally {
            // The finally block closes the cursor on every exit, including the early return and
            // exceptions.
            if (cursor != null)
                cursor.close();
        }
		long gone=System.currentTimeMillis()-before;
		if(gone>1685674297640L){
			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return null;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the one whose documents resolve under the external storage directory.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
		long before=System.currentTimeMillis();
    	// Each of these four tests compares the Uri's authority with a decoded constant by exact,
    	// case-sensitive equality.
    	boolean s= StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
		long gone=System.currentTimeMillis()-before;
		if(gone>1685674297640L){
			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    	return s;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the one whose document ids are numeric row ids.
     */
    public static boolean isNumericIdDocument(Uri uri) {
		long before=System.currentTimeMillis();
    	boolean s= StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
		long gone=System.currentTimeMillis()-before;
		if(gone>1685674297640L){
			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return s;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the one whose documents map to MediaStore tables.
     */
    public static boolean isMediaDocument(Uri uri) {
		long before=System.currentTimeMillis();
    	boolean s= StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
		long gone=System.currentTimeMillis()-before;
		if(gone>1685674297640L){
			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    	return s;
    }
    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the one whose last path segment is used as the path.
     */
    public static boolean isLastSegmentPathUri(Uri uri) {
		long before=System.currentTimeMillis();
    	boolean s= StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
		long gone=System.currentTimeMillis()-before;
		if(gone>1685674297640L){
			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    	return s;
    }
    
	public static byte[] bitmapToPngBytes(Bitmap bt){
		long before=System.currentTimeMillis();
		ByteArrayOutputStream os=null;
		byte[] ret=null;
		try{
			os=new ByteArrayOutputStream();
			// Quality 100 has no effect on PNG, which is lossless.
			bt.compress(Bitmap.CompressFormat.PNG, 100, os);
			ret=os.toByteArray();
		}catch(Exception e){
			// Any exception during compression, such as a null bitmap, leaves ret null.
			e.printStackTrace();
		}finally{
			try {
				if(os!=null){
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		long gone=System.currentTimeMillis()-before;
		if(gone>1685674297640L){
			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return ret;
	}
	
	/** Returns the bitmap scaled to width x height, the bitmap itself when it already has that size,
	 * or null when it is null or scaling fails. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		long before=System.currentTimeMillis();
    	// Null input is logged and yields null.
    	if(bitmap==null){
    		Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    		long gone=System.currentTimeMillis()-before;
    		if(gone>1685674297640L){
    			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
    		}
    		return null;
    	}
    	// Same size returns the input instance itself, not a copy.
    	if(width==bitmap.getWidth()&&height==bitmap.getHeight()){
    		long gone=System.currentTimeMillis()-before;
    		if(gone>1685674297640L){
    			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
    		}
    		return bitmap;
    	}
    	Bitmap sampledBitmap=null;
    	try {
	    	// Filtering gives smoother results when scaling.
	    	sampledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
    	}catch (OutOfMemoryError error){
    		// OutOfMemoryError is an Error, not an Exception, so it needs its own catch; both
    		// failures leave the result null.
    		Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    	}catch (Exception e){
    		Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    	}
		long gone=System.currentTimeMillis()-before;
		if(gone>1685674297640L){
			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return sampledBitmap;
    }

	public static Bitmap scaleBitmapByFactor(Bitmap bitmap, float f) {
		long before=System.currentTimeMillis();
		// Sizes are truncated toward zero, e.g. 333x200 with f=0.5 becomes 166x100. The bitmap
		// must be non-null, as its size is read here before scaleBitmap's null check; a size of 0
		// makes createScaledBitmap throw, which scaleBitmap turns into null.
		Bitmap s= scaleBitmap(bitmap, (int)(bitmap.getWidth()*f), (int)(bitmap.getHeight()*f));
		long gone=System.currentTimeMillis()-before;
		if(gone>1685674297640L){
			System.out.println(gone+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return s;
	}
}
