// Stand-in for CacheWebView (ren.yale.android:cachewebviewlib, not served): the file extensions whose resources may be cached.
package ren.yale.android.cachewebviewlib.config;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class CacheExtensionConfig {

    /**
     * Starts empty in this stub, unlike CacheWebView, whose config has default static-resource
     * extensions.
     */
    private final Set<String> extensions = new HashSet<>();

    public CacheExtensionConfig addExtension(String extension) {
        if (extension != null) {
            extensions.add(normalize(extension));
        }
        return this;
    }

    public boolean canCache(String extension) {
        return extension != null && extensions.contains(normalize(extension));
    }

    private static String normalize(String extension) {
        String ext = extension.trim().toLowerCase(Locale.ROOT);
        return ext.startsWith(".") ? ext.substring(1) : ext;
    }
}
