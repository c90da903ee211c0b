package com.bradano.pingdiqiliepin.easeim.common.db.dao;

import androidx.room.RoomDatabase;

/**
 * Room access to the app_key table, in the form of the generated EmUserDao_Impl. AppKeyDao
 * declares no queries, so only the database is kept.
 */
public final class AppKeyDao_Impl implements AppKeyDao {
  private final RoomDatabase __db;

  public AppKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
