/*
 * Wraps the private SharedPreferences file "Sysini" with getters and setters for strings, ints,
 * booleans and '#'-joined string arrays. Each setter commits right away. ClearContent(String)
 * switches this instance to another preferences file and empties it, so later calls on the same
 * instance use that file.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareUtils {
    private Context context;
    private SharedPreferences sp;
    /**
     * A single editor is kept for the life of the instance and reused by every write.
     */
    private SharedPreferences.Editor editor;
    /**
     * Static, non-final key strings that other code can pass as keys.
     */
    public static String nickname = "nickname";
    public static String linkmanX = "linkman";
    public static String avatar = "avatar";

    public ShareUtils(Context context) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE.
        sp =  this.context.getSharedPreferences("Sysini", 0);
        editor = sp.edit();
    }

    /**************************************
     * Function：设置参数键对
     ****************************************/
    public void SetContent(String title, String str) {
        editor.putString(title, str);
        // commit writes synchronously on the calling thread and returns a success flag, which is
        // ignored here.
        editor.commit();
    }

    /**************************************
     * Function：设置参数键对
     ****************************************/
    public void SetIntContent(String title, int value) {
        editor.putInt(title, value);
        editor.commit();
    }

    /************************************************
     * Function：用于设置布尔参数
     ****************************************/
    public void SetStatus(String str, boolean bStatus) {
        editor.putBoolean(str, bStatus);
        editor.commit();
    }

    /************************************************
     * Function：用于获取布尔参数
     ****************************************/
    public boolean GetStatus(String str) {
        return sp.getBoolean(str, false);
    }

    /************************************
     * Function：用于获取参数
     **************************************/
    public String GetContent(String str) {
        // Returns null for a key that was never set, which lets callers tell an absent key from a
        // stored value.
        return sp.getString(str, null);
    }

    /************************************
     * Function：用于获取参数
     **************************************/
    public int GetIntContent(String str) {
        // An unset int reads as 1, not 0.
        return sp.getInt(str, 1);
    }

    /**************************************
     * Function：移除
     ****************************************/
    public void RemoveContent(String str) {
        editor.remove(str);
        editor.commit();
    }

    /************************************************
     * Function：清空参数
     ****************************************/
    public void ClearContent() {
        editor.clear();
        editor.commit();
    }

    /************************************************
     * Function：切换数据库
     ****************************************/
    public void ClearContent(String strName) {

        this.context = context;
        // sp and editor are replaced and not restored, so the switch outlasts this call.
        sp = this.context.getSharedPreferences(strName, 0);
        editor = sp.edit();

        editor.clear();
        editor.commit();
    }

    /************************************
     * Function：用于获取参数数组
     **************************************/
    public String[] getContentArray(String str) {
        String value = sp.getString(str, "");
        // split drops trailing empty pieces, so a stored "a#b#" reads back as {"a", "b"}.
        return value.split("#");
    }

    /**************************************
     * Function：设置参数键对
     ****************************************/
    public void setContentArray(String title, String[] stringValue) {
        // A null or empty array writes nothing and leaves any earlier value under the key.
        if (stringValue != null && stringValue.length > 0) {
            String str = "";
            for (String s : stringValue) {
                // Each element is followed by '#', so an element that itself contains '#' reads
                // back as several elements.
                str = str + s;
                str = str + "#";
            }
            editor.putString(title, str);
            editor.commit();
        }
    }
}
