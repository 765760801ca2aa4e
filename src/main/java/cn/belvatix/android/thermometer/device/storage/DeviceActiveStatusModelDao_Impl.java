/*
 * Stores and reads DeviceActiveStatusModel rows in SQLite through a RoomDatabase, mapping each
 * row's userId, activeTime, upload and Id to the entity's nullable wrapper fields. Writes go
 * through a reusable insertion adapter and a shared DELETE statement, each wrapped in a
 * transaction. The three reads query one user's rows: all not-yet-uploaded rows oldest first, only
 * the oldest such row, or the row for one exact activeTime. The Boolean upload field is stored as
 * the integer 1 or 0, and NULL stays NULL in both directions.
 */
package cn.belvatix.android.thermometer.device.storage;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class DeviceActiveStatusModelDao_Impl implements DeviceActiveStatusModelDao {
  /**
   * The database that every statement here is compiled against and run on.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT once and binds an entity's four fields into it on each insert call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDeviceActiveStatusModel;

  /**
   * A single DELETE statement reused across calls; it must be acquired before use and released
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DeviceActiveStatusModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceActiveStatusModel = new EntityInsertionAdapter<DeviceActiveStatusModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a row that breaks a table constraint, such as an existing Id, makes the
        // statement throw, and insert then rolls back.
        return "INSERT OR ABORT INTO `DeviceActiveStatusModel`(`userId`,`activeTime`,`upload`,`Id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceActiveStatusModel value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUserId());
        }
        if (value.getActiveTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getActiveTime());
        }
        final Integer _tmp;
        if (value.getUpload() == null) {
          _tmp = null;
        } else {
          // true is stored as 1 and false as 0, so the queries' upload = 0 matches only false; a
          // row with NULL upload never equals 0 and is skipped by getList and getFirst.
          _tmp = value.getUpload() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM DeviceActiveStatusModel WHERE userId= ?";
      }
    };
  }

  @Override
  public void insert(final DeviceActiveStatusModel arg0) {
    // If the adapter throws, setTransactionSuccessful is skipped, so endTransaction rolls back the
    // insert.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceActiveStatusModel.insert(arg0);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final int userId) {
    // The statement is released in the finally block after the transaction ends, so the next
    // caller can reuse it even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, userId);
      // Removes every row of this user regardless of upload state; the returned count of deleted
      // rows is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DeviceActiveStatusModel> getList(final int userId) {
    // SQLite table names are case-insensitive, so the lowercase name reaches the
    // DeviceActiveStatusModel table.
    final String _sql = "select * from deviceactivestatusmodel where userId = ? and upload = 0 order by activeTime asc";
    // Takes a pooled query with one argument slot; it is handed back in the finally block after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, and a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfActiveTime = _cursor.getColumnIndexOrThrow("activeTime");
      final int _cursorIndexOfUpload = _cursor.getColumnIndexOrThrow("upload");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final List<DeviceActiveStatusModel> _result = new ArrayList<DeviceActiveStatusModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceActiveStatusModel _item;
        _item = new DeviceActiveStatusModel();
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          // Each column goes through an isNull check first, because getInt would turn NULL into 0
          // and lose the difference.
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final Integer _tmpActiveTime;
        if (_cursor.isNull(_cursorIndexOfActiveTime)) {
          _tmpActiveTime = null;
        } else {
          _tmpActiveTime = _cursor.getInt(_cursorIndexOfActiveTime);
        }
        _item.setActiveTime(_tmpActiveTime);
        final Boolean _tmpUpload;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfUpload)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfUpload);
        }
        if (_tmp == null) {
          _tmpUpload = null;
        } else {
          // Any nonzero value reads back as true, so 1 gives true and 0 gives false.
          _tmpUpload = _tmp != 0;
        }
        _item.setUpload(_tmpUpload);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      // With no matching rows this is an empty list, not null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DeviceActiveStatusModel getFirst(final int userId) {
    // Ascending order with limit 1 returns the oldest unuploaded row; for unuploaded activeTime
    // values 20, 5 and 12 it returns the row with 5.
    final String _sql = "select * from deviceactivestatusmodel where userId = ? and upload = 0 order by activeTime asc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfActiveTime = _cursor.getColumnIndexOrThrow("activeTime");
      final int _cursorIndexOfUpload = _cursor.getColumnIndexOrThrow("upload");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final DeviceActiveStatusModel _result;
      if(_cursor.moveToFirst()) {
        _result = new DeviceActiveStatusModel();
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final Integer _tmpActiveTime;
        if (_cursor.isNull(_cursorIndexOfActiveTime)) {
          _tmpActiveTime = null;
        } else {
          _tmpActiveTime = _cursor.getInt(_cursorIndexOfActiveTime);
        }
        _result.setActiveTime(_tmpActiveTime);
        final Boolean _tmpUpload;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfUpload)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfUpload);
        }
        if (_tmp == null) {
          _tmpUpload = null;
        } else {
          _tmpUpload = _tmp != 0;
        }
        _result.setUpload(_tmpUpload);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
      } else {
        // null tells the caller that this user has no unuploaded rows.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DeviceActiveStatusModel getToday(final int userId, final int activeTime) {
    // Matches one exact activeTime whatever the upload state; because every matching row shares
    // that value, the ORDER BY does not decide which of several duplicate rows is returned.
    final String _sql = "select * from deviceactivestatusmodel where userId = ? and activeTime = ? order by activeTime asc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // The binding order matches the placeholders: userId in slot 1 and activeTime in slot 2.
    _statement.bindLong(_argIndex, activeTime);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfActiveTime = _cursor.getColumnIndexOrThrow("activeTime");
      final int _cursorIndexOfUpload = _cursor.getColumnIndexOrThrow("upload");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final DeviceActiveStatusModel _result;
      if(_cursor.moveToFirst()) {
        _result = new DeviceActiveStatusModel();
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final Integer _tmpActiveTime;
        if (_cursor.isNull(_cursorIndexOfActiveTime)) {
          _tmpActiveTime = null;
        } else {
          _tmpActiveTime = _cursor.getInt(_cursorIndexOfActiveTime);
        }
        _result.setActiveTime(_tmpActiveTime);
        final Boolean _tmpUpload;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfUpload)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfUpload);
        }
        if (_tmp == null) {
          _tmpUpload = null;
        } else {
          _tmpUpload = _tmp != 0;
        }
        _result.setUpload(_tmpUpload);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
      } else {
        // null when the user has no row for this activeTime.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
