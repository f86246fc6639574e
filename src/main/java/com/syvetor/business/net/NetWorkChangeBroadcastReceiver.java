/*
 * Turns each connectivity broadcast into an EventBus NetworkChangeEvent: 0 when an active network
 * exists and is available, 1 otherwise.
 */
package com.syvetor.business.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import unnamed.NetworkChangeEvent;

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The tracking helper is told of the broadcast before any handling.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

        ConnectivityManager connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager.class);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // With no active network the info is null, which is reported the same as an unavailable
        // network, as 1.
        if (info != null && info.isAvailable()) {
            EventBus.getDefault().post(new NetworkChangeEvent(0));
        }else {
            EventBus.getDefault().post(new NetworkChangeEvent(1));
        }
    }
}
