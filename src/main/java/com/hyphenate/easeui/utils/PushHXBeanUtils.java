/*
 * Keeps a local cache of chat contacts' avatar, nickname and extra text, keyed by chat id. The
 * cache is a single JSON map stored under the key "map" in the ShareUtil store named hx_db. Each
 * writer loads the whole map with Gson, updates or adds one HXBean, and writes the whole map back.
 * getHXBean loads the map and copies one entry into a new bean. Any exception during load or save
 * is swallowed, so callers never see an error.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradano.RetrofitHttpApi.utils.ShareUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Instances hold no fields, so a fresh instance can be created for each call.
 */
public class PushHXBeanUtils {

    /**
     * @param mContext
     * @param avatar    用户头像
     * @param nickName  用户名称
     * @param easemobId 环信id
     */
    public void setHXBean(Context mContext, String avatar, String nickName, String easemobId) {
        try {
            Map<String, HXBean> map = new HashMap<String, HXBean>();
            // The stored string is read once for the null check and again for parsing. A missing
            // value means there is no cache yet, so the map starts empty.
            if (new ShareUtil(mContext, "hx_db").GetContent("map") != null) {
                String res = new ShareUtil(mContext, "hx_db").GetContent("map");
                Type type = new TypeToken<Map<String, HXBean>>() {
                }.getType();
                // Gson rebuilds the HXBean map from the JSON and replaces the empty HashMap
                // created above.
                map = new Gson().fromJson(res, type);
                // flag records whether an entry for easemobId was found and updated.
                Boolean flag = false;
                if (map.size() > 0) {
                    for (Map.Entry<String, HXBean> entry : map.entrySet()) {
                        // The bean is changed in place inside the map, so the new values are saved
                        // when the map is serialized below.
                        if (entry.getKey().equals(easemobId)) {
                            entry.getValue().setAvatar(avatar);
                            entry.getValue().setNick_name(nickName);
                            flag = true;
                            break;
                        }
                    }
                }
                // An id that is not yet cached gets a new bean with its chat id set, so later
                // lookups can return it.
                if (!flag) {
                    HXBean hxBean = new HXBean();
                    hxBean.setNick_name(nickName);
                    hxBean.setAvatar(avatar);
                    hxBean.setChat_id(easemobId);
                    map.put(easemobId, hxBean);
                }
            } else {
                HXBean hxBean = new HXBean();
                hxBean.setNick_name(nickName);
                hxBean.setAvatar(avatar);
                hxBean.setChat_id(easemobId);
                map.put(easemobId, hxBean);
            }
            // The full map replaces the earlier JSON on every call.
            new ShareUtil(mContext, "hx_db").SetContent("map", new Gson().toJson(map));
        } catch (Exception e) {
        }
    }

    /**
     * 设置人物信息
     *
     * @param mContext
     * @param avatar    用户头像
     * @param nickName  用户名称
     * @param easemobId 环信id
     * @param extStr    扩展信息
     */
    public void setHXBean(Context mContext, String avatar, String nickName, String easemobId, String extStr) {
        try {
            Map<String, HXBean> map = new HashMap<String, HXBean>();
            if (new ShareUtil(mContext, "hx_db").GetContent("map") != null) {
                String res = new ShareUtil(mContext, "hx_db").GetContent("map");
                Type type = new TypeToken<Map<String, HXBean>>() {
                }.getType();
                map = new Gson().fromJson(res, type);
                Boolean flag = false;
                if (map.size() > 0) {
                    for (Map.Entry<String, HXBean> entry : map.entrySet()) {
                        if (entry.getKey().equals(easemobId)) {
                            entry.getValue().setAvatar(avatar);
                            entry.getValue().setNick_name(nickName);
                            // An empty or null extStr keeps whatever extra text the entry already
                            // had. Avatar and nickname are always overwritten, even with null.
                            if (!TextUtils.isEmpty(extStr)) {
                                entry.getValue().setR_ext_str(extStr);
                            }
                            flag = true;
                            break;
                        }
                    }
                }
                if (!flag) {
                    HXBean hxBean = new HXBean();
                    hxBean.setNick_name(nickName);
                    hxBean.setAvatar(avatar);
                    hxBean.setChat_id(easemobId);
                    if (!TextUtils.isEmpty(extStr)) {
                        hxBean.setR_ext_str(extStr);
                    }
                    map.put(easemobId, hxBean);
                }
            } else {
                HXBean hxBean = new HXBean();
                hxBean.setNick_name(nickName);
                hxBean.setAvatar(avatar);
                hxBean.setChat_id(easemobId);
                if (!TextUtils.isEmpty(extStr)) {
                    hxBean.setR_ext_str(extStr);
                }
                map.put(easemobId, hxBean);
            }
            new ShareUtil(mContext, "hx_db").SetContent("map", new Gson().toJson(map));
        } catch (Exception e) {
        }
    }


    /**
     * 设置用户信息
     * @param mContext
     * @param easemobId
     * @param extStr
     */
    public void setHXBeanExt(Context mContext, String easemobId, String extStr) {
        try {
            Map<String, HXBean> map = new HashMap<String, HXBean>();
            // Only the extra text is touched here, so an existing entry keeps its avatar and
            // nickname.
            if (new ShareUtil(mContext, "hx_db").GetContent("map") != null) {
                String res = new ShareUtil(mContext, "hx_db").GetContent("map");
                Type type = new TypeToken<Map<String, HXBean>>() {
                }.getType();
                map = new Gson().fromJson(res, type);
                Boolean flag = false;
                if (map.size() > 0) {
                    for (Map.Entry<String, HXBean> entry : map.entrySet()) {
                        if (entry.getKey().equals(easemobId)) {
                            if (!TextUtils.isEmpty(extStr)) {
                                entry.getValue().setR_ext_str(extStr);
                            }
                            flag = true;
                            break;
                        }
                    }
                }
                // A new entry created here has a chat id and possibly extra text, but no avatar or
                // nickname.
                if (!flag) {
                    HXBean hxBean = new HXBean();
                    hxBean.setChat_id(easemobId);
                    if (!TextUtils.isEmpty(extStr)) {
                        hxBean.setR_ext_str(extStr);
                    }
                    map.put(easemobId, hxBean);
                }
            }
            // When nothing was stored yet, no entry is added and an empty map is written.
            new ShareUtil(mContext, "hx_db").SetContent("map", new Gson().toJson(map));
        } catch (Exception e) {
        }
    }

    /**
     * 获取本地缓存的人物信息
     *
     * @param mContext
     * @param easemobId
     * @return
     */
    public HXBean getHXBean(Context mContext, String easemobId) {
        // The returned bean always carries the requested chat id, even when no entry matches or
        // loading fails, so this method never returns null.
        HXBean hxBean = new HXBean();
        hxBean.setChat_id(easemobId);
        try {
            Map<String, HXBean> map = new HashMap<String, HXBean>();
            // A missing cache leaves the bean with only its chat id.
            if (new ShareUtil(mContext, "hx_db").GetContent("map") != null) {
                String res = new ShareUtil(mContext, "hx_db").GetContent("map");
                Type type = new TypeToken<Map<String, HXBean>>() {
                }.getType();
                map = new Gson().fromJson(res, type);
                Boolean flag = false;
                if (map.size() > 0) {
                    for (Map.Entry<String, HXBean> entry : map.entrySet()) {
                        if (entry.getKey().equals(easemobId)) {
                            // The entry's fields are printed to standard output before being
                            // copied.
                            System.out.println(easemobId + "~~~~~~~获取数据xzza1~~~getHXBean~~~~~~~~~conversationId~~");
                            System.out.println(entry.getValue().getAvatar() + "~~~~~~~获取数据xzza1~~~getHXBean~~~~~~~getAvatar~~~~");
                            System.out.println(entry.getValue().getNick_name() + "~~~~~~~获取数据xzza1~~~getHXBean~~~getNick_name~~~~~~~~");
                            System.out.println(entry.getValue().getR_ext_str() + "~~~~~~~获取数据xzza1~~~getHXBean~~~~~~~~~getR_ext_str~~");
                            hxBean.setAvatar(entry.getValue().getAvatar());
                            hxBean.setNick_name(entry.getValue().getNick_name());
                            // Extra text is copied only when it is non-empty; otherwise the new
                            // bean keeps its default.
                            if (!TextUtils.isEmpty(entry.getValue().getR_ext_str())){
                                hxBean.setR_ext_str(entry.getValue().getR_ext_str());
                            }
                            flag = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return hxBean;
    }
}
