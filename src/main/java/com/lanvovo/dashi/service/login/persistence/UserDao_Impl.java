package com.lanvovo.dashi.service.login.persistence;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.Gson;
import com.lanvovo.dashi.service.login.User;

/**
 * UserDao over the user table of LingDataBase: each user is kept whole, as JSON, under its id.
 */
public final class UserDao_Impl implements UserDao {

    private final RoomDatabase db;
    private final Gson gson = new Gson();

    public UserDao_Impl(RoomDatabase db) {
        this.db = db;
    }

    private SupportSQLiteDatabase writable() {
        return db.getOpenHelper().getWritableDatabase();
    }

    @Override
    public void insertUser(User user) {
        if (user == null || user.getId() == null) {
            return;
        }
        writable().execSQL("INSERT OR REPLACE INTO `user_table` (`id`, `json`) VALUES (?, ?)",
                new Object[]{user.getId(), gson.toJson(user)});
    }

    @Override
    public void updateUser(User user) {
        if (user == null || user.getId() == null) {
            return;
        }
        writable().execSQL("UPDATE `user_table` SET `json` = ? WHERE `id` = ?",
                new Object[]{gson.toJson(user), user.getId()});
    }

    @Override
    public void deleteUser(User user) {
        if (user == null || user.getId() == null) {
            return;
        }
        writable().execSQL("DELETE FROM `user_table` WHERE `id` = ?", new Object[]{user.getId()});
    }

    @Override
    public void deleteAll() {
        writable().execSQL("DELETE FROM `user_table`");
    }

    @Override
    public User findUserById(String userId) {
        Cursor cursor = db.query("SELECT `json` FROM `user_table` WHERE `id` = ?", new Object[]{userId});
        try {
            return cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), User.class) : null;
        } finally {
            cursor.close();
        }
    }
}
