package com.lanvovo.dashi.service;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lanvovo.dashi.service.login.persistence.UserDao;
import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagDao;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;

/**
 * The app's one local database: the signed-in users, the search tags and the reading history.
 * Its callers read and write it synchronously, so queries are allowed on the main thread.
 */
public abstract class LingDataBase extends RoomDatabase {

    static final String NAME = "ling_database";

    private static volatile LingDataBase instance;

    public static LingDataBase getDatabase() {
        if (instance == null) {
            synchronized (LingDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(ContextHolder.getInstance().getContext().getApplicationContext(),
                            LingDataBase.class, NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract UserDao getUserDao();

    public abstract SearchTagDao getSearchTagDao();
}
