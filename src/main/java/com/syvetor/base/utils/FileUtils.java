/*
 * Reads text files and assets into single strings, turns gzip or plain byte arrays into text,
 * writes text, bytes and bitmaps to paths, and deletes directory trees. Each writer first calls
 * prepareFile so that parent folders and the file exist, and each stream is released through
 * closeQuietly in a finally block. Errors are printed and become a null, partial, empty or false
 * result rather than being thrown.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import com.syvetor.vipgift.StringDecoder;

/**
 * SD卡文件辅助类
 * 
 */
public class FileUtils {

	/**
	 * 读取文本文件
	 * @param path
	 * @return
	 */
	public static String readFileText(String path){
		// An empty path or a missing file gives null, while a file that fails partway gives
		// whatever was collected, possibly an empty string.
		if(TextUtils.isEmpty(path))return null;
		File file = new File(path);
		if(!file.exists()) return null;
		StringBuilder sb = new StringBuilder();
		InputStreamReader reader = null;
		BufferedReader buf = null;
		try {
			reader = new InputStreamReader(new FileInputStream(file));
			buf = new BufferedReader(reader);
			String data;
			// readLine drops line endings, so a file holding "a", a newline and then "b" comes
			// back as "ab".
			while((data = buf.readLine()) != null){
				sb.append(data);
			}
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			closeQuietly(reader);
			closeQuietly(buf);
		}
		return sb.toString();
	}

	/**
	 * 读取asset目录下的文件文件
	 * @param context
	 * @param file
	 * @return
	 */
	public static String readAssetText(Context context, String file){
		// A null context or empty name gives null; an asset that cannot be opened is caught below
		// and yields an empty string.
		if(context == null || TextUtils.isEmpty(file))return null;

		StringBuilder sb = new StringBuilder();
		InputStreamReader reader = null;
		BufferedReader buf = null;
		try {
			reader = new InputStreamReader(context.getResources().getAssets().open(file));
			buf = new BufferedReader(reader);
			String data;
			while((data = buf.readLine()) != null){
				sb.append(data);
			}
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			closeQuietly(reader);
			closeQuietly(buf);
		}
		return sb.toString();
	}

	/**
	 * 解压缩数据
	 * @param data
	 * @return
	 */
	public static String decompressToString(byte[] data) {
		// 读取文件头
		byte[] header = new byte[]{data[0], data[1]};
		// The input needs at least two bytes. These form a big-endian 16-bit value that is
		// compared with the gzip magic number: bytes 0x1F and 0x8B give 0x1F00 | 0x8B = 0x1F8B, so
		// the stream is unzipped, and any other pair is read as plain text.
		boolean gzip = ((header[0] << 8) | (header[1] & 0xFF)) == 0x1F8B;
		InputStream is = null;
		BufferedReader bufReader = null;
		StringBuilder sb = new StringBuilder();
		try {
			is = new ByteArrayInputStream(data);
			if (gzip) {
				is = new GZIPInputStream(is);
			}
			
			bufReader = new BufferedReader(new InputStreamReader(is), 1000);
			String data1;
			while ((data1 = bufReader.readLine()) != null) {
				sb.append(data1);
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(is);
		}

		return sb.toString();
	}

	/**
	 * 保存文本
	 * @param text 文本
	 * @param path
	 * @param append
	 * @return
	 */
	public static boolean writeText(String path, String text, boolean append){
		// Empty text returns false without touching the file, so this cannot create or truncate a
		// file to empty.
		if(TextUtils.isEmpty(path) || TextUtils.isEmpty(text))return false;
		boolean ret = false;
		FileWriter writer = null;
		try {
			prepareFile(path);
			// When append is true the text is added at the end; when false it replaces whatever
			// prepareFile left there.
			writer = new FileWriter(path, append);
			writer.write(text);
			ret = true;
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			closeQuietly(writer);
		}
		return ret;
	}

	/**
	 * 保存数据
	 * @param data
	 * @param append
	 * @return
	 */
	public static boolean writeBytes(byte[] data, String path, boolean append){
		if(data == null || TextUtils.isEmpty(path))return false;
		boolean ret = false;
		FileOutputStream stream = null;
		try {
			File file = prepareFile(path);
			stream = new FileOutputStream(file, append);
			stream.write(data);
			stream.flush();
			ret = true;
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			closeQuietly(stream);
		}
		return ret;
	}

	/**
	 * 保存图片
	 * @param image
	 * @param path
	 * @param format
	 * @return
	 */
	public static boolean saveBitmap(Bitmap image, String path, Bitmap.CompressFormat format){
		if(image == null || image.isRecycled() || TextUtils.isEmpty(path) || format == null)return false;
		boolean ret = false;
		FileOutputStream stream = null;
		try {
			prepareFile(path);
			stream = new FileOutputStream(path);
			// Quality 100 is passed to compress, and the result is compress's own success flag.
			ret = image.compress(format, 100, stream);
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			closeQuietly(stream);
		}
		return ret;
	}

	/**
	 * Creates any missing parent directories and an empty file at the path, then returns the File.
	 * An existing file is left as it is, and any failure is printed and returns null.
	 */
	public static File prepareFile(String file){
		if(TextUtils.isEmpty(file)) return null;
		try {
			File target = new File(file);
			File parent = target.getParentFile();
			if(!parent.exists()){
				parent.mkdirs();
			}
			if(!target.exists()){
				target.createNewFile();
			}
			return target;
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}

	private static void closeQuietly(Closeable close){
		try {
			if(close != null) close.close();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * clearDirectory empties a directory first because File.delete removes only empty directories;
	 * a plain file skips straight to delete.
	 */
	public static void deleteFile(String path){
		try {
			clearDirectory(path);
			File file = new File(path);
			file.delete();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Returns false for a missing path or a non-directory. Otherwise it deletes each child file
	 * and recurses into each child directory, returning true only when at least one subdirectory
	 * was met, so a folder holding only files reports false even though those files were removed.
	 */
	public static boolean clearDirectory(String path){
		boolean isDelete = false;
		File file = new File(path);
		if (!file.exists()) {
			return false;
		}
		if (!file.isDirectory()) {
			return false;
		}
		String[] temp = file.list();
		File temp1;
		for (String s : temp) {
			if (path.endsWith(File.separator)) {
				temp1 = new File(path + s);
			} else {
				temp1 = new File(path + File.separator + s);
			}
			if (temp1.isFile()) {
				temp1.delete();
			}
			if (temp1.isDirectory()) {
				clearDirectory(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
				deleteFile(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
				isDelete = true;
			}
		}
		return isDelete;
	}

	/**
	 * Writes the bitmap to the path in the given format and, when asked, adds it to the gallery.
	 */
	public static void saveImageToGallery(Context context, Bitmap bitmap, boolean addGallery, String path,
										  String title, Bitmap.CompressFormat format) {
		// Nothing reaches the gallery unless the bitmap was written and addGallery is true.
		if (!saveBitmap(bitmap, path, format) || !addGallery) {
			return;
		}
		String url = null;
		try {
			url = MediaStore.Images.Media.insertImage(context.getContentResolver(), path, title, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// When insertImage threw or returned null, a media-scanner broadcast for the written file
		// is sent instead.
		if (url == null) {
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
		}
	}
}
