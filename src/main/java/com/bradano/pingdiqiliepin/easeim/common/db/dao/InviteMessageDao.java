package com.bradano.pingdiqiliepin.easeim.common.db.dao;

/**
 * The em_invite_message table: the invitations (friend requests, group invitations) received.
 * Nothing in the app reads or writes it yet, so it declares no queries; the table itself is
 * created by AppDatabase_Impl.
 */
public interface InviteMessageDao {
}
