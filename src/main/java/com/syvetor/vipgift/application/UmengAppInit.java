/*
 * Pre-initialises analytics before the subclass runs its full init. It copies a constant debug
 * flag into AppContextProvider, ties analytics logging to that flag, and pre-inits with the
 * manifest channel and the runtime channel. It also turns on automatic page collection and sets up
 * TagLogger with logging disabled.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import unnamed.AppContextProvider;
import unnamed.ChannelHelper;
import unnamed.TagLogger;
import unnamed.TagLoggerCallback;
import unnamed.TagLoggerConfig;

public class UmengAppInit extends BaseAppInit {

    /**
     * Copied into AppContextProvider on every initStatistics call, so this constant decides
     * isDebug for the whole start-up chain.
     */
    private final boolean debugFlag = false;

    public UmengAppInit(Application application) {
        super(application);
    }

    @Override
    public void initStatistics() {
        // Must come before the isDebug read on the next line and before the reads in AppInit.
        AppContextProvider.setDebug(debugFlag);
        UMConfigure.setLogEnabled(AppContextProvider.isDebug());
        String channel = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String curChannel = String.valueOf(ChannelHelper.getChannel(application));
        // This is only a pre-init; AppInit.initUmengAndCrash later calls UMConfigure.init with
        // channels derived the same way.
        UMConfigure.preInit(application, channel, curChannel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //TagLogger 配置
        TagLoggerConfig loggerConfig = TagLoggerConfig.builder()
                .enableLog(false)
                .setLevel(0)
                .setMaxSize(7)
                .setTag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        TagLogger.init(new TagLoggerCallback(loggerConfig) {
            @Override
            public boolean filter(int level, String data) {
                // Returns false for every level and message.
                return false;
            }
        });
    }

}
