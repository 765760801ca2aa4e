/*
 * Stores and loads UserModel rows in one SQLite table through Room. The constructor builds an
 * insertion adapter, an update adapter and a delete-all statement against a single RoomDatabase,
 * and every public method uses one of these or a one-off query on that same database. Each write
 * method wraps its statement in a transaction, which commits only if the statement returns without
 * throwing. Each of the three lookups binds one argument, takes the first row of the result,
 * copies its 38 columns into a new UserModel by column name, and returns null when nothing
 * matches. The INSERT and UPDATE strings fix the column order, and both bind methods must follow
 * that order position for position.
 */
package cn.belvatix.android.thermometer.user.storage;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

/**
 * The adapter fields use raw types, so calling their generic insert and handle methods with a
 * UserModel raises unchecked warnings. The annotation suppresses those warnings for the whole
 * class rather than at each call.
 */
@SuppressWarnings("unchecked")
public class UserModelDao_Impl implements UserModelDao {
  /**
   * Every method uses this database. The constructor creates the adapters and the delete statement
   * against it, the write methods open and close transactions on it, and the lookups run their
   * queries through it. The field is final, so one DAO instance stays tied to one database for its
   * whole life.
   */
  private final RoomDatabase __db;

  /**
   * Supplies the INSERT text through createQuery and maps a UserModel onto its 38 placeholders
   * through bind; insert() calls it inside a transaction. Its bind sets all 38 positions on every
   * call, so no value from an earlier entity carries over into the next insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserModel;

  /**
   * Supplies the UPDATE text and its bind; update() calls handle on it, which binds one entity and
   * runs the statement once. Its bind fills 39 positions, one more than the insert adapter,
   * because the row key is bound a second time for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserModel;

  /**
   * Holds the DELETE statement, which takes no arguments. deleteAll() acquires it before use and
   * releases it afterwards, so the same prepared statement can be handed out on later calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Must run before any DAO method, because every method reads the final fields set here. The
   * constructor does not touch the database itself. It only creates the adapter objects, and the
   * library asks their createQuery overrides for the SQL text when it needs a statement.
   */
  public UserModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass that pairs the INSERT string with the bind method below. The two must
    // name the same columns in the same order. Adding or reordering a UserModel column therefore
    // means editing this string, this bind, the update adapter's string and bind, and the three
    // lookups.
    this.__insertionAdapterOfUserModel = new EntityInsertionAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a row that breaks a table constraint fail this statement and throw,
        // rather than replacing or skipping the row; the transaction in insert() is then rolled
        // back. Placeholders are numbered by their place in the column list: countryCode is 1,
        // country is 2, and so on up to Id at 38.
        return "INSERT OR ABORT INTO `UserModel`(`countryCode`,`country`,`phoneNo`,`userId`,`password`,`age`,`nickname`,`weixinId`,`weiboId`,`qqId`,`email`,`facebookId`,`twitterId`,`googleId`,`birthday`,`lastMenstruation`,`menstruationDays`,`menstruationPeriod`,`createTime`,`selfMemberId`,`avatarAddress`,`type`,`accessToken`,`accessTokenExpire`,`registerTimezone`,`flag`,`minPeriodDays`,`maxPeriodDays`,`senderCode`,`receiverCode`,`role`,`imToken`,`availablePoints`,`temporaryId`,`unit`,`alarmFlag`,`deviceId`,`Id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserModel value) {
        if (value.getCountryCode() == null) {
          stmt.bindNull(1);
        } else {
          // An Integer such as 44 is widened to 44L for binding. The lookups read this column back
          // with getInt, so the value round-trips unchanged.
          stmt.bindLong(1, value.getCountryCode());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountry());
        }
        if (value.getPhoneNo() == null) {
          stmt.bindNull(3);
        } else {
          // The phone number is bound as a 64-bit integer and the lookups read it back with
          // getLong. A number too long for an int, such as an eleven-digit one, therefore keeps
          // its full value. get(long) matches against this column.
          stmt.bindLong(3, value.getPhoneNo());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          // userId is a separate column from the Id bound at position 38. getById() searches this
          // column, while update() finds its row by Id.
          stmt.bindLong(4, value.getUserId());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassword());
        }
        if (value.getAge() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getAge());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNickname());
        }
        if (value.getWeixinId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWeixinId());
        }
        if (value.getWeiboId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWeiboId());
        }
        if (value.getQqId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getQqId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEmail());
        }
        if (value.getFacebookId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFacebookId());
        }
        if (value.getTwitterId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTwitterId());
        }
        if (value.getGoogleId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGoogleId());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getBirthday());
        }
        if (value.getLastMenstruation() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLastMenstruation());
        }
        if (value.getMenstruationDays() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getMenstruationDays());
        }
        if (value.getMenstruationPeriod() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getMenstruationPeriod());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getCreateTime());
        }
        if (value.getSelfMemberId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getSelfMemberId());
        }
        if (value.getAvatarAddress() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAvatarAddress());
        }
        if (value.getType() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getType());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAccessToken());
        }
        if (value.getAccessTokenExpire() == null) {
          stmt.bindNull(24);
        } else {
          // accessTokenExpire is bound as a long and read back with getLong. The read code does
          // the same for phoneNo, and reads every other nullable number with getInt.
          stmt.bindLong(24, value.getAccessTokenExpire());
        }
        if (value.getRegisterTimezone() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRegisterTimezone());
        }
        if (value.getFlag() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getFlag());
        }
        if (value.getMinPeriodDays() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getMinPeriodDays());
        }
        if (value.getMaxPeriodDays() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getMaxPeriodDays());
        }
        if (value.getSenderCode() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getSenderCode());
        }
        if (value.getReceiverCode() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getReceiverCode());
        }
        if (value.getRole() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getRole());
        }
        if (value.getImToken() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getImToken());
        }
        if (value.getAvailablePoints() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getAvailablePoints());
        }
        if (value.getTemporaryId() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getTemporaryId());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getUnit());
        }
        // SQLite has no boolean type, so the Boolean alarm flag is first turned into an Integer.
        // True becomes 1, false becomes 0, and null stays null so the column can still hold NULL.
        final Integer _tmp;
        if (value.getAlarmFlag() == null) {
          _tmp = null;
        } else {
          _tmp = value.getAlarmFlag() ? 1 : 0;
        }
        // This second check stops bindLong from unboxing a null flag. With alarmFlag null,
        // position 36 gets bindNull.
        if (_tmp == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp);
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getDeviceId());
        }
        // Id is the last of the 38 columns. A null Id is bound as SQL NULL, which leaves the value
        // the row ends up with to the table's own definition.
        if (value.getId() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, value.getId());
        }
      }
    };
    // Anonymous subclass for updates. handle() on it binds one entity with the bind method below
    // and executes the statement once.
    this.__updateAdapterOfUserModel = new EntityDeletionOrUpdateAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all 38 columns of the row whose Id equals the 39th placeholder, so every field
        // of the passed entity, nulls included, replaces the stored value. If no row has that Id,
        // nothing changes and no error is raised. A null Id binds NULL, and Id = NULL is never
        // true in SQL, so that case also updates nothing. OR ABORT makes a constraint violation
        // throw.
        return "UPDATE OR ABORT `UserModel` SET `countryCode` = ?,`country` = ?,`phoneNo` = ?,`userId` = ?,`password` = ?,`age` = ?,`nickname` = ?,`weixinId` = ?,`weiboId` = ?,`qqId` = ?,`email` = ?,`facebookId` = ?,`twitterId` = ?,`googleId` = ?,`birthday` = ?,`lastMenstruation` = ?,`menstruationDays` = ?,`menstruationPeriod` = ?,`createTime` = ?,`selfMemberId` = ?,`avatarAddress` = ?,`type` = ?,`accessToken` = ?,`accessTokenExpire` = ?,`registerTimezone` = ?,`flag` = ?,`minPeriodDays` = ?,`maxPeriodDays` = ?,`senderCode` = ?,`receiverCode` = ?,`role` = ?,`imToken` = ?,`availablePoints` = ?,`temporaryId` = ?,`unit` = ?,`alarmFlag` = ?,`deviceId` = ?,`Id` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserModel value) {
        // Positions 1 to 38 are bound exactly as in the insert adapter's bind, field for field,
        // using the same getters. The two bind methods must stay identical up to and including Id,
        // or an update would write values into the wrong columns.
        if (value.getCountryCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCountryCode());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountry());
        }
        if (value.getPhoneNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPhoneNo());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUserId());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassword());
        }
        if (value.getAge() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getAge());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNickname());
        }
        if (value.getWeixinId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWeixinId());
        }
        if (value.getWeiboId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWeiboId());
        }
        if (value.getQqId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getQqId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEmail());
        }
        if (value.getFacebookId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFacebookId());
        }
        if (value.getTwitterId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTwitterId());
        }
        if (value.getGoogleId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGoogleId());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getBirthday());
        }
        if (value.getLastMenstruation() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLastMenstruation());
        }
        if (value.getMenstruationDays() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getMenstruationDays());
        }
        if (value.getMenstruationPeriod() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getMenstruationPeriod());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getCreateTime());
        }
        if (value.getSelfMemberId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getSelfMemberId());
        }
        if (value.getAvatarAddress() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAvatarAddress());
        }
        if (value.getType() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getType());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAccessToken());
        }
        if (value.getAccessTokenExpire() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getAccessTokenExpire());
        }
        if (value.getRegisterTimezone() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRegisterTimezone());
        }
        if (value.getFlag() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getFlag());
        }
        if (value.getMinPeriodDays() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getMinPeriodDays());
        }
        if (value.getMaxPeriodDays() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getMaxPeriodDays());
        }
        if (value.getSenderCode() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getSenderCode());
        }
        if (value.getReceiverCode() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getReceiverCode());
        }
        if (value.getRole() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getRole());
        }
        if (value.getImToken() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getImToken());
        }
        if (value.getAvailablePoints() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getAvailablePoints());
        }
        if (value.getTemporaryId() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getTemporaryId());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getUnit());
        }
        final Integer _tmp;
        if (value.getAlarmFlag() == null) {
          _tmp = null;
        } else {
          // Uses the same 1, 0 and null mapping as the insert adapter, so a stored flag reads back
          // the same whichever adapter wrote it.
          _tmp = value.getAlarmFlag() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp);
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getDeviceId());
        }
        // Position 38 is the SET value for Id. Writing the entity's own Id back leaves the key as
        // it was.
        if (value.getId() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, value.getId());
        }
        // Position 39 is the WHERE Id = ? placeholder. It calls the same getter again, so the row
        // updated is always the one whose Id equals the entity's current Id. Because the SET value
        // and the WHERE value are the same, this statement cannot move a row to a different Id.
        if (value.getId() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.getId());
        }
      }
    };
    // Statement with no arguments, shared between calls to deleteAll and given its SQL through
    // createQuery.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed. The lowercase name still
        // reaches the `UserModel` table because SQLite matches table names without regard to case.
        return "delete from usermodel";
      }
    };
  }

  /**
   * Runs the insert inside its own transaction. If the adapter throws, for example on an OR ABORT
   * constraint failure, setTransactionSuccessful is skipped and endTransaction in the finally
   * block rolls back. The exception then reaches the caller.
   */
  @Override
  public void insert(UserModel userModel) {
    __db.beginTransaction();
    try {
      // The adapter acquires its shared statement, fills it with bind, executes the insert and
      // releases the statement. This method does not return the row id the insert produces.
      __insertionAdapterOfUserModel.insert(userModel);
      // Marks the transaction for commit. It must come after the insert and before endTransaction,
      // because endTransaction without this call discards the insert.
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the insert succeeded, committing on success and rolling back
      // otherwise, so a failed insert never leaves a transaction open on the database.
      __db.endTransaction();
    }
  }

  /**
   * Uses the same transaction pattern as insert(). The count of updated rows that handle returns
   * is thrown away, so a caller cannot tell from this method whether any row had the entity's Id.
   */
  @Override
  public void update(UserModel userModel) {
    __db.beginTransaction();
    try {
      // handle binds the entity through the update adapter's bind and executes the UPDATE once. An
      // exception here skips the success mark, so the finally block rolls back.
      __updateAdapterOfUserModel.handle(userModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Acquires the shared statement before the transaction opens and releases it only after the
   * transaction ends, in the finally block. The statement is therefore handed back for reuse even
   * if the delete throws.
   */
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Runs the DELETE and ignores its row count. An empty table is not an error and simply
      // deletes zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release pairs with the acquire at the top of the method, once per call. It hands the
      // statement back to the shared holder so the next deleteAll can reuse it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Looks up a user by phone number. LIMIT 1 caps the result at one row. If several rows share the
   * number, which one comes first is not fixed, because the query has no ORDER BY. No transaction
   * is opened because the method only reads.
   */
  @Override
  public UserModel get(long phoneNo) {
    final String _sql = "SELECT * FROM usermodel WHERE phoneNo = ? limit 1";
    // Takes a query object from Room's pool, sized for one argument. The finally block hands it
    // back with release, after the cursor has been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder 1 gets the primitive phone number, so there is no null case here, unlike
    // get(String).
    _statement.bindLong(_argIndex, phoneNo);
    // The returned cursor holds database resources until it is closed. The try block starts right
    // after it so that close in finally always runs.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are found by name before the first row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException if any of the 38 names is missing from the result, so a
      // table without one of these columns fails here even when no row matches. Because the query
      // is SELECT *, the order of columns in the table does not matter to the mapping.
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfPhoneNo = _cursor.getColumnIndexOrThrow("phoneNo");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfWeixinId = _cursor.getColumnIndexOrThrow("weixinId");
      final int _cursorIndexOfWeiboId = _cursor.getColumnIndexOrThrow("weiboId");
      final int _cursorIndexOfQqId = _cursor.getColumnIndexOrThrow("qqId");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfFacebookId = _cursor.getColumnIndexOrThrow("facebookId");
      final int _cursorIndexOfTwitterId = _cursor.getColumnIndexOrThrow("twitterId");
      final int _cursorIndexOfGoogleId = _cursor.getColumnIndexOrThrow("googleId");
      final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
      final int _cursorIndexOfLastMenstruation = _cursor.getColumnIndexOrThrow("lastMenstruation");
      final int _cursorIndexOfMenstruationDays = _cursor.getColumnIndexOrThrow("menstruationDays");
      final int _cursorIndexOfMenstruationPeriod = _cursor.getColumnIndexOrThrow("menstruationPeriod");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfSelfMemberId = _cursor.getColumnIndexOrThrow("selfMemberId");
      final int _cursorIndexOfAvatarAddress = _cursor.getColumnIndexOrThrow("avatarAddress");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("accessToken");
      final int _cursorIndexOfAccessTokenExpire = _cursor.getColumnIndexOrThrow("accessTokenExpire");
      final int _cursorIndexOfRegisterTimezone = _cursor.getColumnIndexOrThrow("registerTimezone");
      final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("flag");
      final int _cursorIndexOfMinPeriodDays = _cursor.getColumnIndexOrThrow("minPeriodDays");
      final int _cursorIndexOfMaxPeriodDays = _cursor.getColumnIndexOrThrow("maxPeriodDays");
      final int _cursorIndexOfSenderCode = _cursor.getColumnIndexOrThrow("senderCode");
      final int _cursorIndexOfReceiverCode = _cursor.getColumnIndexOrThrow("receiverCode");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfImToken = _cursor.getColumnIndexOrThrow("imToken");
      final int _cursorIndexOfAvailablePoints = _cursor.getColumnIndexOrThrow("availablePoints");
      final int _cursorIndexOfTemporaryId = _cursor.getColumnIndexOrThrow("temporaryId");
      final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("unit");
      final int _cursorIndexOfAlarmFlag = _cursor.getColumnIndexOrThrow("alarmFlag");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final UserModel _result;
      // moveToFirst returns false for an empty result, which leads to the null return below. LIMIT
      // 1 allows at most one row, so no loop is needed.
      if (_cursor.moveToFirst()) {
        _result = new UserModel();
        // A nullable integer column is checked with isNull first, because getInt cannot report
        // NULL. Without the check, a NULL countryCode could come back as 0 and look the same as a
        // stored 0.
        final Integer _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getInt(_cursorIndexOfCountryCode);
        }
        _result.setCountryCode(_tmpCountryCode);
        final String _tmpCountry;
        // Text columns are read without an isNull check. Whatever getString returns for the column
        // goes straight to the setter.
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _result.setCountry(_tmpCountry);
        final Long _tmpPhoneNo;
        if (_cursor.isNull(_cursorIndexOfPhoneNo)) {
          _tmpPhoneNo = null;
        } else {
          // Read with getLong to match the 64-bit value that insert and update bind for this
          // column.
          _tmpPhoneNo = _cursor.getLong(_cursorIndexOfPhoneNo);
        }
        _result.setPhoneNo(_tmpPhoneNo);
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _result.setPassword(_tmpPassword);
        final Integer _tmpAge;
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _tmpAge = null;
        } else {
          _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        }
        _result.setAge(_tmpAge);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _result.setNickname(_tmpNickname);
        final String _tmpWeixinId;
        _tmpWeixinId = _cursor.getString(_cursorIndexOfWeixinId);
        _result.setWeixinId(_tmpWeixinId);
        final String _tmpWeiboId;
        _tmpWeiboId = _cursor.getString(_cursorIndexOfWeiboId);
        _result.setWeiboId(_tmpWeiboId);
        final String _tmpQqId;
        _tmpQqId = _cursor.getString(_cursorIndexOfQqId);
        _result.setQqId(_tmpQqId);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpFacebookId;
        _tmpFacebookId = _cursor.getString(_cursorIndexOfFacebookId);
        _result.setFacebookId(_tmpFacebookId);
        final String _tmpTwitterId;
        _tmpTwitterId = _cursor.getString(_cursorIndexOfTwitterId);
        _result.setTwitterId(_tmpTwitterId);
        final String _tmpGoogleId;
        _tmpGoogleId = _cursor.getString(_cursorIndexOfGoogleId);
        _result.setGoogleId(_tmpGoogleId);
        final Integer _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getInt(_cursorIndexOfBirthday);
        }
        _result.setBirthday(_tmpBirthday);
        final Integer _tmpLastMenstruation;
        if (_cursor.isNull(_cursorIndexOfLastMenstruation)) {
          _tmpLastMenstruation = null;
        } else {
          _tmpLastMenstruation = _cursor.getInt(_cursorIndexOfLastMenstruation);
        }
        _result.setLastMenstruation(_tmpLastMenstruation);
        final Integer _tmpMenstruationDays;
        if (_cursor.isNull(_cursorIndexOfMenstruationDays)) {
          _tmpMenstruationDays = null;
        } else {
          _tmpMenstruationDays = _cursor.getInt(_cursorIndexOfMenstruationDays);
        }
        _result.setMenstruationDays(_tmpMenstruationDays);
        final Integer _tmpMenstruationPeriod;
        if (_cursor.isNull(_cursorIndexOfMenstruationPeriod)) {
          _tmpMenstruationPeriod = null;
        } else {
          _tmpMenstruationPeriod = _cursor.getInt(_cursorIndexOfMenstruationPeriod);
        }
        _result.setMenstruationPeriod(_tmpMenstruationPeriod);
        final Integer _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getInt(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(_tmpCreateTime);
        final Integer _tmpSelfMemberId;
        if (_cursor.isNull(_cursorIndexOfSelfMemberId)) {
          _tmpSelfMemberId = null;
        } else {
          _tmpSelfMemberId = _cursor.getInt(_cursorIndexOfSelfMemberId);
        }
        _result.setSelfMemberId(_tmpSelfMemberId);
        final String _tmpAvatarAddress;
        _tmpAvatarAddress = _cursor.getString(_cursorIndexOfAvatarAddress);
        _result.setAvatarAddress(_tmpAvatarAddress);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpAccessToken;
        _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
        _result.setAccessToken(_tmpAccessToken);
        final Long _tmpAccessTokenExpire;
        if (_cursor.isNull(_cursorIndexOfAccessTokenExpire)) {
          _tmpAccessTokenExpire = null;
        } else {
          // Read with getLong, so an expiry value wider than an int keeps all its digits.
          _tmpAccessTokenExpire = _cursor.getLong(_cursorIndexOfAccessTokenExpire);
        }
        _result.setAccessTokenExpire(_tmpAccessTokenExpire);
        final String _tmpRegisterTimezone;
        _tmpRegisterTimezone = _cursor.getString(_cursorIndexOfRegisterTimezone);
        _result.setRegisterTimezone(_tmpRegisterTimezone);
        final Integer _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        }
        _result.setFlag(_tmpFlag);
        final Integer _tmpMinPeriodDays;
        if (_cursor.isNull(_cursorIndexOfMinPeriodDays)) {
          _tmpMinPeriodDays = null;
        } else {
          _tmpMinPeriodDays = _cursor.getInt(_cursorIndexOfMinPeriodDays);
        }
        _result.setMinPeriodDays(_tmpMinPeriodDays);
        final Integer _tmpMaxPeriodDays;
        if (_cursor.isNull(_cursorIndexOfMaxPeriodDays)) {
          _tmpMaxPeriodDays = null;
        } else {
          _tmpMaxPeriodDays = _cursor.getInt(_cursorIndexOfMaxPeriodDays);
        }
        _result.setMaxPeriodDays(_tmpMaxPeriodDays);
        final String _tmpSenderCode;
        _tmpSenderCode = _cursor.getString(_cursorIndexOfSenderCode);
        _result.setSenderCode(_tmpSenderCode);
        final String _tmpReceiverCode;
        _tmpReceiverCode = _cursor.getString(_cursorIndexOfReceiverCode);
        _result.setReceiverCode(_tmpReceiverCode);
        final Integer _tmpRole;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmpRole = null;
        } else {
          _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        }
        _result.setRole(_tmpRole);
        final String _tmpImToken;
        _tmpImToken = _cursor.getString(_cursorIndexOfImToken);
        _result.setImToken(_tmpImToken);
        final Integer _tmpAvailablePoints;
        if (_cursor.isNull(_cursorIndexOfAvailablePoints)) {
          _tmpAvailablePoints = null;
        } else {
          _tmpAvailablePoints = _cursor.getInt(_cursorIndexOfAvailablePoints);
        }
        _result.setAvailablePoints(_tmpAvailablePoints);
        final String _tmpTemporaryId;
        _tmpTemporaryId = _cursor.getString(_cursorIndexOfTemporaryId);
        _result.setTemporaryId(_tmpTemporaryId);
        final Integer _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getInt(_cursorIndexOfUnit);
        }
        _result.setUnit(_tmpUnit);
        // The flag comes back as an integer and becomes a Boolean in two steps. NULL gives null, 0
        // gives false, and any other value gives true, so a stored 1, or a 2 written by other
        // code, both read as true.
        final Boolean _tmpAlarmFlag;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfAlarmFlag)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfAlarmFlag);
        }
        if (_tmp == null) {
          _tmpAlarmFlag = null;
        } else {
          _tmpAlarmFlag = _tmp != 0;
        }
        _result.setAlarmFlag(_tmpAlarmFlag);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _result.setDeviceId(_tmpDeviceId);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        // Id is filled last, as in the INSERT column order. A UserModel returned here with a
        // non-null Id can be passed to update() to rewrite the same row.
        _result.setId(_tmpId);
      } else {
        // When no row matches, the method returns null rather than an empty UserModel, so callers
        // must check for null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool. Both happen in
      // finally, so an exception while copying columns still releases them.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a user by email, using the same column-to-field copying as get(long) and returning
   * null the same way when nothing matches.
   */
  @Override
  public UserModel get(String email) {
    // LIMIT 1 with no ORDER BY means that if two rows share an email, which one is returned is not
    // fixed. The lowercase spelling of the table name makes no difference to SQLite.
    final String _sql = "select * from usermodel where email = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null email is bound as SQL NULL. Since email = NULL is never true in SQL, a null argument
    // always finds no row and the method returns null, even when some rows have a NULL email.
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    // From here on, the row-to-object code is the same as in get(long) and getById(). A change to
    // UserModel's columns has to be made in all three lookups as well as in both bind methods.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfPhoneNo = _cursor.getColumnIndexOrThrow("phoneNo");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfWeixinId = _cursor.getColumnIndexOrThrow("weixinId");
      final int _cursorIndexOfWeiboId = _cursor.getColumnIndexOrThrow("weiboId");
      final int _cursorIndexOfQqId = _cursor.getColumnIndexOrThrow("qqId");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfFacebookId = _cursor.getColumnIndexOrThrow("facebookId");
      final int _cursorIndexOfTwitterId = _cursor.getColumnIndexOrThrow("twitterId");
      final int _cursorIndexOfGoogleId = _cursor.getColumnIndexOrThrow("googleId");
      final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
      final int _cursorIndexOfLastMenstruation = _cursor.getColumnIndexOrThrow("lastMenstruation");
      final int _cursorIndexOfMenstruationDays = _cursor.getColumnIndexOrThrow("menstruationDays");
      final int _cursorIndexOfMenstruationPeriod = _cursor.getColumnIndexOrThrow("menstruationPeriod");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfSelfMemberId = _cursor.getColumnIndexOrThrow("selfMemberId");
      final int _cursorIndexOfAvatarAddress = _cursor.getColumnIndexOrThrow("avatarAddress");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("accessToken");
      final int _cursorIndexOfAccessTokenExpire = _cursor.getColumnIndexOrThrow("accessTokenExpire");
      final int _cursorIndexOfRegisterTimezone = _cursor.getColumnIndexOrThrow("registerTimezone");
      final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("flag");
      final int _cursorIndexOfMinPeriodDays = _cursor.getColumnIndexOrThrow("minPeriodDays");
      final int _cursorIndexOfMaxPeriodDays = _cursor.getColumnIndexOrThrow("maxPeriodDays");
      final int _cursorIndexOfSenderCode = _cursor.getColumnIndexOrThrow("senderCode");
      final int _cursorIndexOfReceiverCode = _cursor.getColumnIndexOrThrow("receiverCode");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfImToken = _cursor.getColumnIndexOrThrow("imToken");
      final int _cursorIndexOfAvailablePoints = _cursor.getColumnIndexOrThrow("availablePoints");
      final int _cursorIndexOfTemporaryId = _cursor.getColumnIndexOrThrow("temporaryId");
      final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("unit");
      final int _cursorIndexOfAlarmFlag = _cursor.getColumnIndexOrThrow("alarmFlag");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final UserModel _result;
      // Only the first row is read. With LIMIT 1 there is never a second row to consider.
      if (_cursor.moveToFirst()) {
        _result = new UserModel();
        final Integer _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getInt(_cursorIndexOfCountryCode);
        }
        _result.setCountryCode(_tmpCountryCode);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _result.setCountry(_tmpCountry);
        final Long _tmpPhoneNo;
        if (_cursor.isNull(_cursorIndexOfPhoneNo)) {
          _tmpPhoneNo = null;
        } else {
          _tmpPhoneNo = _cursor.getLong(_cursorIndexOfPhoneNo);
        }
        _result.setPhoneNo(_tmpPhoneNo);
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _result.setPassword(_tmpPassword);
        final Integer _tmpAge;
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _tmpAge = null;
        } else {
          _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        }
        _result.setAge(_tmpAge);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _result.setNickname(_tmpNickname);
        final String _tmpWeixinId;
        _tmpWeixinId = _cursor.getString(_cursorIndexOfWeixinId);
        _result.setWeixinId(_tmpWeixinId);
        final String _tmpWeiboId;
        _tmpWeiboId = _cursor.getString(_cursorIndexOfWeiboId);
        _result.setWeiboId(_tmpWeiboId);
        final String _tmpQqId;
        _tmpQqId = _cursor.getString(_cursorIndexOfQqId);
        _result.setQqId(_tmpQqId);
        final String _tmpEmail;
        // The email set on the result is the stored value read from the row, not the argument
        // passed in.
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpFacebookId;
        _tmpFacebookId = _cursor.getString(_cursorIndexOfFacebookId);
        _result.setFacebookId(_tmpFacebookId);
        final String _tmpTwitterId;
        _tmpTwitterId = _cursor.getString(_cursorIndexOfTwitterId);
        _result.setTwitterId(_tmpTwitterId);
        final String _tmpGoogleId;
        _tmpGoogleId = _cursor.getString(_cursorIndexOfGoogleId);
        _result.setGoogleId(_tmpGoogleId);
        final Integer _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getInt(_cursorIndexOfBirthday);
        }
        _result.setBirthday(_tmpBirthday);
        final Integer _tmpLastMenstruation;
        if (_cursor.isNull(_cursorIndexOfLastMenstruation)) {
          _tmpLastMenstruation = null;
        } else {
          _tmpLastMenstruation = _cursor.getInt(_cursorIndexOfLastMenstruation);
        }
        _result.setLastMenstruation(_tmpLastMenstruation);
        final Integer _tmpMenstruationDays;
        if (_cursor.isNull(_cursorIndexOfMenstruationDays)) {
          _tmpMenstruationDays = null;
        } else {
          _tmpMenstruationDays = _cursor.getInt(_cursorIndexOfMenstruationDays);
        }
        _result.setMenstruationDays(_tmpMenstruationDays);
        final Integer _tmpMenstruationPeriod;
        if (_cursor.isNull(_cursorIndexOfMenstruationPeriod)) {
          _tmpMenstruationPeriod = null;
        } else {
          _tmpMenstruationPeriod = _cursor.getInt(_cursorIndexOfMenstruationPeriod);
        }
        _result.setMenstruationPeriod(_tmpMenstruationPeriod);
        final Integer _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getInt(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(_tmpCreateTime);
        final Integer _tmpSelfMemberId;
        if (_cursor.isNull(_cursorIndexOfSelfMemberId)) {
          _tmpSelfMemberId = null;
        } else {
          _tmpSelfMemberId = _cursor.getInt(_cursorIndexOfSelfMemberId);
        }
        _result.setSelfMemberId(_tmpSelfMemberId);
        final String _tmpAvatarAddress;
        _tmpAvatarAddress = _cursor.getString(_cursorIndexOfAvatarAddress);
        _result.setAvatarAddress(_tmpAvatarAddress);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpAccessToken;
        _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
        _result.setAccessToken(_tmpAccessToken);
        final Long _tmpAccessTokenExpire;
        if (_cursor.isNull(_cursorIndexOfAccessTokenExpire)) {
          _tmpAccessTokenExpire = null;
        } else {
          _tmpAccessTokenExpire = _cursor.getLong(_cursorIndexOfAccessTokenExpire);
        }
        _result.setAccessTokenExpire(_tmpAccessTokenExpire);
        final String _tmpRegisterTimezone;
        _tmpRegisterTimezone = _cursor.getString(_cursorIndexOfRegisterTimezone);
        _result.setRegisterTimezone(_tmpRegisterTimezone);
        final Integer _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        }
        _result.setFlag(_tmpFlag);
        final Integer _tmpMinPeriodDays;
        if (_cursor.isNull(_cursorIndexOfMinPeriodDays)) {
          _tmpMinPeriodDays = null;
        } else {
          _tmpMinPeriodDays = _cursor.getInt(_cursorIndexOfMinPeriodDays);
        }
        _result.setMinPeriodDays(_tmpMinPeriodDays);
        final Integer _tmpMaxPeriodDays;
        if (_cursor.isNull(_cursorIndexOfMaxPeriodDays)) {
          _tmpMaxPeriodDays = null;
        } else {
          _tmpMaxPeriodDays = _cursor.getInt(_cursorIndexOfMaxPeriodDays);
        }
        _result.setMaxPeriodDays(_tmpMaxPeriodDays);
        final String _tmpSenderCode;
        _tmpSenderCode = _cursor.getString(_cursorIndexOfSenderCode);
        _result.setSenderCode(_tmpSenderCode);
        final String _tmpReceiverCode;
        _tmpReceiverCode = _cursor.getString(_cursorIndexOfReceiverCode);
        _result.setReceiverCode(_tmpReceiverCode);
        final Integer _tmpRole;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmpRole = null;
        } else {
          _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        }
        _result.setRole(_tmpRole);
        final String _tmpImToken;
        _tmpImToken = _cursor.getString(_cursorIndexOfImToken);
        _result.setImToken(_tmpImToken);
        final Integer _tmpAvailablePoints;
        if (_cursor.isNull(_cursorIndexOfAvailablePoints)) {
          _tmpAvailablePoints = null;
        } else {
          _tmpAvailablePoints = _cursor.getInt(_cursorIndexOfAvailablePoints);
        }
        _result.setAvailablePoints(_tmpAvailablePoints);
        final String _tmpTemporaryId;
        _tmpTemporaryId = _cursor.getString(_cursorIndexOfTemporaryId);
        _result.setTemporaryId(_tmpTemporaryId);
        final Integer _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getInt(_cursorIndexOfUnit);
        }
        _result.setUnit(_tmpUnit);
        final Boolean _tmpAlarmFlag;
        final Integer _tmp;
        // Keeping an intermediate Integer lets a NULL column stay null all the way to
        // setAlarmFlag, instead of turning into false.
        if (_cursor.isNull(_cursorIndexOfAlarmFlag)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfAlarmFlag);
        }
        if (_tmp == null) {
          _tmpAlarmFlag = null;
        } else {
          _tmpAlarmFlag = _tmp != 0;
        }
        _result.setAlarmFlag(_tmpAlarmFlag);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _result.setDeviceId(_tmpDeviceId);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
      } else {
        // An email that no row holds, like a null email, ends here with a null result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a user by the userId column. This is a different column from the Id key that update()
   * matches on, and nothing in this class keeps the two equal. The lookup copies a single row and
   * returns null on no match, like the other two lookups.
   */
  @Override
  public UserModel getById(int userId) {
    final String _sql = "select * from usermodel where userId = ? limit 1";
    // Same pooled query pattern as the other lookups, with one argument slot for the user number.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is widened to long for binding. Like get(long), it has no null case.
    _statement.bindLong(_argIndex, userId);
    final Cursor _cursor = __db.query(_statement);
    // From here the column lookup and copying repeat the other two methods step for step, so any
    // column change must be mirrored in this block too.
    try {
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfPhoneNo = _cursor.getColumnIndexOrThrow("phoneNo");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfWeixinId = _cursor.getColumnIndexOrThrow("weixinId");
      final int _cursorIndexOfWeiboId = _cursor.getColumnIndexOrThrow("weiboId");
      final int _cursorIndexOfQqId = _cursor.getColumnIndexOrThrow("qqId");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfFacebookId = _cursor.getColumnIndexOrThrow("facebookId");
      final int _cursorIndexOfTwitterId = _cursor.getColumnIndexOrThrow("twitterId");
      final int _cursorIndexOfGoogleId = _cursor.getColumnIndexOrThrow("googleId");
      final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
      final int _cursorIndexOfLastMenstruation = _cursor.getColumnIndexOrThrow("lastMenstruation");
      final int _cursorIndexOfMenstruationDays = _cursor.getColumnIndexOrThrow("menstruationDays");
      final int _cursorIndexOfMenstruationPeriod = _cursor.getColumnIndexOrThrow("menstruationPeriod");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfSelfMemberId = _cursor.getColumnIndexOrThrow("selfMemberId");
      final int _cursorIndexOfAvatarAddress = _cursor.getColumnIndexOrThrow("avatarAddress");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("accessToken");
      final int _cursorIndexOfAccessTokenExpire = _cursor.getColumnIndexOrThrow("accessTokenExpire");
      final int _cursorIndexOfRegisterTimezone = _cursor.getColumnIndexOrThrow("registerTimezone");
      final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("flag");
      final int _cursorIndexOfMinPeriodDays = _cursor.getColumnIndexOrThrow("minPeriodDays");
      final int _cursorIndexOfMaxPeriodDays = _cursor.getColumnIndexOrThrow("maxPeriodDays");
      final int _cursorIndexOfSenderCode = _cursor.getColumnIndexOrThrow("senderCode");
      final int _cursorIndexOfReceiverCode = _cursor.getColumnIndexOrThrow("receiverCode");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfImToken = _cursor.getColumnIndexOrThrow("imToken");
      final int _cursorIndexOfAvailablePoints = _cursor.getColumnIndexOrThrow("availablePoints");
      final int _cursorIndexOfTemporaryId = _cursor.getColumnIndexOrThrow("temporaryId");
      final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("unit");
      final int _cursorIndexOfAlarmFlag = _cursor.getColumnIndexOrThrow("alarmFlag");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final UserModel _result;
      // An empty result means no row has this userId, and the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new UserModel();
        final Integer _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getInt(_cursorIndexOfCountryCode);
        }
        _result.setCountryCode(_tmpCountryCode);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _result.setCountry(_tmpCountry);
        final Long _tmpPhoneNo;
        if (_cursor.isNull(_cursorIndexOfPhoneNo)) {
          _tmpPhoneNo = null;
        } else {
          _tmpPhoneNo = _cursor.getLong(_cursorIndexOfPhoneNo);
        }
        _result.setPhoneNo(_tmpPhoneNo);
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _result.setPassword(_tmpPassword);
        final Integer _tmpAge;
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _tmpAge = null;
        } else {
          _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        }
        _result.setAge(_tmpAge);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _result.setNickname(_tmpNickname);
        final String _tmpWeixinId;
        _tmpWeixinId = _cursor.getString(_cursorIndexOfWeixinId);
        _result.setWeixinId(_tmpWeixinId);
        final String _tmpWeiboId;
        _tmpWeiboId = _cursor.getString(_cursorIndexOfWeiboId);
        _result.setWeiboId(_tmpWeiboId);
        final String _tmpQqId;
        _tmpQqId = _cursor.getString(_cursorIndexOfQqId);
        _result.setQqId(_tmpQqId);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpFacebookId;
        _tmpFacebookId = _cursor.getString(_cursorIndexOfFacebookId);
        _result.setFacebookId(_tmpFacebookId);
        final String _tmpTwitterId;
        _tmpTwitterId = _cursor.getString(_cursorIndexOfTwitterId);
        _result.setTwitterId(_tmpTwitterId);
        final String _tmpGoogleId;
        _tmpGoogleId = _cursor.getString(_cursorIndexOfGoogleId);
        _result.setGoogleId(_tmpGoogleId);
        final Integer _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getInt(_cursorIndexOfBirthday);
        }
        _result.setBirthday(_tmpBirthday);
        final Integer _tmpLastMenstruation;
        if (_cursor.isNull(_cursorIndexOfLastMenstruation)) {
          _tmpLastMenstruation = null;
        } else {
          _tmpLastMenstruation = _cursor.getInt(_cursorIndexOfLastMenstruation);
        }
        _result.setLastMenstruation(_tmpLastMenstruation);
        final Integer _tmpMenstruationDays;
        if (_cursor.isNull(_cursorIndexOfMenstruationDays)) {
          _tmpMenstruationDays = null;
        } else {
          _tmpMenstruationDays = _cursor.getInt(_cursorIndexOfMenstruationDays);
        }
        _result.setMenstruationDays(_tmpMenstruationDays);
        final Integer _tmpMenstruationPeriod;
        if (_cursor.isNull(_cursorIndexOfMenstruationPeriod)) {
          _tmpMenstruationPeriod = null;
        } else {
          _tmpMenstruationPeriod = _cursor.getInt(_cursorIndexOfMenstruationPeriod);
        }
        _result.setMenstruationPeriod(_tmpMenstruationPeriod);
        final Integer _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getInt(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(_tmpCreateTime);
        final Integer _tmpSelfMemberId;
        if (_cursor.isNull(_cursorIndexOfSelfMemberId)) {
          _tmpSelfMemberId = null;
        } else {
          _tmpSelfMemberId = _cursor.getInt(_cursorIndexOfSelfMemberId);
        }
        _result.setSelfMemberId(_tmpSelfMemberId);
        final String _tmpAvatarAddress;
        _tmpAvatarAddress = _cursor.getString(_cursorIndexOfAvatarAddress);
        _result.setAvatarAddress(_tmpAvatarAddress);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpAccessToken;
        _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
        _result.setAccessToken(_tmpAccessToken);
        final Long _tmpAccessTokenExpire;
        if (_cursor.isNull(_cursorIndexOfAccessTokenExpire)) {
          _tmpAccessTokenExpire = null;
        } else {
          _tmpAccessTokenExpire = _cursor.getLong(_cursorIndexOfAccessTokenExpire);
        }
        _result.setAccessTokenExpire(_tmpAccessTokenExpire);
        final String _tmpRegisterTimezone;
        _tmpRegisterTimezone = _cursor.getString(_cursorIndexOfRegisterTimezone);
        _result.setRegisterTimezone(_tmpRegisterTimezone);
        final Integer _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        }
        _result.setFlag(_tmpFlag);
        final Integer _tmpMinPeriodDays;
        if (_cursor.isNull(_cursorIndexOfMinPeriodDays)) {
          _tmpMinPeriodDays = null;
        } else {
          _tmpMinPeriodDays = _cursor.getInt(_cursorIndexOfMinPeriodDays);
        }
        _result.setMinPeriodDays(_tmpMinPeriodDays);
        final Integer _tmpMaxPeriodDays;
        if (_cursor.isNull(_cursorIndexOfMaxPeriodDays)) {
          _tmpMaxPeriodDays = null;
        } else {
          _tmpMaxPeriodDays = _cursor.getInt(_cursorIndexOfMaxPeriodDays);
        }
        _result.setMaxPeriodDays(_tmpMaxPeriodDays);
        final String _tmpSenderCode;
        _tmpSenderCode = _cursor.getString(_cursorIndexOfSenderCode);
        _result.setSenderCode(_tmpSenderCode);
        final String _tmpReceiverCode;
        _tmpReceiverCode = _cursor.getString(_cursorIndexOfReceiverCode);
        _result.setReceiverCode(_tmpReceiverCode);
        final Integer _tmpRole;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmpRole = null;
        } else {
          _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        }
        _result.setRole(_tmpRole);
        final String _tmpImToken;
        _tmpImToken = _cursor.getString(_cursorIndexOfImToken);
        _result.setImToken(_tmpImToken);
        final Integer _tmpAvailablePoints;
        if (_cursor.isNull(_cursorIndexOfAvailablePoints)) {
          _tmpAvailablePoints = null;
        } else {
          _tmpAvailablePoints = _cursor.getInt(_cursorIndexOfAvailablePoints);
        }
        _result.setAvailablePoints(_tmpAvailablePoints);
        final String _tmpTemporaryId;
        _tmpTemporaryId = _cursor.getString(_cursorIndexOfTemporaryId);
        _result.setTemporaryId(_tmpTemporaryId);
        final Integer _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getInt(_cursorIndexOfUnit);
        }
        _result.setUnit(_tmpUnit);
        final Boolean _tmpAlarmFlag;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfAlarmFlag)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfAlarmFlag);
        }
        if (_tmp == null) {
          _tmpAlarmFlag = null;
        } else {
          // Any non-zero stored value reads as true, the same rule the other two lookups use.
          _tmpAlarmFlag = _tmp != 0;
        }
        _result.setAlarmFlag(_tmpAlarmFlag);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _result.setDeviceId(_tmpDeviceId);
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
      // Returns either a fully populated UserModel or null, never a partly filled object, because
      // every setter runs before this line.
      return _result;
    } finally {
      _cursor.close();
      // Releasing the query returns it to Room's shared pool, where a later acquire may reuse it
      // with different bindings, so it must not be touched after this line.
      _statement.release();
    }
  }
}
