/*
 * EventBus subscriber index that lets EventBus get MainActivity's subscriber methods from a
 * prebuilt map instead of scanning the class. The static block fills the map once, at class
 * initialization. After that, getSubscriberInfo only reads it and returns null for any class not
 * listed.
 */
package unnamed;

import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MainSubscriberIndex implements SubscriberInfoIndex {

    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        SubscriberMethodInfo[] methodInfoList;

        // Five handlers, each delivered on the main thread. Among them is AdStatusEvent, which
        // RewardAdManager posts after every ad result.
        methodInfoList = new SubscriberMethodInfo[5];
        methodInfoList[0] = new SubscriberMethodInfo(StringDecoder.decode(new byte[]{},
                new byte[]{}), LaunchStatusEvent.class, ThreadMode.MAIN);
        // The extra arguments set priority 0 and sticky delivery. This handler therefore also
        // receives the last MainStickyEvent posted before MainActivity registers.
        methodInfoList[1] = new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), MainStickyEvent.class, ThreadMode.MAIN, 0, true);
        methodInfoList[2] = new SubscriberMethodInfo(StringDecoder.decode(new byte[]{},
                new byte[]{}), MainPageReadyEvent.class, ThreadMode.MAIN);
        methodInfoList[3] = new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), MainActionEvent.class, ThreadMode.MAIN);
        methodInfoList[4] = new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdStatusEvent.class, ThreadMode.MAIN);
        // The true flag makes EventBus also check MainActivity's superclasses for subscriber
        // methods.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, methodInfoList));

    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
