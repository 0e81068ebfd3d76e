/*
 * Stores search tags in the SQLite table search_tag_table through Room's adapter and query
 * classes. The insert, update, delete and delete-all statements are set up once in the
 * constructor, and each write method runs its statement inside its own transaction on the shared
 * database. Reads bind their query when called but run it only when the returned Maybe or Single
 * is subscribed. Each cursor row is mapped into a new SearchTagModel with the same five columns
 * that the write statements bind.
 */
package com.lanvovo.dashi.service.recommend.search.persistence;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SearchTagDaoImpl implements SearchTagDao {
    /**
     * Every query, statement and transaction in this DAO goes through this one database.
     */
    private final RoomDatabase db;

    /**
     * INSERT OR REPLACE means a row that clashes on a unique or primary key replaces the old row
     * instead of failing the insert.
     */
    private final EntityInsertionAdapter insertionAdapter;

    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    /**
     * UPDATE OR REPLACE likewise replaces a row that would clash on a unique key after the update.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * A SharedSQLiteStatement lets the delete-all statement be reused between calls instead of
     * compiled each time.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public SearchTagDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<SearchTagModel>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `search_tag_table`(`id`,`keyword`,`sort`,`create_time`,`update_time`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchTagModel value) {
                // bindString cannot take null, so a null id or keyword is bound as SQL NULL
                // instead.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getKeyword() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getKeyword());
                }
                // The int sort is widened to long for bindLong, and the two times are already
                // long.
                stmt.bindLong(3, value.getSort());
                stmt.bindLong(4, value.getCreateTime());
                stmt.bindLong(5, value.getUpdateTime());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SearchTagModel>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `search_tag_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchTagModel value) {
                // With a null id the WHERE clause compares against NULL, which matches no row in
                // SQL, so nothing is deleted.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SearchTagModel>(db) {
            @Override
            public String createQuery() {
                // The sixth placeholder is the WHERE id, so the row to change is chosen by the
                // tag's own id.
                return "UPDATE OR REPLACE `search_tag_table` SET `id` = ?,`keyword` = ?,`sort` = ?,`create_time` = ?,`update_time` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchTagModel value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getKeyword() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getKeyword());
                }
                stmt.bindLong(3, value.getSort());
                stmt.bindLong(4, value.getCreateTime());
                stmt.bindLong(5, value.getUpdateTime());
                // Placeholder 6 gets the same id as placeholder 1, so the row keeps its id; a null
                // id matches no row and nothing is updated.
                if (value.getId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getId());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM search_tag_table";
                return query;
            }
        };
    }

    @Override
    public Maybe<List<SearchTagModel>> getAll() {
        // Newest update_time comes first, so the most recently updated tags lead the list.
        final String _sql = "SELECT * FROM search_tag_table ORDER BY update_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // An empty table gives an empty, non-null list, which the Maybe emits as a success rather
        // than completing empty.
        return Maybe.fromCallable(new Callable<List<SearchTagModel>>() {
            @Override
            public List<SearchTagModel> call() throws Exception {
                final Cursor _cursor = db.query(_statement);
                try {
                    // Column positions are looked up once before the loop, and a missing column
                    // throws before any row is read.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfKeyword = _cursor.getColumnIndexOrThrow("keyword");
                    final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
                    final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
                    final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
                    // The list is sized from the row count up front so it does not grow while rows
                    // are added.
                    final List<SearchTagModel> _result = new ArrayList<SearchTagModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final SearchTagModel _item;
                        _item = new SearchTagModel();
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpKeyword;
                        _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
                        _item.setKeyword(_tmpKeyword);
                        final int _tmpSort;
                        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                        _item.setSort(_tmpSort);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        _item.setCreateTime(_tmpCreateTime);
                        final long _tmpUpdateTime;
                        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        _item.setUpdateTime(_tmpUpdateTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when reading a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement goes back to Room's pool only when this callable is collected, so
                // the returned Maybe can be subscribed more than once.
                _statement.release();
            }
        });
    }

    @Override
    public void insertTags(SearchTagModel... tags) {
        // setTransactionSuccessful is reached only if the insert did not throw, so a failure makes
        // endTransaction roll back every row in this call.
        db.beginTransaction();
        try {
            // An empty array inserts nothing but still commits an empty transaction.
            insertionAdapter.insert(tags);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void updateTag(SearchTagModel tag) {
        db.beginTransaction();
        try {
            // The count of changed rows that handle returns is dropped, so a tag with no matching
            // id fails silently.
            updateAdapter.handle(tag);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteTags(SearchTagModel... users) {
        db.beginTransaction();
        try {
            // Each tag is deleted by its id inside the one transaction, so either all the deletes
            // commit or none do.
            deletionAdapter.handleMultiple(users);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Single<SearchTagModel> findByKeyword(String keyword) {
        // The match is exact and case-sensitive under SQLite's default collation, so partial
        // keywords find nothing.
        final String _sql = "SELECT * FROM search_tag_table WHERE keyword=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The keyword is bound now, when the method is called, not later at subscription.
        int _argIndex = 1;
        if (keyword == null) {
            // A null keyword becomes keyword = NULL, which matches no row and ends in
            // EmptyResultSetException.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        return Single.fromCallable(new Callable<SearchTagModel>() {
            @Override
            public SearchTagModel call() throws Exception {
                final Cursor _cursor = db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfKeyword = _cursor.getColumnIndexOrThrow("keyword");
                    final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
                    final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
                    final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
                    final SearchTagModel _result;
                    // If several rows share the keyword, only the first row the cursor returns is
                    // used.
                    if(_cursor.moveToFirst()) {
                        _result = new SearchTagModel();
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpKeyword;
                        _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
                        _result.setKeyword(_tmpKeyword);
                        final int _tmpSort;
                        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                        _result.setSort(_tmpSort);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        _result.setCreateTime(_tmpCreateTime);
                        final long _tmpUpdateTime;
                        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        _result.setUpdateTime(_tmpUpdateTime);
                    } else {
                        _result = null;
                    }
                    // A Single cannot emit null, so a query with no row is turned into an
                    // EmptyResultSetException error.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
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
    public void insertTags(List<SearchTagModel> tags) {
        db.beginTransaction();
        try {
            // Same as the array overload: the whole list is inserted in one transaction, or none
            // of it is on failure.
            insertionAdapter.insert(tags);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The shared statement is acquired before the transaction starts and released in finally
        // after it ends, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        db.beginTransaction();
        try {
            // The count of deleted rows is ignored, and an already empty table still commits.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }
}
