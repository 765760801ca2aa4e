package cn.belvatix.android.thermometer.temperature.storage;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

/**
 * Room-backed implementation of TemperatureModelDao. Every query acquires a pooled RoomSQLiteQuery
 * and hands it back in a finally block after closing the cursor, so an exception while mapping
 * leaks neither.
 */
public class TemperatureModelDao_Impl implements TemperatureModelDao {
  private final RoomDatabase __db;

  @Override
  public TemperatureModel getLast(int timestamp) {
    // Returns the newest row at or before the given timestamp, or null when there is none; a row
    // whose timestamp equals the argument qualifies. SQLite matches table names
    // case-insensitively, so this name and the mixed-case one in getUnUploadedDays refer to the
    // same table.
    final String _sql = "select * from basalbodytemperaturemodel where timestamp <= ? order by timestamp desc limit 1";
    // The second argument is the number of ? placeholders and must match the highest index bound
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name once, before any row is read. A renamed or dropped
      // column fails here with IllegalArgumentException rather than later with a wrong value.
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
      // The "status" column feeds the flag property and "insertTime" feeds createTime. Column and
      // property names differ, so renaming either side must keep this pairing.
      final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfTimeZone = _cursor.getColumnIndexOrThrow("timeZone");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("insertTime");
      final int _cursorIndexOfAppFlag = _cursor.getColumnIndexOrThrow("appFlag");
      final int _cursorIndexOfTipsZh = _cursor.getColumnIndexOrThrow("tipsZh");
      final int _cursorIndexOfTipsEn = _cursor.getColumnIndexOrThrow("tipsEn");
      final int _cursorIndexOfTipsTr = _cursor.getColumnIndexOrThrow("tipsTr");
      final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("unit");
      final int _cursorIndexOfDisplayTime = _cursor.getColumnIndexOrThrow("displayTime");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final TemperatureModel _result;
      // An empty result yields null rather than an empty model.
      if(_cursor.moveToFirst()) {
        _result = new TemperatureModel();
        final Integer _tmpTemperatureId;
        // Integer columns are checked for SQL NULL first, because getInt would give a number and
        // make a missing value look like a stored one.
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
        // isUpload is stored as an integer: NULL stays null, 0 becomes false, and any other value,
        // such as 1 or 2, becomes true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsUpload)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        }
        final Boolean _tmpIsUpload;
        if(_tmp == null) {
          _tmpIsUpload = null;
        } else {
          _tmpIsUpload = _tmp != 0;
        }
        _result.setUpload(_tmpIsUpload);
        // Blob and text columns are read without an isNull check, so whatever the cursor returns
        // for a NULL cell goes straight to the setter.
        final byte[] _tmpOriginalResult;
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
      // The cursor is closed before the statement is released. Both run on every path, including
      // the null return and exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getUnUploadedDays(int familyMemberId) {
    // Counts distinct calendar days, not rows, among this member's rows not yet uploaded.
    // date(..., 'unixepoch') reads timestamp as seconds and buckets days in UTC, not in the row's
    // timeZone. For example, 0 and 86399 both fall on 1970-01-01 and count once, while 86400
    // starts 1970-01-02. Rows with a NULL isUpload are not counted, since NULL = 0 is not true.
    final String _sql = "select count(distinct(date(timestamp, 'unixepoch'))) from BasalBodyTemperatureModel where familyMemberId = ? and isUpload = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, familyMemberId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count() always yields exactly one row, so the 0 fallback is only a guard.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getTemperatureCount(int userId) {
    // Counts every row of the user regardless of status, so rows carrying the delete flag are
    // included.
    final String _sql = "select count(*) from basalbodytemperaturemodel where userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountDeleteManual(int userId, int deleteFlag, int manualFlag) {
    // status&flag != flag keeps rows missing at least one bit of the flag. For example, with
    // deleteFlag 4, status 5 has bit 4 set and is excluded, while status 1 is counted. A flag of 0
    // gives 0 != 0 for every row, so the count is then 0. Rows with a NULL status are never
    // counted.
    final String _sql = "select count(*) from basalbodytemperaturemodel where userId = ? and status&? != ? and status&? != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Each flag is bound twice because each ? placeholder is consumed once. Indexes 2 to 5 must
    // follow the order in which mask and comparison appear in the SQL.
    _argIndex = 2;
    _statement.bindLong(_argIndex, deleteFlag);
    _argIndex = 3;
    _statement.bindLong(_argIndex, deleteFlag);
    _argIndex = 4;
    _statement.bindLong(_argIndex, manualFlag);
    _argIndex = 5;
    _statement.bindLong(_argIndex, manualFlag);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountDelete(int userId, int deleteFlag) {
    // This is the same mask test as getCountDeleteManual with only the delete flag. It counts the
    // user's rows whose status lacks at least one bit of deleteFlag.
    final String _sql = "select count(*) from basalbodytemperaturemodel where userId = ? and status&? != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, deleteFlag);
    _argIndex = 3;
    _statement.bindLong(_argIndex, deleteFlag);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TemperatureModel getCountManualToday(int familyMemberId, int timestamp, int manualFlag) {
    // Returns the first matching row, or null, not a count. A row matches when its status has
    // every bit of manualFlag set and its timestamp equals the argument exactly. No day range is
    // applied, so a reading one second apart does not match. Without an order by, which of several
    // matching rows comes back is not fixed.
    final String _sql = "select * from basalbodytemperaturemodel where familyMemberId = ? and status&? = ? and timestamp = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, familyMemberId);
    // Binding order follows the SQL, not the parameter list: manualFlag goes at 2 and 3, and
    // timestamp goes last at 4.
    _argIndex = 2;
    // A manualFlag of 0 makes status&0 = 0 true for every non-NULL status, so only member and
    // timestamp filter then.
    _statement.bindLong(_argIndex, manualFlag);
    _argIndex = 3;
    _statement.bindLong(_argIndex, manualFlag);
    _argIndex = 4;
    _statement.bindLong(_argIndex, timestamp);
    final Cursor _cursor = __db.query(_statement);
    try {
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
      final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfTimeZone = _cursor.getColumnIndexOrThrow("timeZone");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("insertTime");
      final int _cursorIndexOfAppFlag = _cursor.getColumnIndexOrThrow("appFlag");
      final int _cursorIndexOfTipsZh = _cursor.getColumnIndexOrThrow("tipsZh");
      final int _cursorIndexOfTipsEn = _cursor.getColumnIndexOrThrow("tipsEn");
      final int _cursorIndexOfTipsTr = _cursor.getColumnIndexOrThrow("tipsTr");
      final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("unit");
      final int _cursorIndexOfDisplayTime = _cursor.getColumnIndexOrThrow("displayTime");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      // Rows map to TemperatureModel exactly as in getLast, so a change to one mapping has to be
      // made in both.
      final TemperatureModel _result;
      if(_cursor.moveToFirst()) {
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
        if(_tmp == null) {
          _tmpIsUpload = null;
        } else {
          _tmpIsUpload = _tmp != 0;
        }
        _result.setUpload(_tmpIsUpload);
        final byte[] _tmpOriginalResult;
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
      _cursor.close();
      _statement.release();
    }
  }

}
