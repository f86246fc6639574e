/*
 * Holds one static chain of route handlers that is built once when the class is initialised; route
 * passes each input to the chain's head. The order is WebUrlHandler, WithdrawUrlHandler,
 * GeneralDialogUrlHandler, then AdActivityUrlHandler. A handler earlier in the chain that accepts
 * an input hides it from the later ones.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

class IntentRouteChain {
    private static AbstractRouteHandler chain;

    // Handlers are tried in order until one accepts the input.
    static {
        chain = new WebUrlHandler();
        AbstractRouteHandler nextHandler = new WithdrawUrlHandler();
        chain.setNext(nextHandler);
        AbstractRouteHandler nextHandler2 = new GeneralDialogUrlHandler();
        nextHandler.setNext(nextHandler2);
        nextHandler2.setNext(new AdActivityUrlHandler());
    }

    public static boolean route(Context context, String str) {
        final long start = System.currentTimeMillis();
        // Returns false only when none of the four handlers accepts the string.
        boolean res = chain.handle(context, str);
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297624L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }
}
