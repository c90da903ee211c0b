package com.bradano.pingdiqiliepin.easeim.common.db.dao;

import androidx.lifecycle.LiveData;

import com.bradano.pingdiqiliepin.easeim.common.db.entity.EmUserEntity;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

/**
 * The em_users table: the chat users known on this device. contact is 0 for a contact and 1 for
 * a blocked user. EmUserDao_Impl holds the SQL.
 */
public interface EmUserDao {
    List<Long> insert(EmUserEntity... users);

    List<Long> insert(List<EmUserEntity> users);

    int clearUsers();

    int clearBlackUsers();

    int deleteUser(String username);

    int updateContact(int contact, String username);

    EaseUser loadUserById(String username);

    List<EaseUser> loadUserByUserId(String username);

    LiveData<List<EaseUser>> loadUsers();

    List<EaseUser> loadContacts();

    LiveData<List<EaseUser>> loadBlackUsers();

    List<EaseUser> loadBlackEaseUsers();

    List<String> loadAllUsers();

    List<String> loadContactUsers();

    List<EaseUser> loadAllEaseUsers();

    List<String> loadTimeOutEaseUsers(long leftTime, long rightTime);

    List<String> loadTimeOutFriendUser(long leftTime, long rightTime);
}
