/*
 * Stores FamilyMemberModel rows in a Room-managed SQLite table and reads them back. It offers
 * single and batch inserts, a full-row update matched on Id, deletion of every row or of one
 * familyId, and reads by familyId or by userId. The constructor builds the insert and update
 * adapters and two shared delete statements once against the given RoomDatabase. Each write method
 * wraps its adapter or statement in a transaction that commits only when no exception escapes. The
 * two adapters bind the same 18 columns in one order, and both read methods map those columns back
 * onto a fresh FamilyMemberModel, so the column list, the binding order and the cursor mapping
 * must change together.
 */
package cn.belvatix.android.thermometer.user.storage;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class FamilyMemberModelDao_Impl implements FamilyMemberModelDao {
  /**
   * Database used for every transaction and query here; the adapters and shared statements below
   * are bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for single and batch inserts; its SQL and binding
   * order define the column layout that the reads rely on.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFamilyMemberModel;

  /**
   * Full-row update adapter; update() passes one entity to it, and the adapter runs the SQL below
   * for that entity.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFamilyMemberModel;

  /**
   * Shared statement holding the unconditional delete; it must be acquired and released around
   * each use, as deleteAll() does.
   */
  private final SharedSQLiteStatement __deleteAllStatement;

  /**
   * Shared statement for deleting by familyId; its single placeholder is bound fresh on each call
   * to deleteFamilyMember().
   */
  private final SharedSQLiteStatement __deleteFamilyMemberStatement;

  public FamilyMemberModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The placeholder positions 1 to 18 follow the column list in createQuery, so reordering a
    // column means changing both the SQL and every bind index below.
    this.__insertionAdapterOfFamilyMemberModel = new EntityInsertionAdapter<FamilyMemberModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a row that repeats an existing unique key,
        // throw out of insert; the caller's transaction then ends without being marked successful
        // and rolls back.
        return "INSERT OR ABORT INTO `FamilyMemberModel`(`familyId`,`userId`,`nickname`,`age`,`gender`,`avatarAddress`,`height`,`weight`,`headCircumference`,`gestationalAge`,`weightUnit`,`heightUnit`,`deviceNickname`,`birthday`,`status`,`role`,`timezone`,`Id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FamilyMemberModel value) {
        // familyId and userId come from primitive getters, so they are bound directly and can
        // never be written as NULL.
        stmt.bindLong(1, value.getFamilyId());
        stmt.bindLong(2, value.getUserId());
        // Nullable fields get an explicit bindNull, so a missing value is stored as SQL NULL
        // rather than as 0 or an empty string.
        if (value.getNickname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNickname());
        }
        // Integer fields are widened to long by bindLong; for example, age 7 is stored as the
        // integer 7 and is read back through getInt.
        if (value.getAge() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getAge());
        }
        if (value.getGender() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getGender());
        }
        if (value.getAvatarAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvatarAddress());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getHeight());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getWeight());
        }
        if (value.getHeadCircumference() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getHeadCircumference());
        }
        if (value.getGestationalAge() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getGestationalAge());
        }
        if (value.getWeightUnit() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getWeightUnit());
        }
        if (value.getHeightUnit() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getHeightUnit());
        }
        if (value.getDeviceNickname() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDeviceNickname());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getBirthday());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getStatus());
        }
        if (value.getRole() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getRole());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTimezone());
        }
        // Id is the last column; a null Id is written as NULL and the table's own schema decides
        // what the column then holds.
        if (value.getId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getId());
        }
      }
    };
    // Writes every column of the entity, not only changed ones, so a field left null on the model
    // overwrites the stored value with NULL.
    this.__updateAdapterOfFamilyMemberModel = new EntityDeletionOrUpdateAdapter<FamilyMemberModel>(__db) {
      @Override
      public String createQuery() {
        // Id appears twice: once in SET at position 18 and once in WHERE at position 19, and both
        // are bound from the same getter, so the row keeps its Id.
        return "UPDATE OR ABORT `FamilyMemberModel` SET `familyId` = ?,`userId` = ?,`nickname` = ?,`age` = ?,`gender` = ?,`avatarAddress` = ?,`height` = ?,`weight` = ?,`headCircumference` = ?,`gestationalAge` = ?,`weightUnit` = ?,`heightUnit` = ?,`deviceNickname` = ?,`birthday` = ?,`status` = ?,`role` = ?,`timezone` = ?,`Id` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FamilyMemberModel value) {
        // Positions 1 to 18 mirror the insert adapter exactly; only position 19 is extra.
        stmt.bindLong(1, value.getFamilyId());
        stmt.bindLong(2, value.getUserId());
        if (value.getNickname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNickname());
        }
        if (value.getAge() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getAge());
        }
        if (value.getGender() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getGender());
        }
        if (value.getAvatarAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvatarAddress());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getHeight());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getWeight());
        }
        if (value.getHeadCircumference() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getHeadCircumference());
        }
        if (value.getGestationalAge() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getGestationalAge());
        }
        if (value.getWeightUnit() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getWeightUnit());
        }
        if (value.getHeightUnit() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getHeightUnit());
        }
        if (value.getDeviceNickname() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDeviceNickname());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getBirthday());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getStatus());
        }
        if (value.getRole() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getRole());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTimezone());
        }
        // Position 18 is the SET value for Id.
        if (value.getId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getId());
        }
        // Position 19 feeds WHERE Id = ?; if getId() is null the clause becomes Id = NULL, which
        // in SQL matches no row, so the update silently changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getId());
        }
      }
    };
    // Lowercase table names in these statements still address the `FamilyMemberModel` table
    // because SQLite compares identifiers without regard to case.
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every family member of every user is removed.
        final String _query = "delete from familymembermodel";
        return _query;
      }
    };
    this.__deleteFamilyMemberStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with the given familyId, not just the first, since the statement has
        // no LIMIT.
        final String _query = "delete from familymembermodel where familyId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(FamilyMemberModel familyMemberModel) {
    // The insert runs inside its own transaction; if insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFamilyMemberModel.insert(familyMemberModel);
      // Marking success must stay the last step inside try, after all writes, so that only a fully
      // completed write is committed.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction is always closed and the database is
      // not left inside an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void insertBatch(FamilyMemberModel[] familyMemberModels) {
    __db.beginTransaction();
    try {
      // The whole array goes in under one transaction: if any element aborts on a conflict, none
      // of the array's rows are kept; an empty array commits with no change.
      __insertionAdapterOfFamilyMemberModel.insert(familyMemberModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(FamilyMemberModel familyMemberModel) {
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for the one entity; the number of affected rows is not returned to
      // the caller.
      __updateAdapterOfFamilyMemberModel.handle(familyMemberModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction opens and released in finally, so it
    // is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is not handed out again while this
      // transaction is still closing.
      __deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteFamilyMember(int familyId) {
    final SupportSQLiteStatement _stmt = __deleteFamilyMemberStatement.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Bound on every call because the shared statement may still carry the familyId from an
      // earlier call.
      _stmt.bindLong(_argIndex, familyId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteFamilyMemberStatement.release(_stmt);
    }
  }

  @Override
  public FamilyMemberModel get(int familyId) {
    // LIMIT 1 with no ORDER BY: if several rows share a familyId, which one comes back is left to
    // SQLite.
    final String _sql = "select * from familymembermodel where familyId = ? limit 1";
    // The 1 is the number of placeholders in the SQL; the pooled query must be released after use,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, familyId);
    // Reads run outside any transaction, unlike the writes above.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once per call; a missing column throws here, before
      // any row is read.
      final int _cursorIndexOfFamilyId = _cursor.getColumnIndexOrThrow("familyId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfAvatarAddress = _cursor.getColumnIndexOrThrow("avatarAddress");
      final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfHeadCircumference = _cursor.getColumnIndexOrThrow("headCircumference");
      final int _cursorIndexOfGestationalAge = _cursor.getColumnIndexOrThrow("gestationalAge");
      final int _cursorIndexOfWeightUnit = _cursor.getColumnIndexOrThrow("weightUnit");
      final int _cursorIndexOfHeightUnit = _cursor.getColumnIndexOrThrow("heightUnit");
      final int _cursorIndexOfDeviceNickname = _cursor.getColumnIndexOrThrow("deviceNickname");
      final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final FamilyMemberModel _result;
      // moveToFirst is false when no row matches, and the method then returns null rather than an
      // empty model.
      if(_cursor.moveToFirst()) {
        _result = new FamilyMemberModel();
        // familyId and userId are read without an isNull check, so a stored NULL in either would
        // come back as 0.
        final int _tmpFamilyId;
        _tmpFamilyId = _cursor.getInt(_cursorIndexOfFamilyId);
        _result.setFamilyId(_tmpFamilyId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpNickname;
        // getString already returns null for a NULL column, so String fields need no separate null
        // check.
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _result.setNickname(_tmpNickname);
        final Integer _tmpAge;
        // The isNull check keeps NULL and 0 apart, because getInt on a NULL column yields 0; for
        // example, an unknown age stays null instead of becoming age 0.
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _tmpAge = null;
        } else {
          _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        }
        _result.setAge(_tmpAge);
        final Integer _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        }
        _result.setGender(_tmpGender);
        final String _tmpAvatarAddress;
        _tmpAvatarAddress = _cursor.getString(_cursorIndexOfAvatarAddress);
        _result.setAvatarAddress(_tmpAvatarAddress);
        final Integer _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        }
        _result.setHeight(_tmpHeight);
        final Integer _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        }
        _result.setWeight(_tmpWeight);
        final Integer _tmpHeadCircumference;
        if (_cursor.isNull(_cursorIndexOfHeadCircumference)) {
          _tmpHeadCircumference = null;
        } else {
          _tmpHeadCircumference = _cursor.getInt(_cursorIndexOfHeadCircumference);
        }
        _result.setHeadCircumference(_tmpHeadCircumference);
        final Integer _tmpGestationalAge;
        if (_cursor.isNull(_cursorIndexOfGestationalAge)) {
          _tmpGestationalAge = null;
        } else {
          _tmpGestationalAge = _cursor.getInt(_cursorIndexOfGestationalAge);
        }
        _result.setGestationalAge(_tmpGestationalAge);
        final Integer _tmpWeightUnit;
        if (_cursor.isNull(_cursorIndexOfWeightUnit)) {
          _tmpWeightUnit = null;
        } else {
          _tmpWeightUnit = _cursor.getInt(_cursorIndexOfWeightUnit);
        }
        _result.setWeightUnit(_tmpWeightUnit);
        final Integer _tmpHeightUnit;
        if (_cursor.isNull(_cursorIndexOfHeightUnit)) {
          _tmpHeightUnit = null;
        } else {
          _tmpHeightUnit = _cursor.getInt(_cursorIndexOfHeightUnit);
        }
        _result.setHeightUnit(_tmpHeightUnit);
        final String _tmpDeviceNickname;
        _tmpDeviceNickname = _cursor.getString(_cursorIndexOfDeviceNickname);
        _result.setDeviceNickname(_tmpDeviceNickname);
        final Integer _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getInt(_cursorIndexOfBirthday);
        }
        _result.setBirthday(_tmpBirthday);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final Integer _tmpRole;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmpRole = null;
        } else {
          _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        }
        _result.setRole(_tmpRole);
        final String _tmpTimezone;
        _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        _result.setTimezone(_tmpTimezone);
        final Integer _tmpId;
        // Id follows the same null rule as the other Integer fields, so a model read back keeps a
        // null Id if the column is NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
      } else {
        // No matching row yields null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both normal return and
      // exception, including when no row matched.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FamilyMemberModel> getAll(int userId) {
    // Returns every member stored for the user, with no LIMIT and no ORDER BY, so the list order
    // is whatever SQLite produces.
    final String _sql = "select * from familymembermodel where userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // As in get, the read is not wrapped in a transaction.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFamilyId = _cursor.getColumnIndexOrThrow("familyId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfAvatarAddress = _cursor.getColumnIndexOrThrow("avatarAddress");
      final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfHeadCircumference = _cursor.getColumnIndexOrThrow("headCircumference");
      final int _cursorIndexOfGestationalAge = _cursor.getColumnIndexOrThrow("gestationalAge");
      final int _cursorIndexOfWeightUnit = _cursor.getColumnIndexOrThrow("weightUnit");
      final int _cursorIndexOfHeightUnit = _cursor.getColumnIndexOrThrow("heightUnit");
      final int _cursorIndexOfDeviceNickname = _cursor.getColumnIndexOrThrow("deviceNickname");
      final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      // Sized from the cursor's row count to avoid regrowth; with no matching rows the method
      // returns an empty list, never null.
      final List<FamilyMemberModel> _result = new ArrayList<FamilyMemberModel>(_cursor.getCount());
      // moveToNext starts before the first row, so every row, including the first, is visited
      // exactly once.
      while(_cursor.moveToNext()) {
        final FamilyMemberModel _item;
        _item = new FamilyMemberModel();
        final int _tmpFamilyId;
        _tmpFamilyId = _cursor.getInt(_cursorIndexOfFamilyId);
        _item.setFamilyId(_tmpFamilyId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _item.setNickname(_tmpNickname);
        final Integer _tmpAge;
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _tmpAge = null;
        } else {
          _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        }
        _item.setAge(_tmpAge);
        final Integer _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        }
        _item.setGender(_tmpGender);
        final String _tmpAvatarAddress;
        _tmpAvatarAddress = _cursor.getString(_cursorIndexOfAvatarAddress);
        _item.setAvatarAddress(_tmpAvatarAddress);
        final Integer _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        }
        _item.setHeight(_tmpHeight);
        final Integer _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        }
        _item.setWeight(_tmpWeight);
        final Integer _tmpHeadCircumference;
        if (_cursor.isNull(_cursorIndexOfHeadCircumference)) {
          _tmpHeadCircumference = null;
        } else {
          _tmpHeadCircumference = _cursor.getInt(_cursorIndexOfHeadCircumference);
        }
        _item.setHeadCircumference(_tmpHeadCircumference);
        final Integer _tmpGestationalAge;
        if (_cursor.isNull(_cursorIndexOfGestationalAge)) {
          _tmpGestationalAge = null;
        } else {
          _tmpGestationalAge = _cursor.getInt(_cursorIndexOfGestationalAge);
        }
        _item.setGestationalAge(_tmpGestationalAge);
        final Integer _tmpWeightUnit;
        if (_cursor.isNull(_cursorIndexOfWeightUnit)) {
          _tmpWeightUnit = null;
        } else {
          _tmpWeightUnit = _cursor.getInt(_cursorIndexOfWeightUnit);
        }
        _item.setWeightUnit(_tmpWeightUnit);
        final Integer _tmpHeightUnit;
        if (_cursor.isNull(_cursorIndexOfHeightUnit)) {
          _tmpHeightUnit = null;
        } else {
          _tmpHeightUnit = _cursor.getInt(_cursorIndexOfHeightUnit);
        }
        _item.setHeightUnit(_tmpHeightUnit);
        final String _tmpDeviceNickname;
        _tmpDeviceNickname = _cursor.getString(_cursorIndexOfDeviceNickname);
        _item.setDeviceNickname(_tmpDeviceNickname);
        final Integer _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getInt(_cursorIndexOfBirthday);
        }
        _item.setBirthday(_tmpBirthday);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Integer _tmpRole;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmpRole = null;
        } else {
          _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        }
        _item.setRole(_tmpRole);
        final String _tmpTimezone;
        _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        _item.setTimezone(_tmpTimezone);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      // Each element is a fresh FamilyMemberModel built with the same column mapping and null
      // rules as get().
      return _result;
    } finally {
      // Cleanup mirrors get(): close the cursor, then release the query, even if mapping a row
      // threw.
      _cursor.close();
      _statement.release();
    }
  }
}
