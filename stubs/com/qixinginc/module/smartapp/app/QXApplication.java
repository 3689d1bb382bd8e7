// Stand-in for the maker's SDK application class (not served by any registry): it asks the app for
// its channel setup once, on create, and keeps it.
package com.qixinginc.module.smartapp.app;

import android.app.Application;

import module.config.ChannelConfig;

public abstract class QXApplication extends Application {
    private ChannelConfig channelConfig;

    public abstract ChannelConfig a();

    @Override
    public void onCreate() {
        super.onCreate();
        channelConfig = a();
    }

    public ChannelConfig getChannelConfig() {
        return channelConfig;
    }
}
