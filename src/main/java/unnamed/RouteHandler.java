/*
 * One link in a chain of URL handlers, each holding a reference to the next handler.
 */
package unnamed;

import android.content.Context;

/**
 * 链式路由处理
 */
public interface RouteHandler {

    boolean handle(Context context, String url);

    void setNext(RouteHandler next);

    RouteHandler getNext();
}
