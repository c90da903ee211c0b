package com.bradano.pingdiqiliepin.easeim.common.db.dao;

/**
 * The em_msg_type table: the kinds of system message. Nothing in the app reads or writes it yet,
 * so it declares no queries; the table itself is created by AppDatabase_Impl.
 */
public interface MsgTypeManageDao {
}
