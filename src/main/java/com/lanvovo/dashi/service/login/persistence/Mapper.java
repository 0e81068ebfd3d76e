/*
 * Stores and loads User records in a Room-managed SQLite table named user_info_table, implementing
 * UserDao. The constructor builds four reusable statement holders: an insert-or-replace adapter, a
 * delete-by-id adapter, an update-or-replace adapter and a shared delete-all statement. Each write
 * method runs exactly one of them inside a begin, mark-successful, end transaction on the shared
 * database. findUserById binds the id to a one-argument select, copies the first matching row's
 * columns onto a new User, and returns null when nothing matches. Each SQL column list must stay
 * in step with the bind indexes and with the cursor column names, and booleans travel as 0/1
 * integers.
 */
package com.lanvovo.dashi.service.login.persistence;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvovo.dashi.service.login.User;

/**
 * Every method goes through the single RoomDatabase passed in, so all adapters and queries share
 * its connection and transaction state.
 */
public final class Mapper implements UserDao {
	private final RoomDatabase database;

	/**
	 * Kept for the object's lifetime so its compiled INSERT statement can be reused across
	 * insertUser calls instead of being rebuilt each time.
	 */
	private final EntityInsertionAdapter __insertionAdapterOfUser;

	private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUser;

	private final EntityDeletionOrUpdateAdapter __updateAdapterOfUser;

	/**
	 * A SharedSQLiteStatement hands out one cached compiled statement; a caller must acquire it
	 * and release it again, as deleteAll does.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

	public Mapper(RoomDatabase __db) {
		this.database = __db;
		// With OR REPLACE, SQLite deletes any row that would break a uniqueness or primary-key
		// constraint before inserting, so inserting a user whose key already exists overwrites
		// that row instead of failing.
		this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `user_info_table`(`id`,`isCalendar`,`nickname`,`avatar`,`introduce`,`job_title`,`user_type`,`is_follow`,`user_is_first_consume`,`sex`,`birthday`,`working_status`,`marital_status`,`status`,`experience`,`total_experience`,`level`,`integral`,`dynamic`,`follow_topic`,`collect_view`,`phone`,`care_count`,`fans_count`,`cloud_username`,`im_usersig`,`im_usersig_expire`,`create_time`,`update_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			// Placeholders are numbered 1 to 29 in the same order as the column list, so adding or
			// moving a column means renumbering every bind call after it.
			@Override
			public void bind(SupportSQLiteStatement stmt, User value) {
				// Nullable strings are bound with bindNull, because binding a null String on an
				// Android SQLite statement throws instead of storing NULL.
				if (value.getId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getId());
				}
				stmt.bindLong(2, value.getIsCalendar());
				if (value.getNickname() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getNickname());
				}
				if (value.getAvatar() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getAvatar());
				}
				if (value.getIntroduce() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, value.getIntroduce());
				}
				if (value.getJobTitle() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.getJobTitle());
				}
				stmt.bindLong(7, value.getUserType());
				final int _tmp;
				// SQLite has no boolean type, so flags are stored as integers: true becomes 1 and
				// false becomes 0, and findUserById turns them back with a nonzero test.
				_tmp = value.isFollow() ? 1 : 0;
				stmt.bindLong(8, _tmp);
				final int _tmp_1;
				_tmp_1 = value.isUserIsFirstConsume() ? 1 : 0;
				stmt.bindLong(9, _tmp_1);
				stmt.bindLong(10, value.getSex());
				if (value.getBirthday() == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindString(11, value.getBirthday());
				}
				stmt.bindLong(12, value.getWorkingStatus());
				stmt.bindLong(13, value.getMaritalStatus());
				stmt.bindLong(14, value.getStatus());
				stmt.bindLong(15, value.getExperience());
				stmt.bindLong(16, value.getTotalExperience());
				stmt.bindLong(17, value.getLevel());
				stmt.bindLong(18, value.getIntegral());
				stmt.bindLong(19, value.getDynamic());
				stmt.bindLong(20, value.getFollowTopic());
				stmt.bindLong(21, value.getCollectView());
				if (value.getPhone() == null) {
					stmt.bindNull(22);
				} else {
					stmt.bindString(22, value.getPhone());
				}
				stmt.bindLong(23, value.getCareCount());
				stmt.bindLong(24, value.getFansCount());
				if (value.getCloudId() == null) {
					stmt.bindNull(25);
				} else {
					stmt.bindString(25, value.getCloudId());
				}
				if (value.getCloudSign() == null) {
					stmt.bindNull(26);
				} else {
					stmt.bindString(26, value.getCloudSign());
				}
				// The last three values are bound through bindLong, and findUserById reads these
				// columns back with getLong instead of getInt.
				stmt.bindLong(27, value.getSignExpire());
				stmt.bindLong(28, value.getCreateTime());
				stmt.bindLong(29, value.getUpdateTime());
			}
		};
		// Only the id identifies the row to delete and the other fields are ignored. If the id is
		// null it binds NULL, and `id = NULL` is never true in SQL, so no row is removed.
		this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM `user_info_table` WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, User value) {
				if (value.getId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getId());
				}
			}
		};
		// The statement takes 30 parameters: the 29 SET values in insert order, then the id again
		// for the WHERE clause. With OR REPLACE, a SET that collides with another row's unique
		// value removes that other row.
		this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
			@Override
			public String createQuery() {
				return "UPDATE OR REPLACE `user_info_table` SET `id` = ?,`isCalendar` = ?,`nickname` = ?,`avatar` = ?,`introduce` = ?,`job_title` = ?,`user_type` = ?,`is_follow` = ?,`user_is_first_consume` = ?,`sex` = ?,`birthday` = ?,`working_status` = ?,`marital_status` = ?,`status` = ?,`experience` = ?,`total_experience` = ?,`level` = ?,`integral` = ?,`dynamic` = ?,`follow_topic` = ?,`collect_view` = ?,`phone` = ?,`care_count` = ?,`fans_count` = ?,`cloud_username` = ?,`im_usersig` = ?,`im_usersig_expire` = ?,`create_time` = ?,`update_time` = ? WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, User value) {
				// Index 1 writes the id into the SET clause; because index 30 binds the same value
				// to the WHERE clause, the row keeps its key.
				if (value.getId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getId());
				}
				stmt.bindLong(2, value.getIsCalendar());
				if (value.getNickname() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getNickname());
				}
				if (value.getAvatar() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getAvatar());
				}
				if (value.getIntroduce() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, value.getIntroduce());
				}
				if (value.getJobTitle() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.getJobTitle());
				}
				stmt.bindLong(7, value.getUserType());
				final int _tmp;
				_tmp = value.isFollow() ? 1 : 0;
				stmt.bindLong(8, _tmp);
				final int _tmp_1;
				_tmp_1 = value.isUserIsFirstConsume() ? 1 : 0;
				stmt.bindLong(9, _tmp_1);
				stmt.bindLong(10, value.getSex());
				if (value.getBirthday() == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindString(11, value.getBirthday());
				}
				stmt.bindLong(12, value.getWorkingStatus());
				stmt.bindLong(13, value.getMaritalStatus());
				stmt.bindLong(14, value.getStatus());
				stmt.bindLong(15, value.getExperience());
				stmt.bindLong(16, value.getTotalExperience());
				stmt.bindLong(17, value.getLevel());
				stmt.bindLong(18, value.getIntegral());
				stmt.bindLong(19, value.getDynamic());
				stmt.bindLong(20, value.getFollowTopic());
				stmt.bindLong(21, value.getCollectView());
				if (value.getPhone() == null) {
					stmt.bindNull(22);
				} else {
					stmt.bindString(22, value.getPhone());
				}
				stmt.bindLong(23, value.getCareCount());
				stmt.bindLong(24, value.getFansCount());
				if (value.getCloudId() == null) {
					stmt.bindNull(25);
				} else {
					stmt.bindString(25, value.getCloudId());
				}
				if (value.getCloudSign() == null) {
					stmt.bindNull(26);
				} else {
					stmt.bindString(26, value.getCloudSign());
				}
				stmt.bindLong(27, value.getSignExpire());
				stmt.bindLong(28, value.getCreateTime());
				stmt.bindLong(29, value.getUpdateTime());
				// This is the WHERE match. A null id binds NULL, which matches nothing, so the
				// update silently affects no rows.
				if (value.getId() == null) {
					stmt.bindNull(30);
				} else {
					stmt.bindString(30, value.getId());
				}
			}
		};
		// The statement text has no parameters, so the cached statement can be reused as-is for
		// every deleteAll call.
		this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "delete from user_info_table";
				return _query;
			}
		};
	}

	/**
	 * handle binds the user and runs the UPDATE. setTransactionSuccessful is reached only if that
	 * step did not throw, so endTransaction in finally commits on success and rolls back on an
	 * exception.
	 */
	@Override
	public void updateUser(User user) {
		database.beginTransaction();
		try {
			__updateAdapterOfUser.handle(user);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Same transaction pattern as updateUser. The row id that insert produces is not returned to
	 * the caller.
	 */
	@Override
	public void insertUser(User user) {
		database.beginTransaction();
		try {
			__insertionAdapterOfUser.insert(user);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Removes at most the row whose id equals the user's id, inside its own transaction.
	 */
	@Override
	public void deleteUser(User user) {
		database.beginTransaction();
		try {
			__deletionAdapterOfUser.handle(user);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public void deleteAll() {
		// The statement is acquired before the transaction opens, and it is released in finally
		// after endTransaction, so it goes back to the shared holder even when the delete throws.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        database.beginTransaction();
        try {
            // Removes every row of the table. The affected-row count is discarded.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
	}

	@Override
	public User findUserById(String userId) {
		final String _sql = "select * from user_info_table where id=?";
		// RoomSQLiteQuery.acquire takes a query object from a pool sized for one argument; the
		// release in finally returns it to that pool.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		if (userId == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, userId);
		}
		// The read runs outside any explicit transaction, so it sees whatever the most recently
		// committed write left.
		final Cursor _cursor = database.query(_statement);
		try {
			// getColumnIndexOrThrow throws if a column is missing, so a table that does not match
			// these names fails here, even when no row matches the id.
			final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
			final int _cursorIndexOfIsCalendar = _cursor.getColumnIndexOrThrow("isCalendar");
			final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
			final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
			final int _cursorIndexOfIntroduce = _cursor.getColumnIndexOrThrow("introduce");
			final int _cursorIndexOfJobTitle = _cursor.getColumnIndexOrThrow("job_title");
			final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("user_type");
			final int _cursorIndexOfFollow = _cursor.getColumnIndexOrThrow("is_follow");
			final int _cursorIndexOfUserIsFirstConsume = _cursor.getColumnIndexOrThrow("user_is_first_consume");
			final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
			final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
			final int _cursorIndexOfWorkingStatus = _cursor.getColumnIndexOrThrow("working_status");
			final int _cursorIndexOfMaritalStatus = _cursor.getColumnIndexOrThrow("marital_status");
			final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
			final int _cursorIndexOfExperience = _cursor.getColumnIndexOrThrow("experience");
			final int _cursorIndexOfTotalExperience = _cursor.getColumnIndexOrThrow("total_experience");
			final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
			final int _cursorIndexOfIntegral = _cursor.getColumnIndexOrThrow("integral");
			final int _cursorIndexOfDynamic = _cursor.getColumnIndexOrThrow("dynamic");
			final int _cursorIndexOfFollowTopic = _cursor.getColumnIndexOrThrow("follow_topic");
			final int _cursorIndexOfCollectView = _cursor.getColumnIndexOrThrow("collect_view");
			final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
			final int _cursorIndexOfCareCount = _cursor.getColumnIndexOrThrow("care_count");
			final int _cursorIndexOfFansCount = _cursor.getColumnIndexOrThrow("fans_count");
			final int _cursorIndexOfCloudId = _cursor.getColumnIndexOrThrow("cloud_username");
			final int _cursorIndexOfCloudSign = _cursor.getColumnIndexOrThrow("im_usersig");
			final int _cursorIndexOfSignExpire = _cursor.getColumnIndexOrThrow("im_usersig_expire");
			final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
			final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
			final User _result;
			// Only the first row is read. An empty cursor yields null, and any further rows that
			// share the id are ignored.
			if(_cursor.moveToFirst()) {
				_result = new User();
				_result.setId(_cursor.getString(_cursorIndexOfId));
				_result.setIsCalendar(_cursor.getInt(_cursorIndexOfIsCalendar));
				_result.setNickname(_cursor.getString(_cursorIndexOfNickname));
				_result.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
				_result.setIntroduce(_cursor.getString(_cursorIndexOfIntroduce));
				_result.setJobTitle(_cursor.getString(_cursorIndexOfJobTitle));
				_result.setUserType(_cursor.getInt(_cursorIndexOfUserType));
				final int _tmp;
				// Any nonzero integer counts as true: a stored 1 gives true and a stored 0 gives
				// false, mirroring how bind writes the flag.
				_tmp = _cursor.getInt(_cursorIndexOfFollow);
				_result.setFollow(_tmp != 0);
				final int _tmp_1;
				_tmp_1 = _cursor.getInt(_cursorIndexOfUserIsFirstConsume);
				_result.setUserIsFirstConsume(_tmp_1 != 0);
				_result.setSex(_cursor.getInt(_cursorIndexOfSex));
				_result.setBirthday(_cursor.getString(_cursorIndexOfBirthday));
				_result.setWorkingStatus(_cursor.getInt(_cursorIndexOfWorkingStatus));
				_result.setMaritalStatus(_cursor.getInt(_cursorIndexOfMaritalStatus));
				_result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
				_result.setExperience(_cursor.getInt(_cursorIndexOfExperience));
				_result.setTotalExperience(_cursor.getInt(_cursorIndexOfTotalExperience));
				_result.setLevel(_cursor.getInt(_cursorIndexOfLevel));
				_result.setIntegral(_cursor.getInt(_cursorIndexOfIntegral));
				_result.setDynamic(_cursor.getInt(_cursorIndexOfDynamic));
				_result.setFollowTopic(_cursor.getInt(_cursorIndexOfFollowTopic));
				_result.setCollectView(_cursor.getInt(_cursorIndexOfCollectView));
				_result.setPhone(_cursor.getString(_cursorIndexOfPhone));
				_result.setCareCount(_cursor.getInt(_cursorIndexOfCareCount));
				_result.setFansCount(_cursor.getInt(_cursorIndexOfFansCount));
				_result.setCloudId(_cursor.getString(_cursorIndexOfCloudId));
				_result.setCloudSign(_cursor.getString(_cursorIndexOfCloudSign));
				_result.setSignExpire(_cursor.getLong(_cursorIndexOfSignExpire));
				_result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
				_result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
			} else {
				_result = null;
			}
			return _result;
		} finally {
			// The cursor is closed first and then the query object goes back to its pool; after
			// release, _statement must not be used again.
			_cursor.close();
			_statement.release();
		}
	}
}
