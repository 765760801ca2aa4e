/*
 * Stores and loads PointTransactionModel rows through Room. The constructor builds two statement
 * adapters on the shared RoomDatabase. insert and deleteModel each open a transaction and hand the
 * object to their adapter, which binds the getters into the SQL; they commit only after that
 * returns. getLocalModels instead runs a one-off query for one user and rebuilds an object per row
 * through the setters, closing the cursor and releasing the query object whatever happens.
 */
package cn.belvatix.android.thermometer.wallet.points.storage;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Each write runs in its own transaction, so a statement that throws leaves the table unchanged.
 */
public class PointTransactionModelDao_Impl implements PointTransactionModelDao {
	private final RoomDatabase __db;

	private final EntityInsertionAdapter __insertionAdapterOfPointTransactionModel;

	private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPointTransactionModel;

	public PointTransactionModelDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfPointTransactionModel = new EntityInsertionAdapter<PointTransactionModel>(__db) {
			@Override
			public String createQuery() {
				// OR ABORT makes a constraint violation throw instead of replacing the row, and
				// that exception leaves insert before the commit.
				return "INSERT OR ABORT INTO `PointTransactionModel`(`userId`,`title`,`points`,`type`,`timestamp`,`language`,`Id`) VALUES (?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, PointTransactionModel value) {
				// Placeholder numbers follow the column list in createQuery.
				if (value.getUserId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindLong(1, value.getUserId());
				}
				if (value.getTitle() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getTitle());
				}
				if (value.getPoints() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindLong(3, value.getPoints());
				}
				if (value.getType() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindLong(4, value.getType());
				}
				if (value.getTimestamp() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindLong(5, value.getTimestamp());
				}
				if (value.getLanguage() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindLong(6, value.getLanguage());
				}
				if (value.getId() == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindLong(7, value.getId());
				}
			}
		};
		this.__deletionAdapterOfPointTransactionModel = new EntityDeletionOrUpdateAdapter<PointTransactionModel>(__db) {
			@Override
			public String createQuery() {
				// The row is found by its Id alone. A null Id matches no row and nothing is deleted.
				return "DELETE FROM `PointTransactionModel` WHERE `Id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, PointTransactionModel value) {
				if (value.getId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindLong(1, value.getId());
				}
			}
		};
	}

	@Override
	public void insert(PointTransactionModel pointTransactionModel) {
		__db.beginTransaction();
		try {
			__insertionAdapterOfPointTransactionModel.insert(pointTransactionModel);
			// Reached only when the adapter returns normally; endTransaction in the finally block
			// then commits, while on a throw it rolls back and the exception still reaches the
			// caller.
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void deleteModel(PointTransactionModel pointTransactionModel) {
		__db.beginTransaction();
		try {
			// handle returns how many rows were deleted, but the count is dropped, so a caller
			// can't tell whether any row matched.
			__deletionAdapterOfPointTransactionModel.handle(pointTransactionModel);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public List<PointTransactionModel> getLocalModels(int userId) {
		// SQLite table and column names ignore case, so the lower-case name matches the
		// PointTransactionModel table. With no ORDER BY, rows come back in whatever order SQLite
		// yields, and no match gives an empty list.
		final String _sql = "select * from pointtransactionmodel where userId = ?";
		// The 1 reserves one argument slot for the userId bound just below; the object goes back
		// to Room's pool at release in the finally block.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, userId);
		final Cursor _cursor = __db.query(_statement);
		try {
			// Column positions are looked up once before the loop; a missing column throws
			// IllegalArgumentException before any row is read.
			final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
			final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
			final int _cursorIndexOfPoints = _cursor.getColumnIndexOrThrow("points");
			final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
			final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
			final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
			final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
			final List<PointTransactionModel> _result = new ArrayList<PointTransactionModel>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final PointTransactionModel _item;
				_item = new PointTransactionModel();
				final Integer _tmpUserId;
				// A NULL column becomes a null Integer, which the model's getter later reports as
				// 0.
				if (_cursor.isNull(_cursorIndexOfUserId)) {
					_tmpUserId = null;
				} else {
					_tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
				}
				_item.setUserId(_tmpUserId);
				final String _tmpTitle;
				// No isNull check here: getString gives null for a NULL column, matching the
				// model's nullable title.
				_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
				_item.setTitle(_tmpTitle);
				final Integer _tmpPoints;
				if (_cursor.isNull(_cursorIndexOfPoints)) {
					_tmpPoints = null;
				} else {
					_tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
				}
				_item.setPoints(_tmpPoints);
				final Integer _tmpType;
				if (_cursor.isNull(_cursorIndexOfType)) {
					_tmpType = null;
				} else {
					_tmpType = _cursor.getInt(_cursorIndexOfType);
				}
				_item.setType(_tmpType);
				final Integer _tmpTimestamp;
				if (_cursor.isNull(_cursorIndexOfTimestamp)) {
					_tmpTimestamp = null;
				} else {
					_tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
				}
				_item.setTimestamp(_tmpTimestamp);
				final Integer _tmpLanguage;
				if (_cursor.isNull(_cursorIndexOfLanguage)) {
					_tmpLanguage = null;
				} else {
					_tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
				}
				_item.setLanguage(_tmpLanguage);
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
			// The cursor is closed before the query object is released, and both run even if a
			// column lookup throws.
			_cursor.close();
			_statement.release();
		}
	}
}
