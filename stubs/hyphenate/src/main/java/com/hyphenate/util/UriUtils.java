// Stands in for the Easemob SDK (io.hyphenate:hyphenate-chat): turns a stored path or uri text
// back into a Uri.
package com.hyphenate.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class UriUtils {
    /**
     * Text with a scheme ("content://...", "file://...") is parsed as is; a bare path becomes a
     * file uri. Empty text gives null.
     */
    public static Uri getLocalUriFromString(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(uri.getScheme())) {
            return Uri.fromFile(new File(url));
        }
        return uri;
    }
}
