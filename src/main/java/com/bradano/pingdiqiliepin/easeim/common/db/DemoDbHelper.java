package com.bradano.pingdiqiliepin.easeim.common.db;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.Room;

import com.bradano.pingdiqiliepin.easeim.common.db.dao.EmUserDao;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Opens the IM database of the user who logs in: each IM user has a database file of their own,
 * named after the MD5 of the user name. Queries may run on the main thread.
 */
public class DemoDbHelper {
    private static DemoDbHelper instance;
    private final Context context;
    private String currentUser;
    private AppDatabase database;

    private DemoDbHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DemoDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DemoDbHelper(context);
        }
        return instance;
    }

    /** Opens the user's database, closing another user's first; nothing when it is open already. */
    public synchronized void initDb(String user) {
        if (database != null && TextUtils.equals(currentUser, user)) {
            return;
        }
        closeDb();
        currentUser = user;
        String dbName = String.format("em_%1$s.db", md5(user == null ? "" : user));
        database = Room.databaseBuilder(context, AppDatabase.class, dbName)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    public synchronized void closeDb() {
        if (database != null) {
            database.close();
            database = null;
        }
        currentUser = null;
    }

    /** The contacts table of the open database; null while none is open. */
    public synchronized EmUserDao getUserDao() {
        return database == null ? null : database.userDao();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return text;
        }
    }
}
