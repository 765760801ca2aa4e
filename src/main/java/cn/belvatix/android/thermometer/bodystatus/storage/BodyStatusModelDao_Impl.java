package cn.belvatix.android.thermometer.bodystatus.storage;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

/**
 * Room data access for the BodyStatus table. Every write runs inside a transaction on the shared
 * database.
 */
public class BodyStatusModelDao_Impl implements BodyStatusModelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBodyStatusModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBodyStatusModel;

  private final SharedSQLiteStatement __preparedStmtOfClearPregnantEnd;

  private final SharedSQLiteStatement __preparedStmtOfClearPregnantStart;

  private final SharedSQLiteStatement __preparedStmtOfResetByType;

  private final SharedSQLiteStatement __preparedStmtOfResetByType_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByFamilyId;

  /**
   * All insert, update, clear and delete SQL is defined once here and reused for each call.
   */
  public BodyStatusModelDao_Impl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfBodyStatusModel = new EntityInsertionAdapter<BodyStatusModel>(db) {
      @Override
      public String createQuery() {
        // With OR ABORT, an Id conflict throws. setTransactionSuccessful is then skipped and
        // endTransaction rolls back. The 16 placeholders must stay in the same order as the column
        // list and the bind indexes below.
        return "INSERT OR ABORT INTO `BodyStatus`(`familyMemberId`,`userId`,`timestamp`,`type`,`value`,`description`,`detail`,`insertTime`,`timeZone`,`isUpload`,`appFlag`,`tipsZh`,`tipsEn`,`tipsTr`,`flag`,`Id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BodyStatusModel value) {
        if (value.getFamilyMemberId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getFamilyMemberId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUserId());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTimestamp());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getType());
        }
        if (value.getValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getValue());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getDetail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDetail());
        }
        // The model's createTime property is stored in the insertTime column.
        if (value.getCreateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCreateTime());
        }
        if (value.getTimeZone() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getTimeZone());
        }
        // The nullable Boolean is stored as 1 or 0. Null stays NULL, so the three states survive a
        // round trip.
        final Integer _tmp;
        if (value.getUpload() == null) {
          _tmp = null;
        } else {
          _tmp = value.getUpload() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        if (value.getAppFlag() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getAppFlag());
        }
        if (value.getTipsZh() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTipsZh());
        }
        if (value.getTipsEn() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTipsEn());
        }
        if (value.getTipsTr() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTipsTr());
        }
        if (value.getFlag() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getFlag());
        }
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getId());
        }
      }
    };
    this.__updateAdapterOfBodyStatusModel = new EntityDeletionOrUpdateAdapter<BodyStatusModel>(db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `BodyStatus` SET `familyMemberId` = ?,`userId` = ?,`timestamp` = ?,`type` = ?,`value` = ?,`description` = ?,`detail` = ?,`insertTime` = ?,`timeZone` = ?,`isUpload` = ?,`appFlag` = ?,`tipsZh` = ?,`tipsEn` = ?,`tipsTr` = ?,`flag` = ?,`Id` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BodyStatusModel value) {
        if (value.getFamilyMemberId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getFamilyMemberId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUserId());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTimestamp());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getType());
        }
        if (value.getValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getValue());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getDetail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDetail());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCreateTime());
        }
        if (value.getTimeZone() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getTimeZone());
        }
        final Integer _tmp;
        if (value.getUpload() == null) {
          _tmp = null;
        } else {
          _tmp = value.getUpload() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        if (value.getAppFlag() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getAppFlag());
        }
        if (value.getTipsZh() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTipsZh());
        }
        if (value.getTipsEn() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTipsEn());
        }
        if (value.getTipsTr() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTipsTr());
        }
        if (value.getFlag() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getFlag());
        }
        // Writing Id back to itself keeps the SET list in step with the insert column list. The
        // row's key stays unchanged because the WHERE clause uses the same value.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getId());
        }
        // The seventeenth parameter feeds the WHERE clause and the sixteenth feeds SET, so both
        // take the same id. When getId() is null this binds WHERE Id = NULL, which matches no row,
        // and the update silently changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getId());
        }
      }
    };
    this.__preparedStmtOfClearPregnantEnd = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // LIKE does a plain substring test on the stored detail text. A row matches only when
        // detail contains "statusType":2 exactly, with no space after the colon. Rows with NULL
        // detail never match. Matched rows get an empty detail and isUpload 0, so they read back
        // as not uploaded.
        return "update bodystatus set detail = '' , isUpload = 0 where type = ? and familyMemberId = ? and timestamp >= ? and detail like '%\"statusType\":2%'";
      }
    };
    this.__preparedStmtOfClearPregnantStart = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "update bodystatus set detail = '' , isUpload = 0 where type = ? and familyMemberId = ? and timestamp >= ? and detail like '%\"statusType\":1%'";
      }
    };
    this.__preparedStmtOfResetByType = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // There is no condition on detail here. Every row of the type and member from the given
        // timestamp onward is cleared, including rows whose detail is already NULL.
        return "update bodystatus set detail = '' , isUpload = 0 where type = ? and familyMemberId = ? and timestamp >= ?";
      }
    };
    this.__preparedStmtOfResetByType_1 = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Both ends of the range are inclusive. If from is greater than to, no row matches.
        return "update bodystatus set detail = '' , isUpload = 0 where type = ? and familyMemberId = ? and timestamp >= ? and timestamp <= ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // This has no WHERE clause and removes every row, for every family member.
        return "delete from bodystatus";
      }
    };
    this.__preparedStmtOfDeleteByFamilyId = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Rows with a NULL familyMemberId never compare equal and so are never deleted here.
        return "delete from bodystatus where familyMemberId = ?";
      }
    };
  }

  @Override
  public void insert(BodyStatusModel model) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBodyStatusModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole array is inserted in one transaction. One conflicting row rolls back every row in
   * the batch.
   */
  @Override
  public void insert(BodyStatusModel[] models) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBodyStatusModel.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A model whose id matches no row, or is null, leaves the table unchanged without an error.
   */
  @Override
  public void update(BodyStatusModel model) {
    __db.beginTransaction();
    try {
      __updateAdapterOfBodyStatusModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(BodyStatusModel[] models) {
    __db.beginTransaction();
    try {
      // All rows are updated in one transaction, so a failure on any one discards the others.
      __updateAdapterOfBodyStatusModel.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The argument named userId is compared against the familyMemberId column, not userId. The
   * timestamp bound is inclusive.
   */
  @Override
  public void clearPregnantEnd(int bodyStatusType, int userId, int timeStamp) {
    // The shared statement is acquired outside the try, and it is released only after
    // endTransaction in the finally block. Each acquire must be paired with a release, even when
    // the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPregnantEnd.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, bodyStatusType);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, userId);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, timeStamp);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearPregnantEnd.release(_stmt);
    }
  }

  @Override
  public void clearPregnantStart(int bodyStatusType, int userId, int timeStamp) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPregnantStart.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, bodyStatusType);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, userId);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, timeStamp);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearPregnantStart.release(_stmt);
    }
  }

  @Override
  public void resetByType(int type, int familyMemberId, int timestamp) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetByType.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, type);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, familyMemberId);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, timestamp);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetByType.release(_stmt);
    }
  }

  @Override
  public void resetByType(int type, int familyMemberId, int from, int to) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetByType_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, type);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, familyMemberId);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, from);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, to);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetByType_1.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByFamilyId(int familyId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFamilyId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, familyId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByFamilyId.release(_stmt);
    }
  }

  @Override
  public BodyStatusModel getFromId(int id) {
    // SQLite identifiers are case-insensitive, so the lowercase id matches the Id column.
    final String _sql = "select * from bodystatus where id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Every column index is looked up before the first row is read. A missing column throws
      // IllegalArgumentException even when the query returns no rows.
      final int _cursorIndexOfFamilyMemberId = _cursor.getColumnIndexOrThrow("familyMemberId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfDetail = _cursor.getColumnIndexOrThrow("detail");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("insertTime");
      final int _cursorIndexOfTimeZone = _cursor.getColumnIndexOrThrow("timeZone");
      final int _cursorIndexOfUpload = _cursor.getColumnIndexOrThrow("isUpload");
      final int _cursorIndexOfAppFlag = _cursor.getColumnIndexOrThrow("appFlag");
      final int _cursorIndexOfTipsZh = _cursor.getColumnIndexOrThrow("tipsZh");
      final int _cursorIndexOfTipsEn = _cursor.getColumnIndexOrThrow("tipsEn");
      final int _cursorIndexOfTipsTr = _cursor.getColumnIndexOrThrow("tipsTr");
      final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("flag");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final BodyStatusModel _result;
      // Only the first row is used. When no row has this id, the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new BodyStatusModel();
        final Integer _tmpFamilyMemberId;
        // Each nullable number is checked with isNull before getInt, because getInt would turn
        // NULL into 0.
        if (_cursor.isNull(_cursorIndexOfFamilyMemberId)) {
          _tmpFamilyMemberId = null;
        } else {
          _tmpFamilyMemberId = _cursor.getInt(_cursorIndexOfFamilyMemberId);
        }
        _result.setFamilyMemberId(_tmpFamilyMemberId);
        final Integer _tmpUserId;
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
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final Integer _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getInt(_cursorIndexOfValue);
        }
        _result.setValue(_tmpValue);
        final String _tmpDescription;
        // Reading a string column with getString returns null for NULL, so no isNull check is
        // needed here.
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpDetail;
        _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
        _result.setDetail(_tmpDetail);
        final Integer _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getInt(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(_tmpCreateTime);
        final Integer _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getInt(_cursorIndexOfTimeZone);
        }
        _result.setTimeZone(_tmpTimeZone);
        final Integer _tmpUpload;
        if (_cursor.isNull(_cursorIndexOfUpload)) {
          _tmpUpload = null;
        } else {
          _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
        }
        // Any nonzero stored value reads back as true, not only 1.
        final Boolean _tmpUpload_1;
        if (_tmpUpload == null) {
          _tmpUpload_1 = null;
        } else {
          _tmpUpload_1 = _tmpUpload != 0;
        }
        _result.setUpload(_tmpUpload_1);
        final Integer _tmpAppFlag;
        if (_cursor.isNull(_cursorIndexOfAppFlag)) {
          _tmpAppFlag = null;
        } else {
          _tmpAppFlag = _cursor.getInt(_cursorIndexOfAppFlag);
        }
        _result.setAppFlag(_tmpAppFlag);
        final String _tmpTipsZh;
        _tmpTipsZh = _cursor.getString(_cursorIndexOfTipsZh);
        _result.setTipsZh(_tmpTipsZh);
        final String _tmpTipsEn;
        _tmpTipsEn = _cursor.getString(_cursorIndexOfTipsEn);
        _result.setTipsEn(_tmpTipsEn);
        final String _tmpTipsTr;
        _tmpTipsTr = _cursor.getString(_cursorIndexOfTipsTr);
        _result.setTipsTr(_tmpTipsTr);
        final Integer _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        }
        _result.setFlag(_tmpFlag);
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
      // The cursor is closed before the query is released back to its pool, and both happen on
      // every exit path.
      _cursor.close();
      _statement.release();
    }
  }

}
