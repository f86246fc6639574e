/*
 * Base loader that adds eCPM handling and shared reporting helpers on top of AdLoader. parseEcpm
 * writes the parsed price into the ecpm field, and describeEcpm later reads that same field to
 * pick a label, so the label reflects the last parseEcpm call, or the initial Double.MIN_VALUE if
 * there was none. buildRequestParams fetches bid parameters from BidRecordManager, keyed by
 * position type and the bidding flag from isBiddingType. setAdvertisersEvent asks createAdObject
 * for an ad object and copies its fields, read by reflection, into mStatisticsAdBean.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.adcore.core.managers.BidRecordManager;

import java.lang.reflect.Field;
import java.util.HashMap;

abstract class AbstractEcpmLoader extends AdLoader {

  /**
   * Holds the value set by parseEcpm. It starts at Double.MIN_VALUE, the smallest positive double
   * rather than a negative number, which describeEcpm handles as its own case; -1 and -2 mark
   * empty and unparsable input.
   */
  private double ecpm = Double.MIN_VALUE;

  private static final double SENTINEL_MIN = Double.MIN_VALUE;

  private static final double NO_ECPM = -1.0D;

  private static final double PARSE_ERROR = -2.0D;

  public AbstractEcpmLoader(Context context,
      AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
      IAdListener adListener,
      AdWorkerParams adWorkerParams, String s) {

    super(context, source, positionConfigItem, adListener, adWorkerParams, s);
  }

  final boolean isBiddingType() {
    long startTime = System.currentTimeMillis();

    // Bidding is decided only by the inherited property field being 5; any other value counts as
    // non-bidding.
    boolean bidding = property == 5;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1685674298572L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return bidding;
  }

  /**
   * Parses the string as a double and divides it by 100, so "1250" gives 12.5. Null or empty input
   * gives -1, and any parse exception gives -2, so callers can tell these apart from real prices.
   * The result is also stored in the ecpm field for describeEcpm.
   */
  final double parseEcpm(String ecpmStr) {
    long startTime = System.currentTimeMillis();

    if (ecpmStr == null || ecpmStr.isEmpty()) {
      ecpm = NO_ECPM;
    } else {
      try {
        ecpm = Double.parseDouble(ecpmStr);
        ecpm = ecpm / 100;
      } catch (Exception ignore) {
        ecpm = PARSE_ERROR;
      }
    }
    double result = ecpm;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1685674298573L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  final String describeEcpm() {
    long startTime = System.currentTimeMillis();

    String s = null;
    // Exact comparison against the constants: a parsed input of "-100" also yields -1 and takes
    // this branch.
    if (ecpm == NO_ECPM) {
      s = StringDecoder.decode(new byte[]{}, new byte[]{});
    } else if (ecpm == SENTINEL_MIN) {
      // The unset starting value gets a different label depending on whether the position is a
      // bidding one.
      s = isBiddingType() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    } else {
      s = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1685674298573L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return s;
  }

  @Override
  public boolean isSupportCalculateECPM() {
    long startTime = System.currentTimeMillis();

    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1685674298573L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return true;
  }

  /**
   * Listeners that implement IAdListener2 receive the code and message wrapped in ErrorInfo. A
   * plain IAdListener only gets the no-argument callback, so the details are dropped for it.
   * Nothing is sent when adListener is null.
   */
  protected void notifyShowFailed(int errCode, String errMsg) {
    long startTime = System.currentTimeMillis();

    if (adListener != null) {
      if (adListener instanceof IAdListener2) {
        ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errCode, errMsg));
      } else {
        adListener.onAdShowFailed();
      }
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1685674298573L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Returns an empty map when loader is null. Otherwise the loader's eCPM is multiplied by 100 and
   * truncated to int, so 12.5 becomes 1250 and any remaining fraction is dropped. The source type
   * is mapped to code 1–5 or 9, with 10 for any type that matches none of the strings.
   */
  protected HashMap<String, Object> buildStatParams(AdLoader loader) {
    long startTime = System.currentTimeMillis();

    HashMap<String, Object> bundle = new HashMap<>();
    if (loader != null) {
      bundle.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) (loader.getEcpm() * 100));
      String sourceType = loader.getSource().getSourceType();
      if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
        bundle.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
      } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
        bundle.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
      } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
        bundle.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
      } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
        bundle.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
      } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
        bundle.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
      } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
        bundle.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
      } else {
        bundle.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
      }
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1685674298573L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return bundle;
  }

  protected RequestParameters.Builder buildRequestParams() {

    long startTime = System.currentTimeMillis();

    RequestParameters.Builder builder = new RequestParameters.Builder();

    // A null map means no custom extensions are added and the statistics request id is left
    // unchanged.
    ArrayMap<String, String> bidParams = BidRecordManager.getInstance().getBaiduParams(positionType, isBiddingType());

    AdLogger.logVerbose(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + isBiddingType()
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + (bidParams != null ? bidParams.toString() : ""));

    if (bidParams != null) {
      builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidParams.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
          .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidParams.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
          .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidParams.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
          .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidParams.get(StringDecoder.decode(new byte[]{}, new byte[]{})));

      // The map's whole string form is stored as the request id for statistics.
      mStatisticsAdBean.setCsjRequestId(bidParams.toString());
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1685674298573L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return builder;
  }

  /**
   * This default returns null, which makes setAdvertisersEvent skip reflection and record null for
   * every advertiser field. An override can supply the ad object to inspect.
   */
  protected Object createAdObject() throws Throwable {
    long startTime = System.currentTimeMillis();

    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1685674298573L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return null;
  }

  @Override
  protected void setAdvertisersEvent() {
    long startTime = System.currentTimeMillis();

    Object ad = null;
    // If createAdObject throws, the error is logged and handled the same as a null result.
    try {
      ad = createAdObject();
    } catch (Throwable t) {
      AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    String appName = null;
    String appDevelopName = null;
    String packageName = null;
    String sourceDesc = null;
    String headline = null;
    if (ad != null) {
      // Fields are read by name through reflection. A value that is not a String is ignored and
      // leaves its local variable null. The privacy link object is only logged, never stored.
      ReflectUtils reflectUtils = ReflectUtils.reflect(ad);
      Object headlineObj = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
      Object sourceDescObj = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
      Object appNameObj = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
      Object packageNameObj = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
      Object appDevelopNameObj = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
      Object appPrivacyLinkObj = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

      if (headlineObj instanceof String) {
        headline = (String) headlineObj;
      }
      if (sourceDescObj instanceof String) {
        sourceDesc = (String) sourceDescObj;
      }

      if (appNameObj instanceof String) {
        appName = (String) appNameObj;
      }
      if (packageNameObj instanceof String) {
        packageName = (String) packageNameObj;
      }
      if (appDevelopNameObj instanceof String) {
        appDevelopName = (String) appDevelopNameObj;
      }
      AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + headline
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceDesc + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}) + appDevelopName
          + StringDecoder.decode(new byte[]{}, new byte[]{})
          + appPrivacyLinkObj);
    }
    // These setters run even when ad is null, so any earlier values in mStatisticsAdBean are
    // overwritten with null.
    mStatisticsAdBean.setAdAppName(appName);
    mStatisticsAdBean.setAdAppDeveloperName(appDevelopName);
    mStatisticsAdBean.setAdAppPackageName(packageName);
    mStatisticsAdBean.setAdDesc(sourceDesc);
    mStatisticsAdBean.setAdTitle(headline);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1685674298573L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Lists only the fields declared directly on obj's class, not inherited ones, one per line,
   * using a newline string read from a system property. obj must not be null, since getClass is
   * called on it first.
   */
  protected String dumpObjectFields(Object obj) {
    long startTime = System.currentTimeMillis();

    Class<?> clazz = obj.getClass();
    Field[] allFiles = clazz.getDeclaredFields();

    StringBuilder stringBuilder = new StringBuilder();
    String newLine = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
    stringBuilder.append(clazz.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
        .append(newLine);

    for (Field field : allFiles) {
      // Called before each read so that private fields can also be read.
      field.setAccessible(true);
      stringBuilder.append("  ").append(field.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      Object value = null;
      try {
        value = field.get(obj);
      } catch (IllegalAccessException e) {
        // inaccessible fields are printed as null
      }
      stringBuilder.append(value)
          .append(newLine);
    }

    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1685674298573L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return stringBuilder.toString();
  }
}
