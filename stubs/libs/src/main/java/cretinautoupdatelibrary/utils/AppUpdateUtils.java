// Stand-in for CretinAutoUpdateLibrary's AppUpdateUtils (package as the app imports it). It never
// asks a server for updates (the app's base URL is empty; update checks go through Pgyer). Given
// update JSON by the app, it reads it into the configured model class with Gson and, when that
// version is newer than the installed one, asks the user in a dialog on the current activity;
// "立即更新" opens the APK address for download.
package cretinautoupdatelibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import cretinautoupdatelibrary.model.LibraryUpdateEntity;
import cretinautoupdatelibrary.model.UpdateConfig;

/**
 * Offers an update only from JSON passed to checkUpdate and never downloads the APK itself: the
 * positive button hands the APK address to whatever app handles ACTION_VIEW, unlike the library,
 * which downloads the APK with FileDownloader. init must run first, because checkUpdate needs the
 * stored config and its model class, and it needs the activity that the lifecycle callbacks record
 * as the one in front.
 */
public class AppUpdateUtils {
    private static final String TAG = "AppUpdateUtils";
    private static AppUpdateUtils instance;
    private static Context appContext;
    private static UpdateConfig updateConfig;
    private static Activity resumedActivity;

    private AppUpdateUtils() {
    }

    public static synchronized AppUpdateUtils getInstance() {
        if (instance == null) {
            instance = new AppUpdateUtils();
        }
        return instance;
    }

    public static void init(Context context, UpdateConfig config) {
        appContext = context.getApplicationContext();
        updateConfig = config == null ? new UpdateConfig() : config;
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    resumedActivity = activity;
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (resumedActivity == activity) {
                        resumedActivity = null;
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    /** Offers the update described by the JSON (read into the model class) if it is newer. */
    public void checkUpdate(String jsonData) {
        if (updateConfig == null || updateConfig.getModelClass() == null || resumedActivity == null) {
            Log.w(TAG, "checkUpdate before init, without a model class or with no activity showing");
            return;
        }
        LibraryUpdateEntity entity;
        try {
            entity = (LibraryUpdateEntity) new Gson().fromJson(jsonData, updateConfig.getModelClass().getClass());
        } catch (JsonSyntaxException | ClassCastException e) {
            Log.w(TAG, "update JSON not readable into the model class", e);
            return;
        }
        if (entity == null || entity.getAppVersionCode() <= installedVersionCode()) {
            return;
        }
        final Activity activity = resumedActivity;
        final String url = entity.getAppApkUrls();
        boolean forced = isForced(entity);
        String message = entity.getAppUpdateLog() == null ? "" : entity.getAppUpdateLog();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + (entity.getAppVersionName() == null ? "" : entity.getAppVersionName()))
                .setMessage(message)
                .setCancelable(!forced)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    if (!TextUtils.isEmpty(url)) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                });
        if (!forced) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private boolean isForced(LibraryUpdateEntity entity) {
        int flag = entity.forceAppUpdateFlag();
        // Flag 2 forces the update for every installed version; flag 1 forces it only when the
        // installed code is among the codes in getAppHasAffectCodes. For example, "2|3| 4" splits
        // into "2", "3" and " 4", and trimming each lets installed version 4 match.
        if (flag == 2) {
            return true;
        }
        if (flag == 1 && entity.getAppHasAffectCodes() != null) {
            String current = String.valueOf(installedVersionCode());
            for (String code : entity.getAppHasAffectCodes().split("\\|")) {
                if (current.equals(code.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    private long installedVersionCode() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).getLongVersionCode();
        } catch (Exception e) {
            return 0;
        }
    }
}
