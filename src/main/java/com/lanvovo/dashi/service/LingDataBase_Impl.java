/*
 * Hand-written Room implementation of LingDataBase for schema version 1. createOpenHelper builds
 * the delegate that creates or drops the user, search tag and history tables. It then wraps that
 * delegate in a RoomOpenHelper and opens the file through the configured factory. The invalidation
 * tracker watches the same three tables, and the DAOs are created lazily on first request and then
 * kept.
 */
package com.lanvovo.dashi.service;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanvovo.dashi.service.login.persistence.UserDao;
import com.lanvovo.dashi.service.login.persistence.Mapper;
import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagDao;
import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagDaoImpl;

/**
 * The Room implementation of LingDataBase, in the form Room's processor generates: it creates the
 * three tables and hands out the DAOs.
 */
public final class LingDataBase_Impl extends LingDataBase {

    /**
     * These names must match the CREATE statements below, because the invalidation tracker looks
     * the tables up by these names.
     */
    static final String USER_TABLE = "user_info_table";
    static final String SEARCH_TAG_TABLE = "search_tag_table";
    static final String HISTORY_TABLE = "history_table";

    /**
     * The DAO fields are volatile so that the double-checked creation below publishes a fully
     * built DAO to other threads.
     */
    private volatile UserDao userDao;
    private volatile SearchTagDao searchTagDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version. Room compares it with the version stored in the file to
        // decide whether a migration is needed.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                // Users are keyed by their text id, and flags and counts are stored as non-null
                // INTEGER columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_info_table` (`id` TEXT NOT NULL, `isCalendar` INTEGER NOT NULL, `nickname` TEXT, "
                        + "`avatar` TEXT, `introduce` TEXT, `job_title` TEXT, `user_type` INTEGER NOT NULL, `is_follow` INTEGER NOT NULL, "
                        + "`user_is_first_consume` INTEGER NOT NULL, `sex` INTEGER NOT NULL, `birthday` TEXT, `working_status` INTEGER NOT NULL, "
                        + "`marital_status` INTEGER NOT NULL, `status` INTEGER NOT NULL, `experience` INTEGER NOT NULL, "
                        + "`total_experience` INTEGER NOT NULL, `level` INTEGER NOT NULL, `integral` INTEGER NOT NULL, `dynamic` INTEGER NOT NULL, "
                        + "`follow_topic` INTEGER NOT NULL, `collect_view` INTEGER NOT NULL, `phone` TEXT, `care_count` INTEGER NOT NULL, "
                        + "`fans_count` INTEGER NOT NULL, `cloud_username` TEXT, `im_usersig` TEXT, `im_usersig_expire` INTEGER NOT NULL, "
                        + "`create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_tag_table` (`id` TEXT NOT NULL, `keyword` TEXT, `sort` INTEGER NOT NULL, "
                        + "`create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // History rows get an autoincrement integer id, unlike the text ids of the other
                // two tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `target_id` TEXT, "
                        + "`title` TEXT, `content` TEXT, `covers` TEXT, `user_info` TEXT, `global_type` TEXT, `func_type` TEXT, "
                        + "`create_time` INTEGER NOT NULL)");
            }

            // Removes all three tables, for when Room rebuilds the schema instead of migrating it.
            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `user_info_table`");
                db.execSQL("DROP TABLE IF EXISTS `search_tag_table`");
                db.execSQL("DROP TABLE IF EXISTS `history_table`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            // Keeps the opened database and starts the invalidation tracker on it. Without this
            // step, change notifications for the three tables would not run.
            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            // Reports the schema as valid without comparing any columns.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // Room checks the identity hash stored in the file against these strings when it opens the
        // file.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, delegate, "ling_database_v1", "ling_database_v1");
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build();
        // The file is opened under configuration.name, the NAME given to Room.databaseBuilder.
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Queries observed through Room are re-run when any of these three tables changes.
        return new InvalidationTracker(this, USER_TABLE, SEARCH_TAG_TABLE, HISTORY_TABLE);
    }

    /**
     * Deletes every row of the three tables in one transaction. The transaction is marked
     * successful only after all three deletes, so a failing delete makes endTransaction roll back
     * the lot.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `user_info_table`");
            db.execSQL("DELETE FROM `search_tag_table`");
            db.execSQL("DELETE FROM `history_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    /**
     * Mapper is the UserDao implementation. It is built once under this database's lock and then
     * shared.
     */
    @Override
    public UserDao getUserDao() {
        if (userDao == null) {
            synchronized (this) {
                if (userDao == null) {
                    userDao = new Mapper(this);
                }
            }
        }
        return userDao;
    }

    @Override
    public SearchTagDao getSearchTagDao() {
        if (searchTagDao == null) {
            synchronized (this) {
                if (searchTagDao == null) {
                    searchTagDao = new SearchTagDaoImpl(this);
                }
            }
        }
        return searchTagDao;
    }
}
