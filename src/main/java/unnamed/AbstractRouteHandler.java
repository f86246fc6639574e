/*
 * Implements a chain of handlers that routes a string (the url argument) together with an Android
 * Context. Each handler first tests the input with its own canHandle. When that returns false, it
 * passes the same context and string to the handler it links to. The first handler whose canHandle
 * returns true ends the walk with true. Reaching the end of the chain without a match returns
 * false. Subclasses supply only canHandle, while setNext and getNext set and read the link.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class AbstractRouteHandler implements RouteHandler {
    /**
     * Link to the following handler; null marks the end of the chain, where handle returns false.
     */
    protected RouteHandler nextHandler;

    @Override
    public boolean handle(Context context, String url) {
        final long start = System.currentTimeMillis();
        // A true result stops the walk here, so later handlers never see this input.
        if (canHandle(context, url)) {
            final long duration = System.currentTimeMillis() - start;
            if (duration > 1685674297625L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else if (nextHandler != null) {
            // Recursive step: the result from further down the chain is returned unchanged, so a
            // match several links away still reaches the first caller.
            boolean res = nextHandler.handle(context, url);
            final long duration = System.currentTimeMillis() - start;
            if (duration > 1685674297625L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297625L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void setNext(RouteHandler nextHandler) {
        final long start = System.currentTimeMillis();
        this.nextHandler = nextHandler;
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297625L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public RouteHandler getNext() {
        final long start = System.currentTimeMillis();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297625L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nextHandler;
    }

    /**
     * Return true to claim the input and stop the chain; false passes it to nextHandler.
     */
    public abstract boolean canHandle(Context context, String str);
}
