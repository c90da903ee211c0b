package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.easeui.provider.EaseUserProfileProvider;

/**
 * Entry of the IM kit: holds the application context and the provider that turns user ids into
 * names and avatars.
 */
public class EaseIM {
    private static final EaseIM instance = new EaseIM();
    private Context context;
    private EaseUserProfileProvider userProvider;

    public static EaseIM getInstance() {
        return instance;
    }

    public EaseIM init(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public Context getContext() {
        return context;
    }

    public EaseIM setUserProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
        return this;
    }

    public EaseUserProfileProvider getUserProvider() {
        return userProvider;
    }
}
