package cn.belvatix.android.thermometer.temperature.storage;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

// Room implementation of the temperature model DAO.
public class TemperatureModelDao_Impl implements TemperatureModelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTemperatureModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTemperatureModel;

  /**
   * Each shared statement is compiled once from its query text and reused; every acquire must be
   * paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByFamilyId;

  public TemperatureModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemperatureModel = new EntityInsertionAdapter<TemperatureModel>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the positions used in bind() below: position n fills the
        // n-th listed column, 22 in all. OR ABORT makes a constraint conflict throw and undo this
        // statement, and the caller's transaction then rolls back.
        return "INSERT OR ABORT INTO `BasalBodyTemperatureModel`(`temperatureId`,`userId`,`familyMemberId`,`timestamp`,`specialDayStatus`,`estimatedResult`,`accurateResult`,`realResult`,`rapidEstimatedResult`,`isUpload`,`originalResult`,`sampleIntervalMs`,`status`,`timeZone`,`insertTime`,`appFlag`,`tipsZh`,`tipsEn`,`tipsTr`,`unit`,`displayTime`,`Id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemperatureModel value) {
        // Every nullable field is bound as NULL rather than a default value, so an absent value
        // stays NULL in the table.
        if (value.getTemperatureId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTemperatureId());
        }

        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUserId());
        }

        if (value.getFamilyMemberId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getFamilyMemberId());
        }

        if (value.getTimestamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTimestamp());
        }

        if (value.getSpecialDayStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSpecialDayStatus());
        }

        if (value.getEstimatedResult() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getEstimatedResult());
        }

        if (value.getAccurateResult() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAccurateResult());
        }

        if (value.getRealResult() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getRealResult());
        }

        if (value.getRapidEstimatedResult() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getRapidEstimatedResult());
        }

        final Integer _tmp;
        if (value.getUpload() == null) {
          _tmp = null;
        } else {
          // A Boolean is stored as 1 for true and 0 for false, and a null Boolean stays NULL
          // rather than becoming false, so all three states survive a write and a read.
          _tmp = value.getUpload() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }

        if (value.getOriginalResult() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindBlob(11, value.getOriginalResult());
        }

        if (value.getSampleIntervalMs() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getSampleIntervalMs());
        }

        if (value.getFlag() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getFlag());
        }

        if (value.getTimeZone() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getTimeZone());
        }

        if (value.getCreateTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getCreateTime());
        }

        if (value.getAppFlag() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getAppFlag());
        }

        if (value.getTipsZh() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTipsZh());
        }

        if (value.getTipsEn() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTipsEn());
        }

        if (value.getTipsTr() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTipsTr());
        }

        if (value.getUnit() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getUnit());
        }

        if (value.getDisplayTime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getDisplayTime());
        }

        if (value.getId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getId());
        }
      }
    };
    // The update adapter uses 23 positions, the 22 SET columns in insert order plus the key for
    // the WHERE clause.
    this.__updateAdapterOfTemperatureModel = new EntityDeletionOrUpdateAdapter<TemperatureModel>(__db) {
      @Override
      public String createQuery() {
        // Every column, including the key, is overwritten from the object, so any field left null
        // in the object becomes NULL in the stored row.
        return "UPDATE OR ABORT `BasalBodyTemperatureModel` SET `temperatureId` = ?,`userId` = ?,`familyMemberId` = ?,`timestamp` = ?,`specialDayStatus` = ?,`estimatedResult` = ?,`accurateResult` = ?,`realResult` = ?,`rapidEstimatedResult` = ?,`isUpload` = ?,`originalResult` = ?,`sampleIntervalMs` = ?,`status` = ?,`timeZone` = ?,`insertTime` = ?,`appFlag` = ?,`tipsZh` = ?,`tipsEn` = ?,`tipsTr` = ?,`unit` = ?,`displayTime` = ?,`Id` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemperatureModel value) {
        if (value.getTemperatureId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTemperatureId());
        }

        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUserId());
        }

        if (value.getFamilyMemberId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getFamilyMemberId());
        }

        if (value.getTimestamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTimestamp());
        }

        if (value.getSpecialDayStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSpecialDayStatus());
        }

        if (value.getEstimatedResult() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getEstimatedResult());
        }

        if (value.getAccurateResult() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAccurateResult());
        }

        if (value.getRealResult() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getRealResult());
        }

        if (value.getRapidEstimatedResult() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getRapidEstimatedResult());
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

        if (value.getOriginalResult() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindBlob(11, value.getOriginalResult());
        }

        if (value.getSampleIntervalMs() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getSampleIntervalMs());
        }

        if (value.getFlag() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getFlag());
        }

        if (value.getTimeZone() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getTimeZone());
        }

        if (value.getCreateTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getCreateTime());
        }

        if (value.getAppFlag() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getAppFlag());
        }

        if (value.getTipsZh() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTipsZh());
        }

        if (value.getTipsEn() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTipsEn());
        }

        if (value.getTipsTr() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTipsTr());
        }

        if (value.getUnit() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getUnit());
        }

        if (value.getDisplayTime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getDisplayTime());
        }

        if (value.getId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getId());
        }

        // The Id is bound a second time, at 23, for the WHERE clause; position 22 only sets the
        // column. For Id 7 the statement becomes SET ... `Id` = 7 WHERE `Id` = 7, so the row key
        // never changes through this path. A null Id binds WHERE `Id` = NULL, which matches no
        // row, so the update does nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows with isUpload = 1 are removed, so deleteAll keeps every row whose isUpload is
        // 0 or NULL. SQLite table names are case-insensitive, so this lowercase name reaches the
        // same table the adapters write to.
        final String _query = "delete from basalbodytemperaturemodel where isUpload = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFamilyId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from basalbodytemperaturemodel where familyMemberId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(TemperatureModel temperatureModel) {
    // setTransactionSuccessful is reached only when the insert returns normally; endTransaction in
    // the finally block commits in that case and rolls back otherwise.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTemperatureModel.insert(temperatureModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(TemperatureModel[] temperatureModels) {
    __db.beginTransaction();
    try {
      // All models are inserted in one transaction: if any one of them fails, none of the array is
      // kept.
      __insertionAdapterOfTemperatureModel.insert(temperatureModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TemperatureModel temperatureModel) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTemperatureModel.handle(temperatureModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TemperatureModel[] temperatureModels) {
    __db.beginTransaction();
    try {
      // As with insert, one failing model rolls back the updates of the whole array, while a model
      // whose Id matches no row is simply skipped.
      __updateAdapterOfTemperatureModel.handleMultiple(temperatureModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired outside the try block, so release runs only for a statement
    // that was actually obtained. It goes back after endTransaction even when the delete throws,
    // which keeps it reusable by the next call.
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
      // The int argument widens to long for binding. Rows whose familyMemberId is NULL never
      // compare equal to it and are kept.
      _stmt.bindLong(_argIndex, familyId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByFamilyId.release(_stmt);
    }
  }

  @Override
  public TemperatureModel get(int id) {
    final String _sql = "select * from basalbodytemperaturemodel where Id = ?";
    // The query object comes from a shared pool and is sized for exactly one argument; it must be
    // released in the finally block below, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name before any row is read, so a table missing one of
      // these columns throws even when no row matches the Id.
      final int _cursorIndexOfTemperatureId = _cursor.getColumnIndexOrThrow("temperatureId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFamilyMemberId = _cursor.getColumnIndexOrThrow("familyMemberId");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfSpecialDayStatus = _cursor.getColumnIndexOrThrow("specialDayStatus");
      final int _cursorIndexOfEstimatedResult = _cursor.getColumnIndexOrThrow("estimatedResult");
      final int _cursorIndexOfAccurateResult = _cursor.getColumnIndexOrThrow("accurateResult");
      final int _cursorIndexOfRealResult = _cursor.getColumnIndexOrThrow("realResult");
      final int _cursorIndexOfRapidEstimatedResult = _cursor.getColumnIndexOrThrow("rapidEstimatedResult");
      final int _cursorIndexOfIsUpload = _cursor.getColumnIndexOrThrow("isUpload");
      final int _cursorIndexOfOriginalResult = _cursor.getColumnIndexOrThrow("originalResult");
      final int _cursorIndexOfSampleIntervalMs = _cursor.getColumnIndexOrThrow("sampleIntervalMs");
      // The field named flag is stored in the `status` column; the insert and update adapters bind
      // it at position 13, which is also `status`.
      final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfTimeZone = _cursor.getColumnIndexOrThrow("timeZone");
      // The createTime field lives in the `insertTime` column, position 15 in both the insert and
      // the update.
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("insertTime");
      final int _cursorIndexOfAppFlag = _cursor.getColumnIndexOrThrow("appFlag");
      final int _cursorIndexOfTipsZh = _cursor.getColumnIndexOrThrow("tipsZh");
      final int _cursorIndexOfTipsEn = _cursor.getColumnIndexOrThrow("tipsEn");
      final int _cursorIndexOfTipsTr = _cursor.getColumnIndexOrThrow("tipsTr");
      final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("unit");
      final int _cursorIndexOfDisplayTime = _cursor.getColumnIndexOrThrow("displayTime");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final TemperatureModel _result;
      // Only the first row of the result is read; when no row matches, the method returns null
      // instead of throwing.
      if (_cursor.moveToFirst()) {
        _result = new TemperatureModel();
        final Integer _tmpTemperatureId;
        if (_cursor.isNull(_cursorIndexOfTemperatureId)) {
          _tmpTemperatureId = null;
        } else {
          _tmpTemperatureId = _cursor.getInt(_cursorIndexOfTemperatureId);
        }
        _result.setTemperatureId(_tmpTemperatureId);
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
        final Integer _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
        }
        _result.setTimestamp(_tmpTimestamp);
        final Integer _tmpSpecialDayStatus;
        if (_cursor.isNull(_cursorIndexOfSpecialDayStatus)) {
          _tmpSpecialDayStatus = null;
        } else {
          _tmpSpecialDayStatus = _cursor.getInt(_cursorIndexOfSpecialDayStatus);
        }
        _result.setSpecialDayStatus(_tmpSpecialDayStatus);
        final Integer _tmpEstimatedResult;
        if (_cursor.isNull(_cursorIndexOfEstimatedResult)) {
          _tmpEstimatedResult = null;
        } else {
          _tmpEstimatedResult = _cursor.getInt(_cursorIndexOfEstimatedResult);
        }
        _result.setEstimatedResult(_tmpEstimatedResult);
        final Integer _tmpAccurateResult;
        if (_cursor.isNull(_cursorIndexOfAccurateResult)) {
          _tmpAccurateResult = null;
        } else {
          _tmpAccurateResult = _cursor.getInt(_cursorIndexOfAccurateResult);
        }
        _result.setAccurateResult(_tmpAccurateResult);
        final Integer _tmpRealResult;
        if (_cursor.isNull(_cursorIndexOfRealResult)) {
          _tmpRealResult = null;
        } else {
          _tmpRealResult = _cursor.getInt(_cursorIndexOfRealResult);
        }
        _result.setRealResult(_tmpRealResult);
        final Integer _tmpRapidEstimatedResult;
        if (_cursor.isNull(_cursorIndexOfRapidEstimatedResult)) {
          _tmpRapidEstimatedResult = null;
        } else {
          _tmpRapidEstimatedResult = _cursor.getInt(_cursorIndexOfRapidEstimatedResult);
        }
        _result.setRapidEstimatedResult(_tmpRapidEstimatedResult);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsUpload)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        }
        final Boolean _tmpIsUpload;
        if (_tmp == null) {
          _tmpIsUpload = null;
        } else {
          // Any nonzero stored value reads back as true, so a stored 2 comes back as true and
          // would be written back as 1.
          _tmpIsUpload = _tmp != 0;
        }
        _result.setUpload(_tmpIsUpload);
        final byte[] _tmpOriginalResult;
        // The blob and the three tips strings below skip the isNull check and take whatever the
        // cursor returns for a NULL column.
        _tmpOriginalResult = _cursor.getBlob(_cursorIndexOfOriginalResult);
        _result.setOriginalResult(_tmpOriginalResult);
        final Integer _tmpSampleIntervalMs;
        if (_cursor.isNull(_cursorIndexOfSampleIntervalMs)) {
          _tmpSampleIntervalMs = null;
        } else {
          _tmpSampleIntervalMs = _cursor.getInt(_cursorIndexOfSampleIntervalMs);
        }
        _result.setSampleIntervalMs(_tmpSampleIntervalMs);
        final Integer _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        }
        _result.setFlag(_tmpFlag);
        final Integer _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getInt(_cursorIndexOfTimeZone);
        }
        _result.setTimeZone(_tmpTimeZone);
        final Integer _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getInt(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(_tmpCreateTime);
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
        final Integer _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getInt(_cursorIndexOfUnit);
        }
        _result.setUnit(_tmpUnit);
        final Integer _tmpDisplayTime;
        if (_cursor.isNull(_cursorIndexOfDisplayTime)) {
          _tmpDisplayTime = null;
        } else {
          _tmpDisplayTime = _cursor.getInt(_cursorIndexOfDisplayTime);
        }
        _result.setDisplayTime(_tmpDisplayTime);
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
      // The cursor is closed before the query object goes back to the pool, and both steps run
      // even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

}
