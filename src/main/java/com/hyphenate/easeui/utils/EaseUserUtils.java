package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;

/**
 * Looks users up through the provider set on EaseIM.
 */
public class EaseUserUtils {
    /** The stored profile of the user, or null when none is known. */
    public static EaseUser getUserInfo(String username) {
        EaseUserProfileProvider provider = EaseIM.getInstance().getUserProvider();
        return provider == null ? null : provider.getUser(username);
    }

    /** The stored profile of the user, or a new one carrying only the user id. */
    public static EaseUser createUser(String username) {
        EaseUser user = getUserInfo(username);
        return user != null ? user : new EaseUser(username);
    }
}
