/*
 * Stores and reads `CacheModel` records in the `CacheModel` table of the given `RoomDatabase`.
 * `insert` and `update` each bind an entity's seven fields into a prepared statement inside a
 * transaction, and `get` reads back at most one row. Both writers bind in the same order,
 * `countryCode` through `Id` as positions 1 to 7, and that order must match the column lists in
 * their SQL.
 */
package cn.belvatix.android.thermometer.model.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import cn.belvatix.android.thermometer.model.CacheModel;

public class CacheModelDao_Impl implements CacheModelDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert, so `bind` must set all seven
   * placeholders on each call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCacheModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCacheModel;

  public CacheModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheModel = new EntityInsertionAdapter<CacheModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception instead of
        // replacing the existing row.
        return "INSERT OR ABORT INTO `CacheModel`(`countryCode`,`deviceId`,`userId`,`familyMemberId`,`phoneNo`,`email`,`Id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheModel value) {
        // Each boxed field goes through `bindNull` when absent, because passing a null `Integer`
        // or `Long` to `bindLong` would throw on unboxing.
        if (value.getCountryCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCountryCode());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUserId());
        }
        if (value.getFamilyMemberId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getFamilyMemberId());
        }
        if (value.getPhoneNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPhoneNo());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
    this.__updateAdapterOfCacheModel = new EntityDeletionOrUpdateAdapter<CacheModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `CacheModel` SET `countryCode` = ?,`deviceId` = ?,`userId` = ?,`familyMemberId` = ?,`phoneNo` = ?,`email` = ?,`Id` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheModel value) {
        if (value.getCountryCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCountryCode());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUserId());
        }
        if (value.getFamilyMemberId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getFamilyMemberId());
        }
        if (value.getPhoneNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPhoneNo());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
        // Position 8 is the WHERE key and repeats the `Id` from position 7, so the row is found by
        // its `Id` and that column is written back unchanged; a null `Id` binds NULL here, and `Id
        // = NULL` matches no row.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(CacheModel cacheModel) {
    // The transaction makes the insert all-or-nothing: if the adapter throws,
    // `setTransactionSuccessful` is skipped, `endTransaction` in the finally block rolls back, and
    // the exception still reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheModel.insert(cacheModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(CacheModel cacheModel) {
    // Same transaction pattern as `insert`; a model whose `Id` matches no row changes nothing and
    // raises no error.
    __db.beginTransaction();
    try {
      __updateAdapterOfCacheModel.handle(cacheModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CacheModel get() {
    // LIMIT 1 with no ORDER BY treats the table as one cached record; with several rows, the query
    // does not fix which one is returned.
    final String _sql = "SELECT * FROM cachemodel LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by name before any row is read, so a table missing one of these
      // columns throws `IllegalArgumentException` even when it is empty.
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFamilyMemberId = _cursor.getColumnIndexOrThrow("familyMemberId");
      final int _cursorIndexOfPhoneNo = _cursor.getColumnIndexOrThrow("phoneNo");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final CacheModel _result;
      // An empty table makes `moveToFirst` return false and `get` returns null, so callers must
      // handle a missing cache.
      if(_cursor.moveToFirst()) {
        _result = new CacheModel();
        final Integer _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getInt(_cursorIndexOfCountryCode);
        }
        _result.setCountryCode(_tmpCountryCode);
        final String _tmpDeviceId;
        // The string columns need no `isNull` check, since a null from the cursor can go straight
        // to the setter.
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _result.setDeviceId(_tmpDeviceId);
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final Integer _tmpFamilyMemberId;
        if (_cursor.isNull(_cursorIndexOfFamilyMemberId)) {
          _tmpFamilyMemberId = null;
        } else {
          _tmpFamilyMemberId = _cursor.getInt(_cursorIndexOfFamilyMemberId);
        }
        _result.setFamilyMemberId(_tmpFamilyMemberId);
        final Long _tmpPhoneNo;
        if (_cursor.isNull(_cursorIndexOfPhoneNo)) {
          _tmpPhoneNo = null;
        } else {
          _tmpPhoneNo = _cursor.getLong(_cursorIndexOfPhoneNo);
        }
        _result.setPhoneNo(_tmpPhoneNo);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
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
      // Runs on both the normal and exception paths: the cursor is closed first, then the pooled
      // query is handed back.
      _cursor.close();
      _statement.release();
    }
  }
}
