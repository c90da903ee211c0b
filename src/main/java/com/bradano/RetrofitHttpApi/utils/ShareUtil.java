package com.bradano.RetrofitHttpApi.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value settings (token, uid, usertype, city...). Without a name it opens the
 * preferences file "Sysini", the same file and keys as com.hyphenate.easeui.utils.ShareUtils, so
 * both see the same login state; a name opens that file instead ("Sysini1", "public_city",
 * "hx_db"...). Every write commits at once.
 */
public class ShareUtil {
    public static final String DEFAULT_NAME = "Sysini";

    /** Key names of the stored nickname and avatar. */
    public static String nickname = "nickname";
    public static String avatar = "avatar";

    private Context context;
    private final String name;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public ShareUtil(Context context) {
        this(context, DEFAULT_NAME);
    }

    public ShareUtil(Context context, String name) {
        this.context = context;
        this.name = name;
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public void SetContent(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * The stored string. An absent key reads "" in the default file, whose callers take it as a
     * non-null String, and null in a named file ("hx_db"...), whose callers test it against null.
     */
    public String GetContent(String key) {
        return sp.getString(key, name.equals(DEFAULT_NAME) ? "" : null);
    }

    /** The stored boolean, false when absent. */
    public boolean GetStatus(String key) {
        return sp.getBoolean(key, false);
    }

    /** Empties the file this instance opened. */
    public void ClearContent() {
        editor.clear();
        editor.commit();
    }

    /** Switches this instance to the file strName and empties it. */
    public void ClearContent(String strName) {
        sp = context.getSharedPreferences(strName, Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.clear();
        editor.commit();
    }
}
