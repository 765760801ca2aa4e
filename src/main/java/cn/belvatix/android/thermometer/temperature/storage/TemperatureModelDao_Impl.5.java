package cn.belvatix.android.thermometer.temperature.storage;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads basalbodytemperaturemodel rows into TemperatureModel objects, with one setter call per
 * column. Both finders use the same column-to-field mapping, so a schema change must be applied to
 * both.
 */
public class TemperatureModelDao_Impl implements TemperatureModelDao {
  private final RoomDatabase __db;

  /**
   * Returns every stored reading for one userId, newest first.
   */
  @Override
  public List<TemperatureModel> findAllData(final int userId) {
    // Rows come back newest timestamp first. In SQLite, NULL sorts below every number, so rows
    // with a NULL timestamp come last in this descending order.
    final String _sql = "select * from basalbodytemperaturemodel where userId = ? order by timestamp desc";
    // The statement is taken from a shared pool sized for one argument, and it must be handed back
    // with release once the query is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite binding positions start at 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, so the result does not
      // depend on the column order that "select *" produces.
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
      // The column is named "status" but it fills the flag field, so renaming either side alone
      // breaks this mapping.
      final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfTimeZone = _cursor.getColumnIndexOrThrow("timeZone");
      // The column is named "insertTime" but it fills createTime. getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks this name.
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("insertTime");
      final int _cursorIndexOfAppFlag = _cursor.getColumnIndexOrThrow("appFlag");
      final int _cursorIndexOfTipsZh = _cursor.getColumnIndexOrThrow("tipsZh");
      final int _cursorIndexOfTipsEn = _cursor.getColumnIndexOrThrow("tipsEn");
      final int _cursorIndexOfTipsTr = _cursor.getColumnIndexOrThrow("tipsTr");
      final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("unit");
      final int _cursorIndexOfDisplayTime = _cursor.getColumnIndexOrThrow("displayTime");
      // The name is matched with a capital I ("Id"), so it must match the schema exactly as
      // written.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      // The capacity is sized from the row count. With no matching rows, the method returns an
      // empty list, never null.
      final List<TemperatureModel> _result = new ArrayList<TemperatureModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TemperatureModel _item;
        _item = new TemperatureModel();
        final Integer _tmpTemperatureId;
        // Each nullable integer column is checked with isNull first, because getInt cannot return
        // null. A missing value then reaches the model as null rather than as a number.
        if (_cursor.isNull(_cursorIndexOfTemperatureId)) {
          _tmpTemperatureId = null;
        } else {
          _tmpTemperatureId = _cursor.getInt(_cursorIndexOfTemperatureId);
        }
        _item.setTemperatureId(_tmpTemperatureId);
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final Integer _tmpFamilyMemberId;
        if (_cursor.isNull(_cursorIndexOfFamilyMemberId)) {
          _tmpFamilyMemberId = null;
        } else {
          _tmpFamilyMemberId = _cursor.getInt(_cursorIndexOfFamilyMemberId);
        }
        _item.setFamilyMemberId(_tmpFamilyMemberId);
        final Integer _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
        }
        _item.setTimestamp(_tmpTimestamp);
        final Integer _tmpSpecialDayStatus;
        if (_cursor.isNull(_cursorIndexOfSpecialDayStatus)) {
          _tmpSpecialDayStatus = null;
        } else {
          _tmpSpecialDayStatus = _cursor.getInt(_cursorIndexOfSpecialDayStatus);
        }
        _item.setSpecialDayStatus(_tmpSpecialDayStatus);
        final Integer _tmpEstimatedResult;
        if (_cursor.isNull(_cursorIndexOfEstimatedResult)) {
          _tmpEstimatedResult = null;
        } else {
          _tmpEstimatedResult = _cursor.getInt(_cursorIndexOfEstimatedResult);
        }
        _item.setEstimatedResult(_tmpEstimatedResult);
        final Integer _tmpAccurateResult;
        if (_cursor.isNull(_cursorIndexOfAccurateResult)) {
          _tmpAccurateResult = null;
        } else {
          _tmpAccurateResult = _cursor.getInt(_cursorIndexOfAccurateResult);
        }
        _item.setAccurateResult(_tmpAccurateResult);
        final Integer _tmpRealResult;
        if (_cursor.isNull(_cursorIndexOfRealResult)) {
          _tmpRealResult = null;
        } else {
          _tmpRealResult = _cursor.getInt(_cursorIndexOfRealResult);
        }
        _item.setRealResult(_tmpRealResult);
        final Integer _tmpRapidEstimatedResult;
        if (_cursor.isNull(_cursorIndexOfRapidEstimatedResult)) {
          _tmpRapidEstimatedResult = null;
        } else {
          _tmpRapidEstimatedResult = _cursor.getInt(_cursorIndexOfRapidEstimatedResult);
        }
        _item.setRapidEstimatedResult(_tmpRapidEstimatedResult);
        // isUpload is stored as an integer and read into a temporary before it becomes a Boolean.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsUpload)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        }
        final Boolean _tmpIsUpload;
        // The integer is turned into a three-state Boolean. NULL stays null, 0 becomes false, and
        // any other value becomes true, so a stored 2 or -1 reads as true.
        if(_tmp == null) {
          _tmpIsUpload = null;
        } else {
          _tmpIsUpload = _tmp != 0;
        }
        _item.setUpload(_tmpIsUpload);
        final byte[] _tmpOriginalResult;
        // There is no isNull check here because getBlob returns null for a NULL column. The same
        // holds for getString on the tips columns below.
        _tmpOriginalResult = _cursor.getBlob(_cursorIndexOfOriginalResult);
        _item.setOriginalResult(_tmpOriginalResult);
        final Integer _tmpSampleIntervalMs;
        if (_cursor.isNull(_cursorIndexOfSampleIntervalMs)) {
          _tmpSampleIntervalMs = null;
        } else {
          _tmpSampleIntervalMs = _cursor.getInt(_cursorIndexOfSampleIntervalMs);
        }
        _item.setSampleIntervalMs(_tmpSampleIntervalMs);
        final Integer _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        final Integer _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getInt(_cursorIndexOfTimeZone);
        }
        _item.setTimeZone(_tmpTimeZone);
        final Integer _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getInt(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final Integer _tmpAppFlag;
        if (_cursor.isNull(_cursorIndexOfAppFlag)) {
          _tmpAppFlag = null;
        } else {
          _tmpAppFlag = _cursor.getInt(_cursorIndexOfAppFlag);
        }
        _item.setAppFlag(_tmpAppFlag);
        final String _tmpTipsZh;
        _tmpTipsZh = _cursor.getString(_cursorIndexOfTipsZh);
        _item.setTipsZh(_tmpTipsZh);
        final String _tmpTipsEn;
        _tmpTipsEn = _cursor.getString(_cursorIndexOfTipsEn);
        _item.setTipsEn(_tmpTipsEn);
        final String _tmpTipsTr;
        _tmpTipsTr = _cursor.getString(_cursorIndexOfTipsTr);
        _item.setTipsTr(_tmpTipsTr);
        final Integer _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getInt(_cursorIndexOfUnit);
        }
        _item.setUnit(_tmpUnit);
        final Integer _tmpDisplayTime;
        if (_cursor.isNull(_cursorIndexOfDisplayTime)) {
          _tmpDisplayTime = null;
        } else {
          _tmpDisplayTime = _cursor.getInt(_cursorIndexOfDisplayTime);
        }
        _item.setDisplayTime(_tmpDisplayTime);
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
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same column-to-field mapping as findAllData, but filtered on familyMemberId instead of userId.
   * Keep the two mappings in step.
   */
  @Override
  public List<TemperatureModel> findAllByFamilyId(final int familyMemberId) {
    // Only the WHERE column differs from findAllData. The order is still newest timestamp first,
    // with NULL timestamps last.
    final String _sql = "select * from basalbodytemperaturemodel where familyMemberId = ? order by timestamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A row whose familyMemberId is NULL never matches "= ?", so such rows are left out of this
    // result.
    _statement.bindLong(_argIndex, familyMemberId);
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
      final List<TemperatureModel> _result = new ArrayList<TemperatureModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TemperatureModel _item;
        _item = new TemperatureModel();
        final Integer _tmpTemperatureId;
        if (_cursor.isNull(_cursorIndexOfTemperatureId)) {
          _tmpTemperatureId = null;
        } else {
          _tmpTemperatureId = _cursor.getInt(_cursorIndexOfTemperatureId);
        }
        _item.setTemperatureId(_tmpTemperatureId);
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final Integer _tmpFamilyMemberId;
        if (_cursor.isNull(_cursorIndexOfFamilyMemberId)) {
          _tmpFamilyMemberId = null;
        } else {
          _tmpFamilyMemberId = _cursor.getInt(_cursorIndexOfFamilyMemberId);
        }
        _item.setFamilyMemberId(_tmpFamilyMemberId);
        final Integer _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
        }
        _item.setTimestamp(_tmpTimestamp);
        final Integer _tmpSpecialDayStatus;
        if (_cursor.isNull(_cursorIndexOfSpecialDayStatus)) {
          _tmpSpecialDayStatus = null;
        } else {
          _tmpSpecialDayStatus = _cursor.getInt(_cursorIndexOfSpecialDayStatus);
        }
        _item.setSpecialDayStatus(_tmpSpecialDayStatus);
        final Integer _tmpEstimatedResult;
        if (_cursor.isNull(_cursorIndexOfEstimatedResult)) {
          _tmpEstimatedResult = null;
        } else {
          _tmpEstimatedResult = _cursor.getInt(_cursorIndexOfEstimatedResult);
        }
        _item.setEstimatedResult(_tmpEstimatedResult);
        final Integer _tmpAccurateResult;
        if (_cursor.isNull(_cursorIndexOfAccurateResult)) {
          _tmpAccurateResult = null;
        } else {
          _tmpAccurateResult = _cursor.getInt(_cursorIndexOfAccurateResult);
        }
        _item.setAccurateResult(_tmpAccurateResult);
        final Integer _tmpRealResult;
        if (_cursor.isNull(_cursorIndexOfRealResult)) {
          _tmpRealResult = null;
        } else {
          _tmpRealResult = _cursor.getInt(_cursorIndexOfRealResult);
        }
        _item.setRealResult(_tmpRealResult);
        final Integer _tmpRapidEstimatedResult;
        if (_cursor.isNull(_cursorIndexOfRapidEstimatedResult)) {
          _tmpRapidEstimatedResult = null;
        } else {
          _tmpRapidEstimatedResult = _cursor.getInt(_cursorIndexOfRapidEstimatedResult);
        }
        _item.setRapidEstimatedResult(_tmpRapidEstimatedResult);
        // Same three-state conversion as findAllData: NULL gives null, 0 gives false, and any
        // other value gives true.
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
        _item.setUpload(_tmpIsUpload);
        final byte[] _tmpOriginalResult;
        // getBlob returns null for a NULL column, so no isNull check is needed.
        _tmpOriginalResult = _cursor.getBlob(_cursorIndexOfOriginalResult);
        _item.setOriginalResult(_tmpOriginalResult);
        final Integer _tmpSampleIntervalMs;
        if (_cursor.isNull(_cursorIndexOfSampleIntervalMs)) {
          _tmpSampleIntervalMs = null;
        } else {
          _tmpSampleIntervalMs = _cursor.getInt(_cursorIndexOfSampleIntervalMs);
        }
        _item.setSampleIntervalMs(_tmpSampleIntervalMs);
        final Integer _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        final Integer _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getInt(_cursorIndexOfTimeZone);
        }
        _item.setTimeZone(_tmpTimeZone);
        final Integer _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getInt(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final Integer _tmpAppFlag;
        if (_cursor.isNull(_cursorIndexOfAppFlag)) {
          _tmpAppFlag = null;
        } else {
          _tmpAppFlag = _cursor.getInt(_cursorIndexOfAppFlag);
        }
        _item.setAppFlag(_tmpAppFlag);
        // The tips strings come through as null when the column is NULL, without a separate check.
        final String _tmpTipsZh;
        _tmpTipsZh = _cursor.getString(_cursorIndexOfTipsZh);
        _item.setTipsZh(_tmpTipsZh);
        final String _tmpTipsEn;
        _tmpTipsEn = _cursor.getString(_cursorIndexOfTipsEn);
        _item.setTipsEn(_tmpTipsEn);
        final String _tmpTipsTr;
        _tmpTipsTr = _cursor.getString(_cursorIndexOfTipsTr);
        _item.setTipsTr(_tmpTipsTr);
        final Integer _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getInt(_cursorIndexOfUnit);
        }
        _item.setUnit(_tmpUnit);
        final Integer _tmpDisplayTime;
        if (_cursor.isNull(_cursorIndexOfDisplayTime)) {
          _tmpDisplayTime = null;
        } else {
          _tmpDisplayTime = _cursor.getInt(_cursorIndexOfDisplayTime);
        }
        _item.setDisplayTime(_tmpDisplayTime);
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
      // The cursor is closed and the statement is returned to the pool even if building a row
      // fails.
      _cursor.close();
      _statement.release();
    }
  }
}
