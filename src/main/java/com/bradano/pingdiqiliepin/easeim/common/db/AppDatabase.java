package com.bradano.pingdiqiliepin.easeim.common.db;

import androidx.room.RoomDatabase;

import com.bradano.pingdiqiliepin.easeim.common.db.dao.AppKeyDao;
import com.bradano.pingdiqiliepin.easeim.common.db.dao.EmUserDao;
import com.bradano.pingdiqiliepin.easeim.common.db.dao.InviteMessageDao;
import com.bradano.pingdiqiliepin.easeim.common.db.dao.MsgTypeManageDao;

/**
 * The IM database of one user (schema version 17): contacts (em_users), invitations, message
 * types and app keys. Room's generated AppDatabase_Impl, kept in the sources, implements it.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract EmUserDao userDao();

    public abstract InviteMessageDao inviteMessageDao();

    public abstract MsgTypeManageDao msgTypeManageDao();

    public abstract AppKeyDao appKeyDao();
}
