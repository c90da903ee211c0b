package com.bradano.pingdiqiliepin.easeim.common.db.dao;

/**
 * The app_key table: the app keys used to log in. Nothing in the app reads or writes it yet, so it
 * declares no queries; the table itself is created by AppDatabase_Impl.
 */
public interface AppKeyDao {
}
