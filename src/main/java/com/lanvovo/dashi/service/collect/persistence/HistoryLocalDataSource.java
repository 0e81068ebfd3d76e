/*
 * Implements HistoryDataSource with raw SQL against history_table through LingDataBase. Writes run
 * at once on the calling thread via execSQL. query and getAll wrap their reads in fromCallable, so
 * they run only when subscribed, while getCount reads immediately. Every row read goes through
 * read(), which builds a new HistoryModel for each cursor row by column name and then closes the
 * cursor. insertList and insertArray put all their rows in one transaction.
 */
package com.lanvovo.dashi.service.collect.persistence;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanvovo.dashi.service.LingDataBase;
import com.lanvovo.dashi.service.collect.HistoryDataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * The reading history in the history table of LingDataBase.
 */
public class HistoryLocalDataSource implements HistoryDataSource {

    /**
     * id is not among the columns, so the model's id is never written; the eight placeholders
     * follow the order in which insert() binds them.
     */
    private static final String INSERT = "INSERT INTO `history_table` (`target_id`, `title`, `content`, `covers`, "
            + "`user_info`, `global_type`, `func_type`, `create_time`) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";

    private final LingDataBase database;

    /**
     * Uses the shared database from LingDataBase.getDatabase(); the package-private constructor
     * lets code in this package pass a different instance.
     */
    public HistoryLocalDataSource() {
        this(LingDataBase.getDatabase());
    }

    HistoryLocalDataSource(LingDataBase database) {
        this.database = database;
    }

    /**
     * Asks the open helper on every call instead of caching the result.
     */
    private SupportSQLiteDatabase writable() {
        return database.getOpenHelper().getWritableDatabase();
    }

    @Override
    public void insert(HistoryModel history) {
        long now = System.currentTimeMillis();
        // A createTime of 0 or less is replaced by the current time: a model with 0 stored at time
        // T gets T, while one with 5000 keeps 5000.
        writable().execSQL(INSERT, new Object[]{history.getTargetId(), history.getTitle(), history.getContent(),
                history.getCovers(), history.getUserInfo(), history.getGlobalType(), history.getFuncType(),
                history.getCreateTime() > 0 ? history.getCreateTime() : now});
    }

    @Override
    public void insertList(List<HistoryModel> histories) {
        // runInTransaction commits only if every insert succeeds, and an exception on one row
        // rolls back the whole list; each row still takes its own current time.
        database.runInTransaction(() -> {
            for (HistoryModel history : histories) {
                insert(history);
            }
        });
    }

    @Override
    public void insertArray(HistoryModel[] histories) {
        // Arrays.asList wraps the array without copying, so the array rows share the same single
        // transaction.
        insertList(Arrays.asList(histories));
    }

    @Override
    public void delete(long id) {
        // Deleting an id that has no row changes nothing and raises no error.
        writable().execSQL("DELETE FROM `history_table` WHERE `id` = ?", new Object[]{id});
    }

    @Override
    public Single<HistoryModel> query(String targetId, String globalType, String funcType) {
        // A Single cannot emit null, so a missing entry becomes an EmptyResultSetException error
        // on subscribe.
        return Single.fromCallable(() -> {
            // When several rows match, ORDER BY create_time DESC with LIMIT 1 picks the newest.
            List<HistoryModel> found = read("SELECT * FROM `history_table` WHERE `target_id` = ? AND `global_type` = ? "
                    + "AND `func_type` = ? ORDER BY `create_time` DESC LIMIT 1", new Object[]{targetId, globalType, funcType});
            if (found.isEmpty()) {
                throw new EmptyResultSetException("no history for " + targetId);
            }
            return found.get(0);
        });
    }

    @Override
    public long getCount() {
        // Runs at once on the calling thread; COUNT(*) gives one row even for an empty table, and
        // the 0 fallback covers a cursor with no row.
        Cursor cursor = database.query("SELECT COUNT(*) FROM `history_table`", null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    @Override
    public Maybe<List<HistoryModel>> getAll() {
        // Maybe.fromCallable completes empty only on a null result; read() always returns a list,
        // so an empty table emits an empty list.
        return Maybe.fromCallable(() -> read("SELECT * FROM `history_table` ORDER BY `create_time` DESC", null));
    }

    @Override
    public void clear() {
        // Removes every row but keeps the table itself.
        writable().execSQL("DELETE FROM `history_table`");
    }

    private List<HistoryModel> read(String sql, Object[] args) {
        Cursor cursor = database.query(sql, args);
        try {
            // The list is presized to the cursor's row count.
            List<HistoryModel> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                HistoryModel model = new HistoryModel();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
                // so a renamed column fails here instead of reading the wrong data.
                model.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                model.setTargetId(cursor.getString(cursor.getColumnIndexOrThrow("target_id")));
                model.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                model.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
                model.setCovers(cursor.getString(cursor.getColumnIndexOrThrow("covers")));
                model.setUserInfo(cursor.getString(cursor.getColumnIndexOrThrow("user_info")));
                model.setGlobalType(cursor.getString(cursor.getColumnIndexOrThrow("global_type")));
                model.setFuncType(cursor.getString(cursor.getColumnIndexOrThrow("func_type")));
                model.setCreateTime(cursor.getLong(cursor.getColumnIndexOrThrow("create_time")));
                list.add(model);
            }
            return list;
        } finally {
            cursor.close();
        }
    }
}
