/*
 * Caches the avatar, nickname and optional remark for each chat in the "hx_db" store, under the
 * key "map", as one Gson JSON object keyed by chat id. Each setHXBean call loads and parses the
 * whole map, updates the entry whose key equals chatId or adds a new one, and then writes the
 * whole map back. The five-argument overload follows the same path and also keeps a remark string.
 * Any exception is swallowed, so a failed call writes nothing.
 */
package com.bradano.pingdiqiliepin.easeim.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradano.RetrofitHttpApi.utils.ShareUtil;
import com.hyphenate.easeui.utils.HXBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PushHXBeanUtils {
    /**
     * 创建机会保存这个会话的名称和头像
     * @param headUrl  头像地址 (S)
     * @param nickName 昵称(S)
     * @param chatId 环信id (custom 字段) (S)
     */
    public void setHXBean(Context context,String headUrl,String nickName,String chatId) {
        try {
            Map<String, HXBean> map = new HashMap<>();
            // A null stored value means nothing has been saved yet, so the else branch builds the
            // map from scratch. The store is read again on the next line to get the string to
            // parse.
            if (new ShareUtil(context, "hx_db").GetContent("map") != null) {
                String result =new ShareUtil(context, "hx_db").GetContent("map");
                // The anonymous TypeToken subclass carries the generic type, so Gson builds HXBean
                // values instead of plain nested maps.
                map = new Gson().fromJson(result, new TypeToken<Map<String, HXBean>>() {
                }.getType());
                //存在  修改
                boolean isHave = false;

                if (map.size() > 0){
                    // This is a linear scan by key, stopped by the break on the first match. In
                    // effect it is a map lookup on chatId.
                    Iterator<Map.Entry<String, HXBean>> it = map.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, HXBean> entry = it.next();
                        if (entry.getKey().equals(chatId)) {


                            // This edits the bean held inside the map, so the final toJson picks
                            // up the change without a put. The stored chat id is left as it was.
                            entry.getValue().setAvatar(headUrl);
                            entry.getValue().setNick_name(nickName);

                            System.out.println(new Gson().toJson(nickName)+"~~~~~~~~~~~~chat_name~~保存~com.hunuo.pingdiqiliepin.easeim.common.utils~~~~~~~~~~~");
                            System.out.println(headUrl+"~~~~~~~~~~~~chat_head~~保存~com.hunuo.pingdiqiliepin.easeim.common.utils~~~~~~~~~~~");
                            System.out.println(chatId+"~~~~~~~~~~~~conversationId~~保存~com.hunuo.pingdiqiliepin.easeim.common.utils~~~~~~~~~~~");

                            isHave = true;
                            break;
                        }

                    }
                }

                // When no key matched, a new bean is added that carries chatId both as its map key
                // and in its own field.
                if (!isHave){
                        //没有

                    System.out.println(new Gson().toJson(nickName)+"~~~~~~~~~~~~chat_name~~保存~com.hunuo.pingdiqiliepin.easeim.common.utils~~~~~~~~~~~");
                    System.out.println(headUrl+"~~~~~~~~~~~~chat_head~~保存~com.hunuo.pingdiqiliepin.easeim.common.utils~~~~~~~~~~~");
                    System.out.println(chatId+"~~~~~~~~~~~~conversationId~~保存~com.hunuo.pingdiqiliepin.easeim.common.utils~~~~~~~~~~~");

                    HXBean hxBean = new HXBean();
                    hxBean.setNick_name(nickName);
                    hxBean.setAvatar(headUrl);
                    hxBean.setChat_id(chatId);
                    map.put(chatId, hxBean);

                }

            } else {
                //没有

                System.out.println(new Gson().toJson(nickName)+"~~~~~~~~~~~~chat_name~~保存~com.hunuo.pingdiqiliepin.easeim.common.utils~~~~~~~~~~~");
                System.out.println(headUrl+"~~~~~~~~~~~~chat_head~~保存~com.hunuo.pingdiqiliepin.easeim.common.utils~~~~~~~~~~~");
                System.out.println(chatId+"~~~~~~~~~~~~conversationId~~保存~com.hunuo.pingdiqiliepin.easeim.common.utils~~~~~~~~~~~");

                HXBean hxBean = new HXBean();
                hxBean.setNick_name(nickName);
                hxBean.setAvatar(headUrl);
                hxBean.setChat_id(chatId);
                map.put(chatId, hxBean);


                new ShareUtil(context, "hx_db").SetContent("map",new Gson().toJson(map));
            }

            // The whole map is serialized again and replaces the old value. For example, stored
            // {"a":…} plus a call with chatId "b" gives {"a":…,"b":…}. An existing "b" would
            // instead have its avatar and nickname overwritten.
            new ShareUtil(context, "hx_db").SetContent("map",new Gson().toJson(map));


        }catch (Exception e){

        }



    }


    /**
     * 创建机会保存这个会话的名称和头像
     * @param headUrl
     *  头像地址 (S)
     * @param nickName
     * 昵称(S)
     * @param chatId
     *  环信id (custom 字段) (S)
     *
     * @param extStr
     * 备注名称
     */
    public void setHXBean(Context context,String headUrl,String nickName,String chatId,String extStr) {
        try {

            Map<String, HXBean> map = new HashMap<>();
            if (new ShareUtil(context, "hx_db").GetContent("map") != null) {
                String result =new ShareUtil(context, "hx_db").GetContent("map");
                map = new Gson().fromJson(result, new TypeToken<Map<String, HXBean>>() {
                }.getType());
                //存在  修改
                boolean isHave = false;
                if (map.size() > 0){
                    Iterator<Map.Entry<String, HXBean>> it = map.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, HXBean> entry = it.next();
                        if (entry.getKey().equals(chatId)) {

                            entry.getValue().setAvatar(headUrl);
                            entry.getValue().setNick_name(nickName);
                            // A null or empty extStr keeps the current remark, so this method can
                            // set or replace a remark but cannot clear one.
                            if(!TextUtils.isEmpty(extStr)) {
                                entry.getValue().setR_ext_str(extStr);
                            }
                            isHave = true;
                            break;
                        }
                    }
                }

                if (!isHave){
                    //没有
                    HXBean hxBean = new HXBean();
                    hxBean.setNick_name(nickName);
                    hxBean.setAvatar(headUrl);
                    hxBean.setChat_id(chatId);
                    // A new entry gets a remark only when extStr is non-empty. Otherwise its
                    // remark field keeps HXBean's default.
                    if(!TextUtils.isEmpty(extStr)) {
                        hxBean.setR_ext_str(extStr);
                    }
                    map.put(chatId, hxBean);

                }

            } else {
                //没有
                HXBean hxBean = new HXBean();
                hxBean.setNick_name(nickName);
                hxBean.setAvatar(headUrl);
                hxBean.setChat_id(chatId);
                if(!TextUtils.isEmpty(extStr)) {
                    hxBean.setR_ext_str(extStr);
                }
                map.put(chatId, hxBean);


            }

            new ShareUtil(context, "hx_db").SetContent("map",new Gson().toJson(map));
        }catch (Exception e){

        }



    }
}
