/*
 * Lets an EaseUser be written to the em_users table, keyed and uniquely indexed by username.
 */
package com.bradano.pingdiqiliepin.easeim.common.db.entity;

import androidx.room.Entity;
import androidx.room.Index;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * A row of em_users: an EaseUser as stored by EmUserDao.
 */
@Entity(tableName = "em_users", primaryKeys = {"username"},
        indices = {@Index(value = {"username"}, unique = true)})
public class EmUserEntity extends EaseUser {
    // Room needs a no-argument constructor to build the rows it reads back.
    public EmUserEntity() {
    }

    // Builds a new entity from any EaseUser by copying its fields one by one through getters and
    // setters, so the result is the entity type that EmUserDao.insert takes. A field added to
    // EaseUser is not stored until it is copied here too.
    public static EmUserEntity parseParent(EaseUser user) {
        EmUserEntity entity = new EmUserEntity();
        entity.setUsername(user.getUsername());
        entity.setNickname(user.getNickname());
        entity.setBelong(user.getBelong());
        entity.setOrgType(user.getOrgType());
        entity.setStyleId(user.getStyleId());
        entity.setIsTemporary(user.getIsTemporary());
        entity.setMobile(user.getMobile());
        entity.setPositionName(user.getPositionName());
        entity.setFriend(user.isFriend());
        entity.setInitialLetter(user.getInitialLetter());
        entity.setAvatar(user.getAvatar());
        entity.setContact(user.getContact());
        entity.setLastModifyTimestamp(user.getLastModifyTimestamp());
        entity.setModifyInitialLetterTimestamp(user.getModifyInitialLetterTimestamp());
        entity.setEmail(user.getEmail());
        entity.setPhone(user.getPhone());
        entity.setGender(user.getGender());
        entity.setSign(user.getSign());
        entity.setBirth(user.getBirth());
        entity.setExt(user.getExt());
        return entity;
    }
}
