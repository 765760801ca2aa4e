package cn.belvatix.android.thermometer.bodystatus.storage;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads rows of the bodystatus table into BodyStatusModel objects. Every method acquires a pooled
 * statement, runs it on __db and maps the columns by name. The cursor and the statement are freed
 * in finally even when mapping throws.
 */
public class BodyStatusModelDao_Impl implements BodyStatusModelDao {

    private final RoomDatabase __db;

    @Override
    public BodyStatusModel getLastBodyStatus(int familyMemberId, int type, int timestamp) {
        // length(detail) > 0 drops rows whose detail is NULL as well as rows whose detail is
        // empty, because length(NULL) is NULL and so does not satisfy the comparison.
        final String _sql = "select * from bodystatus where familyMemberId = ? and timestamp <= ? and type = ? and length(detail) > 0 order by timestamp desc limit 1";
        // The argument count passed to acquire must equal the number of ? placeholders in the SQL.
        // Otherwise binding index 3 would fall outside the statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, familyMemberId);
        _argIndex = 2;
        // Placeholders are bound in the order they appear in the SQL (member, timestamp, type),
        // not in the order of the method's parameters. Swapping an index here would compare the
        // timestamp against the type column without any error.
        _statement.bindLong(_argIndex, timestamp);
        _argIndex = 3;
        _statement.bindLong(_argIndex, type);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up once by name, before any row is read. A renamed or
            // missing column fails here with IllegalArgumentException rather than returning a
            // wrong value.
            final int _cursorIndexOfFamilyMemberId = _cursor.getColumnIndexOrThrow("familyMemberId");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfDetail = _cursor.getColumnIndexOrThrow("detail");
            // The model's createTime is filled from the insertTime column. Renaming either one
            // needs this name updated too.
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("insertTime");
            final int _cursorIndexOfTimeZone = _cursor.getColumnIndexOrThrow("timeZone");
            final int _cursorIndexOfIsUpload = _cursor.getColumnIndexOrThrow("isUpload");
            final int _cursorIndexOfAppFlag = _cursor.getColumnIndexOrThrow("appFlag");
            final int _cursorIndexOfTipsZh = _cursor.getColumnIndexOrThrow("tipsZh");
            final int _cursorIndexOfTipsEn = _cursor.getColumnIndexOrThrow("tipsEn");
            final int _cursorIndexOfTipsTr = _cursor.getColumnIndexOrThrow("tipsTr");
            final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("flag");
            // The key column is spelled "Id" here. The lookup must use the spelling the table
            // declares.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
            final BodyStatusModel _result;
            if(_cursor.moveToFirst()) {
                _result = new BodyStatusModel();
                final Integer _tmpFamilyMemberId;
                // Nullable integer columns are checked with isNull first, so a NULL column stays
                // null in the model instead of becoming 0.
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
                    // Timestamps are read with getInt, so values must fit in 32 bits.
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
                // Text columns are passed through without an isNull check, so a NULL description
                // reaches the model as whatever getString returns for it.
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
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsUpload)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
                }
                final Boolean _tmpIsUpload;
                // isUpload is stored as an integer. NULL maps to null, 0 maps to false, and any
                // other value maps to true, so 2 also reads as true.
                if (_tmp == null) {
                    _tmpIsUpload = null;
                } else {
                    _tmpIsUpload = _tmp != 0;
                }
                _result.setUpload(_tmpIsUpload);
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
            // The cursor is closed before the statement goes back to the pool. After release the
            // statement must not be touched again.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public BodyStatusModel getLastBodyStatus(int timestamp) {
        // This overload has no member or type filter, so it may return a row belonging to any
        // family member. When several rows share the newest timestamp, which one comes back is not
        // fixed.
        final String _sql = "select * from bodystatus where timestamp <= ? order by timestamp desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, timestamp);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfFamilyMemberId = _cursor.getColumnIndexOrThrow("familyMemberId");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfDetail = _cursor.getColumnIndexOrThrow("detail");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("insertTime");
            final int _cursorIndexOfTimeZone = _cursor.getColumnIndexOrThrow("timeZone");
            final int _cursorIndexOfIsUpload = _cursor.getColumnIndexOrThrow("isUpload");
            final int _cursorIndexOfAppFlag = _cursor.getColumnIndexOrThrow("appFlag");
            final int _cursorIndexOfTipsZh = _cursor.getColumnIndexOrThrow("tipsZh");
            final int _cursorIndexOfTipsEn = _cursor.getColumnIndexOrThrow("tipsEn");
            final int _cursorIndexOfTipsTr = _cursor.getColumnIndexOrThrow("tipsTr");
            final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("flag");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
            final BodyStatusModel _result;
            if(_cursor.moveToFirst()) {
                _result = new BodyStatusModel();
                final Integer _tmpFamilyMemberId;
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
                    _tmpIsUpload = _tmp != 0;
                }
                _result.setUpload(_tmpIsUpload);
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
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getUnUploadedDays(int familyMemberId) {
        // date(timestamp, 'unixepoch') reads timestamp as seconds since the epoch and groups by
        // UTC calendar day, ignoring the timeZone column. For example, 3600 and 7200 count as one
        // day, while 86399 and 86400 count as two.
        final String _sql = "select count(distinct(date(timestamp, 'unixepoch'))) from bodystatus where familyMemberId = ? and isUpload = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, familyMemberId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // The count query always returns one row, so the 0 fallback only covers a cursor with
            // no rows.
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
    public List<BodyStatusModel> getAllMedicationInfoWithCustomTag() {
        // LIKE '%custom%' matches the word anywhere in detail and, in SQLite, ignores ASCII case.
        // The IS NOT NULL test keeps rows without detail out explicitly.
        final String _sql = "select * from bodystatus where type = 16 AND detail is NOT NULL AND detail like '%custom%' order by insertTime desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfFamilyMemberId = _cursor.getColumnIndexOrThrow("familyMemberId");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfDetail = _cursor.getColumnIndexOrThrow("detail");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("insertTime");
            final int _cursorIndexOfTimeZone = _cursor.getColumnIndexOrThrow("timeZone");
            final int _cursorIndexOfIsUpload = _cursor.getColumnIndexOrThrow("isUpload");
            final int _cursorIndexOfAppFlag = _cursor.getColumnIndexOrThrow("appFlag");
            final int _cursorIndexOfTipsZh = _cursor.getColumnIndexOrThrow("tipsZh");
            final int _cursorIndexOfTipsEn = _cursor.getColumnIndexOrThrow("tipsEn");
            final int _cursorIndexOfTipsTr = _cursor.getColumnIndexOrThrow("tipsTr");
            final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("flag");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
            // The list is sized to the row count up front so that adding rows does not grow it.
            final List<BodyStatusModel> _result = new ArrayList<BodyStatusModel>(_cursor.getCount());
            // moveToNext starts before the first row, so this loop also visits row zero. An empty
            // cursor skips the loop entirely.
            while(_cursor.moveToNext()) {
                final BodyStatusModel _item;
                _item = new BodyStatusModel();
                final Integer _tmpFamilyMemberId;
                if (_cursor.isNull(_cursorIndexOfFamilyMemberId)) {
                    _tmpFamilyMemberId = null;
                } else {
                    _tmpFamilyMemberId = _cursor.getInt(_cursorIndexOfFamilyMemberId);
                }
                _item.setFamilyMemberId(_tmpFamilyMemberId);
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
                final Integer _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final Integer _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getInt(_cursorIndexOfValue);
                }
                _item.setValue(_tmpValue);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmpDescription);
                final String _tmpDetail;
                _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
                _item.setDetail(_tmpDetail);
                final Integer _tmpCreateTime;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmpCreateTime = null;
                } else {
                    _tmpCreateTime = _cursor.getInt(_cursorIndexOfCreateTime);
                }
                _item.setCreateTime(_tmpCreateTime);
                final Integer _tmpTimeZone;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                    _tmpTimeZone = null;
                } else {
                    _tmpTimeZone = _cursor.getInt(_cursorIndexOfTimeZone);
                }
                _item.setTimeZone(_tmpTimeZone);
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
                    _tmpIsUpload = _tmp != 0;
                }
                _item.setUpload(_tmpIsUpload);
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
                final Integer _tmpFlag;
                if (_cursor.isNull(_cursorIndexOfFlag)) {
                    _tmpFlag = null;
                } else {
                    _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                }
                _item.setFlag(_tmpFlag);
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

    @Override
    public int getMaxBodyStatusTimestamp(int familyMemberId) {
        // An aggregate without GROUP BY always yields exactly one row, so moveToFirst succeeds
        // even when the member has no rows. In that case max() is NULL, and the 0 fallback below
        // is not what handles it.
        final String _sql = "select max(timestamp) from bodystatus where familyMemberId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, familyMemberId);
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
    public int getMinBodyStatusTimestamp(int familyMemberId) {
        // As with the maximum, min() over no matching rows still produces one row, holding NULL
        // rather than no row.
        final String _sql = "select min(timestamp) from bodystatus where familyMemberId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, familyMemberId);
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
}
