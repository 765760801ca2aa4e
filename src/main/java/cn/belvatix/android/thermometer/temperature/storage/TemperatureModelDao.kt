/*
 * Room DAO over the basalbodytemperaturemodel table, mapped to TemperatureModel, with rows tied to
 * a family member or a user and an Int timestamp. status is a bit field tested with SQL &.
 * findNormal and getTodayLastTemperature keep rows where (status & mask) = 0, so mask 4 keeps
 * status 3 and drops status 5. getDayTemperatureByStatus and getCountManualToday need every mask
 * bit set, so mask 6 matches status 7 but not status 2. Range reads differ in their bounds:
 * getAllByTimestamp, findNormal and getDayTemperatureByStatus use start <= t < end, while
 * getTodayLastTemperature uses start < t <= end.
 */
package cn.belvatix.android.thermometer.temperature.storage

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

/**
 * 体温数据访问
 */
@Dao
interface TemperatureModelDao {

    /**
     * Inserts one row; under Room's default abort strategy, a primary key that already exists
     * throws.
     */
    @Insert
    fun insert(temperatureModel: TemperatureModel)

    /**
     * Array insert runs in one transaction, so a conflict on any element throws and none of the
     * array is kept.
     */
    @Insert
    fun insert(temperatureModel: Array<TemperatureModel>)

    /**
     * Updates each element by primary key in one transaction; elements with no matching row are
     * passed over.
     */
    @Update
    fun update(temperatureModel: Array<TemperatureModel>)

    /**
     * Overwrites the row with the model's primary key; nothing reports whether a row matched.
     */
    @Update
    fun update(temperatureModel: TemperatureModel)

    /**
     * Returns the user's rows whose stored timeZone differs from the given one, newest first. The
     * two get overloads below return null when no row matches; the second has no order, so it may
     * return any row if a member has several at one timestamp.
     */
    @Query(value = "select * from basalbodytemperaturemodel where userId = :userId and timeZone != :timezone order by timestamp desc")
    fun getAllByTimezone(userId: Int, timezone: Int): List<TemperatureModel>?

    @Query(value = "select * from basalbodytemperaturemodel where Id = :id")
    fun get(id: Int): TemperatureModel?

    @Query(value = "select * from basalbodytemperaturemodel where familyMemberId = :familyMemberId and timestamp = :timestamp limit 1")
    fun get(familyMemberId: Int, timestamp: Int): TemperatureModel?

    @Query(value = "select * from basalbodytemperaturemodel where timestamp >= :startDate and timestamp < :endDate and familyMemberId = :familyMemberId order by timestamp asc")
    fun getAllByTimestamp(startDate: Int, endDate: Int, familyMemberId: Int): List<TemperatureModel>?

    @Query(value = "select * from basalbodytemperaturemodel where timestamp >= :startDate and timestamp < :endDate and familyMemberId = :familyMemberId and (status & :status) = 0 order by timestamp asc")
    fun findNormal(startDate: Int, endDate: Int, familyMemberId: Int, status: Int): List<TemperatureModel>?

    @Query(value = "select count(*) from basalbodytemperaturemodel where timestamp = :timestamp")
    fun count(timestamp: Int): Int

    /**
     * Whole-history reads by user or by family member. The count above counts rows for one
     * timestamp across all members, and deleteAll below removes only rows already uploaded
     * (isUpload = 1), leaving pending ones in place.
     */
    @Query(value = "select * from basalbodytemperaturemodel where userId = :userId order by timestamp desc")
    fun findAllData(userId: Int): List<TemperatureModel>?

    @Query(value = "select * from basalbodytemperaturemodel where familyMemberId = :familyMemberId order by timestamp desc")
    fun findAllByFamilyId(familyMemberId: Int): List<TemperatureModel>?

    @Query(value = "select * from basalbodytemperaturemodel where familyMemberId = :familyMemberId order by timestamp asc")
    fun findAllByFamilyIdAsc(familyMemberId: Int): List<TemperatureModel>?

    @Query(value = "delete from basalbodytemperaturemodel where isUpload = 1")
    fun deleteAll()

    /**
     * 获取需要上传数据
     */
    @Query(value = "select * from basalbodytemperaturemodel where isUpload = 0 order by timestamp desc")
    fun findNeedUploadData(): List<TemperatureModel>?

    /**
     * 获取需要上传数据第一条数据。
     */
    @Query(value = "select * from basalbodytemperaturemodel where isUpload = 0 order by timestamp desc limit 1")
    fun getNeedUploadData(): TemperatureModel?

    /**
     * 获取上一条temperature
     */
    @Query(value = "select * from basalbodytemperaturemodel where familyMemberId = :familyMemberId and timestamp <= :timestamp order by timestamp desc limit 1")
    fun getLast(familyMemberId: Int, timestamp: Int): TemperatureModel?
    /**
     * 获取上一条temperature
     */
    @Query(value = "select * from basalbodytemperaturemodel where timestamp <= :timestamp order by timestamp desc limit 1")
    fun getLast(timestamp: Int): TemperatureModel?

    @Query(value = "select count(*) from basalbodytemperaturemodel where userId = :userId")
    fun getTemperatureCount(userId: Int): Int

    /**
     * Deletes every row of the member whatever its upload state. getUnUploadedDays groups pending
     * timestamps by UTC date as Unix seconds, so 86399 and 86400 fall on different days.
     * getCountDeleteManual counts rows where not all delete bits and not all manual bits are set.
     */
    @Query(value = "delete from basalbodytemperaturemodel where familyMemberId = :familyMemberId")
    fun deleteByFamilyId(familyMemberId: Int)

    /**
     *查询某一天内包含指定状态位的一条数据
     * @param startTimestamp 意在查询某一天，如果需要查询有开始时间和结束时间
     * @param endTimestamp 意在查询某一天，如果需要查询有开始时间和结束时间
     * @param familyMemberId 家人ID
     * @param status 需要包含的状态位，status & status == status
     */
    @Query(value = "select * from basalbodytemperaturemodel where familyMemberId = :familyMemberId and status & :status = :status and timestamp >= :startTimestamp and timestamp < :endTimestamp limit 1")
    fun getDayTemperatureByStatus(familyMemberId: Int, status: Int, startTimestamp: Int, endTimestamp: Int): TemperatureModel?

    /**
     * 获取未上传数据的天数
     */
    @Query("select count(distinct(date(timestamp, 'unixepoch'))) from BasalBodyTemperatureModel where familyMemberId = :familyMemberId and isUpload = 0")
    fun getUnUploadedDays(familyMemberId: Int): Int

    /**
     * 获取查询当天最晚的一条数据
     *
     * @param memberId familyMemberId
     * @param start 今天开始时间
     * @param end 今天结束时间
     * @param delete 删除标志
     *
     */
    @Query(value = "select * from basalbodytemperaturemodel where familyMemberId = :memberId and timestamp > :start and timestamp <= :end and (status&:delete)=0 order by timestamp DESC limit 1")
    fun getTodayLastTemperature(memberId: Int, start: Int, end: Int, delete: Int): TemperatureModel?

    /**
     * 获取当天手动添加的第一条数据
     *
     * @param memberId familyMemberId
     * @param timestamp 今天开始时间
     * @param manual 手动添加标志
     *
     */
    @Query(value = "select * from basalbodytemperaturemodel where familyMemberId = :memberId and status&:manual = :manual and timestamp = :timestamp limit 1")
    fun getCountManualToday(memberId: Int, timestamp: Int, manual: Int): TemperatureModel?

    /**
     * 数据库查询需要，（status & delete != delete）语句，即status & delete的结果部分不等于delete就可以查询到。
     */
    @Query(value = "select count(*) from basalbodytemperaturemodel where userId = :userId and status&:delete != :delete")
    fun getCountDelete(userId: Int, delete: Int): Int

    /**
     * Temperature bean 的status判断，使用 & 运算.
     * 数据库查询需要，（status & manual != manual）语句，即status & manual的结果部分不等于manual就可以查询到。
     */
    @Query(value = "select count(*) from basalbodytemperaturemodel where userId = :userId and status&:delete != :delete and status&:manual != :manual")
    fun getCountDeleteManual(userId: Int, delete: Int, manual: Int): Int

}
