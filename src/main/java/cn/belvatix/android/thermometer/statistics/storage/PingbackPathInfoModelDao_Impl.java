/*
 * Room DAO for the PingbackPathInfoModel table. savePingbackPathInfo inserts one row, delete
 * removes the row with a given Id, deleteModels empties the table and getAllModels reads every row
 * into new model objects. The insert adapter and both delete statements are built once in the
 * constructor and shared between calls, which acquire and release them around each use. Reading
 * opens no transaction.
 */
package cn.belvatix.android.thermometer.statistics.storage;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Each write runs in its own transaction, so a statement that throws leaves the table unchanged.
 */
public class PingbackPathInfoModelDao_Impl implements PingbackPathInfoModelDao {
	private final RoomDatabase __db;

	private final EntityInsertionAdapter __insertionAdapterOfPingbackPathInfoModel;

	private final SharedSQLiteStatement __preparedStmtOfDeleteModels;

	private final SharedSQLiteStatement __preparedStmtOfDelete;

	public PingbackPathInfoModelDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfPingbackPathInfoModel = new EntityInsertionAdapter<PingbackPathInfoModel>(__db) {
			@Override
			public String createQuery() {
				// OR ABORT makes a row that breaks a table constraint, such as a repeated key,
				// throw instead of replacing the existing row.
				return "INSERT OR ABORT INTO `PingbackPathInfoModel`(`userId`,`timestamp`,`fromPage`,`toPage`,`Id`) VALUES (?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, PingbackPathInfoModel value) {
				// Placeholder numbers follow the column list in createQuery.
				if (value.getUserId() == null) {
					stmt.bindNull(1);
				} else {
					// getUserId turns a null field into 0, so an unset userId is stored as 0, not
					// NULL; getTimestamp does the same for column 2.
					stmt.bindLong(1, value.getUserId());
				}
				if (value.getTimestamp() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindLong(2, value.getTimestamp());
				}
				if (value.getFromPage() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getFromPage());
				}
				if (value.getToPage() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getToPage());
				}
				if (value.getId() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindLong(5, value.getId());
				}
			}
		};
		this.__preparedStmtOfDeleteModels = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				// SQLite table names ignore case, so the lowercase name matches the
				// PingbackPathInfoModel table.
				return "delete from pingbackpathinfomodel";
			}
		};
		this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				return "delete from pingbackpathinfomodel where Id = ?";
			}
		};
	}

	@Override
	public void savePingbackPathInfo(PingbackPathInfoModel pingbackPathInfoModel) {
		__db.beginTransaction();
		try {
			__insertionAdapterOfPingbackPathInfoModel.insert(pingbackPathInfoModel);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void delete(int id) {
		final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
		__db.beginTransaction();
		try {
			// Bound on each call because the statement object is shared; an Id that matches no row
			// deletes nothing and does not throw.
			_stmt.bindLong(1, id);
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			// Released after endTransaction even when the delete throws, so the shared statement
			// is free for the next acquire.
			__preparedStmtOfDelete.release(_stmt);
		}
	}

	@Override
	public void deleteModels() {
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteModels.acquire();
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteModels.release(_stmt);
		}
	}

	@Override
	public List<PingbackPathInfoModel> getAllModels() {
		final String _sql = "select * from pingbackpathinfomodel";
		// 0 arguments, as the query has no placeholders.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		final Cursor _cursor = __db.query(_statement);
		try {
			// Indexes are looked up by name once, so the loop does not depend on the column order
			// of select *; a missing column throws IllegalArgumentException.
			final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
			final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
			final int _cursorIndexOfFromPage = _cursor.getColumnIndexOrThrow("fromPage");
			final int _cursorIndexOfToPage = _cursor.getColumnIndexOrThrow("toPage");
			final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
			// Sized to the row count; an empty table gives an empty list, not null.
			final List<PingbackPathInfoModel> _result = new ArrayList<PingbackPathInfoModel>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final PingbackPathInfoModel _item;
				_item = new PingbackPathInfoModel();
				final Integer _tmpUserId;
				// NULL becomes a null Integer instead of getInt's result; the getter still reports
				// it as 0.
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
				final String _tmpFromPage;
				_tmpFromPage = _cursor.getString(_cursorIndexOfFromPage);
				_item.setFromPage(_tmpFromPage);
				final String _tmpToPage;
				_tmpToPage = _cursor.getString(_cursorIndexOfToPage);
				_item.setToPage(_tmpToPage);
				final Integer _tmpId;
				if (_cursor.isNull(_cursorIndexOfId)) {
					_tmpId = null;
				} else {
					_tmpId = _cursor.getInt(_cursorIndexOfId);
				}
				_item.setId(_tmpId);
				_result.add(_item);
			}
			return _result;
		} finally {
			// Cursor and pooled query are closed and released even when reading a row throws.
			_cursor.close();
			_statement.release();
		}
	}
}
