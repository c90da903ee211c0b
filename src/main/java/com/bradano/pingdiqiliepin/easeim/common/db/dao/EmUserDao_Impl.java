/*
 * Keeps user records in the em_users table of a RoomDatabase and turns rows back into EaseUser
 * objects. Writes go through one insertion adapter or four shared prepared statements, and each
 * write runs in its own transaction. Reads bind their arguments into a pooled RoomSQLiteQuery,
 * walk a Cursor, and copy every column into a new EaseUser through its setters. Two of the reads
 * return LiveData that runs the query again whenever em_users changes. The integer contact column
 * splits rows into the groups that several deletes, updates and queries select on, so
 * updateContact decides which of those results a user shows up in.
 */
package com.bradano.pingdiqiliepin.easeim.common.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bradano.pingdiqiliepin.easeim.common.db.entity.EmUserEntity;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements EmUserDao against a single RoomDatabase. All statement holders are built once in the
 * constructor and reused on every call, so an instance should live as long as the database it
 * wraps. Every method except the two LiveData readers blocks the calling thread until SQLite
 * finishes.
 */
public final class EmUserDao_Impl implements EmUserDao {
  /**
   * Database that every method runs through, for transactions, cursors and the invalidation
   * tracker. It is supplied by whoever constructs this object and is never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT OR REPLACE statement and the code that binds an EmUserEntity into
   * it. Both insert overloads share it, so they write the same twenty columns in the same order.
   */
  private final EntityInsertionAdapter<EmUserEntity> __insertionAdapterOfEmUserEntity;

  /**
   * Reusable statement for deleting every row. It must be taken with acquire and given back with
   * release, which clearUsers does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearUsers;

  /**
   * Reusable statement that deletes only the rows whose contact is 1. It follows the same acquire
   * and release pairing as the other shared statements.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearBlackUsers;

  /**
   * Reusable single-row delete keyed by username. deleteUser binds the username into its only
   * placeholder on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  /**
   * Reusable update that sets contact for one username. Its two placeholders are bound by
   * updateContact in the order the SQL lists them.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateContact;

  /**
   * Only creates the statement holders. No SQL is compiled or run here, because each createQuery
   * below is consulted only when its statement is first acquired.
   */
  public EmUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmUserEntity = new EntityInsertionAdapter<EmUserEntity>(__db) {
      @Override
      public String createQuery() {
        // On a clash with a unique or primary key constraint, SQLite's OR REPLACE deletes the
        // existing row and inserts this one, so the statement does not fail. The order of the
        // twenty column names fixes the placeholder indexes that bind must use.
        return "INSERT OR REPLACE INTO `em_users` (`username`,`nickname`,`belong`,`orgType`,`styleId`,`isTemporary`,`mobile`,`positionName`,`isFriend`,`initialLetter`,`avatar`,`contact`,`lastModifyTimestamp`,`modifyInitialLetterTimestamp`,`email`,`phone`,`gender`,`sign`,`birth`,`ext`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmUserEntity value) {
        // Index 1 is username. When username is null it is stored as NULL, and the username = ?
        // lookups and deletes in this class can then never match that row.
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickname());
        }
        if (value.getBelong() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBelong());
        }
        if (value.getOrgType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrgType());
        }
        if (value.getStyleId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStyleId());
        }
        if (value.getIsTemporary() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIsTemporary());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMobile());
        }
        if (value.getPositionName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPositionName());
        }
        final int _tmp;
        // SQLite has no boolean type, so isFriend is stored as 1 for true and 0 for false. Every
        // reader turns it back with a test against zero.
        _tmp = value.isFriend() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getInitialLetter() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInitialLetter());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAvatar());
        }
        // contact is bound as a plain integer without a null check. Its stored value, such as 0 or
        // 1, decides which of the filtered queries later return this row.
        stmt.bindLong(12, value.getContact());
        // Both timestamps are stored as 64-bit integers. The timeout queries add an offset to
        // lastModifyTimestamp, so the unit written here must be the same one their callers use.
        stmt.bindLong(13, value.getLastModifyTimestamp());
        stmt.bindLong(14, value.getModifyInitialLetterTimestamp());
        if (value.getEmail() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEmail());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPhone());
        }
        // gender is stored as an integer exactly as the getter returns it, and every reader copies
        // it back with getInt.
        stmt.bindLong(17, value.getGender());
        if (value.getSign() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSign());
        }
        if (value.getBirth() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getBirth());
        }
        // ext is the last placeholder, index 20. Adding a column means changing the INSERT text,
        // these indexes and every SELECT list together.
        if (value.getExt() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getExt());
        }
      }
    };
    this.__preparedStmtOfClearUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no where clause, so executing it removes every row in em_users, whatever its contact
        // value.
        final String _query = "delete from em_users";
        return _query;
      }
    };
    this.__preparedStmtOfClearBlackUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the rows that loadBlackUsers and loadBlackEaseUsers return. Rows with
        // contact 0 stay in place.
        final String _query = "delete from em_users where contact = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If several rows share a username, all of them are deleted, and the returned count says
        // how many.
        final String _query = "delete from em_users where username = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContact = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // contact is the first placeholder and username the second. Binding them the other way
        // round would silently update nothing or the wrong row.
        final String _query = "update em_users set contact = ?  where username = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insert(EmUserEntity... users) {
    // Room's guard, run before starting blocking database work on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfEmUserEntity.insertAndReturnIdsList(users);
      // Marks the transaction for commit. It must come after the insert and before endTransaction;
      // without it, endTransaction rolls everything back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs even when the insert throws, so the transaction is always closed and the database is
      // never left holding an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<EmUserEntity> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfEmUserEntity.insertAndReturnIdsList(users);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clearUsers() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally after it
    // ends, so the next caller can reuse it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUsers.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearUsers.release(_stmt);
    }
  }

  @Override
  public int clearBlackUsers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearBlackUsers.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearBlackUsers.release(_stmt);
    }
  }

  @Override
  public int deleteUser(String username) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
    int _argIndex = 1;
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // The bind happens before beginTransaction, so the argument is already in place when
      // executeUpdateDelete runs inside the transaction.
      _stmt.bindString(_argIndex, username);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUser.release(_stmt);
    }
  }

  @Override
  public int updateContact(int contact, String username) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContact.acquire();
    int _argIndex = 1;
    // contact goes into placeholder 1 as a long, and any int value is accepted without a range
    // check.
    _stmt.bindLong(_argIndex, contact);
    _argIndex = 2;
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateContact.release(_stmt);
    }
  }

  @Override
  public EaseUser loadUserById(String username) {
    final String _sql = "select `username`, `nickname`, `belong`, `orgType`, `styleId`, `isTemporary`, `mobile`, `positionName`, `isFriend`, `initialLetter`, `avatar`, `contact`, `lastModifyTimestamp`, `modifyInitialLetterTimestamp`, `email`, `phone`, `gender`, `sign`, `birth`, `ext` from em_users where username = ?";
    // Takes a query object from Room's pool, sized for one argument. It must be released after
    // use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    // The guard runs after binding but before the query opens a cursor on the calling thread.
    __db.assertNotSuspendingTransaction();
    // Opens the cursor with no result copying and no cancellation signal, so it reads directly
    // from SQLite until it is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before any row is read. getColumnIndexOrThrow
      // throws if a name is absent, so a column renamed in the table but not in this SELECT fails
      // here rather than returning wrong data.
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfBelong = CursorUtil.getColumnIndexOrThrow(_cursor, "belong");
      final int _cursorIndexOfOrgType = CursorUtil.getColumnIndexOrThrow(_cursor, "orgType");
      final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
      final int _cursorIndexOfIsTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemporary");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "positionName");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
      final int _cursorIndexOfInitialLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "initialLetter");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfLastModifyTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifyTimestamp");
      final int _cursorIndexOfModifyInitialLetterTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyInitialLetterTimestamp");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final int _cursorIndexOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final EaseUser _result;
      // moveToFirst is false for an empty result, which makes the method return null. When several
      // rows share the username, only the first is read and the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new EaseUser();
        final String _tmpUsername;
        // Text columns are copied through the EaseUser setters. A stored NULL comes back from
        // getString as null and is passed on unchanged.
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _result.setUsername(_tmpUsername);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _result.setNickname(_tmpNickname);
        final String _tmpBelong;
        _tmpBelong = _cursor.getString(_cursorIndexOfBelong);
        _result.setBelong(_tmpBelong);
        final String _tmpOrgType;
        _tmpOrgType = _cursor.getString(_cursorIndexOfOrgType);
        _result.setOrgType(_tmpOrgType);
        final String _tmpStyleId;
        _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
        _result.setStyleId(_tmpStyleId);
        final String _tmpIsTemporary;
        _tmpIsTemporary = _cursor.getString(_cursorIndexOfIsTemporary);
        _result.setIsTemporary(_tmpIsTemporary);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        _result.setMobile(_tmpMobile);
        final String _tmpPositionName;
        _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
        _result.setPositionName(_tmpPositionName);
        final boolean _tmpIsFriend;
        final int _tmp;
        // Reads the stored integer and treats any nonzero value as true, so 1 and also 2 become
        // friends, and only 0 becomes false.
        _tmp = _cursor.getInt(_cursorIndexOfIsFriend);
        _tmpIsFriend = _tmp != 0;
        _result.setFriend(_tmpIsFriend);
        final String _tmpInitialLetter;
        _tmpInitialLetter = _cursor.getString(_cursorIndexOfInitialLetter);
        _result.setInitialLetter(_tmpInitialLetter);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final int _tmpContact;
        // contact is copied as stored, so a caller can tell which of the contact-filtered groups
        // this user belongs to.
        _tmpContact = _cursor.getInt(_cursorIndexOfContact);
        _result.setContact(_tmpContact);
        final long _tmpLastModifyTimestamp;
        _tmpLastModifyTimestamp = _cursor.getLong(_cursorIndexOfLastModifyTimestamp);
        _result.setLastModifyTimestamp(_tmpLastModifyTimestamp);
        final long _tmpModifyInitialLetterTimestamp;
        _tmpModifyInitialLetterTimestamp = _cursor.getLong(_cursorIndexOfModifyInitialLetterTimestamp);
        _result.setModifyInitialLetterTimestamp(_tmpModifyInitialLetterTimestamp);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _result.setPhone(_tmpPhone);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        _result.setGender(_tmpGender);
        final String _tmpSign;
        _tmpSign = _cursor.getString(_cursorIndexOfSign);
        _result.setSign(_tmpSign);
        final String _tmpBirth;
        _tmpBirth = _cursor.getString(_cursorIndexOfBirth);
        _result.setBirth(_tmpBirth);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        _result.setExt(_tmpExt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool. The statement must not
      // be touched after release, because another call may already be reusing it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EaseUser> loadUserByUserId(String username) {
    final String _sql = "select `username`, `nickname`, `belong`, `orgType`, `styleId`, `isTemporary`, `mobile`, `positionName`, `isFriend`, `initialLetter`, `avatar`, `contact`, `lastModifyTimestamp`, `modifyInitialLetterTimestamp`, `email`, `phone`, `gender`, `sign`, `birth`, `ext` from em_users where username = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfBelong = CursorUtil.getColumnIndexOrThrow(_cursor, "belong");
      final int _cursorIndexOfOrgType = CursorUtil.getColumnIndexOrThrow(_cursor, "orgType");
      final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
      final int _cursorIndexOfIsTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemporary");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "positionName");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
      final int _cursorIndexOfInitialLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "initialLetter");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfLastModifyTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifyTimestamp");
      final int _cursorIndexOfModifyInitialLetterTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyInitialLetterTimestamp");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final int _cursorIndexOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      // The list is sized up front from the cursor's row count, which avoids regrowth while rows
      // are added.
      final List<EaseUser> _result = new ArrayList<EaseUser>(_cursor.getCount());
      // The cursor starts before the first row, so each moveToNext visits the rows one by one
      // until it returns false.
      while(_cursor.moveToNext()) {
        final EaseUser _item;
        _item = new EaseUser();
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _item.setNickname(_tmpNickname);
        final String _tmpBelong;
        _tmpBelong = _cursor.getString(_cursorIndexOfBelong);
        _item.setBelong(_tmpBelong);
        final String _tmpOrgType;
        _tmpOrgType = _cursor.getString(_cursorIndexOfOrgType);
        _item.setOrgType(_tmpOrgType);
        final String _tmpStyleId;
        _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
        _item.setStyleId(_tmpStyleId);
        final String _tmpIsTemporary;
        _tmpIsTemporary = _cursor.getString(_cursorIndexOfIsTemporary);
        _item.setIsTemporary(_tmpIsTemporary);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        _item.setMobile(_tmpMobile);
        final String _tmpPositionName;
        _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
        _item.setPositionName(_tmpPositionName);
        final boolean _tmpIsFriend;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFriend);
        _tmpIsFriend = _tmp != 0;
        _item.setFriend(_tmpIsFriend);
        final String _tmpInitialLetter;
        _tmpInitialLetter = _cursor.getString(_cursorIndexOfInitialLetter);
        _item.setInitialLetter(_tmpInitialLetter);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final int _tmpContact;
        _tmpContact = _cursor.getInt(_cursorIndexOfContact);
        _item.setContact(_tmpContact);
        final long _tmpLastModifyTimestamp;
        _tmpLastModifyTimestamp = _cursor.getLong(_cursorIndexOfLastModifyTimestamp);
        _item.setLastModifyTimestamp(_tmpLastModifyTimestamp);
        final long _tmpModifyInitialLetterTimestamp;
        _tmpModifyInitialLetterTimestamp = _cursor.getLong(_cursorIndexOfModifyInitialLetterTimestamp);
        _item.setModifyInitialLetterTimestamp(_tmpModifyInitialLetterTimestamp);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmpSign;
        _tmpSign = _cursor.getString(_cursorIndexOfSign);
        _item.setSign(_tmpSign);
        final String _tmpBirth;
        _tmpBirth = _cursor.getString(_cursorIndexOfBirth);
        _item.setBirth(_tmpBirth);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        _item.setExt(_tmpExt);
        // Each row gets its own new EaseUser, so the objects in the list are independent and
        // changing one does not affect the others.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<EaseUser>> loadUsers() {
    final String _sql = "select `username`, `nickname`, `belong`, `orgType`, `styleId`, `isTemporary`, `mobile`, `positionName`, `isFriend`, `initialLetter`, `avatar`, `contact`, `lastModifyTimestamp`, `modifyInitialLetterTimestamp`, `email`, `phone`, `gender`, `sign`, `birth`, `ext` from em_users where contact = 0";
    // The query takes no arguments, so the pooled object is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Registers em_users as the table to watch and passes false so the refresh query does not run
    // in a transaction. The Callable is invoked again each time the tracker reports a change to
    // em_users, and its return value becomes the new LiveData value.
    return __db.getInvalidationTracker().createLiveData(new String[] {"em_users"}, false, new Callable<List<EaseUser>>() {
      @Override
      public List<EaseUser> call() throws Exception {
        // A fresh cursor is opened on every refresh. The same bound statement is reused each time,
        // which is why it is not released after the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfBelong = CursorUtil.getColumnIndexOrThrow(_cursor, "belong");
          final int _cursorIndexOfOrgType = CursorUtil.getColumnIndexOrThrow(_cursor, "orgType");
          final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
          final int _cursorIndexOfIsTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemporary");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "positionName");
          final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
          final int _cursorIndexOfInitialLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "initialLetter");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfLastModifyTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifyTimestamp");
          final int _cursorIndexOfModifyInitialLetterTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyInitialLetterTimestamp");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
          final int _cursorIndexOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth");
          final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
          // A new list is built on each refresh, so each value the LiveData emits is its own
          // object.
          final List<EaseUser> _result = new ArrayList<EaseUser>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EaseUser _item;
            _item = new EaseUser();
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _item.setUsername(_tmpUsername);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            _item.setNickname(_tmpNickname);
            final String _tmpBelong;
            _tmpBelong = _cursor.getString(_cursorIndexOfBelong);
            _item.setBelong(_tmpBelong);
            final String _tmpOrgType;
            _tmpOrgType = _cursor.getString(_cursorIndexOfOrgType);
            _item.setOrgType(_tmpOrgType);
            final String _tmpStyleId;
            _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
            _item.setStyleId(_tmpStyleId);
            final String _tmpIsTemporary;
            _tmpIsTemporary = _cursor.getString(_cursorIndexOfIsTemporary);
            _item.setIsTemporary(_tmpIsTemporary);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            _item.setMobile(_tmpMobile);
            final String _tmpPositionName;
            _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
            _item.setPositionName(_tmpPositionName);
            final boolean _tmpIsFriend;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFriend);
            _tmpIsFriend = _tmp != 0;
            _item.setFriend(_tmpIsFriend);
            final String _tmpInitialLetter;
            _tmpInitialLetter = _cursor.getString(_cursorIndexOfInitialLetter);
            _item.setInitialLetter(_tmpInitialLetter);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _item.setAvatar(_tmpAvatar);
            final int _tmpContact;
            _tmpContact = _cursor.getInt(_cursorIndexOfContact);
            _item.setContact(_tmpContact);
            final long _tmpLastModifyTimestamp;
            _tmpLastModifyTimestamp = _cursor.getLong(_cursorIndexOfLastModifyTimestamp);
            _item.setLastModifyTimestamp(_tmpLastModifyTimestamp);
            final long _tmpModifyInitialLetterTimestamp;
            _tmpModifyInitialLetterTimestamp = _cursor.getLong(_cursorIndexOfModifyInitialLetterTimestamp);
            _item.setModifyInitialLetterTimestamp(_tmpModifyInitialLetterTimestamp);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            _item.setPhone(_tmpPhone);
            final int _tmpGender;
            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            _item.setGender(_tmpGender);
            final String _tmpSign;
            _tmpSign = _cursor.getString(_cursorIndexOfSign);
            _item.setSign(_tmpSign);
            final String _tmpBirth;
            _tmpBirth = _cursor.getString(_cursorIndexOfBirth);
            _item.setBirth(_tmpBirth);
            final String _tmpExt;
            _tmpExt = _cursor.getString(_cursorIndexOfExt);
            _item.setExt(_tmpExt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays acquired so the next refresh can
          // run it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<EaseUser> loadContacts() {
    final String _sql = "select `username`, `nickname`, `belong`, `orgType`, `styleId`, `isTemporary`, `mobile`, `positionName`, `isFriend`, `initialLetter`, `avatar`, `contact`, `lastModifyTimestamp`, `modifyInitialLetterTimestamp`, `email`, `phone`, `gender`, `sign`, `birth`, `ext` from em_users where contact = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfBelong = CursorUtil.getColumnIndexOrThrow(_cursor, "belong");
      final int _cursorIndexOfOrgType = CursorUtil.getColumnIndexOrThrow(_cursor, "orgType");
      final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
      final int _cursorIndexOfIsTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemporary");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "positionName");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
      final int _cursorIndexOfInitialLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "initialLetter");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfLastModifyTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifyTimestamp");
      final int _cursorIndexOfModifyInitialLetterTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyInitialLetterTimestamp");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final int _cursorIndexOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final List<EaseUser> _result = new ArrayList<EaseUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EaseUser _item;
        _item = new EaseUser();
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _item.setNickname(_tmpNickname);
        final String _tmpBelong;
        _tmpBelong = _cursor.getString(_cursorIndexOfBelong);
        _item.setBelong(_tmpBelong);
        final String _tmpOrgType;
        _tmpOrgType = _cursor.getString(_cursorIndexOfOrgType);
        _item.setOrgType(_tmpOrgType);
        final String _tmpStyleId;
        _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
        _item.setStyleId(_tmpStyleId);
        final String _tmpIsTemporary;
        _tmpIsTemporary = _cursor.getString(_cursorIndexOfIsTemporary);
        _item.setIsTemporary(_tmpIsTemporary);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        _item.setMobile(_tmpMobile);
        final String _tmpPositionName;
        _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
        _item.setPositionName(_tmpPositionName);
        final boolean _tmpIsFriend;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFriend);
        _tmpIsFriend = _tmp != 0;
        _item.setFriend(_tmpIsFriend);
        final String _tmpInitialLetter;
        _tmpInitialLetter = _cursor.getString(_cursorIndexOfInitialLetter);
        _item.setInitialLetter(_tmpInitialLetter);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final int _tmpContact;
        _tmpContact = _cursor.getInt(_cursorIndexOfContact);
        _item.setContact(_tmpContact);
        final long _tmpLastModifyTimestamp;
        _tmpLastModifyTimestamp = _cursor.getLong(_cursorIndexOfLastModifyTimestamp);
        _item.setLastModifyTimestamp(_tmpLastModifyTimestamp);
        final long _tmpModifyInitialLetterTimestamp;
        _tmpModifyInitialLetterTimestamp = _cursor.getLong(_cursorIndexOfModifyInitialLetterTimestamp);
        _item.setModifyInitialLetterTimestamp(_tmpModifyInitialLetterTimestamp);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmpSign;
        _tmpSign = _cursor.getString(_cursorIndexOfSign);
        _item.setSign(_tmpSign);
        final String _tmpBirth;
        _tmpBirth = _cursor.getString(_cursorIndexOfBirth);
        _item.setBirth(_tmpBirth);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        _item.setExt(_tmpExt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<EaseUser>> loadBlackUsers() {
    final String _sql = "select `username`, `nickname`, `belong`, `orgType`, `styleId`, `isTemporary`, `mobile`, `positionName`, `isFriend`, `initialLetter`, `avatar`, `contact`, `lastModifyTimestamp`, `modifyInitialLetterTimestamp`, `email`, `phone`, `gender`, `sign`, `birth`, `ext` from em_users where contact = 1";
    // No placeholders, so acquiring with 0 arguments matches the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the same em_users table as loadUsers. Any insert, update or delete there, even one
    // that only touches contact = 0 rows, triggers a new query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"em_users"}, false, new Callable<List<EaseUser>>() {
      @Override
      public List<EaseUser> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfBelong = CursorUtil.getColumnIndexOrThrow(_cursor, "belong");
          final int _cursorIndexOfOrgType = CursorUtil.getColumnIndexOrThrow(_cursor, "orgType");
          final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
          final int _cursorIndexOfIsTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemporary");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "positionName");
          final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
          final int _cursorIndexOfInitialLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "initialLetter");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfLastModifyTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifyTimestamp");
          final int _cursorIndexOfModifyInitialLetterTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyInitialLetterTimestamp");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
          final int _cursorIndexOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth");
          final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
          final List<EaseUser> _result = new ArrayList<EaseUser>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EaseUser _item;
            _item = new EaseUser();
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _item.setUsername(_tmpUsername);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            _item.setNickname(_tmpNickname);
            final String _tmpBelong;
            _tmpBelong = _cursor.getString(_cursorIndexOfBelong);
            _item.setBelong(_tmpBelong);
            final String _tmpOrgType;
            _tmpOrgType = _cursor.getString(_cursorIndexOfOrgType);
            _item.setOrgType(_tmpOrgType);
            final String _tmpStyleId;
            _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
            _item.setStyleId(_tmpStyleId);
            final String _tmpIsTemporary;
            _tmpIsTemporary = _cursor.getString(_cursorIndexOfIsTemporary);
            _item.setIsTemporary(_tmpIsTemporary);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            _item.setMobile(_tmpMobile);
            final String _tmpPositionName;
            _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
            _item.setPositionName(_tmpPositionName);
            final boolean _tmpIsFriend;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFriend);
            _tmpIsFriend = _tmp != 0;
            _item.setFriend(_tmpIsFriend);
            final String _tmpInitialLetter;
            _tmpInitialLetter = _cursor.getString(_cursorIndexOfInitialLetter);
            _item.setInitialLetter(_tmpInitialLetter);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _item.setAvatar(_tmpAvatar);
            final int _tmpContact;
            _tmpContact = _cursor.getInt(_cursorIndexOfContact);
            _item.setContact(_tmpContact);
            final long _tmpLastModifyTimestamp;
            _tmpLastModifyTimestamp = _cursor.getLong(_cursorIndexOfLastModifyTimestamp);
            _item.setLastModifyTimestamp(_tmpLastModifyTimestamp);
            final long _tmpModifyInitialLetterTimestamp;
            _tmpModifyInitialLetterTimestamp = _cursor.getLong(_cursorIndexOfModifyInitialLetterTimestamp);
            _item.setModifyInitialLetterTimestamp(_tmpModifyInitialLetterTimestamp);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            _item.setPhone(_tmpPhone);
            final int _tmpGender;
            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            _item.setGender(_tmpGender);
            final String _tmpSign;
            _tmpSign = _cursor.getString(_cursorIndexOfSign);
            _item.setSign(_tmpSign);
            final String _tmpBirth;
            _tmpBirth = _cursor.getString(_cursorIndexOfBirth);
            _item.setBirth(_tmpBirth);
            final String _tmpExt;
            _tmpExt = _cursor.getString(_cursorIndexOfExt);
            _item.setExt(_tmpExt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each refresh, while the statement is kept for later
          // refreshes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<EaseUser> loadBlackEaseUsers() {
    final String _sql = "select `username`, `nickname`, `belong`, `orgType`, `styleId`, `isTemporary`, `mobile`, `positionName`, `isFriend`, `initialLetter`, `avatar`, `contact`, `lastModifyTimestamp`, `modifyInitialLetterTimestamp`, `email`, `phone`, `gender`, `sign`, `birth`, `ext` from em_users where contact = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfBelong = CursorUtil.getColumnIndexOrThrow(_cursor, "belong");
      final int _cursorIndexOfOrgType = CursorUtil.getColumnIndexOrThrow(_cursor, "orgType");
      final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
      final int _cursorIndexOfIsTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemporary");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "positionName");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
      final int _cursorIndexOfInitialLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "initialLetter");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfLastModifyTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifyTimestamp");
      final int _cursorIndexOfModifyInitialLetterTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyInitialLetterTimestamp");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final int _cursorIndexOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final List<EaseUser> _result = new ArrayList<EaseUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EaseUser _item;
        _item = new EaseUser();
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _item.setNickname(_tmpNickname);
        final String _tmpBelong;
        _tmpBelong = _cursor.getString(_cursorIndexOfBelong);
        _item.setBelong(_tmpBelong);
        final String _tmpOrgType;
        _tmpOrgType = _cursor.getString(_cursorIndexOfOrgType);
        _item.setOrgType(_tmpOrgType);
        final String _tmpStyleId;
        _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
        _item.setStyleId(_tmpStyleId);
        final String _tmpIsTemporary;
        _tmpIsTemporary = _cursor.getString(_cursorIndexOfIsTemporary);
        _item.setIsTemporary(_tmpIsTemporary);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        _item.setMobile(_tmpMobile);
        final String _tmpPositionName;
        _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
        _item.setPositionName(_tmpPositionName);
        final boolean _tmpIsFriend;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFriend);
        _tmpIsFriend = _tmp != 0;
        _item.setFriend(_tmpIsFriend);
        final String _tmpInitialLetter;
        _tmpInitialLetter = _cursor.getString(_cursorIndexOfInitialLetter);
        _item.setInitialLetter(_tmpInitialLetter);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final int _tmpContact;
        _tmpContact = _cursor.getInt(_cursorIndexOfContact);
        _item.setContact(_tmpContact);
        final long _tmpLastModifyTimestamp;
        _tmpLastModifyTimestamp = _cursor.getLong(_cursorIndexOfLastModifyTimestamp);
        _item.setLastModifyTimestamp(_tmpLastModifyTimestamp);
        final long _tmpModifyInitialLetterTimestamp;
        _tmpModifyInitialLetterTimestamp = _cursor.getLong(_cursorIndexOfModifyInitialLetterTimestamp);
        _item.setModifyInitialLetterTimestamp(_tmpModifyInitialLetterTimestamp);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmpSign;
        _tmpSign = _cursor.getString(_cursorIndexOfSign);
        _item.setSign(_tmpSign);
        final String _tmpBirth;
        _tmpBirth = _cursor.getString(_cursorIndexOfBirth);
        _item.setBirth(_tmpBirth);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        _item.setExt(_tmpExt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> loadAllUsers() {
    final String _sql = "select username from em_users";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // The SELECT has one column, so position 0 is read directly and no name lookup is needed.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> loadContactUsers() {
    final String _sql = "select username from em_users where contact = 0 or contact = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EaseUser> loadAllEaseUsers() {
    final String _sql = "select `username`, `nickname`, `belong`, `orgType`, `styleId`, `isTemporary`, `mobile`, `positionName`, `isFriend`, `initialLetter`, `avatar`, `contact`, `lastModifyTimestamp`, `modifyInitialLetterTimestamp`, `email`, `phone`, `gender`, `sign`, `birth`, `ext` from em_users";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfBelong = CursorUtil.getColumnIndexOrThrow(_cursor, "belong");
      final int _cursorIndexOfOrgType = CursorUtil.getColumnIndexOrThrow(_cursor, "orgType");
      final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleId");
      final int _cursorIndexOfIsTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemporary");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "positionName");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
      final int _cursorIndexOfInitialLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "initialLetter");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfLastModifyTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifyTimestamp");
      final int _cursorIndexOfModifyInitialLetterTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyInitialLetterTimestamp");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final int _cursorIndexOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final List<EaseUser> _result = new ArrayList<EaseUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EaseUser _item;
        _item = new EaseUser();
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _item.setNickname(_tmpNickname);
        final String _tmpBelong;
        _tmpBelong = _cursor.getString(_cursorIndexOfBelong);
        _item.setBelong(_tmpBelong);
        final String _tmpOrgType;
        _tmpOrgType = _cursor.getString(_cursorIndexOfOrgType);
        _item.setOrgType(_tmpOrgType);
        final String _tmpStyleId;
        _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
        _item.setStyleId(_tmpStyleId);
        final String _tmpIsTemporary;
        _tmpIsTemporary = _cursor.getString(_cursorIndexOfIsTemporary);
        _item.setIsTemporary(_tmpIsTemporary);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        _item.setMobile(_tmpMobile);
        final String _tmpPositionName;
        _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
        _item.setPositionName(_tmpPositionName);
        final boolean _tmpIsFriend;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFriend);
        _tmpIsFriend = _tmp != 0;
        _item.setFriend(_tmpIsFriend);
        final String _tmpInitialLetter;
        _tmpInitialLetter = _cursor.getString(_cursorIndexOfInitialLetter);
        _item.setInitialLetter(_tmpInitialLetter);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final int _tmpContact;
        _tmpContact = _cursor.getInt(_cursorIndexOfContact);
        _item.setContact(_tmpContact);
        final long _tmpLastModifyTimestamp;
        _tmpLastModifyTimestamp = _cursor.getLong(_cursorIndexOfLastModifyTimestamp);
        _item.setLastModifyTimestamp(_tmpLastModifyTimestamp);
        final long _tmpModifyInitialLetterTimestamp;
        _tmpModifyInitialLetterTimestamp = _cursor.getLong(_cursorIndexOfModifyInitialLetterTimestamp);
        _item.setModifyInitialLetterTimestamp(_tmpModifyInitialLetterTimestamp);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmpSign;
        _tmpSign = _cursor.getString(_cursorIndexOfSign);
        _item.setSign(_tmpSign);
        final String _tmpBirth;
        _tmpBirth = _cursor.getString(_cursorIndexOfBirth);
        _item.setBirth(_tmpBirth);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        _item.setExt(_tmpExt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> loadTimeOutEaseUsers(long leftTime, long rightTime) {
    final String _sql = "select username from em_users where lastModifyTimestamp + ?  <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // leftTime fills the first placeholder, the offset added to the stored timestamp. rightTime
    // fills the second, the upper bound, and swapping them changes which rows match.
    _statement.bindLong(_argIndex, leftTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, rightTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> loadTimeOutFriendUser(long leftTime, long rightTime) {
    final String _sql = "select username from em_users where lastModifyTimestamp + ?  <= ? and contact = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, leftTime);
    _argIndex = 2;
    // Both bounds are bound as longs before the guard and the query, matching the two-argument
    // size given to acquire.
    _statement.bindLong(_argIndex, rightTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
