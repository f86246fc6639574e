/*
 * Walks the static linked list in IntentRouteChain's private chain field, following getNext from
 * the head until null. It checks that exactly these four handler classes appear, in exactly this
 * order, with no others.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntentRouteChainOrderTest {

    @Test
    public void handlersAreAskedInOrder_webWithdrawDialogAd() throws Exception {
        // The field is read with a null receiver, which only works because it is static.
        Field head = IntentRouteChain.class.getDeclaredField("chain");
        head.setAccessible(true);
        List<Class<?>> order = new ArrayList<>();
        for (RouteHandler h = (RouteHandler) head.get(null); h != null; h = h.getNext()) {
            order.add(h.getClass());
        }
        List<Class<?>> expected = new ArrayList<>();
        expected.add(WebUrlHandler.class);
        expected.add(WithdrawUrlHandler.class);
        expected.add(GeneralDialogUrlHandler.class);
        expected.add(AdActivityUrlHandler.class);
        assertEquals(expected, order);
    }
}
