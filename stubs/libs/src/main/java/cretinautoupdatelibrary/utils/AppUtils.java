// Stand-in for CretinAutoUpdateLibrary's AppUtils (package as the app imports it).
package cretinautoupdatelibrary.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class AppUtils {

    /** Where the APK of the given version is (or would be) downloaded. */
    public static String getAppLocalPath(Context context, String versionName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, context.getPackageName() + "_" + versionName + ".apk").getAbsolutePath();
    }
}
