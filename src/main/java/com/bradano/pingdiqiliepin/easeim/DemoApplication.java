package com.bradano.pingdiqiliepin.easeim;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pgyer.pgyersdk.PgyerSDKManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The application base (BaseApplication extends it): the static instance, the list of open
 * activities (so DemoHelper.killApp can close them) and the Pgyer start-up, which waits for the
 * user's consent to the privacy terms.
 */
public class DemoApplication extends Application {
    private static DemoApplication instance;
    private final List<Activity> activities = new ArrayList<>();

    public static DemoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // IM starts with the process, so a screen restored without the welcome screen can log in
        DemoHelper.getInstance().init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /** The activities created and not yet destroyed, oldest first. */
    public List<Activity> getActivityList() {
        return new ArrayList<>(activities);
    }

    /** Starts the Pgyer SDK (update checks); called once the user has accepted the terms. */
    public void initPgyerSDK() {
        new PgyerSDKManager.Init()
                .setContext(this)
                .start();
    }
}
