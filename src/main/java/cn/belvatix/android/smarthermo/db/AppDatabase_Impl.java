/*
 * Describes an eleven-table SQLite schema to the Room library and hands out ten data-access
 * objects over it. createOpenHelper wires a RoomOpenHelper delegate: createAllTables and
 * validateMigration hold the same column lists in two forms, one as SQL and one as TableInfo
 * checks. dropAllTables, clearAllTables and createInvalidationTracker each repeat the eleven table
 * names, so any table or column change must be kept in step across all of these. Room opens the
 * file through the helper, after which onOpen stores the connection and prepares the invalidation
 * tracker. Each DAO getter builds its implementation at most once per database object and passes
 * it this instance, and clearAllTables empties every table inside one transaction.
 */
package cn.belvatix.android.smarthermo.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import cn.belvatix.android.smarthermo.model.vac.VaccineDao;
import cn.belvatix.android.smarthermo.model.vac.VaccineDao_Impl;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModelDao;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModelDao_Impl;
import cn.belvatix.android.thermometer.device.storage.DeviceActiveStatusModelDao;
import cn.belvatix.android.thermometer.device.storage.DeviceActiveStatusModelDao_Impl;
import cn.belvatix.android.thermometer.model.dao.CacheModelDao;
import cn.belvatix.android.thermometer.model.dao.CacheModelDao_Impl;
import cn.belvatix.android.thermometer.statistics.storage.PingbackInfoModelDao;
import cn.belvatix.android.thermometer.statistics.storage.PingbackInfoModelDao_Impl;
import cn.belvatix.android.thermometer.statistics.storage.PingbackPathInfoModelDao;
import cn.belvatix.android.thermometer.statistics.storage.PingbackPathInfoModelDao_Impl;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModelDao;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModelDao_Impl;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModelDao;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModelDao_Impl;
import cn.belvatix.android.thermometer.user.storage.UserModelDao;
import cn.belvatix.android.thermometer.user.storage.UserModelDao_Impl;
import cn.belvatix.android.thermometer.wallet.points.storage.PointTransactionModelDao;
import cn.belvatix.android.thermometer.wallet.points.storage.PointTransactionModelDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete subclass of AppDatabase. Each abstract DAO getter is answered here with a cached *_Impl
 * instance, and the three overrides above the getters supply the schema, the change tracking and
 * the bulk clear.
 */
@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is set at most once by its getter. The field is volatile so
   * that a value written inside the synchronized block is seen by threads that read it on the
   * unlocked fast path, which the double-checked pattern in the getters needs.
   */
  private volatile CacheModelDao _cacheModelDao;

  private volatile UserModelDao _userModelDao;

  private volatile FamilyMemberModelDao _familyMemberModelDao;

  private volatile BodyStatusModelDao _bodyStatusModelDao;

  private volatile TemperatureModelDao _temperatureModelDao;

  private volatile DeviceActiveStatusModelDao _deviceActiveStatusModelDao;

  private volatile PingbackPathInfoModelDao _pingbackPathInfoModelDao;

  private volatile PingbackInfoModelDao _pingbackInfoModelDao;

  private volatile PointTransactionModelDao _pointTransactionModelDao;

  private volatile VaccineDao _vaccineDao;

  /**
   * RoomDatabase calls this during initialisation. It builds the callback that carries the schema,
   * then lets the configured factory create the SQLite helper; the file itself is created or
   * upgraded only when a database is first requested from that helper.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The number passed to Delegate is the schema version, 20. A file with a lower stored version
    // makes Room apply migrations and then call validateMigration. The first string after the
    // delegate is the identity hash, checked on open against room_master_table, and it is the same
    // string that createAllTables writes there.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20) {
      // Runs for a brand-new file, and also when Room rebuilds after dropAllTables. IF NOT EXISTS
      // keeps a statement from failing when its table is already present, but an existing table
      // with old columns is then left as it is.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table gets an `Id` INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns Ids that
        // never reuse a deleted value and tracks the highest one in sqlite_sequence. Every data
        // column except two in FamilyMemberModel is nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheModel` (`countryCode` INTEGER, `deviceId` TEXT, `userId` INTEGER, `familyMemberId` INTEGER, `phoneNo` INTEGER, `email` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // UserModel is the widest table, with 37 data columns plus Id, and validateMigration
        // expects all 38 with the same types.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserModel` (`countryCode` INTEGER, `country` TEXT, `phoneNo` INTEGER, `userId` INTEGER, `password` TEXT, `age` INTEGER, `nickname` TEXT, `weixinId` TEXT, `weiboId` TEXT, `qqId` TEXT, `email` TEXT, `facebookId` TEXT, `twitterId` TEXT, `googleId` TEXT, `birthday` INTEGER, `lastMenstruation` INTEGER, `menstruationDays` INTEGER, `menstruationPeriod` INTEGER, `createTime` INTEGER, `selfMemberId` INTEGER, `avatarAddress` TEXT, `type` INTEGER, `accessToken` TEXT, `accessTokenExpire` INTEGER, `registerTimezone` TEXT, `flag` INTEGER, `minPeriodDays` INTEGER, `maxPeriodDays` INTEGER, `senderCode` TEXT, `receiverCode` TEXT, `role` INTEGER, `imToken` TEXT, `availablePoints` INTEGER, `temporaryId` TEXT, `unit` INTEGER, `alarmFlag` INTEGER, `deviceId` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // familyId and userId are the only NOT NULL columns in the schema, and validateMigration
        // marks exactly these two with notNull true. Inserting a family member row without either
        // value fails with a constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FamilyMemberModel` (`familyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `nickname` TEXT, `age` INTEGER, `gender` INTEGER, `avatarAddress` TEXT, `height` INTEGER, `weight` INTEGER, `headCircumference` INTEGER, `gestationalAge` INTEGER, `weightUnit` INTEGER, `heightUnit` INTEGER, `deviceNickname` TEXT, `birthday` INTEGER, `status` INTEGER, `role` INTEGER, `timezone` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // The table is named BodyStatus, and the next one is BasalBodyTemperatureModel, even
        // though their DAOs are BodyStatusModelDao and TemperatureModelDao. The drop, delete,
        // validation and tracker lists all use these table names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BodyStatus` (`familyMemberId` INTEGER, `userId` INTEGER, `timestamp` INTEGER, `type` INTEGER, `value` INTEGER, `description` TEXT, `detail` TEXT, `insertTime` INTEGER, `timeZone` INTEGER, `isUpload` INTEGER, `appFlag` INTEGER, `tipsZh` TEXT, `tipsEn` TEXT, `tipsTr` TEXT, `flag` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // originalResult is the only BLOB column in the schema, and its validation entry also
        // declares BLOB. A migration that created it with another type would fail validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BasalBodyTemperatureModel` (`temperatureId` INTEGER, `userId` INTEGER, `familyMemberId` INTEGER, `timestamp` INTEGER, `specialDayStatus` INTEGER, `estimatedResult` INTEGER, `accurateResult` INTEGER, `realResult` INTEGER, `rapidEstimatedResult` INTEGER, `isUpload` INTEGER, `originalResult` BLOB, `sampleIntervalMs` INTEGER, `status` INTEGER, `timeZone` INTEGER, `insertTime` INTEGER, `appFlag` INTEGER, `tipsZh` TEXT, `tipsEn` TEXT, `tipsTr` TEXT, `unit` INTEGER, `displayTime` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceActiveStatusModel` (`userId` INTEGER, `activeTime` INTEGER, `upload` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PingbackInfoModel` (`userId` INTEGER, `timestamp` INTEGER, `insertTimestamp` INTEGER, `widget` TEXT, `statisticsType` INTEGER, `statisticsValue` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PingbackPathInfoModel` (`userId` INTEGER, `timestamp` INTEGER, `fromPage` TEXT, `toPage` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PointTransactionModel` (`userId` INTEGER, `title` TEXT, `points` INTEGER, `type` INTEGER, `timestamp` INTEGER, `language` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Vaccination and Vaccine are separate tables with overlapping name, subName and desc
        // columns. The backticks matter for `desc`, since DESC is an SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Vaccination` (`userId` INTEGER, `familyMemberId` INTEGER, `timestamp` INTEGER, `flag` INTEGER, `name` TEXT, `subName` TEXT, `desc` TEXT, `vaccinationTimestamp` INTEGER, `isShowed` INTEGER, `timeStr` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Vaccine` (`vaccineId` INTEGER, `countryCode` INTEGER, `language` INTEGER, `name` TEXT, `subName` TEXT, `desc` TEXT, `vaccinationTime` INTEGER, `costType` INTEGER, `packageType` INTEGER, `replaceString` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // This is Room's bookkeeping table. It is created here but never appears in dropAllTables,
        // clearAllTables or the tracker list, so none of those touch it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE on the fixed key 42 means a repeat run overwrites the one row instead of
        // adding another, so exactly one identity hash is stored.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"bbca49639dbfd76f683971980bc40438\")");
      }

      // Room uses this when it rebuilds the file destructively. It removes the eleven app tables
      // and all their rows, and createAllTables then recreates them and rewrites the hash row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS keeps a drop from failing on a file where a table was never created.
        _db.execSQL("DROP TABLE IF EXISTS `CacheModel`");
        _db.execSQL("DROP TABLE IF EXISTS `UserModel`");
        _db.execSQL("DROP TABLE IF EXISTS `FamilyMemberModel`");
        _db.execSQL("DROP TABLE IF EXISTS `BodyStatus`");
        _db.execSQL("DROP TABLE IF EXISTS `BasalBodyTemperatureModel`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceActiveStatusModel`");
        _db.execSQL("DROP TABLE IF EXISTS `PingbackInfoModel`");
        _db.execSQL("DROP TABLE IF EXISTS `PingbackPathInfoModel`");
        _db.execSQL("DROP TABLE IF EXISTS `PointTransactionModel`");
        _db.execSQL("DROP TABLE IF EXISTS `Vaccination`");
        _db.execSQL("DROP TABLE IF EXISTS `Vaccine`");
      }

      // Forwards creation, after the tables exist, to each RoomDatabase.Callback registered on the
      // builder, in list order. A null list means none were registered.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // The size is read once, so a callback that appends to the list while this loop runs
          // does not extend it.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, whether the file is new, upgraded or unchanged.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Storing the connection first lets RoomDatabase methods used by callbacks and DAOs reach
        // this open database.
        mDatabase = _db;
        // The tracker is prepared on this connection before any user callback runs, so it is ready
        // before a callback can issue queries.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. For each of the eleven tables it builds the expected TableInfo from
      // hard-coded columns, reads the live table and compares the two. The first mismatch throws
      // IllegalStateException, so checking stops at the first bad table in this fixed order.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Capacity 7 matches the seven columns put below. The Column arguments are name, declared
        // type, not-null flag and primary-key position, where 0 means the column is not part of
        // the key.
        final HashMap<String, TableInfo.Column> _columnsCacheModel = new HashMap<String, TableInfo.Column>(7);
        _columnsCacheModel.put("countryCode", new TableInfo.Column("countryCode", "INTEGER", false, 0));
        _columnsCacheModel.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0));
        _columnsCacheModel.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
        _columnsCacheModel.put("familyMemberId", new TableInfo.Column("familyMemberId", "INTEGER", false, 0));
        _columnsCacheModel.put("phoneNo", new TableInfo.Column("phoneNo", "INTEGER", false, 0));
        _columnsCacheModel.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        // Id is the only key column, at position 1. It is expected nullable here to match the
        // CREATE statement, which has no NOT NULL on it.
        _columnsCacheModel.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1));
        // No table declares foreign keys or indices, so both sets stay empty. An index added to
        // the CREATE SQL but not here would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheModel = new HashSet<TableInfo.Index>(0);
        // The expected description joins the table name, its columns and the two empty sets;
        // equals compares all of them.
        final TableInfo _infoCacheModel = new TableInfo("CacheModel", _columnsCacheModel, _foreignKeysCacheModel, _indicesCacheModel);
        // Reads the live table's columns, foreign keys and indices from SQLite. If a migration
        // never created the table, the result has no columns and cannot equal the expected one.
        final TableInfo _existingCacheModel = TableInfo.read(_db, "CacheModel");
        // Example: if a migration built BodyStatus without its flag column, the read info has 15
        // columns against 16 expected, and this kind of check throws with both descriptions in the
        // message.
        if (! _infoCacheModel.equals(_existingCacheModel)) {
          // The message names the Java model class mapped to this table, which points to the class
          // whose fields must match these columns.
          throw new IllegalStateException("Migration didn't properly handle CacheModel(cn.belvatix.android.thermometer.model.CacheModel).\n"
                  + " Expected:\n" + _infoCacheModel + "\n"
                  + " Found:\n" + _existingCacheModel);
        }
        // 38 entries, one per UserModel column including Id. The capacity only sizes the map; the
        // comparison uses the entries themselves.
        final HashMap<String, TableInfo.Column> _columnsUserModel = new HashMap<String, TableInfo.Column>(38);
        _columnsUserModel.put("countryCode", new TableInfo.Column("countryCode", "INTEGER", false, 0));
        _columnsUserModel.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsUserModel.put("phoneNo", new TableInfo.Column("phoneNo", "INTEGER", false, 0));
        _columnsUserModel.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
        _columnsUserModel.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        _columnsUserModel.put("age", new TableInfo.Column("age", "INTEGER", false, 0));
        _columnsUserModel.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0));
        _columnsUserModel.put("weixinId", new TableInfo.Column("weixinId", "TEXT", false, 0));
        _columnsUserModel.put("weiboId", new TableInfo.Column("weiboId", "TEXT", false, 0));
        _columnsUserModel.put("qqId", new TableInfo.Column("qqId", "TEXT", false, 0));
        _columnsUserModel.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUserModel.put("facebookId", new TableInfo.Column("facebookId", "TEXT", false, 0));
        _columnsUserModel.put("twitterId", new TableInfo.Column("twitterId", "TEXT", false, 0));
        _columnsUserModel.put("googleId", new TableInfo.Column("googleId", "TEXT", false, 0));
        _columnsUserModel.put("birthday", new TableInfo.Column("birthday", "INTEGER", false, 0));
        _columnsUserModel.put("lastMenstruation", new TableInfo.Column("lastMenstruation", "INTEGER", false, 0));
        _columnsUserModel.put("menstruationDays", new TableInfo.Column("menstruationDays", "INTEGER", false, 0));
        _columnsUserModel.put("menstruationPeriod", new TableInfo.Column("menstruationPeriod", "INTEGER", false, 0));
        _columnsUserModel.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0));
        _columnsUserModel.put("selfMemberId", new TableInfo.Column("selfMemberId", "INTEGER", false, 0));
        _columnsUserModel.put("avatarAddress", new TableInfo.Column("avatarAddress", "TEXT", false, 0));
        _columnsUserModel.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
        _columnsUserModel.put("accessToken", new TableInfo.Column("accessToken", "TEXT", false, 0));
        _columnsUserModel.put("accessTokenExpire", new TableInfo.Column("accessTokenExpire", "INTEGER", false, 0));
        _columnsUserModel.put("registerTimezone", new TableInfo.Column("registerTimezone", "TEXT", false, 0));
        _columnsUserModel.put("flag", new TableInfo.Column("flag", "INTEGER", false, 0));
        _columnsUserModel.put("minPeriodDays", new TableInfo.Column("minPeriodDays", "INTEGER", false, 0));
        _columnsUserModel.put("maxPeriodDays", new TableInfo.Column("maxPeriodDays", "INTEGER", false, 0));
        _columnsUserModel.put("senderCode", new TableInfo.Column("senderCode", "TEXT", false, 0));
        _columnsUserModel.put("receiverCode", new TableInfo.Column("receiverCode", "TEXT", false, 0));
        _columnsUserModel.put("role", new TableInfo.Column("role", "INTEGER", false, 0));
        _columnsUserModel.put("imToken", new TableInfo.Column("imToken", "TEXT", false, 0));
        _columnsUserModel.put("availablePoints", new TableInfo.Column("availablePoints", "INTEGER", false, 0));
        _columnsUserModel.put("temporaryId", new TableInfo.Column("temporaryId", "TEXT", false, 0));
        _columnsUserModel.put("unit", new TableInfo.Column("unit", "INTEGER", false, 0));
        _columnsUserModel.put("alarmFlag", new TableInfo.Column("alarmFlag", "INTEGER", false, 0));
        _columnsUserModel.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0));
        _columnsUserModel.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserModel = new TableInfo("UserModel", _columnsUserModel, _foreignKeysUserModel, _indicesUserModel);
        final TableInfo _existingUserModel = TableInfo.read(_db, "UserModel");
        if (! _infoUserModel.equals(_existingUserModel)) {
          throw new IllegalStateException("Migration didn't properly handle UserModel(cn.belvatix.android.thermometer.user.storage.UserModel).\n"
                  + " Expected:\n" + _infoUserModel + "\n"
                  + " Found:\n" + _existingUserModel);
        }
        // This is the only table whose expected columns include notNull true, for familyId and
        // userId, matching the NOT NULL in its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsFamilyMemberModel = new HashMap<String, TableInfo.Column>(18);
        // Marking either column false here, or dropping NOT NULL in a migration, makes the check
        // fail.
        _columnsFamilyMemberModel.put("familyId", new TableInfo.Column("familyId", "INTEGER", true, 0));
        _columnsFamilyMemberModel.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        _columnsFamilyMemberModel.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0));
        _columnsFamilyMemberModel.put("age", new TableInfo.Column("age", "INTEGER", false, 0));
        _columnsFamilyMemberModel.put("gender", new TableInfo.Column("gender", "INTEGER", false, 0));
        _columnsFamilyMemberModel.put("avatarAddress", new TableInfo.Column("avatarAddress", "TEXT", false, 0));
        _columnsFamilyMemberModel.put("height", new TableInfo.Column("height", "INTEGER", false, 0));
        _columnsFamilyMemberModel.put("weight", new TableInfo.Column("weight", "INTEGER", false, 0));
        _columnsFamilyMemberModel.put("headCircumference", new TableInfo.Column("headCircumference", "INTEGER", false, 0));
        _columnsFamilyMemberModel.put("gestationalAge", new TableInfo.Column("gestationalAge", "INTEGER", false, 0));
        _columnsFamilyMemberModel.put("weightUnit", new TableInfo.Column("weightUnit", "INTEGER", false, 0));
        _columnsFamilyMemberModel.put("heightUnit", new TableInfo.Column("heightUnit", "INTEGER", false, 0));
        _columnsFamilyMemberModel.put("deviceNickname", new TableInfo.Column("deviceNickname", "TEXT", false, 0));
        _columnsFamilyMemberModel.put("birthday", new TableInfo.Column("birthday", "INTEGER", false, 0));
        _columnsFamilyMemberModel.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
        _columnsFamilyMemberModel.put("role", new TableInfo.Column("role", "INTEGER", false, 0));
        _columnsFamilyMemberModel.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0));
        _columnsFamilyMemberModel.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFamilyMemberModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFamilyMemberModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFamilyMemberModel = new TableInfo("FamilyMemberModel", _columnsFamilyMemberModel, _foreignKeysFamilyMemberModel, _indicesFamilyMemberModel);
        final TableInfo _existingFamilyMemberModel = TableInfo.read(_db, "FamilyMemberModel");
        if (! _infoFamilyMemberModel.equals(_existingFamilyMemberModel)) {
          throw new IllegalStateException("Migration didn't properly handle FamilyMemberModel(cn.belvatix.android.thermometer.user.storage.FamilyMemberModel).\n"
                  + " Expected:\n" + _infoFamilyMemberModel + "\n"
                  + " Found:\n" + _existingFamilyMemberModel);
        }
        // The live table read here is named BodyStatus, while the message maps it to the
        // BodyStatusModel class.
        final HashMap<String, TableInfo.Column> _columnsBodyStatus = new HashMap<String, TableInfo.Column>(16);
        _columnsBodyStatus.put("familyMemberId", new TableInfo.Column("familyMemberId", "INTEGER", false, 0));
        _columnsBodyStatus.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
        _columnsBodyStatus.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0));
        _columnsBodyStatus.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
        _columnsBodyStatus.put("value", new TableInfo.Column("value", "INTEGER", false, 0));
        _columnsBodyStatus.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsBodyStatus.put("detail", new TableInfo.Column("detail", "TEXT", false, 0));
        _columnsBodyStatus.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", false, 0));
        _columnsBodyStatus.put("timeZone", new TableInfo.Column("timeZone", "INTEGER", false, 0));
        _columnsBodyStatus.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", false, 0));
        _columnsBodyStatus.put("appFlag", new TableInfo.Column("appFlag", "INTEGER", false, 0));
        _columnsBodyStatus.put("tipsZh", new TableInfo.Column("tipsZh", "TEXT", false, 0));
        _columnsBodyStatus.put("tipsEn", new TableInfo.Column("tipsEn", "TEXT", false, 0));
        _columnsBodyStatus.put("tipsTr", new TableInfo.Column("tipsTr", "TEXT", false, 0));
        _columnsBodyStatus.put("flag", new TableInfo.Column("flag", "INTEGER", false, 0));
        _columnsBodyStatus.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBodyStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBodyStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBodyStatus = new TableInfo("BodyStatus", _columnsBodyStatus, _foreignKeysBodyStatus, _indicesBodyStatus);
        final TableInfo _existingBodyStatus = TableInfo.read(_db, "BodyStatus");
        if (! _infoBodyStatus.equals(_existingBodyStatus)) {
          throw new IllegalStateException("Migration didn't properly handle BodyStatus(cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel).\n"
                  + " Expected:\n" + _infoBodyStatus + "\n"
                  + " Found:\n" + _existingBodyStatus);
        }
        // 22 expected columns.
        final HashMap<String, TableInfo.Column> _columnsBasalBodyTemperatureModel = new HashMap<String, TableInfo.Column>(22);
        _columnsBasalBodyTemperatureModel.put("temperatureId", new TableInfo.Column("temperatureId", "INTEGER", false, 0));
        _columnsBasalBodyTemperatureModel.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
        _columnsBasalBodyTemperatureModel.put("familyMemberId", new TableInfo.Column("familyMemberId", "INTEGER", false, 0));
        _columnsBasalBodyTemperatureModel.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0));
        _columnsBasalBodyTemperatureModel.put("specialDayStatus", new TableInfo.Column("specialDayStatus", "INTEGER", false, 0));
        _columnsBasalBodyTemperatureModel.put("estimatedResult", new TableInfo.Column("estimatedResult", "INTEGER", false, 0));
        _columnsBasalBodyTemperatureModel.put("accurateResult", new TableInfo.Column("accurateResult", "INTEGER", false, 0));
        _columnsBasalBodyTemperatureModel.put("realResult", new TableInfo.Column("realResult", "INTEGER", false, 0));
        _columnsBasalBodyTemperatureModel.put("rapidEstimatedResult", new TableInfo.Column("rapidEstimatedResult", "INTEGER", false, 0));
        _columnsBasalBodyTemperatureModel.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", false, 0));
        // The column is expected with BLOB type, the only one in the schema.
        _columnsBasalBodyTemperatureModel.put("originalResult", new TableInfo.Column("originalResult", "BLOB", false, 0));
        _columnsBasalBodyTemperatureModel.put("sampleIntervalMs", new TableInfo.Column("sampleIntervalMs", "INTEGER", false, 0));
        _columnsBasalBodyTemperatureModel.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
        _columnsBasalBodyTemperatureModel.put("timeZone", new TableInfo.Column("timeZone", "INTEGER", false, 0));
        _columnsBasalBodyTemperatureModel.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", false, 0));
        _columnsBasalBodyTemperatureModel.put("appFlag", new TableInfo.Column("appFlag", "INTEGER", false, 0));
        _columnsBasalBodyTemperatureModel.put("tipsZh", new TableInfo.Column("tipsZh", "TEXT", false, 0));
        _columnsBasalBodyTemperatureModel.put("tipsEn", new TableInfo.Column("tipsEn", "TEXT", false, 0));
        _columnsBasalBodyTemperatureModel.put("tipsTr", new TableInfo.Column("tipsTr", "TEXT", false, 0));
        _columnsBasalBodyTemperatureModel.put("unit", new TableInfo.Column("unit", "INTEGER", false, 0));
        _columnsBasalBodyTemperatureModel.put("displayTime", new TableInfo.Column("displayTime", "INTEGER", false, 0));
        _columnsBasalBodyTemperatureModel.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBasalBodyTemperatureModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBasalBodyTemperatureModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBasalBodyTemperatureModel = new TableInfo("BasalBodyTemperatureModel", _columnsBasalBodyTemperatureModel, _foreignKeysBasalBodyTemperatureModel, _indicesBasalBodyTemperatureModel);
        final TableInfo _existingBasalBodyTemperatureModel = TableInfo.read(_db, "BasalBodyTemperatureModel");
        if (! _infoBasalBodyTemperatureModel.equals(_existingBasalBodyTemperatureModel)) {
          throw new IllegalStateException("Migration didn't properly handle BasalBodyTemperatureModel(cn.belvatix.android.thermometer.temperature.storage.TemperatureModel).\n"
                  + " Expected:\n" + _infoBasalBodyTemperatureModel + "\n"
                  + " Found:\n" + _existingBasalBodyTemperatureModel);
        }
        // The smallest table: three data columns plus Id.
        final HashMap<String, TableInfo.Column> _columnsDeviceActiveStatusModel = new HashMap<String, TableInfo.Column>(4);
        _columnsDeviceActiveStatusModel.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
        _columnsDeviceActiveStatusModel.put("activeTime", new TableInfo.Column("activeTime", "INTEGER", false, 0));
        _columnsDeviceActiveStatusModel.put("upload", new TableInfo.Column("upload", "INTEGER", false, 0));
        _columnsDeviceActiveStatusModel.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceActiveStatusModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceActiveStatusModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceActiveStatusModel = new TableInfo("DeviceActiveStatusModel", _columnsDeviceActiveStatusModel, _foreignKeysDeviceActiveStatusModel, _indicesDeviceActiveStatusModel);
        final TableInfo _existingDeviceActiveStatusModel = TableInfo.read(_db, "DeviceActiveStatusModel");
        if (! _infoDeviceActiveStatusModel.equals(_existingDeviceActiveStatusModel)) {
          throw new IllegalStateException("Migration didn't properly handle DeviceActiveStatusModel(cn.belvatix.android.thermometer.device.storage.DeviceActiveStatusModel).\n"
                  + " Expected:\n" + _infoDeviceActiveStatusModel + "\n"
                  + " Found:\n" + _existingDeviceActiveStatusModel);
        }
        // PingbackInfoModel and PingbackPathInfoModel are separate tables, and each is checked on
        // its own against its own column list.
        final HashMap<String, TableInfo.Column> _columnsPingbackInfoModel = new HashMap<String, TableInfo.Column>(7);
        _columnsPingbackInfoModel.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
        _columnsPingbackInfoModel.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0));
        _columnsPingbackInfoModel.put("insertTimestamp", new TableInfo.Column("insertTimestamp", "INTEGER", false, 0));
        _columnsPingbackInfoModel.put("widget", new TableInfo.Column("widget", "TEXT", false, 0));
        _columnsPingbackInfoModel.put("statisticsType", new TableInfo.Column("statisticsType", "INTEGER", false, 0));
        _columnsPingbackInfoModel.put("statisticsValue", new TableInfo.Column("statisticsValue", "INTEGER", false, 0));
        _columnsPingbackInfoModel.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPingbackInfoModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPingbackInfoModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPingbackInfoModel = new TableInfo("PingbackInfoModel", _columnsPingbackInfoModel, _foreignKeysPingbackInfoModel, _indicesPingbackInfoModel);
        final TableInfo _existingPingbackInfoModel = TableInfo.read(_db, "PingbackInfoModel");
        if (! _infoPingbackInfoModel.equals(_existingPingbackInfoModel)) {
          throw new IllegalStateException("Migration didn't properly handle PingbackInfoModel(cn.belvatix.android.thermometer.statistics.storage.PingbackInfoModel).\n"
                  + " Expected:\n" + _infoPingbackInfoModel + "\n"
                  + " Found:\n" + _existingPingbackInfoModel);
        }
        final HashMap<String, TableInfo.Column> _columnsPingbackPathInfoModel = new HashMap<String, TableInfo.Column>(5);
        _columnsPingbackPathInfoModel.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
        _columnsPingbackPathInfoModel.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0));
        _columnsPingbackPathInfoModel.put("fromPage", new TableInfo.Column("fromPage", "TEXT", false, 0));
        _columnsPingbackPathInfoModel.put("toPage", new TableInfo.Column("toPage", "TEXT", false, 0));
        _columnsPingbackPathInfoModel.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPingbackPathInfoModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPingbackPathInfoModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPingbackPathInfoModel = new TableInfo("PingbackPathInfoModel", _columnsPingbackPathInfoModel, _foreignKeysPingbackPathInfoModel, _indicesPingbackPathInfoModel);
        final TableInfo _existingPingbackPathInfoModel = TableInfo.read(_db, "PingbackPathInfoModel");
        if (! _infoPingbackPathInfoModel.equals(_existingPingbackPathInfoModel)) {
          throw new IllegalStateException("Migration didn't properly handle PingbackPathInfoModel(cn.belvatix.android.thermometer.statistics.storage.PingbackPathInfoModel).\n"
                  + " Expected:\n" + _infoPingbackPathInfoModel + "\n"
                  + " Found:\n" + _existingPingbackPathInfoModel);
        }
        // Seven columns, including Id; the language column is INTEGER here, the same as in
        // Vaccine.
        final HashMap<String, TableInfo.Column> _columnsPointTransactionModel = new HashMap<String, TableInfo.Column>(7);
        _columnsPointTransactionModel.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
        _columnsPointTransactionModel.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsPointTransactionModel.put("points", new TableInfo.Column("points", "INTEGER", false, 0));
        _columnsPointTransactionModel.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
        _columnsPointTransactionModel.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0));
        _columnsPointTransactionModel.put("language", new TableInfo.Column("language", "INTEGER", false, 0));
        _columnsPointTransactionModel.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPointTransactionModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPointTransactionModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPointTransactionModel = new TableInfo("PointTransactionModel", _columnsPointTransactionModel, _foreignKeysPointTransactionModel, _indicesPointTransactionModel);
        final TableInfo _existingPointTransactionModel = TableInfo.read(_db, "PointTransactionModel");
        if (! _infoPointTransactionModel.equals(_existingPointTransactionModel)) {
          throw new IllegalStateException("Migration didn't properly handle PointTransactionModel(cn.belvatix.android.thermometer.wallet.points.storage.PointTransactionModel).\n"
                  + " Expected:\n" + _infoPointTransactionModel + "\n"
                  + " Found:\n" + _existingPointTransactionModel);
        }
        // Vaccination and Vaccine are checked with eleven columns each; they share column names
        // but are compared separately.
        final HashMap<String, TableInfo.Column> _columnsVaccination = new HashMap<String, TableInfo.Column>(11);
        _columnsVaccination.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
        _columnsVaccination.put("familyMemberId", new TableInfo.Column("familyMemberId", "INTEGER", false, 0));
        _columnsVaccination.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0));
        _columnsVaccination.put("flag", new TableInfo.Column("flag", "INTEGER", false, 0));
        _columnsVaccination.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsVaccination.put("subName", new TableInfo.Column("subName", "TEXT", false, 0));
        _columnsVaccination.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
        _columnsVaccination.put("vaccinationTimestamp", new TableInfo.Column("vaccinationTimestamp", "INTEGER", false, 0));
        _columnsVaccination.put("isShowed", new TableInfo.Column("isShowed", "INTEGER", false, 0));
        _columnsVaccination.put("timeStr", new TableInfo.Column("timeStr", "TEXT", false, 0));
        _columnsVaccination.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVaccination = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVaccination = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVaccination = new TableInfo("Vaccination", _columnsVaccination, _foreignKeysVaccination, _indicesVaccination);
        final TableInfo _existingVaccination = TableInfo.read(_db, "Vaccination");
        if (! _infoVaccination.equals(_existingVaccination)) {
          throw new IllegalStateException("Migration didn't properly handle Vaccination(cn.belvatix.android.smarthermo.model.vac.VaccinationModel).\n"
                  + " Expected:\n" + _infoVaccination + "\n"
                  + " Found:\n" + _existingVaccination);
        }
        // This is the last check. If it passes, the method returns normally and the migrated file
        // is accepted as matching this schema.
        final HashMap<String, TableInfo.Column> _columnsVaccine = new HashMap<String, TableInfo.Column>(11);
        _columnsVaccine.put("vaccineId", new TableInfo.Column("vaccineId", "INTEGER", false, 0));
        _columnsVaccine.put("countryCode", new TableInfo.Column("countryCode", "INTEGER", false, 0));
        _columnsVaccine.put("language", new TableInfo.Column("language", "INTEGER", false, 0));
        _columnsVaccine.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsVaccine.put("subName", new TableInfo.Column("subName", "TEXT", false, 0));
        _columnsVaccine.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
        _columnsVaccine.put("vaccinationTime", new TableInfo.Column("vaccinationTime", "INTEGER", false, 0));
        _columnsVaccine.put("costType", new TableInfo.Column("costType", "INTEGER", false, 0));
        _columnsVaccine.put("packageType", new TableInfo.Column("packageType", "INTEGER", false, 0));
        _columnsVaccine.put("replaceString", new TableInfo.Column("replaceString", "TEXT", false, 0));
        _columnsVaccine.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVaccine = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVaccine = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVaccine = new TableInfo("Vaccine", _columnsVaccine, _foreignKeysVaccine, _indicesVaccine);
        final TableInfo _existingVaccine = TableInfo.read(_db, "Vaccine");
        if (! _infoVaccine.equals(_existingVaccine)) {
          throw new IllegalStateException("Migration didn't properly handle Vaccine(cn.belvatix.android.smarthermo.model.vac.VaccineModel).\n"
                  + " Expected:\n" + _infoVaccine + "\n"
                  + " Found:\n" + _existingVaccine);
        }
      }
    }, "bbca49639dbfd76f683971980bc40438", "7bdf510951bb693b629f7925a15b9b60");
    // The file name comes from the builder configuration. With Android's framework helper, a null
    // name opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the helper, so the open callback above runs inside
    // whichever helper implementation the app configured.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Room calls this to get the tracker that observed queries and DAOs rely on.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These eleven names must match the CREATE statements exactly, including BodyStatus and
    // BasalBodyTemperatureModel; room_master_table is deliberately not tracked.
    return new InvalidationTracker(this, "CacheModel","UserModel","FamilyMemberModel","BodyStatus","BasalBodyTemperatureModel","DeviceActiveStatusModel","PingbackInfoModel","PingbackPathInfoModel","PointTransactionModel","Vaccination","Vaccine");
  }

  /**
   * Deletes every row from the eleven tables but keeps the tables and the hash row. As one
   * transaction, either all tables are emptied or, if a statement throws, none are.
   */
  @Override
  public void clearAllTables() {
    // The writable database is obtained before the try, so a failure to open throws without
    // calling endTransaction on a transaction that never began.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses RoomDatabase's transaction methods rather than the connection's own, so the same
      // begin and end handling as DAO transactions applies.
      super.beginTransaction();
      // DELETE FROM leaves the AUTOINCREMENT counters in sqlite_sequence alone. If CacheModel's
      // highest Id was 57, the next row after clearing gets 58, not 1.
      _db.execSQL("DELETE FROM `CacheModel`");
      _db.execSQL("DELETE FROM `UserModel`");
      _db.execSQL("DELETE FROM `FamilyMemberModel`");
      _db.execSQL("DELETE FROM `BodyStatus`");
      _db.execSQL("DELETE FROM `BasalBodyTemperatureModel`");
      _db.execSQL("DELETE FROM `DeviceActiveStatusModel`");
      _db.execSQL("DELETE FROM `PingbackInfoModel`");
      _db.execSQL("DELETE FROM `PingbackPathInfoModel`");
      _db.execSQL("DELETE FROM `PointTransactionModel`");
      _db.execSQL("DELETE FROM `Vaccination`");
      _db.execSQL("DELETE FROM `Vaccine`");
      // Success is marked only after all eleven deletes. If it is not reached, endTransaction
      // rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Always runs: it commits when the transaction was marked successful and rolls back
      // otherwise, and it releases the transaction even when a DELETE throws.
      super.endTransaction();
    }
  }

  /**
   * Uses double-checked locking. The unlocked read returns the cached DAO on the common path, and
   * only early callers take the lock.
   */
  @Override
  public CacheModelDao getCacheModelDao() {
    if (_cacheModelDao != null) {
      return _cacheModelDao;
    } else {
      // The lock is this database object, shared by all ten getters, so first calls to different
      // getters wait on each other briefly.
      synchronized(this) {
        // The second null check stops two threads that both saw null outside the lock from
        // building two instances.
        if(_cacheModelDao == null) {
          // The DAO receives this database and runs its queries through it.
          _cacheModelDao = new CacheModelDao_Impl(this);
        }
        // Every later call, from any thread, gets this same object.
        return _cacheModelDao;
      }
    }
  }

  /**
   * Uses the same lazy, once-only pattern as getCacheModelDao, for the user table's DAO.
   */
  @Override
  public UserModelDao getUserModelDao() {
    if (_userModelDao != null) {
      return _userModelDao;
    } else {
      synchronized(this) {
        if(_userModelDao == null) {
          _userModelDao = new UserModelDao_Impl(this);
        }
        return _userModelDao;
      }
    }
  }

  /**
   * Uses the same pattern for the family member DAO. That table's two NOT NULL columns mean this
   * DAO's inserts need both values set.
   */
  @Override
  public FamilyMemberModelDao getFamilyMemberModelDao() {
    if (_familyMemberModelDao != null) {
      return _familyMemberModelDao;
    } else {
      synchronized(this) {
        if(_familyMemberModelDao == null) {
          _familyMemberModelDao = new FamilyMemberModelDao_Impl(this);
        }
        return _familyMemberModelDao;
      }
    }
  }

  @Override
  public BodyStatusModelDao getBodystatusModelDao() {
    if (_bodyStatusModelDao != null) {
      return _bodyStatusModelDao;
    } else {
      synchronized(this) {
        if(_bodyStatusModelDao == null) {
          _bodyStatusModelDao = new BodyStatusModelDao_Impl(this);
        }
        return _bodyStatusModelDao;
      }
    }
  }

  /**
   * Caches the DAO for the BasalBodyTemperatureModel table, the one holding the BLOB column.
   */
  @Override
  public TemperatureModelDao getTemperatureModelDao() {
    if (_temperatureModelDao != null) {
      return _temperatureModelDao;
    } else {
      synchronized(this) {
        if(_temperatureModelDao == null) {
          _temperatureModelDao = new TemperatureModelDao_Impl(this);
        }
        return _temperatureModelDao;
      }
    }
  }

  /**
   * Despite its short name, this getter returns the DeviceActiveStatusModelDao, cached the same
   * way.
   */
  @Override
  public DeviceActiveStatusModelDao getDeviceDao() {
    if (_deviceActiveStatusModelDao != null) {
      return _deviceActiveStatusModelDao;
    } else {
      synchronized(this) {
        if(_deviceActiveStatusModelDao == null) {
          _deviceActiveStatusModelDao = new DeviceActiveStatusModelDao_Impl(this);
        }
        return _deviceActiveStatusModelDao;
      }
    }
  }

  /**
   * Caches the path DAO; its field is separate from the one behind getPingbackDao, so the two DAOs
   * are built independently.
   */
  @Override
  public PingbackPathInfoModelDao getPingbackPathDao() {
    if (_pingbackPathInfoModelDao != null) {
      return _pingbackPathInfoModelDao;
    } else {
      synchronized(this) {
        if(_pingbackPathInfoModelDao == null) {
          _pingbackPathInfoModelDao = new PingbackPathInfoModelDao_Impl(this);
        }
        return _pingbackPathInfoModelDao;
      }
    }
  }

  /**
   * Caches the PingbackInfoModelDao in its own field, under the same lock as every other getter.
   */
  @Override
  public PingbackInfoModelDao getPingbackDao() {
    if (_pingbackInfoModelDao != null) {
      return _pingbackInfoModelDao;
    } else {
      synchronized(this) {
        if(_pingbackInfoModelDao == null) {
          _pingbackInfoModelDao = new PingbackInfoModelDao_Impl(this);
        }
        return _pingbackInfoModelDao;
      }
    }
  }

  /**
   * Returns the PointTransactionModelDao, built on first use and reused afterwards.
   */
  @Override
  public PointTransactionModelDao getPointDao() {
    if (_pointTransactionModelDao != null) {
      return _pointTransactionModelDao;
    } else {
      synchronized(this) {
        if(_pointTransactionModelDao == null) {
          _pointTransactionModelDao = new PointTransactionModelDao_Impl(this);
        }
        return _pointTransactionModelDao;
      }
    }
  }

  /**
   * This is the only DAO imported from the smarthermo package rather than the thermometer
   * packages, and it is cached by the same double-checked pattern.
   */
  @Override
  public VaccineDao getVaccineDao() {
    if (_vaccineDao != null) {
      return _vaccineDao;
    } else {
      synchronized(this) {
        if(_vaccineDao == null) {
          _vaccineDao = new VaccineDao_Impl(this);
        }
        return _vaccineDao;
      }
    }
  }
}
