/*
 * Maps VaccineModel and VaccinationModel objects to rows of the `Vaccine` and `Vaccination` SQLite
 * tables through Room's RoomDatabase. The constructor builds one adapter or shared statement per
 * write operation, and each holds its SQL text plus a bind routine that copies model getters into
 * numbered placeholders. Every write method opens a transaction, runs its adapter or statement,
 * marks success and ends the transaction, so a thrown error rolls the whole batch back. Read
 * methods borrow a pooled RoomSQLiteQuery, bind arguments, walk the Cursor column by column into
 * fresh model objects, then close the cursor and return the query to the pool.
 */
package cn.belvatix.android.smarthermo.model.vac;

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
public class VaccineDao_Impl implements VaccineDao {
  /**
   * Database that owns the connection; every adapter and shared statement is created against this
   * same instance.
   */
  private final RoomDatabase db;

  /**
   * Runs INSERT OR ABORT for each VaccineModel handed to insertVaccineModel, binding 11 columns
   * with `Id` last.
   */
  private final EntityInsertionAdapter vaccineInsertionAdapter;

  /**
   * Runs INSERT OR ABORT for each VaccinationModel, storing the nullable Boolean isShowed as 1, 0
   * or NULL.
   */
  private final EntityInsertionAdapter vaccinationInsertionAdapter;

  /**
   * Rewrites every column of a `Vaccine` row, picking the row by its `Id`.
   */
  private final EntityDeletionOrUpdateAdapter vaccineUpdateAdapter;

  /**
   * Rewrites every column of a `Vaccination` row, picking the row by its `Id`.
   */
  private final EntityDeletionOrUpdateAdapter vaccinationUpdateAdapter;

  /**
   * Compiled delete keyed by both userId and familyMemberId; SharedSQLiteStatement hands back the
   * same compiled statement when it is free, so repeated deletes avoid recompiling the SQL.
   */
  private final SharedSQLiteStatement deleteVaccinationsStatement;

  /**
   * Compiled statement that empties the `vaccine` table with no arguments.
   */
  private final SharedSQLiteStatement deleteAllVaccineStatement;

  /**
   * Only builds the statement holders; none of them touches the database until a DAO method
   * acquires or uses it.
   */
  public VaccineDao_Impl(RoomDatabase db) {
    this.db = db;
    // Column order in the SQL below and placeholder indexes in bind must stay in step: index 1 is
    // vaccineId and index 11 is Id.
    this.vaccineInsertionAdapter = new EntityInsertionAdapter<VaccineModel>(db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflict, such as a repeated primary key, fail the statement with an
        // exception instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `Vaccine`(`vaccineId`,`countryCode`,`language`,`name`,`subName`,`desc`,`vaccinationTime`,`costType`,`packageType`,`replaceString`,`Id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable Integer getter is checked first because bindLong takes a primitive long;
      // unboxing a null would throw, so a null is written as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, VaccineModel value) {
        // Example: a model with vaccineId 7 binds 7 at index 1; a model whose vaccineId is null
        // binds NULL there.
        if (value.getVaccineId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getVaccineId());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCountryCode());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLanguage());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          // Strings are bound with bindString, which keeps text affinity for name, subName, desc
          // and replaceString.
          stmt.bindString(4, value.getName());
        }
        if (value.getSubName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubName());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDesc());
        }
        if (value.getVaccinationTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getVaccinationTime());
        }
        if (value.getCostType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCostType());
        }
        if (value.getPackageType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPackageType());
        }
        if (value.getReplaceString() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReplaceString());
        }
        // Passing Id as well as the other fields means a model that already carries an Id inserts
        // under that key, while a null Id binds NULL and leaves the key to SQLite if the column is
        // an auto-assigned primary key.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId());
        }
      }
    };
    // Same pattern as the Vaccine insert adapter, but over the `Vaccination` columns, with userId
    // at index 1 and Id at index 11.
    this.vaccinationInsertionAdapter = new EntityInsertionAdapter<VaccinationModel>(db) {
      @Override
      public String createQuery() {
        // The 11 column names here must match, in the same order, the 11 placeholders filled in
        // bind below.
        return "INSERT OR ABORT INTO `Vaccination`(`userId`,`familyMemberId`,`timestamp`,`flag`,`name`,`subName`,`desc`,`vaccinationTimestamp`,`isShowed`,`timeStr`,`Id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VaccinationModel value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUserId());
        }
        if (value.getFamilyMemberId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getFamilyMemberId());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTimestamp());
        }
        if (value.getFlag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getFlag());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getSubName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubName());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDesc());
        }
        if (value.getVaccinationTimestamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getVaccinationTimestamp());
        }
        // SQLite has no Boolean type, so isShowed is turned into an Integer first to keep three
        // states: true, false and unknown.
        final Integer _tmp;
        if (value.getShowed() == null) {
          _tmp = null;
        } else {
          // Example: getShowed() true binds 1, false binds 0, and null binds NULL at index 9.
          _tmp = value.getShowed() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getTimeStr() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTimeStr());
        }
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId());
        }
      }
    };
    // Used by update(VaccineModel...); the WHERE clause makes the model's Id decide which row
    // changes.
    this.vaccineUpdateAdapter = new EntityDeletionOrUpdateAdapter<VaccineModel>(db) {
      @Override
      public String createQuery() {
        // SET lists 11 placeholders and WHERE adds a twelfth, so bind fills 12 slots for each
        // model.
        return "UPDATE OR ABORT `Vaccine` SET `vaccineId` = ?,`countryCode` = ?,`language` = ?,`name` = ?,`subName` = ?,`desc` = ?,`vaccinationTime` = ?,`costType` = ?,`packageType` = ?,`replaceString` = ?,`Id` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VaccineModel value) {
        if (value.getVaccineId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getVaccineId());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCountryCode());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLanguage());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getSubName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubName());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDesc());
        }
        if (value.getVaccinationTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getVaccinationTime());
        }
        if (value.getCostType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCostType());
        }
        if (value.getPackageType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPackageType());
        }
        if (value.getReplaceString() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReplaceString());
        }
        // Index 11 is the new `Id` value in the SET list.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId());
        }
        // Index 12 is the `Id` in the WHERE clause; binding the same getId() in both slots keeps
        // the key unchanged, and a model with a null Id matches no row because `Id = NULL` is
        // never true in SQL.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getId());
        }
      }
    };
    // Update adapter for `Vaccination`, mirroring the Vaccine one with the Boolean-to-integer step
    // for isShowed at index 9.
    this.vaccinationUpdateAdapter = new EntityDeletionOrUpdateAdapter<VaccinationModel>(db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Vaccination` SET `userId` = ?,`familyMemberId` = ?,`timestamp` = ?,`flag` = ?,`name` = ?,`subName` = ?,`desc` = ?,`vaccinationTimestamp` = ?,`isShowed` = ?,`timeStr` = ?,`Id` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VaccinationModel value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUserId());
        }
        if (value.getFamilyMemberId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getFamilyMemberId());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTimestamp());
        }
        if (value.getFlag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getFlag());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getSubName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubName());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDesc());
        }
        if (value.getVaccinationTimestamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getVaccinationTimestamp());
        }
        // Same three-state conversion as in the insert adapter: true to 1, false to 0, null to
        // NULL.
        final Integer _tmp;
        if (value.getShowed() == null) {
          _tmp = null;
        } else {
          _tmp = value.getShowed() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getTimeStr() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTimeStr());
        }
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId());
        }
        // Index 12 feeds `WHERE Id = ?`; it must carry the row's current Id, otherwise the update
        // hits a different row or none.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getId());
        }
      }
    };
    // Shared delete used by deleteVaccinations; its two placeholders are filled there, userId
    // first and familyMemberId second.
    this.deleteVaccinationsStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Rows are removed only when both ids match; a row with a NULL userId or familyMemberId
        // never matches.
        final String query = "delete from vaccination where userId = ? and familyMemberId = ?";
        return query;
      }
    };
    // Shared delete used by deleteAllVaccine; it has no placeholders, so nothing needs binding
    // before it runs.
    this.deleteAllVaccineStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String query = "delete from vaccine";
        return query;
      }
    };
  }

  /**
   * Inserts all given models inside one transaction, so either every row is written or, if any
   * insert throws, none remain.
   */
  @Override
  public void insertVaccineModel(VaccineModel... vaccineModels) {
    // An explicit transaction around the batch also spares SQLite from committing after each
    // single row.
    db.beginTransaction();
    try {
      vaccineInsertionAdapter.insert(vaccineModels);
      // Marking success is the last step inside try; an exception from insert skips it, and
      // endTransaction then rolls back.
      db.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is always closed, whether the batch
      // committed or failed.
      db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing batch insert as insertVaccineModel, applied to VaccinationModel rows.
   */
  @Override
  public void insertVaccinationModel(VaccinationModel... vaccinationModels) {
    db.beginTransaction();
    try {
      vaccinationInsertionAdapter.insert(vaccinationModels);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Updates every given model in one transaction; a model whose Id matches no row changes nothing
   * and raises no error.
   */
  @Override
  public void update(VaccineModel... vaccineModels) {
    db.beginTransaction();
    try {
      // handleMultiple binds and executes the update statement once per model in the array.
      vaccineUpdateAdapter.handleMultiple(vaccineModels);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Overload chosen by argument type; it works like the VaccineModel update but on `Vaccination`
   * rows.
   */
  @Override
  public void update(VaccinationModel... vaccinationModels) {
    db.beginTransaction();
    try {
      vaccinationUpdateAdapter.handleMultiple(vaccinationModels);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Deletes every vaccination row that belongs to the given user and family member, in a single
   * transaction.
   */
  @Override
  public void deleteVaccinations(int userId, int familyId) {
    // The statement is taken before the transaction starts and given back in finally, so another
    // caller can reuse it afterwards.
    final SupportSQLiteStatement _stmt = deleteVaccinationsStatement.acquire();
    db.beginTransaction();
    try {
      // Argument indexes follow the query text: 1 is userId and 2 is familyMemberId. Swapping them
      // would delete the wrong rows.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, userId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, familyId);
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Released after endTransaction, so the statement returns to the holder even when the delete
      // threw.
      deleteVaccinationsStatement.release(_stmt);
    }
  }

  /**
   * Empties the `vaccine` table, leaving `vaccination` rows untouched.
   */
  @Override
  public void deleteAllVaccine() {
    final SupportSQLiteStatement _stmt = deleteAllVaccineStatement.acquire();
    db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, which is discarded; an empty table
      // still finishes without error.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllVaccineStatement.release(_stmt);
    }
  }

  /**
   * Looks up one vaccine by its vaccineId column, not by `Id`, and returns null when nothing
   * matches.
   */
  @Override
  public VaccineModel getVaccineModel(int vaccineId) {
    // LIMIT 1 means that when several rows share a vaccineId, only the first one SQLite yields is
    // returned.
    final String _sql = "select * from vaccine where vaccineId = ? limit 1";
    // Borrows a pooled query object sized for one argument; it must be released when done, as the
    // finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vaccineId);
    // The query runs outside any explicit transaction, since it only reads.
    final Cursor _cursor = db.query(_statement);
    try {
      // Column positions are looked up by name once, before reading; getColumnIndexOrThrow throws
      // if the table lacks a column, so a schema change shows up here.
      final int _cursorIndexOfVaccineId = _cursor.getColumnIndexOrThrow("vaccineId");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSubName = _cursor.getColumnIndexOrThrow("subName");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfVaccinationTime = _cursor.getColumnIndexOrThrow("vaccinationTime");
      final int _cursorIndexOfCostType = _cursor.getColumnIndexOrThrow("costType");
      final int _cursorIndexOfPackageType = _cursor.getColumnIndexOrThrow("packageType");
      final int _cursorIndexOfReplaceString = _cursor.getColumnIndexOrThrow("replaceString");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final VaccineModel _result;
      // moveToFirst is false for an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        _result = new VaccineModel();
        final Integer _tmpVaccineId;
        // Integers go through isNull first because getInt cannot express NULL; this keeps a stored
        // NULL as a null Integer instead of turning it into a number.
        if (_cursor.isNull(_cursorIndexOfVaccineId)) {
          _tmpVaccineId = null;
        } else {
          _tmpVaccineId = _cursor.getInt(_cursorIndexOfVaccineId);
        }
        _result.setVaccineId(_tmpVaccineId);
        final Integer _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getInt(_cursorIndexOfCountryCode);
        }
        _result.setCountryCode(_tmpCountryCode);
        final Integer _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
        }
        _result.setLanguage(_tmpLanguage);
        final String _tmpName;
        // Text columns are read straight with getString and no isNull check.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpSubName;
        _tmpSubName = _cursor.getString(_cursorIndexOfSubName);
        _result.setSubName(_tmpSubName);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _result.setDesc(_tmpDesc);
        final Integer _tmpVaccinationTime;
        if (_cursor.isNull(_cursorIndexOfVaccinationTime)) {
          _tmpVaccinationTime = null;
        } else {
          _tmpVaccinationTime = _cursor.getInt(_cursorIndexOfVaccinationTime);
        }
        _result.setVaccinationTime(_tmpVaccinationTime);
        final Integer _tmpCostType;
        if (_cursor.isNull(_cursorIndexOfCostType)) {
          _tmpCostType = null;
        } else {
          _tmpCostType = _cursor.getInt(_cursorIndexOfCostType);
        }
        _result.setCostType(_tmpCostType);
        final Integer _tmpPackageType;
        if (_cursor.isNull(_cursorIndexOfPackageType)) {
          _tmpPackageType = null;
        } else {
          _tmpPackageType = _cursor.getInt(_cursorIndexOfPackageType);
        }
        _result.setPackageType(_tmpPackageType);
        final String _tmpReplaceString;
        _tmpReplaceString = _cursor.getString(_cursorIndexOfReplaceString);
        _result.setReplaceString(_tmpReplaceString);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
      } else {
        // No matching row gives null, so callers must check the return before using it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool in finally, on both the found,
      // not-found and exception paths.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of `vaccine` as a new list; an empty table yields an empty list, never null.
   */
  @Override
  public List<VaccineModel> getVaccineModels() {
    final String _sql = "select * from vaccine";
    // An argument count of 0 matches the query, which has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfVaccineId = _cursor.getColumnIndexOrThrow("vaccineId");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSubName = _cursor.getColumnIndexOrThrow("subName");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfVaccinationTime = _cursor.getColumnIndexOrThrow("vaccinationTime");
      final int _cursorIndexOfCostType = _cursor.getColumnIndexOrThrow("costType");
      final int _cursorIndexOfPackageType = _cursor.getColumnIndexOrThrow("packageType");
      final int _cursorIndexOfReplaceString = _cursor.getColumnIndexOrThrow("replaceString");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      // The list is sized from getCount so it does not need to grow while rows are added.
      final List<VaccineModel> _result = new ArrayList<VaccineModel>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited once and a cursor with no
      // rows skips the loop.
      while(_cursor.moveToNext()) {
        final VaccineModel _item;
        _item = new VaccineModel();
        final Integer _tmpVaccineId;
        if (_cursor.isNull(_cursorIndexOfVaccineId)) {
          _tmpVaccineId = null;
        } else {
          _tmpVaccineId = _cursor.getInt(_cursorIndexOfVaccineId);
        }
        _item.setVaccineId(_tmpVaccineId);
        final Integer _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getInt(_cursorIndexOfCountryCode);
        }
        _item.setCountryCode(_tmpCountryCode);
        final Integer _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpSubName;
        _tmpSubName = _cursor.getString(_cursorIndexOfSubName);
        _item.setSubName(_tmpSubName);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _item.setDesc(_tmpDesc);
        final Integer _tmpVaccinationTime;
        if (_cursor.isNull(_cursorIndexOfVaccinationTime)) {
          _tmpVaccinationTime = null;
        } else {
          _tmpVaccinationTime = _cursor.getInt(_cursorIndexOfVaccinationTime);
        }
        _item.setVaccinationTime(_tmpVaccinationTime);
        final Integer _tmpCostType;
        if (_cursor.isNull(_cursorIndexOfCostType)) {
          _tmpCostType = null;
        } else {
          _tmpCostType = _cursor.getInt(_cursorIndexOfCostType);
        }
        _item.setCostType(_tmpCostType);
        final Integer _tmpPackageType;
        if (_cursor.isNull(_cursorIndexOfPackageType)) {
          _tmpPackageType = null;
        } else {
          _tmpPackageType = _cursor.getInt(_cursorIndexOfPackageType);
        }
        _item.setPackageType(_tmpPackageType);
        final String _tmpReplaceString;
        _tmpReplaceString = _cursor.getString(_cursorIndexOfReplaceString);
        _item.setReplaceString(_tmpReplaceString);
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
   * Returns all vaccination rows for one user across every family member; no match gives an empty
   * list.
   */
  @Override
  public List<VaccinationModel> getVaccinationModels(int userId) {
    final String _sql = "select * from vaccination where userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFamilyMemberId = _cursor.getColumnIndexOrThrow("familyMemberId");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("flag");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSubName = _cursor.getColumnIndexOrThrow("subName");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfVaccinationTimestamp = _cursor.getColumnIndexOrThrow("vaccinationTimestamp");
      final int _cursorIndexOfIsShowed = _cursor.getColumnIndexOrThrow("isShowed");
      final int _cursorIndexOfTimeStr = _cursor.getColumnIndexOrThrow("timeStr");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      // Column indexes above are resolved once, so the loop below reads each row by position only.
      final List<VaccinationModel> _result = new ArrayList<VaccinationModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VaccinationModel _item;
        _item = new VaccinationModel();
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
        final Integer _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpSubName;
        _tmpSubName = _cursor.getString(_cursorIndexOfSubName);
        _item.setSubName(_tmpSubName);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _item.setDesc(_tmpDesc);
        final Integer _tmpVaccinationTimestamp;
        if (_cursor.isNull(_cursorIndexOfVaccinationTimestamp)) {
          _tmpVaccinationTimestamp = null;
        } else {
          _tmpVaccinationTimestamp = _cursor.getInt(_cursorIndexOfVaccinationTimestamp);
        }
        _item.setVaccinationTimestamp(_tmpVaccinationTimestamp);
        // isShowed is read in two steps: the raw Integer first, keeping NULL as null, then
        // converted to Boolean.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsShowed)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsShowed);
        }
        final Boolean _tmpIsShowed;
        if (_tmp == null) {
          _tmpIsShowed = null;
        } else {
          // Any non-zero value counts as true; for example a stored 1 gives true, 0 gives false
          // and NULL stays null.
          _tmpIsShowed = _tmp != 0;
        }
        _item.setShowed(_tmpIsShowed);
        final String _tmpTimeStr;
        _tmpTimeStr = _cursor.getString(_cursorIndexOfTimeStr);
        _item.setTimeStr(_tmpTimeStr);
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
   * Narrows the single-user lookup to one family member, using the same filter as
   * deleteVaccinations.
   */
  @Override
  public List<VaccinationModel> getVaccinationModels(int userId, int familyId) {
    final String _sql = "select * from vaccination where userId = ? and familyMemberId = ?";
    // Two arguments are requested because the query has two placeholders, bound below in the order
    // userId then familyMemberId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, familyId);
    // Like the other reads, this runs outside a transaction and relies on finally to free the
    // cursor and pooled query.
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFamilyMemberId = _cursor.getColumnIndexOrThrow("familyMemberId");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("flag");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSubName = _cursor.getColumnIndexOrThrow("subName");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfVaccinationTimestamp = _cursor.getColumnIndexOrThrow("vaccinationTimestamp");
      final int _cursorIndexOfIsShowed = _cursor.getColumnIndexOrThrow("isShowed");
      final int _cursorIndexOfTimeStr = _cursor.getColumnIndexOrThrow("timeStr");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final List<VaccinationModel> _result = new ArrayList<VaccinationModel>(_cursor.getCount());
      // Each row becomes a new VaccinationModel, filled column by column through the same steps as
      // the single-user query.
      while(_cursor.moveToNext()) {
        final VaccinationModel _item;
        _item = new VaccinationModel();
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
        final Integer _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpSubName;
        _tmpSubName = _cursor.getString(_cursorIndexOfSubName);
        _item.setSubName(_tmpSubName);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _item.setDesc(_tmpDesc);
        final Integer _tmpVaccinationTimestamp;
        if (_cursor.isNull(_cursorIndexOfVaccinationTimestamp)) {
          _tmpVaccinationTimestamp = null;
        } else {
          _tmpVaccinationTimestamp = _cursor.getInt(_cursorIndexOfVaccinationTimestamp);
        }
        _item.setVaccinationTimestamp(_tmpVaccinationTimestamp);
        // Same nullable Integer-to-Boolean conversion as in the single-user query: NULL gives
        // null, 0 gives false, any other value gives true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsShowed)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsShowed);
        }
        final Boolean _tmpIsShowed;
        if (_tmp == null) {
          _tmpIsShowed = null;
        } else {
          _tmpIsShowed = _tmp != 0;
        }
        _item.setShowed(_tmpIsShowed);
        final String _tmpTimeStr;
        _tmpTimeStr = _cursor.getString(_cursorIndexOfTimeStr);
        _item.setTimeStr(_tmpTimeStr);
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
      // Closing the cursor before releasing the query frees the cursor's resources before the
      // pooled query object can be reused.
      _cursor.close();
      _statement.release();
    }
  }
}
