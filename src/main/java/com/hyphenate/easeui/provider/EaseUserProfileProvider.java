package com.hyphenate.easeui.provider;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * Looks up the profile of a user id; null when the user is unknown.
 */
public interface EaseUserProfileProvider {
    EaseUser getUser(String username);
}
