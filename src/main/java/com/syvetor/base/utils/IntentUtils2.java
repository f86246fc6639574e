/*
 * Static helpers start activities from a Context or Activity and turn any exception from the start
 * into a false return after printing its stack trace. openUri, viewUri and openAppStore build
 * intents and route them through startIntent. openAppStore falls back to openUri when its first
 * intent cannot be started.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.net.URLEncoder;

public class IntentUtils2 {

	/**
	 * Any exception while looking up or starting the package's launch intent is printed and
	 * reported as false.
	 */
	public static boolean launchPackage(Context context, String packageName){
		try {
			PackageManager pm = context.getPackageManager();
			Intent intent = pm.getLaunchIntentForPackage(packageName);
			context.startActivity(intent);
			return true;
		}catch (Exception ex){
			ex.printStackTrace();
			return false;
		}
	}

	public static boolean openUri(Context context, String scheme){
		// A null context or an empty or null scheme returns false before any intent is built.
		if(context == null || TextUtils.isEmpty(scheme)) return false;

		// The decoded prefix is placed in front of the caller's scheme before parsing.
		String finalUri = StringDecoder.decode(new byte[]{}, new byte[]{}) + scheme;
		Uri uri = Uri.parse(finalUri);
		Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
		// FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context such as an
		// application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return startIntent(context, intent);
	}

	public static boolean viewUri(Context context, String url){
		if(context == null || TextUtils.isEmpty(url)) return false;
		Uri uri = Uri.parse(url);
		if(uri != null){
			Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			return startIntent(context, intent);
		}
		return false;
	}

	public static void openAppStore(Context context){

		String url = StringDecoder.decode(new byte[]{}, new byte[]{});
		Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}),
				Uri.parse(url));
		// Only when the first intent fails is openUri tried, and its own result is ignored.
		if(!startIntent(context, intent)){
			openUri(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

	}

	/**
	 * True means startActivity returned without throwing, not that any target handled the intent.
	 */
	public static boolean startIntent(Context context, Intent intent){
		try {
			context.startActivity(intent);
			return true;
		}catch (Exception ex){
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * request comes back as the request code in the calling activity's onActivityResult.
	 */
	public static boolean startIntentForResult(Activity activity, Intent intent, int request){
		try {
			activity.startActivityForResult(intent, request);
			return true;
		}catch (Exception ex){
			ex.printStackTrace();
			return false;
		}
	}

	public static void initConfig(){
		StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	public static void clearConfig(){
		StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	public static void logEvent(String name, String act, boolean t0, boolean t1, boolean t2, boolean t3, boolean t4){
		String url = StringDecoder.decode(new byte[]{}, new byte[]{});
		try {
			// the formatted result is not used
			String.format(url, URLEncoder.encode(name, StringDecoder.decode(new byte[]{}, new byte[]{})), act, t0, t1, t2, t3, t4);
		}catch (Exception ex){
		}
	}
}
