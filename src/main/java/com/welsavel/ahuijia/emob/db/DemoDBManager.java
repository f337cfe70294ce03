/*
 * SQLite store behind the chat contacts. One lazily created instance opens a private database
 * file. Its synchronized methods replace all contacts, replace one contact, or read them all back
 * in insertion order. Every write runs in a transaction so a reader never sees a half-written
 * table, and toValues is the single place that maps a contact to the columns of the create
 * statement.
 */
package com.welsavel.ahuijia.emob.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welsavel.ahuijia.Base.AHJApplication;
import com.welsavel.library_emob.domain.EaseFriend;

import java.util.ArrayList;
import java.util.List;

/**
 * The local store of chat contacts: the "contacts" table with UserDao's column names.
 */
public class DemoDBManager {

    private static final String DATABASE_NAME = "ahj_contacts.db";
    private static final int DATABASE_VERSION = 1;

    private static DemoDBManager dbMgr;

    private final DbOpenHelper dbHelper;

    private DemoDBManager() {
        // Uses the application context, so AHJApplication must have been created before the first
        // getInstance call.
        dbHelper = new DbOpenHelper(AHJApplication.context);
    }

    public static synchronized DemoDBManager getInstance() {
        if (dbMgr == null) {
            dbMgr = new DemoDBManager();
        }
        return dbMgr;
    }

    /**
     * replace the saved contacts by this list
     */
    public synchronized void saveContactList(List<EaseFriend> contactList) {
        // getWritableDatabase opens the file on first use and, if the file is new, creates the
        // table through onCreate.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Deletes every row first: an empty list leaves the table empty, and the local row
            // numbers keep counting up.
            db.delete(UserDao.TABLE_NAME, null, null);
            for (EaseFriend user : contactList) {
                db.insert(UserDao.TABLE_NAME, null, toValues(user));
            }
            db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; an exception
            // before that point also rolls back the delete.
            db.endTransaction();
        }
    }

    /**
     * save one contact, replacing the row of the same chat name on the same pad
     */
    public synchronized void saveContact(EaseFriend user) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // A row matches only when both the chat username and the id agree, so the same
            // username under another id keeps its own row.
            db.delete(UserDao.TABLE_NAME, UserDao.EASEMOB_USERNAME + " = ? AND " + UserDao.ID + " = ?",
                    new String[]{String.valueOf(user.getEasemob_username()), String.valueOf(user.getId())});
            db.insert(UserDao.TABLE_NAME, null, toValues(user));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized List<EaseFriend> getContactList() {
        List<EaseFriend> users = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Ordered by the local row number, which AUTOINCREMENT makes increasing, so contacts come
        // back in the order they were saved.
        Cursor cursor = db.query(UserDao.TABLE_NAME, null, null, null, null, null, UserDao.COLUMN_ID);
        try {
            while (cursor.moveToNext()) {
                EaseFriend user = new EaseFriend();
                // The local row number comes back as the uid; toValues never writes it, so SQLite
                // always assigns it.
                user.setUid(cursor.getString(cursor.getColumnIndex(UserDao.COLUMN_ID)));
                user.setId(cursor.getString(cursor.getColumnIndex(UserDao.ID)));
                user.setAccount(cursor.getString(cursor.getColumnIndex(UserDao.ACCOUNT)));
                user.setNickname(cursor.getString(cursor.getColumnIndex(UserDao.NICKNAME)));
                user.setHeaderpic(cursor.getString(cursor.getColumnIndex(UserDao.HEADERPIC)));
                user.setEasemob_username(cursor.getString(cursor.getColumnIndex(UserDao.EASEMOB_USERNAME)));
                user.setType(cursor.getString(cursor.getColumnIndex(UserDao.TYPE)));
                user.setGroupid(cursor.getString(cursor.getColumnIndex(UserDao.GROUP_ID)));
                user.setGroupname(cursor.getString(cursor.getColumnIndex(UserDao.GROUP_NAME)));
                user.setGrouppic(cursor.getString(cursor.getColumnIndex(UserDao.GROUP_PIC)));
                users.add(user);
            }
        } finally {
            // Closed even if reading a column throws, so the cursor is not leaked.
            cursor.close();
        }
        return users;
    }

    /**
     * Sets every column except the row number, using the same names the read side uses.
     */
    private static ContentValues toValues(EaseFriend user) {
        ContentValues values = new ContentValues();
        values.put(UserDao.ID, user.getId());
        values.put(UserDao.ACCOUNT, user.getAccount());
        values.put(UserDao.NICKNAME, user.getNickname());
        values.put(UserDao.HEADERPIC, user.getHeaderpic());
        values.put(UserDao.EASEMOB_USERNAME, user.getEasemob_username());
        values.put(UserDao.TYPE, user.getType());
        values.put(UserDao.GROUP_ID, user.getGroupid());
        values.put(UserDao.GROUP_NAME, user.getGroupname());
        values.put(UserDao.GROUP_PIC, user.getGrouppic());
        return values;
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {

        private static final String CONTACTS_TABLE_CREATE = "CREATE TABLE " + UserDao.TABLE_NAME + " ("
                + UserDao.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + UserDao.ID + " TEXT, "
                + UserDao.ACCOUNT + " TEXT, "
                + UserDao.NICKNAME + " TEXT, "
                + UserDao.HEADERPIC + " TEXT, "
                + UserDao.EASEMOB_USERNAME + " TEXT, "
                + UserDao.TYPE + " TEXT, "
                + UserDao.GROUP_ID + " TEXT, "
                + UserDao.GROUP_NAME + " TEXT, "
                + UserDao.GROUP_PIC + " TEXT);";

        DbOpenHelper(Context context) {
            // Version 1 is the only schema; SQLiteOpenHelper calls onCreate once, when the file
            // does not exist yet.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CONTACTS_TABLE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
