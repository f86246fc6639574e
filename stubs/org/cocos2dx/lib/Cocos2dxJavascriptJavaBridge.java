// Stand-in for the Cocos engine (not served): the script runner; evalString records each script it is given, in order.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    private static final List<String> scripts = new ArrayList<>();

    public static synchronized int evalString(String script) {
        scripts.add(script);
        return 1;
    }

    public static synchronized List<String> getScripts() {
        return new ArrayList<>(scripts);
    }
}
