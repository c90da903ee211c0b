package com.bradano.pingdiqiliepin.easeim.common.db.dao;

import androidx.room.RoomDatabase;

/**
 * Room access to the em_msg_type table, in the form of the generated EmUserDao_Impl.
 * MsgTypeManageDao declares no queries, so only the database is kept.
 */
public final class MsgTypeManageDao_Impl implements MsgTypeManageDao {
  private final RoomDatabase __db;

  public MsgTypeManageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
