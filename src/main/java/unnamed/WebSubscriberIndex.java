/*
 * EventBus subscriber index for the web screens. It maps CommonWebViewActivity and
 * CommonWebViewFragment to prebuilt handler lists, so EventBus need not scan those classes. The
 * static block fills the map once, at class initialization. getSubscriberInfo only reads it and
 * returns null for any other class.
 */
package unnamed;

import com.syvetor.business.push.PushEvent;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.CommonWebViewActivity;
import com.syvetor.web.CommonWebViewFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class WebSubscriberIndex implements SubscriberInfoIndex {

    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        SubscriberMethodInfo[] methodInfoList;

        // The activity has one handler, for AccountEvent, on the main thread. The true flag below
        // also has its superclasses checked.
        methodInfoList = new SubscriberMethodInfo[1];
        methodInfoList[0] = new SubscriberMethodInfo(StringDecoder.decode(new byte[]{},
                new byte[]{}), AccountEvent.class, ThreadMode.MAIN);
        putIndex(new SimpleSubscriberInfo(CommonWebViewActivity.class, true, methodInfoList));

        // The fragment handles both AccountEvent and PushEvent, each on the main thread, and also
        // has its superclasses checked.
        methodInfoList = new SubscriberMethodInfo[2];
        methodInfoList[0] = new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), AccountEvent.class, ThreadMode.MAIN);
        methodInfoList[1] = new SubscriberMethodInfo(StringDecoder.decode(new byte[]{},
                new byte[]{}), PushEvent.class, ThreadMode.MAIN);
        putIndex(new SimpleSubscriberInfo(CommonWebViewFragment.class, true, methodInfoList));

    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class with no entry yields null, the same as the explicit else branch.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
