/*
 * Contract that the push module exposes through the router. It covers setup with the Application
 * and with Activities, turning push on and off, the device token and alias, showing notifications,
 * and dispatching a received payload body.
 */
package com.syvetor.business.router.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Push module: registration, alias, notifications and dispatch of a push payload.
 */
public interface IPushService extends IProvider {

    void attachApplication(Application application);

    void initApplication(Application application);

    void attachActivity(Activity activity);

    void detachActivity(Activity activity);

    void enablePush();

    void disablePush();

    void refreshPush();

    String getToken();

    /**
     * Every notification field is passed in explicitly, including the channel id.
     */
    void showNotification(Context context, int id, PendingIntent pendingIntent, String channelId, String title, String content, String ticker, int icon, String extra, String extra2);

    void setAlias(String alias);

    void dispatch(String body);
}
