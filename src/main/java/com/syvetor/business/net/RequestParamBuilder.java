/*
 * Builds the parts of outgoing requests: a host prefix chosen by a flag, query strings that end
 * with the current time in milliseconds, and JSON bodies of device, app and account fields signed
 * with an MD5 digest. The resolve methods return HostManager's host when the flag is true and that
 * host qualifies, and otherwise an AppConfig value. The buildSignedQuery family joins one of those
 * hosts to a path, fixed keys, numbers and a timestamp. buildFullParams gathers the parameter
 * object, and the wrap methods nest a body in a small envelope. The class holds no state; each
 * call reads the clock and shared singletons afresh.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.orderjson.OrderedJSONObject;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.Md5Util;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.business.utils.SystemInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.MdidInfo;
import com.polestar.core.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppContextProvider;
import unnamed.ChannelHelper;
import unnamed.DeviceUtils;
import unnamed.DisplayInfoProvider;
import unnamed.ServiceRouter;

public class RequestParamBuilder {
	/**
	 * Returns HostManager's host only when b is true and that host is non-empty; otherwise,
	 * including every call with b false, it returns AppConfig.pushTokenKey.
	 */
	public static String resolveBaseUrl(boolean b) {
		if (b) {
			String urlStr = HostManager.getInstance().getHost();
			if (!urlStr.isEmpty()) {
				return urlStr;
			}
		}
		return AppConfig.pushTokenKey;
	}

	/**
	 * Falls back to AppConfig.apiHostUrl instead. With b true and a non-empty host, the host is
	 * checked for three substrings in order and the first match picks its paired value; a host
	 * matching none also yields apiHostUrl, so the HostManager host itself is never returned.
	 */
	public static String resolveSpecialHost(boolean b) {
		if (b) {
			String urlStr = HostManager.getInstance().getHost();
			if (urlStr.isEmpty()) {
				return AppConfig.apiHostUrl;
			}else{
				return urlStr.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : urlStr.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : urlStr.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : AppConfig.apiHostUrl;
			}
		}else{
			return AppConfig.apiHostUrl;
		}
	}

	/**
	 * With b true, one exact host value is first swapped for another, then a non-empty result is
	 * returned; an empty host, or b false, yields AppConfig.pushTokenKey.
	 */
	public static String resolveAccountKey(boolean b) {
		if (b) {
			String urlStr = HostManager.getInstance().getHost();
			if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(urlStr)) {
				urlStr = StringDecoder.decode(new byte[]{}, new byte[]{});
			}
			if (!urlStr.isEmpty()) {
				return urlStr;
			}else{
				return AppConfig.pushTokenKey;
			}

		}else{
			return AppConfig.pushTokenKey;
		}
	}

	public static String resolveDefaultValue(boolean b) {
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	/**
	 * The three variants differ only in which host prefix they pass on, and b is forwarded so the
	 * query records the same flag used to pick the host.
	 */
	public static String buildSignedQuery(int n, String str, boolean b) {
		String baseUrl = resolveBaseUrl(b);
		return buildSignedQueryWithHost(n, str, baseUrl, b);
	}	

	public static String buildSignedQueryAlt(int n, String str, boolean b) {
		String key2 = resolveSpecialHost(b);
		return buildSignedQueryWithHost(n, str, key2, b);
	}

	public static String buildSignedQueryDefault(int n, String str, boolean b) {
		String defaultValue = resolveDefaultValue(b);
		return buildSignedQueryWithHost(n, str, defaultValue, b);
	}

	/**
	 * Joins host ex, path str, fixed keys, n, then 1 when b is false or 0 when true, a literal 0
	 * and the time in milliseconds; for example n = 5 with b false places 5, then 1, then 0 before
	 * the timestamp, so equal arguments still give different strings on later calls.
	 */
	public static String buildSignedQueryWithHost(int n, String str, String ex, boolean b) {
		return new StringBuilder().append(ex).append(str).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(n).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
		.append(!b ? 1 : 0).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append("0").append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(System.currentTimeMillis()).toString();
	}

	public static String buildSignedQueryWithPrefix(String str, String e, boolean b) {
		String baseUrl = resolveBaseUrl(b);
		return composeSignedQuery(baseUrl, str, e, b);
	}

	/**
	 * Same 1-for-false, 0-for-true mapping, but ex comes before str and no caller number is added.
	 */
	public static String composeSignedQuery(String base, String str, String ex, boolean b) {
		int n = 1;
		if (b) {
			n = 0;
		}
		return new StringBuilder().append(base).append(ex).append(str).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(n).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append("0").append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(System.currentTimeMillis()).toString();
	}

	/**
	 * Plain concatenation with no separator, so str must begin with whatever should follow the
	 * host.
	 */
	public static String appendBaseUrl(String str, boolean b) {
		String urlBase = resolveBaseUrl(b);
		return urlBase + str;
	}

	/**
	 * Looks the service up through ARouter on each call and returns null when none is registered;
	 * Android's JSONObject.put with a null value removes the key, so the token field is then
	 * absent.
	 */
	public static String getAccountToken() {
		IAccountService accountService = ARouter.getInstance().navigation(IAccountService.class);
		if (accountService != null) {
			return accountService.getToken();
		}
		return null;
	}

	public static String getAccountIdExtra(Context context) {
		IAccountService accountService = ARouter.getInstance().navigation(IAccountService.class);
		return null;
	}

	public static String getAccountExtra(Context context) {
		IAccountService accountService = ARouter.getInstance().navigation(IAccountService.class);
		return null;
	}

	public static JSONObject buildBaseParams(Context context) {
		return buildParams(context, false);
	}

	public static JSONObject buildParams(Context context, boolean flag) {
		return buildFullParams(context, flag, true);
	}

	/**
	 * Returns an empty object for a null context. plainDeviceId adds the raw identifier only
	 * together with withDeviceId, while withDeviceId alone adds the AES-encrypted identifier, or
	 * the raw one if encryption throws. A JSONException stops filling and returns the partly built
	 * object.
	 */
	public static JSONObject buildFullParams(Context context, boolean plainDeviceId, boolean withDeviceId) {
		JSONObject jsonObject;
		jsonObject = new JSONObject();
		if (context == null) {
			return jsonObject;
		}
		try {
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getNetworkType());
			if (plainDeviceId) {
				if (withDeviceId) {
					jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceIdentifier(context));
				}
			}
			if (withDeviceId) {
				try {
					jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(getDeviceIdentifier(context)));
				} catch(Exception encryptException) {
					jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceIdentifier(context));
				}
			}
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionName(context, context.getPackageName()));
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelHelper.getChannel(context));
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ServiceRouter.getInstance().getAccountService().getUserId());
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.packageName);
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SystemInfoUtils.getTimeZoneName());
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SystemInfoUtils.getTimeZoneId());
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getScreenSize(context));
			if (getAccountExtra(context) != null) {
				jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountExtra(context));
			}
			if (getAccountIdExtra(context) != null) {
				jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountIdExtra(context));
			}
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountToken());
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getNetworkType(context));
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getChannel(context));
			// Each mdid value is added only when both the info object and that value are non-null.
			MdidInfo mdidInfo = AdConfig.getMdidInfo();
			if (mdidInfo != null) {
				if (mdidInfo.getOaid() != null) {
					jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfo.getOaid());
				}
				if (mdidInfo.getCdid() != null) {
					jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfo.getCdid());
				}
			}
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayInfoProvider.getInstance().getDisplayInfo(AppHelper.getApplication().getResources()));
			// One clock read serves both the timestamp field and the signature input, so the two
			// always agree.
			long currentTimeMillis = System.currentTimeMillis();
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTimeMillis);
			// Signature input is decoded constants, the package name, the identifier only when
			// withDeviceId is set, and the timestamp; its MD5 is stored lowercased.
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(AppConfig.packageName).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (withDeviceId) {
				stringBuilder.append(getDeviceIdentifier(context));
			}
			stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Md5Util.getStringMd5(stringBuilder.toString()).toLowerCase());
		} catch(JSONException exception) {
			exception.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * Outside debug mode returns AppConfig.buildNumber; in debug mode it returns AppSettings'
	 * timeout setting.
	 */
	public static int getNetworkType() {
		if (!AppContextProvider.isDebugMode()) {
			return AppConfig.buildNumber;
		}
		return AppSettings.getInstance().getTimeoutSeconds();
	}

	public static String getFixedValue(Context context) {
		return resolveBaseUrl(AppContextProvider.isDebugMode());
	}

	/**
	 * In debug mode a non-empty PropertyStore value under one key overrides the identifier; an
	 * empty or missing value, or non-debug mode, falls through to DeviceUtils.getAndroidId.
	 */
	public static String getDeviceIdentifier(Context context) {
		String result = null;
		if (AppContextProvider.isDebugMode()) {
			result = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
			if (!TextUtils.isEmpty(result)) {
				return result;
			}
		}
		return DeviceUtils.getAndroidId(context);
	}

	/**
	 * Puts a 0 field, then 0 for flag true or 1 for false, then data. data is reassigned only
	 * after all three puts succeed, so on an exception the caller gets the original object
	 * unwrapped.
	 */
	public static JSONObject wrapJsonPayload(JSONObject data, boolean flag) {
		JSONObject jsonObject;
		jsonObject = new JSONObject();
		try {
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag ? 0 : 1);
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
			data = jsonObject;
		} catch(Exception exception) {
			exception.printStackTrace();
		}
		return data;
	}

	/**
	 * Same envelope and 0/1 mapping as wrapJsonPayload; if a put throws, paramJson comes back
	 * unwrapped.
	 */
	public static OrderedJSONObject wrapOrderedPayload(OrderedJSONObject paramJson, boolean isDebug) {
		OrderedJSONObject wrapper;
		wrapper = new OrderedJSONObject();
		try {
			wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
			wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isDebug ? 0 : 1);
			wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paramJson);
			return wrapper;
		} catch(Exception e) {
			e.printStackTrace();
			return paramJson;
		}
	}

	public static JSONObject buildWrappedParams(Context context) {
		return buildWrappedFullParams(context, true);
	}

	/**
	 * Passes plainDeviceId false, so the raw identifier appears only as the fallback when
	 * encryption fails.
	 */
	public static JSONObject buildWrappedFullParams(Context context, boolean flag) {
		JSONObject jsonObject;
		jsonObject = new JSONObject();
		try {
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildFullParams(context, false, flag));
		} catch(JSONException exception) {
			exception.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * Takes the host flag from the current debug mode; unlike buildSignedQueryWithHost, no 0/1
	 * flag field is added.
	 */
	public static String buildTimestampedParam(int param, String str) {
		StringBuilder builder;
		String baseUrl;
		builder = new StringBuilder();
		baseUrl = resolveBaseUrl(AppContextProvider.isDebugMode());
		builder.append(baseUrl).append(str).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(param).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(System.currentTimeMillis());
		return builder.toString();
	}

	/**
	 * Null passes through, and a message already containing the marker is returned unchanged, so a
	 * second call adds no second timestamp.
	 */
	public static String appendTimestamp(String message) {
		if (message == null || message.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			return message;
		} else {
			return message + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
		}
	}

	/**
	 * Each isType check compares the host chosen for the current debug mode with one decoded
	 * constant; they differ only in that constant.
	 */
	public static boolean isTypeOne() {
		boolean matches;
		matches = resolveBaseUrl(AppContextProvider.isDebugMode()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
		return matches;
	}

	public static boolean isTypeTwo() {
		boolean matches;
		matches = resolveBaseUrl(AppContextProvider.isDebugMode()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
		return matches;
	}

	public static boolean isTypeThree() {
		return resolveBaseUrl(AppContextProvider.isDebugMode()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}
}
