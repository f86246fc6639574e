/*
 * Singleton around the system NotificationManager that posts notifications and, on Android O and
 * later, manages their channels. Callers with their own Notification.Builder use notifyWithBuilder
 * or notifyWithTag, which first create or recreate the channel through createOrUpdateChannel.
 * showNotification builds the notification itself. It fills title and content from template
 * sources, then uses either a standard builder or, for styles 1 and 2, a custom RemoteViews layout
 * whose picture Glide loads before the notification is posted. Each notify call is followed by
 * PushAutoTrackHelper.onNotify.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.business.R;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.SystemInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private volatile static NotificationHelper helper;
    private final int IMPORTANCE_LOW = 1;
    private final int IMPORTANCE_DEFAULT = 2;
    private final int IMPORTANCE_HIGH = 3;
    /**
     * iphoneChannelId and goldChannelId are compared with soundType in getSoundUri to pick
     * R.raw.notify_iphone or R.raw.notify_gold.
     */
    private final String iphoneChannelId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String goldChannelId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final NotificationManager notificationManager;
    /**
     * Template markers that showNotification replaces: placeholderToken with the stored token and
     * nicknameToken with the nickname string.
     */
    private final String placeholderToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String nicknameToken = StringDecoder.decode(new byte[]{}, new byte[]{});

    private NotificationHelper(Context context) {
        // The manager may be null if the service is unavailable; cancelAll and
        // createOrUpdateChannel check for that.
        notificationManager = ContextCompat.getSystemService(context, NotificationManager.class);
    }

    /**
     * Only the context from the first call is used; later calls return the same instance whatever
     * context they pass.
     */
    public static NotificationHelper getInstance(Context context) {
        if (helper == null) {
            synchronized (NotificationHelper.class) {
                if (helper == null) {
                    helper = new NotificationHelper(context);
                }
            }
        }
        return helper;
    }

    public void prepareChannel(ChannelInfo channelInfo) {
        // With updateChannel true and ringSilent false, an existing channel is deleted and
        // recreated with the default sound before anything is posted to it.
        createOrUpdateChannel(channelInfo, true, false);
    }

    /**
     * 显示消息
     */
    public void notifyWithBuilder(int id, ChannelInfo channelInfo, Notification.Builder notifBuilder, boolean isUpdate, boolean ringSilent) {
        // A null tag means the notification is identified by id alone.
        notifyWithTag(null, id, channelInfo, notifBuilder, isUpdate, ringSilent);

    }

    public void notifyWithTag(String tag, int id, ChannelInfo channelInfo, Notification.Builder notifBuilder, boolean updateChannel, boolean ringSilent) {
        // From O the channel must exist and be set on the builder before build, or the system does
        // not show the notification. Below O, channelInfo and both flags are ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createOrUpdateChannel(channelInfo, updateChannel, ringSilent);
            notifBuilder.setChannelId(channelInfo.channelId);
        }
        Notification notification = notifBuilder.build();
        notificationManager.notify(tag, id, notification);
        PushAutoTrackHelper.onNotify(notificationManager, tag, id, notification);
    }

    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    public void createOrUpdateChannel(ChannelInfo channelInfo, boolean updateChannel, boolean ringSilent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                return;
            }
            String channelId = channelInfo.channelId;
            String channelName = channelInfo.channelName;
            // An existing channel is left as it is unless updateChannel is true.
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            NotificationChannel newChannel;
            if (channel == null) {
                //创建channel
                newChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                configureChannelSound(ringSilent, newChannel);
                notificationManager.createNotificationChannel(newChannel);
            } else {
                if (updateChannel) {
                    //删除已存在的channel并重新创建一个新的
                    notificationManager.deleteNotificationChannel(channelId);
                    newChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                    configureChannelSound(ringSilent, newChannel);
                    notificationManager.createNotificationChannel(newChannel);
                }
            }

        }
    }

    /**
     * 设置通知声音
     */
    private void configureChannelSound(boolean ringSilent, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Silent means no sound and lights and vibration off. Otherwise the channel gets the
            // default notification sound and attributes, with lights and vibration on. The
            // vibration pattern is empty in both cases.
            if (ringSilent) {
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }
            channel.enableLights(!ringSilent);
            channel.enableVibration(!ringSilent);
        }
    }

    /**
     * 显示四种类型的通知
     *
     * @param styleContent 通知内容如下：
     *                     <p>
     *                     0，普通
     *                     1，带右边大图标
     *                     2，带左边小图标
     *                     3，不显示大图标
     */
    public void showNotification(Context context, ChannelInfo channelInfo, int notificationId, PendingIntent toMessageFragment, String defaultTitle, String defaultContent, String titleSource, String contentSource, int styleContent, String picSource, String soundType) {
        // Null unless soundType matches one of the two known ids.
        Uri soundUri = getSoundUri(context, soundType);
        String title = defaultTitle;
        String content = defaultContent;
        // Substitution and the custom layout happen only when both sources are non-empty.
        // Otherwise defaultTitle and defaultContent go through the standard layout, even for
        // styles 1 and 2.
        if (!TextUtils.isEmpty(titleSource) && !TextUtils.isEmpty(contentSource)) {//if null ,not change
            String token = AppSettings.getInstance().getToken();
            // An empty stored token is replaced by a fallback string before substitution.
            if (TextUtils.isEmpty(token)) {
                token = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            IAccountService accountService = ARouter.getInstance().navigation(IAccountService.class);
            String nickname = StringDecoder.decode(new byte[]{}, new byte[]{});
            // placeholderToken is replaced before nicknameToken, in both title and content.
            if (titleSource.contains(placeholderToken)) {
                title = titleSource.replace(placeholderToken, token);
            } else {
                title = titleSource;
            }
            if (title.contains(nicknameToken)) {
                title = title.replace(nicknameToken, nickname);
            }
            if (contentSource.contains(placeholderToken)) {
                content = contentSource.replace(placeholderToken, token);
            } else {
                content = contentSource;
            }
            if (content.contains(nicknameToken)) {
                content = content.replace(nicknameToken, nickname);
            }
            // Styles 1 and 2 go to the custom layout and return here; styles 0 and 3 continue to
            // the standard builder below.
            if (styleContent == 1 || styleContent == 2) {
                String tempTitle = title;
                String tempContent = content;
                showCustomNotification(context, channelInfo,notificationId, toMessageFragment, tempTitle, tempContent, styleContent, picSource, soundUri);
                return;
            }
        }

        Notification.Builder builder = createBuilder(context, toMessageFragment, soundUri);
        // Html.fromHtml renders markup in the texts instead of showing the tags.
        builder.setContentTitle(Html.fromHtml(title));
        builder.setContentText(Html.fromHtml(content));
        // Only style 3 leaves out the app icon as the large icon.
        if (styleContent != 3) {//3 notice no icon
            Bitmap btp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon);
            builder.setLargeIcon(btp);
        }


        // A local manager taken from the given context, shadowing the field.
        NotificationManager notificationManager = ContextCompat.getSystemService(context, NotificationManager.class);
        attachChannel(channelInfo, soundUri, builder, notificationManager);
        Notification notification = builder.build();
        // This assignment replaces every flag the builder set. Devices where getDeviceType returns
        // 5 also get FLAG_ONGOING_EVENT, so the user cannot swipe the notification away there;
        // FLAG_AUTO_CANCEL removes it when tapped.
        if (SystemInfoUtils.getDeviceType() == 5) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    /**
     * 显示自定义通知布局
     *
     * @param styleContent 通知内容如下：
     *                     <p>
     *                     1，带右边大图标
     *                     2，带左边小图标
     */
    private void showCustomNotification(Context context, ChannelInfo channelInfo, int notificationId, PendingIntent toMessageFragment, String tempTitle, String tempContent, int styleContent, String picSource, Uri soundUri) {
        // Title and content go into the notification_custom layout. styleContent picks which of
        // iv_left and iv_right is visible, and vid keeps that view's id for the picture.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(tempTitle));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(tempContent));
        // vid stays 0 for any other style, which skips the image download. showNotification passes
        // only 1 or 2.
        int vid = 0;
        switch (styleContent) {
            case 1:
                vid = R.id.iv_right;
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;
            case 2:
                vid = R.id.iv_left;
                remoteViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            default:
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }
        // When the system's notification text is not near black, the layout's text colors are
        // replaced by the custom title and content colors. A failure while detecting the color is
        // printed, and the layout keeps its own colors.
        try {
            if (isDarkBackground(context)) {
                remoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Notification.Builder builder = createBuilder(context, toMessageFragment, soundUri);
        builder.setContent(remoteViews);
        NotificationManager mNotificationManager = ContextCompat.getSystemService(context, NotificationManager.class);
        attachChannel(channelInfo, soundUri, builder, mNotificationManager);
        Notification notification = builder.build();
        // Custom notifications are always ongoing and auto-cancel, whatever the device type.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        // With a target view and a picture source, posting waits for Glide. On success the bitmap
        // is set on the RemoteViews before notify; on failure the notification is posted without
        // it.
        if (vid != 0 && !TextUtils.isEmpty(picSource)) {
            final Context finalContext = context;
            final NotificationManager manager = mNotificationManager;
            final int finalVid = vid;
            final Notification finalNotification = notification;
            final RemoteViews finalRemoteViews = remoteViews;
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Glide.with(finalContext.getApplicationContext())
                            .asBitmap()
                            .load(picSource)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    if (manager != null) {
                                        manager.notify(notificationId, finalNotification);
                                        PushAutoTrackHelper.onNotify(manager, notificationId, finalNotification);
                                    }
                                    // Returning false lets Glide go on with its normal failure
                                    // handling after the notification has been posted.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    finalRemoteViews.setImageViewBitmap(finalVid, resource);
                                    if (manager != null) {
                                        manager.notify(notificationId, finalNotification);
                                        PushAutoTrackHelper.onNotify(manager, notificationId, finalNotification);
                                    }
                                    // Returning true tells Glide the resource was handled, so the
                                    // target is not given it.
                                    return true;
                                }
                            }).submit();
                }
            });
        } else {
            // With no picture to load, the notification is posted right away.
            if (mNotificationManager != null) {
                mNotificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(mNotificationManager, notificationId, notification);
            }
        }
    }

    private Notification.Builder createBuilder(Context context, PendingIntent toMessageFragment, Uri soundUri) {
        // isSpecialRom selects the colored small icon; other systems get the white variant.
        int smallIconResId = SystemInfoUtils.isSpecialRom()? R.drawable.business_app_icon_small: R.drawable.business_app_icon_small_white;
        Notification.Builder builder = new Notification.Builder(context).setSmallIcon(smallIconResId).setSound(soundUri).setPriority(Notification.PRIORITY_MAX).setWhen(System.currentTimeMillis()).setShowWhen(true).setAutoCancel(true).setContentIntent(toMessageFragment);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // VISIBILITY_PRIVATE shows the notification on a secure lock screen but hides its
            // content.
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    /**
     * Unlike createOrUpdateChannel, this always calls createNotificationChannel with
     * IMPORTANCE_HIGH. For an id that already exists, the system keeps the channel's importance
     * and sound, so these settings apply only to a new channel.
     */
    private void attachChannel(ChannelInfo channelInfo, Uri soundUri, Notification.Builder builder, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = channelInfo.channelId;
            String channelName = channelInfo.channelName;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            setChannelSound(soundUri, channel);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelInfo.channelId);
        }
    }

    private void setChannelSound(Uri soundUri, NotificationChannel channel) {
        // A null URI leaves the channel's default sound in place.
        if (soundUri == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.setSound(soundUri, new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
        }
    }

    private Uri getSoundUri(Context appContext, String soundType) {
        Uri soundUri;
        if (soundType.equals(iphoneChannelId)) {
            // The URI joins a prefix, the package name, a separator and the raw resource id.
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + appContext.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (soundType.equals(goldChannelId)) {
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + appContext.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        } else {
            // Any other soundType gives null, and setChannelSound then leaves the channel
            // unchanged.
            soundUri = null;
        }
        return soundUri;
    }

    /**
     * 判断通知栏上的文字是不是黑色
     */
    private boolean isDarkBackground(Context context) {
        // -0x1000000 is 0xFF000000, opaque black; text far from black is taken to mean a dark
        // background.
        int defColor = -0x1000000;
        return !isSimilarColor(defColor, getNotificationTextColor(context));
    }

    /**
     * 获取通知栏上的字体颜色
     */
    private int getNotificationTextColor(Context context) {
        // Builds an empty notification only to inflate the system's default content layout and
        // read the color of its title text.
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();
        int layoutId;
        RemoteViews contentView;
        // From N the default layout comes from createContentView; on older versions build fills
        // notification.contentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentView = builder.createContentView();
        } else {
            contentView = notification.contentView;
        }
        layoutId = contentView.getLayoutId();
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        // If the layout has no android.R.id.title view, the whole view tree is searched instead.
        if (layout.findViewById(android.R.id.title) != null) {
            TextView title = (TextView) layout.findViewById(android.R.id.title);
            return title.getCurrentTextColor();
        }
        return findTextColor(layout);
    }

    /**
     * 判断两个颜色是否相似
     */
    private boolean isSimilarColor(int isDarkBackground, int candidateColor) {
        // 忽略透明度，只比较RGB
        final int baseColor = 0xff000000;
        // Alpha is forced to 0xFF, and the Euclidean RGB distance is compared with 180. Against
        // black, white gives sqrt(3·255²) ≈ 441.7, not similar; 0x808080 gives about 221.7, not
        // similar; 0x404040 gives about 110.9, similar.
        final double threshold = 180.0;
        int baseRed = Color.red(isDarkBackground | baseColor);
        int baseGreen = Color.green(isDarkBackground | baseColor);
        int baseBlue = Color.blue(isDarkBackground | baseColor);
        int value = Color.red(candidateColor | baseColor);
        double distance = Math.sqrt(Math.pow(baseRed - value, 2) +
                Math.pow(baseGreen - Color.green(candidateColor | baseColor), 2) +
                Math.pow(baseBlue - Color.blue(candidateColor | baseColor), 2));
        return distance < threshold;
    }

    /**
     * 遍历view，找文字颜色
     */
    private int findTextColor(ViewGroup layout) {
        // Breadth-first walk over nested ViewGroups. The result is the color of the last TextView
        // reached whose color is not -1 (opaque white), or 0 if there is none.
        int colorId = 0;
        LinkedList<ViewGroup> list = new LinkedList<>();
        list.add(layout);
        ViewGroup r;
        while (list.size() > 0) {
            r = list.getFirst();
            for (int i = 0; i < r.getChildCount(); i++) {
                if (r.getChildAt(i) instanceof ViewGroup) {
                    list.add((ViewGroup) r.getChildAt(i));
                } else {
                    if (r.getChildAt(i) instanceof TextView) {
                        if (((TextView) r.getChildAt(i)).getCurrentTextColor() != -1) {
                            colorId = ((TextView) r.getChildAt(i)).getCurrentTextColor();
                        }
                    }
                }
            }
            // r is always the head, so this removes the view group just scanned.
            list.remove(r);
        }
        return colorId;
    }

}
