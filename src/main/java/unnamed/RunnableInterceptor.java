/*
 * Hands a Runnable to an interceptor that is created once, by reflection, from the class
 * configured in AdConfig, and returns that interceptor's decision. With no runnable or no usable
 * interceptor it returns false.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfig;

public class RunnableInterceptor {

    private static RunInterceptor<Runnable> interceptor;
    public static boolean intercept(Runnable r) {
        long ace = System.currentTimeMillis();
        try {
            if (r != null) {
                if (interceptor == null && AdConfig.getInstance() != null && AdConfig.getInstance().getRunInterceptorClass() != null) {
                    try {
                        // newInstance needs an accessible no-argument constructor. If creation
                        // fails, the field stays null and creation is tried again on the next
                        // call.
                        interceptor = (RunInterceptor) AdConfig.getInstance().getRunInterceptorClass().newInstance();
                    } catch (Exception e) {
                    }
                }
                if (interceptor != null) {
                    return interceptor.interceptRun(r);
                }
            }

            return false;
        } finally {
            long end = System.currentTimeMillis();
            // prints the elapsed time only when it exceeds the threshold
            if (end - ace > 1685674297628L) System.out.println((end - ace) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
