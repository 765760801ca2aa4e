package cn.belvatix.android.thermometer.temperature.storage;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of TemperatureModelDao over the basalbodytemperaturemodel table. Each query
 * builds one new TemperatureModel per row and copies every column into it, so a column added to
 * the table but not read here is silently dropped.
 */
public class TemperatureModelDao_Impl implements TemperatureModelDao {
  private final RoomDatabase __db;

  /**
   * Returns every row with isUpload = 0, newest timestamp first, for all users. Rows whose
   * isUpload is NULL are left out, because NULL = 0 is not true in SQL. With no match the result
   * is an empty list, never null.
   */
  @Override
  public List<TemperatureModel> findNeedUploadData() {
    final String _sql = "select * from basalbodytemperaturemodel where isUpload = 0 order by timestamp desc";
    // The SQL has no placeholders, so the argument count passed to acquire is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once before the loop rather than per row. Any missing column
      // fails here, before any row is read.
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
      // The column is named "status" while the model field is flag; likewise createTime comes from
      // "insertTime" and id from "Id". Renaming a column means changing these strings, or
      // getColumnIndexOrThrow throws IllegalArgumentException on every call.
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
      // The list is sized to the row count so it never grows while filling; an empty cursor gives
      // an empty list.
      final List<TemperatureModel> _result = new ArrayList<TemperatureModel>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, and on an
      // empty cursor the loop body never runs.
      while(_cursor.moveToNext()) {
        final TemperatureModel _item;
        _item = new TemperatureModel();
        final Integer _tmpTemperatureId;
        // Checking isNull first keeps a NULL column as null, since getInt alone would turn it into
        // 0, which can't be told apart from a stored 0. Every Integer field below follows the same
        // rule.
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
          // The value is read with getInt, so it is held as a 32-bit Integer.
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
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsUpload)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        }
        final Boolean _tmpIsUpload;
        // isUpload is stored as an integer: 0 maps to false, any other value maps to true (1 and 2
        // both give true), and NULL stays null rather than becoming false.
        if(_tmp == null) {
          _tmpIsUpload = null;
        } else {
          _tmpIsUpload = _tmp != 0;
        }
        _item.setUpload(_tmpIsUpload);
        final byte[] _tmpOriginalResult;
        // getBlob and getString already return null for a NULL column, so the blob and text fields
        // need no isNull check.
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
   * Returns rows for the given user whose timeZone differs from the argument, newest timestamp
   * first. Rows with a NULL timeZone never match, because NULL != ? is not true in SQLite. With no
   * match the result is an empty list, never null.
   */
  @Override
  public List<TemperatureModel> getAllByTimezone(int userId, int timeZone) {
    final String _sql = "select * from basalbodytemperaturemodel where userId = ? and timeZone != ? order by timestamp desc";
    // The count 2 must match the two placeholders. Binding indexes start at 1 and follow the order
    // of the placeholders in the SQL, so userId goes to 1 and timeZone to 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeZone);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Same column lookup and row mapping as findNeedUploadData; a change to one mapping has to
      // be made in both methods.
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
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsUpload)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        }
        // Same integer-to-Boolean rule as above: 0 is false, any other value is true, and NULL
        // stays null.
        final Boolean _tmpIsUpload;
        if(_tmp == null) {
          _tmpIsUpload = null;
        } else {
          _tmpIsUpload = _tmp != 0;
        }
        _item.setUpload(_tmpIsUpload);
        final byte[] _tmpOriginalResult;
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

}
