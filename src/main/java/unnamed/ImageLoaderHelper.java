/*
 * Sets up the image loader singleton and keeps one set of display options for the whole app.
 * initImageLoader must run before images are loaded. It installs a disk cache in
 * StoragePaths.imageDir whose file names come from the URI's hash code plus the raw last path
 * segment. Its downloader turns network IOExceptions into a null stream. getDisplayOptions hands
 * every caller the same static options object.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.polestar.core.base.AppContextHolder;
import unnamed.StoragePaths;
import com.polestar.core.base.utils.PathUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {
    /**
     * Built once when the class loads and shared by every caller, so changing it affects every
     * image displayed with it.
     */
    private static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true).build();

    public static DisplayImageOptions getDisplayOptions() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297881L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return displayOptions;
    }

    public static void initImageLoader(Context context) {
        long start = System.currentTimeMillis();

        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(new File(StoragePaths.imageDir),
                        null, new HashCodeFileNameGenerator() {
                    // Names cache files after the URI's hash code, so the same URI always maps to
                    // the same file. A null or empty URI gets a fixed name and is not hashed. When
                    // PathUtils.encode changes the last path segment, a separator and the raw
                    // segment are added after the hash.
                    @Override
                    public String generate(String imageUri) {
                        long start = System.currentTimeMillis();
                        if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                            long duration = System.currentTimeMillis() - start;
                            if (duration > 1685674297880L) {
                                System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                        }

                        Uri uri = Uri.parse(imageUri);
                        // A URI with no path segments yields null here, so only the plain
                        // hash-based name is used.
                        String lastPath = uri.getLastPathSegment();
                        if (lastPath != null) {
                            String encodePath = PathUtils.encode(lastPath);

                            // keep the original last segment when it needs encoding
                            if (encodePath != null && !encodePath.equals(lastPath)) {
                                long duration = System.currentTimeMillis() - start;
                                if (duration > 1685674297880L) {
                                    System.out.println(
                                            duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return super.generate(imageUri) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPath;
                            }
                        }

                        long duration = System.currentTimeMillis() - start;
                        if (duration > 1685674297880L) {
                            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return super.generate(imageUri) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }))
                .imageDownloader(new BaseImageDownloader(context) {
                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                        long start = System.currentTimeMillis();
                        InputStream stream = null;
                        try {
                            stream = super.getStreamFromNetwork(imageUri, extra);
                        } catch (IOException e) {
                            long duration = System.currentTimeMillis() - start;
                            if (duration > 1685674297880L) {
                                System.out.println(
                                        duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return null;
                        }

                        long duration = System.currentTimeMillis() - start;
                        if (duration > 1685674297880L) {
                            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return stream;
                    }
                })
                .build());
        // Asks PathUtils to create StoragePaths.imageDir, the same directory the disk cache was
        // just given.
        PathUtils.createDir(StoragePaths.imageDir);

        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297881L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true only when both permission checks return 0, which is
     * PackageManager.PERMISSION_GRANTED. The checks use the context from AppContextHolder, not a
     * caller-supplied one.
     */
    private static boolean hasPermissions() {
        long start = System.currentTimeMillis();

        // The && stops at the first denied permission, so the second check runs only when the
        // first one is granted.
        boolean hasPermission = ContextCompat.checkSelfPermission(AppContextHolder.getContext(),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) == 0
                && ContextCompat.checkSelfPermission(AppContextHolder.getContext(),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) == 0;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297881L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasPermission;
    }
}
