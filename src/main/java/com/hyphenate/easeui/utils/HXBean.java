package com.hyphenate.easeui.utils;

/**
 * The profile PushHXBeanUtils caches per IM id: avatar, nick name and the résumé summary (an
 * ExtBean as JSON). Both PushHXBeanUtils copies store it.
 */
public class HXBean {
    private String avatar;
    private String chat_id;
    private String nick_name;
    private String r_ext_str;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getChat_id() {
        return chat_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getR_ext_str() {
        return r_ext_str;
    }

    public void setR_ext_str(String r_ext_str) {
        this.r_ext_str = r_ext_str;
    }
}
