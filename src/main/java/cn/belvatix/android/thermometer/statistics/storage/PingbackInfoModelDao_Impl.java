/*
 * Implements PingbackInfoModelDao on Room by writing PingbackInfoModel rows through insertion and
 * update adapters, removing them through two shared delete statements, and reading them by
 * building entities from a Cursor. The constructor prepares all four statement holders once
 * against the given database. Each write method wraps its work in beginTransaction,
 * setTransactionSuccessful and endTransaction, so a thrown exception leaves the transaction
 * unmarked and it is rolled back. Reads acquire a pooled RoomSQLiteQuery, copy each column into a
 * new entity with NULL kept as null, and close the cursor and release the query in finally.
 */
package cn.belvatix.android.thermometer.statistics.storage;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class PingbackInfoModelDao_Impl implements PingbackInfoModelDao {
	private final RoomDatabase __db;

	private final EntityInsertionAdapter __insertionAdapterOfPingbackInfoModel;

	private final EntityDeletionOrUpdateAdapter __updateAdapterOfPingbackInfoModel;

	/**
	 * Shared statements are compiled once and reused, so each acquire in the delete methods must
	 * be matched by a release.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteModels;

	private final SharedSQLiteStatement __preparedStmtOfDelete;

	public PingbackInfoModelDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfPingbackInfoModel = new EntityInsertionAdapter<PingbackInfoModel>(__db) {
			@Override
			public String createQuery() {
				// The column order here fixes the bind indexes below: 1 userId through 6
				// statisticsValue, then 7 Id. OR ABORT makes a constraint conflict, such as an Id
				// that already exists, fail the statement with an exception instead of replacing
				// the row.
				return "INSERT OR ABORT INTO `PingbackInfoModel`(`userId`,`timestamp`,`insertTimestamp`,`widget`,`statisticsType`,`statisticsValue`,`Id`) VALUES (?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, PingbackInfoModel value) {
				if (value.getUserId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindLong(1, value.getUserId());
				}
				if (value.getTimestamp() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindLong(2, value.getTimestamp());
				}
				if (value.getInsertTimestamp() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindLong(3, value.getInsertTimestamp());
				}
				if (value.getWidget() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getWidget());
				}
				if (value.getStatisticsType() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindLong(5, value.getStatisticsType());
				}
				if (value.getStatisticsValue() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindLong(6, value.getStatisticsValue());
				}
				// A null Id is bound as NULL rather than skipped, so all seven placeholders are
				// always filled.
				if (value.getId() == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindLong(7, value.getId());
				}
			}
		};
		this.__updateAdapterOfPingbackInfoModel = new EntityDeletionOrUpdateAdapter<PingbackInfoModel>(__db) {
			@Override
			public String createQuery() {
				// Id appears twice, once in SET and once in WHERE. Both receive the entity's
				// current Id, so the row with that Id is overwritten and keeps its key; for Id 5,
				// the value 5 is bound at index 7 and again at index 8. An Id with no row changes
				// nothing and raises no error.
				return "UPDATE OR ABORT `PingbackInfoModel` SET `userId` = ?,`timestamp` = ?,`insertTimestamp` = ?,`widget` = ?,`statisticsType` = ?,`statisticsValue` = ?,`Id` = ? WHERE `Id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, PingbackInfoModel value) {
				if (value.getUserId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindLong(1, value.getUserId());
				}
				if (value.getTimestamp() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindLong(2, value.getTimestamp());
				}
				if (value.getInsertTimestamp() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindLong(3, value.getInsertTimestamp());
				}
				if (value.getWidget() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getWidget());
				}
				if (value.getStatisticsType() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindLong(5, value.getStatisticsType());
				}
				if (value.getStatisticsValue() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindLong(6, value.getStatisticsValue());
				}
				if (value.getId() == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindLong(7, value.getId());
				}
				// Index 8 feeds the WHERE clause and selects the row to change.
				if (value.getId() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindLong(8, value.getId());
				}
			}
		};
		this.__preparedStmtOfDeleteModels = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				// With no WHERE clause, this statement clears every row in the table.
				return "delete from PingbackInfoModel";
			}
		};
		this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				// Its single placeholder is bound to the id argument of delete(int).
				return "delete from PingbackInfoModel where Id = ?";
			}
		};
	}

	@Override
	public void insert(PingbackInfoModel value) {
		// The transaction makes the insert all-or-nothing: if the adapter throws,
		// setTransactionSuccessful is skipped and endTransaction rolls back.
		__db.beginTransaction();
		try {
			__insertionAdapterOfPingbackInfoModel.insert(value);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void update(PingbackInfoModel value) {
		__db.beginTransaction();
		try {
			// handle binds the entity and runs the UPDATE.
			__updateAdapterOfPingbackInfoModel.handle(value);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void delete(int id) {
		// The statement is acquired before the transaction and released after endTransaction in
		// finally, so the shared statement is returned even when execution throws.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
		__db.beginTransaction();
		try {
			// The id is bound on every call because the same compiled statement is reused across
			// calls.
			_stmt.bindLong(1, id);
			// An id with no matching row deletes nothing and raises no error.
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDelete.release(_stmt);
		}
	}

	@Override
	public void deleteModels() {
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteModels.acquire();
		__db.beginTransaction();
		try {
			// Runs with no bindings, removing all rows in one statement inside the transaction.
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteModels.release(_stmt);
		}
	}

	@Override
	public PingbackInfoModel getModel(int timestamp, String widget, int statisticsType) {
		// A row must match all three arguments. A null widget is bound as NULL, and widget = NULL
		// is never true in SQL, so such a call finds no row and returns null. With no ORDER BY,
		// limit 1 picks whichever matching row SQLite yields first.
		final String _sql = "select * from PingbackInfoModel where timestamp = ? and widget= ? and statisticsType = ? limit 1";
		// The 3 is the number of placeholders. The query comes from a pool and must be released,
		// which the finally block below does.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, timestamp);
		_argIndex = 2;
		if (widget == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, widget);
		}
		_argIndex = 3;
		_statement.bindLong(_argIndex, statisticsType);
		final Cursor _cursor = __db.query(_statement);
		try {
			// Column indexes are looked up by name once, before any row is read; a missing column
			// makes getColumnIndexOrThrow throw IllegalArgumentException.
			final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
			final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
			final int _cursorIndexOfInsertTimestamp = _cursor.getColumnIndexOrThrow("insertTimestamp");
			final int _cursorIndexOfWidget = _cursor.getColumnIndexOrThrow("widget");
			final int _cursorIndexOfStatisticsType = _cursor.getColumnIndexOrThrow("statisticsType");
			final int _cursorIndexOfStatisticsValue = _cursor.getColumnIndexOrThrow("statisticsValue");
			final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
			final PingbackInfoModel _result;
			// Only the first row is read. An empty result leaves _result null, and null is
			// returned.
			if (_cursor.moveToFirst()) {
				_result = new PingbackInfoModel();
				final Integer _tmpUserId;
				// isNull is checked first so that a NULL column reaches the setter as null rather
				// than as a number.
				if (_cursor.isNull(_cursorIndexOfUserId)) {
					_tmpUserId = null;
				} else {
					_tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
				}
				_result.setUserId(_tmpUserId);
				final Integer _tmpTimestamp;
				if (_cursor.isNull(_cursorIndexOfTimestamp)) {
					_tmpTimestamp = null;
				} else {
					_tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
				}
				_result.setTimestamp(_tmpTimestamp);
				final Integer _tmpInsertTimestamp;
				if (_cursor.isNull(_cursorIndexOfInsertTimestamp)) {
					_tmpInsertTimestamp = null;
				} else {
					_tmpInsertTimestamp = _cursor.getInt(_cursorIndexOfInsertTimestamp);
				}
				_result.setInsertTimestamp(_tmpInsertTimestamp);
				final String _tmpWidget;
				// No null check is needed here, because getString returns null for a NULL column.
				_tmpWidget = _cursor.getString(_cursorIndexOfWidget);
				_result.setWidget(_tmpWidget);
				final Integer _tmpStatisticsType;
				if (_cursor.isNull(_cursorIndexOfStatisticsType)) {
					_tmpStatisticsType = null;
				} else {
					_tmpStatisticsType = _cursor.getInt(_cursorIndexOfStatisticsType);
				}
				_result.setStatisticsType(_tmpStatisticsType);
				final Integer _tmpStatisticsValue;
				if (_cursor.isNull(_cursorIndexOfStatisticsValue)) {
					_tmpStatisticsValue = null;
				} else {
					_tmpStatisticsValue = _cursor.getInt(_cursorIndexOfStatisticsValue);
				}
				_result.setStatisticsValue(_tmpStatisticsValue);
				final Integer _tmpId;
				if (_cursor.isNull(_cursorIndexOfId)) {
					_tmpId = null;
				} else {
					_tmpId = _cursor.getInt(_cursorIndexOfId);
				}
				_result.setId(_tmpId);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			// The cursor is closed and the pooled query released even if mapping throws.
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public List<PingbackInfoModel> getAllModels() {
		final String _sql = "select * from PingbackInfoModel";
		// The 0 means the query has no placeholders.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		final Cursor _cursor = __db.query(_statement);
		try {
			final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
			final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
			final int _cursorIndexOfInsertTimestamp = _cursor.getColumnIndexOrThrow("insertTimestamp");
			final int _cursorIndexOfWidget = _cursor.getColumnIndexOrThrow("widget");
			final int _cursorIndexOfStatisticsType = _cursor.getColumnIndexOrThrow("statisticsType");
			final int _cursorIndexOfStatisticsValue = _cursor.getColumnIndexOrThrow("statisticsValue");
			final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
			// The list is sized from the row count; an empty table yields an empty list, never
			// null.
			final List<PingbackInfoModel> _result = new ArrayList<PingbackInfoModel>(_cursor.getCount());
			// moveToNext starts before the first row, so each row, including the first, is visited
			// once.
			while (_cursor.moveToNext()) {
				final PingbackInfoModel _item;
				_item = new PingbackInfoModel();
				final Integer _tmpUserId;
				if (_cursor.isNull(_cursorIndexOfUserId)) {
					_tmpUserId = null;
				} else {
					_tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
				}
				_item.setUserId(_tmpUserId);
				final Integer _tmpTimestamp;
				if (_cursor.isNull(_cursorIndexOfTimestamp)) {
					_tmpTimestamp = null;
				} else {
					_tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
				}
				_item.setTimestamp(_tmpTimestamp);
				final Integer _tmpInsertTimestamp;
				if (_cursor.isNull(_cursorIndexOfInsertTimestamp)) {
					_tmpInsertTimestamp = null;
				} else {
					_tmpInsertTimestamp = _cursor.getInt(_cursorIndexOfInsertTimestamp);
				}
				_item.setInsertTimestamp(_tmpInsertTimestamp);
				final String _tmpWidget;
				_tmpWidget = _cursor.getString(_cursorIndexOfWidget);
				_item.setWidget(_tmpWidget);
				final Integer _tmpStatisticsType;
				if (_cursor.isNull(_cursorIndexOfStatisticsType)) {
					_tmpStatisticsType = null;
				} else {
					_tmpStatisticsType = _cursor.getInt(_cursorIndexOfStatisticsType);
				}
				_item.setStatisticsType(_tmpStatisticsType);
				final Integer _tmpStatisticsValue;
				if (_cursor.isNull(_cursorIndexOfStatisticsValue)) {
					_tmpStatisticsValue = null;
				} else {
					_tmpStatisticsValue = _cursor.getInt(_cursorIndexOfStatisticsValue);
				}
				_item.setStatisticsValue(_tmpStatisticsValue);
				final Integer _tmpId;
				if (_cursor.isNull(_cursorIndexOfId)) {
					_tmpId = null;
				} else {
					_tmpId = _cursor.getInt(_cursorIndexOfId);
				}
				_item.setId(_tmpId);
				// Rows are added in cursor order, which SQLite chooses because the query has no
				// ORDER BY.
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}
}
