package com.bradano.pingdiqiliepin.easeim.common.db.dao;

import androidx.room.RoomDatabase;

/**
 * Room access to the em_invite_message table, in the form of the generated EmUserDao_Impl.
 * InviteMessageDao declares no queries, so only the database is kept.
 */
public final class InviteMessageDao_Impl implements InviteMessageDao {
  private final RoomDatabase __db;

  public InviteMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
