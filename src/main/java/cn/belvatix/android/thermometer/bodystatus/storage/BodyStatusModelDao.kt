/*
 * Room DAO for the bodystatus table, whose rows carry a family member, a type, an Int timestamp, a
 * text detail and an isUpload flag. Reads select rows by member, type and inclusive timestamp
 * ranges, mostly newest first. Several reads filter detail with LIKE substring patterns, so they
 * depend on how detail is serialized. Rows with isUpload = 0 are pending upload. The reset and
 * clear updates blank detail and set that flag instead of deleting, so the emptied rows stay in
 * the table and show up in the pending-upload reads.
 */
package cn.belvatix.android.thermometer.bodystatus.storage

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

/**
 * 账户特征信息表，为相关业务提供基础信息
 */
@Dao
interface BodyStatusModelDao {

    /**
     * Returns the pending row inserted most recently, ordered by insertTime rather than by
     * timestamp, or null when nothing is pending; the count query below counts rows for one
     * timestamp across all family members and types.
     */
    @Query(value = "select * from bodystatus where isUpload = 0 order by insertTime DESC limit 1")
    fun getNeedUpload(): BodyStatusModel?

    @Query(value = "select count(*) from bodystatus where timestamp = :timestamp")
    fun count(timestamp: Int): Int

    /**
     * Lookups by id or by the timestamp, type and member triple return at most one row through
     * limit 1; no order is given, so if several rows share the triple, which one comes back is not
     * fixed.
     */
    @Query(value = "select * from bodystatus where id = :id limit 1")
    fun getFromId(id: Int): BodyStatusModel?

    @Query(value = "select * from bodystatus where timestamp = :timestamp and type = :type and familyMemberId = :familyMemberId limit 1")
    fun get(timestamp: Int, type: Int, familyMemberId: Int): BodyStatusModel?

    @Query(value = "select * from bodystatus where familyMemberId = :familyMemberId order by timestamp desc")
    fun getAll(familyMemberId: Int): List<BodyStatusModel>?

    @Query(value = "select * from bodystatus where timeZone != :timezone and userId = :userId order by timestamp desc")
    fun getAllByTimezone(timezone: Int, userId: Int): List<BodyStatusModel>?

    /**
     * @param timestamp 当天时间戳
     */
    @Query(value = "select * from bodystatus where timestamp = :timestamp and familyMemberId = :familyMemberId")
    fun getAll(timestamp: Int , familyMemberId: Int ): List<BodyStatusModel>?

    /**
     * @param start 开始时间戳
     * @param end 结束时间戳
     */
    @Query(value = "select * from bodystatus where familyMemberId = :familyMemberId and timestamp >= :start and timestamp <= :end order by timestamp desc")
    fun getAll(start: Int, end: Int, familyMemberId: Int): List<BodyStatusModel>?

    /**
     * @param type 需要的type。
     * @param start 开始时间戳
     * @param end 结束时间戳
     */
    @Query(value = "select * from bodystatus where type = :type and familyMemberId = :familyMemberId and timestamp >= :start and timestamp <= :end order by timestamp desc")
    fun getAll(type: Int, start: Int, end: Int, familyMemberId: Int): List<BodyStatusModel>?

    @Query(value = "select * from bodystatus where type = :type order by timestamp desc limit 1")
    fun getByType(type: Int): BodyStatusModel?

    /**
     * @param timestamp 当天
     */
    @Query(value = "select * from bodystatus where timestamp <= :timestamp order by timestamp desc limit 1")
    fun getLastBodyStatus(timestamp: Int): BodyStatusModel?

    @Query(value = "select * from bodystatus where type = :type and familyMemberId = :familyMemberId and detail like '%\"isLasting\":true%' order by timestamp desc limit 1")
    fun getLastingTrue(type: Int, familyMemberId: Int): BodyStatusModel?

    @Query(value = "select * from bodystatus where type = :type and familyMemberId = :familyMemberId and detail like '%\"isInProgress\":true%' order by timestamp desc limit 1")
    fun getInProgressTrue(type: Int, familyMemberId: Int): BodyStatusModel?

    @Query(value = "delete from bodystatus")
    fun deleteAll()

    /**
     * Blanks detail and marks rows pending for one type and member over an inclusive range; for
     * example, start 100 and end 200 also touch rows stamped exactly 100 and 200. Rows with empty
     * detail are then skipped by the getLastBodyStatus overload that requires length(detail) > 0.
     */
    @Query(value = "update bodystatus set detail = '' , isUpload = 0 where type = :type and familyMemberId = :familyMemberId and timestamp >= :start and timestamp <= :end")
    fun resetByType(type: Int, familyMemberId: Int, start: Int, end: Int)

    /**
     * Same reset with no upper bound, so every later row of that type is blanked. The two
     * clearPregnant updates add a substring test on detail, which matches only when the stored
     * text has the key and value written exactly as in the pattern, with no space after the colon.
     */
    @Query(value = "update bodystatus set detail = '' , isUpload = 0 where type = :type and familyMemberId = :familyMemberId and timestamp >= :start")
    fun resetByType(type: Int, familyMemberId: Int, start: Int)

    /**
     * 清除过去某天起，所有的 "孕早"标签的 bodyStatus
     */
    @Query(value = "update bodystatus set detail = '' , isUpload = 0 where type = :type and familyMemberId = :familyMemberId and timestamp >= :start and detail like '%\"statusType\":1%'")
    fun clearPregnantStart(type: Int, familyMemberId: Int, start: Int)

    /**
     * 清除过去某天起，所有的 "孕晚"标签的 bodyStatus
     */
    @Query(value = "update bodystatus set detail = '' , isUpload = 0 where type = :type and familyMemberId = :familyMemberId and timestamp >= :start and detail like '%\"statusType\":2%'")
    fun clearPregnantEnd(type: Int, familyMemberId: Int, start: Int)

    /**
     * Removes the member's rows outright, unlike the reset updates. getUnUploadedDays reads each
     * pending timestamp as Unix seconds, converts it to a UTC calendar date and counts distinct
     * dates, so timestamps 0 and 86399 count as one day and 86400 as a second.
     */
    @Query(value = "delete from bodystatus where familyMemberId = :familyMemberId")
    fun deleteByFamilyId(familyMemberId: Int)

    /**
     * 获取未上传数据的天数
     */
    @Query("select count(distinct(date(timestamp, 'unixepoch'))) from bodystatus where familyMemberId = :familyMemberId and isUpload = 0")
    fun getUnUploadedDays(familyMemberId: Int): Int

    /*查询指定日期的最新的指定type的BodyStatusModel*/
    @Query("select * from bodystatus where familyMemberId = :familyMemberId and timestamp <= :timestamp and type = :statusType and length(detail) > 0 order by timestamp desc limit 1")
    fun getLastBodyStatus(familyMemberId: Int, statusType: Int, timestamp: Int): BodyStatusModel?

    /*获取所有自定义的用药信息*/
    @Query("select * from bodystatus where type = 16 AND detail is NOT NULL AND detail like '%custom%' order by insertTime desc")
    fun getAllMedicationInfoWithCustomTag(): List<BodyStatusModel>?

    /*获取所有待上传的数据*/
    @Query("SELECT * from bodystatus where isUpload = 0 order by insertTime DESC")
    fun getAllNeedUpload(): List<BodyStatusModel>?

    /*
    通过familyId获取所有的BodyStatusModel
     */
    @Query("select * from bodystatus where familyMemberId = :familyMemberId order by timestamp desc")
    fun getAllByFamilyId(familyMemberId: Int): List<BodyStatusModel>?

    /*
    通过userId获取所有的BodyStatusModel
     */
    @Query("select * from bodystatus where userId = :userId order by timestamp desc")
    fun getAllByUserId(userId: Int): List<BodyStatusModel>?

    /** 获取familyMember中最晚的timestamp */
    @Query("select max(timestamp) from bodystatus where familyMemberId = :familyMemberId")
    fun getMaxBodyStatusTimestamp(familyMemberId: Int): Int

    /** 获取familyMember中最早的timestamp */
    @Query("select min(timestamp) from bodystatus where familyMemberId = :familyMemberId")
    fun getMinBodyStatusTimestamp(familyMemberId: Int): Int

    /**
     * 查询指定familyMemberId，指定type的所有数据
     */
    @Query("select * from bodystatus where type = :type and familyMemberId = :familyMemberId order by timestamp desc")
    fun getAllByType(type: Int, familyMemberId: Int): List<BodyStatusModel>?

    /*
    获取指定familyMemberId，指定type，指定数量（按时间倒序）
     */
    @Query("select * from bodystatus where type = :type and familyMemberId = :familyMemberId order by timestamp desc limit :limit")
    fun getAllByTypeLimitDesc(type: Int, familyMemberId: Int, limit: Int): List<BodyStatusModel>?

    /*
    获取指定familyMemberId，指定type，指定数量
     */
    @Query("select * from bodystatus where type = :type and familyMemberId = :familyMemberId order by timestamp limit :limit")
    fun getAllByTypeLimit(type: Int, familyMemberId: Int, limit: Int): List<BodyStatusModel>?

    /*
   获取指定familyMemberId，指定type，指定时间戳之前所有的BodyStatusModel
    */
    @Query("select * from bodystatus where type = :type and familyMemberId = :familyMemberId and timestamp < :end order by timestamp desc")
    fun getAllByType(type: Int, familyMemberId: Int, end: Int): List<BodyStatusModel>?

    /*
   获取指定familyMemberId，指定type，指定时间戳之前所有的BodyStatusModel，按时间升序
    */
    @Query("select * from bodystatus where type = :type and familyMemberId = :familyMemberId and timestamp < :end order by timestamp asc")
    fun getAllByTypeAsc(type: Int, familyMemberId: Int, end: Int): List<BodyStatusModel>?

    @Insert
    fun insert(bodyStatusModel: BodyStatusModel)

    /**
     * Room runs an array insert inside one transaction; under the default abort strategy a key
     * conflict throws and none of the array is kept.
     */
    @Insert
    fun insert(bodyStatusModel: Array<BodyStatusModel>)

    /**
     * Update finds the row by its primary key and overwrites every column; a model whose key has
     * no row changes nothing, and the Unit return gives no sign of that.
     */
    @Update
    fun update(bodyStatusModel: BodyStatusModel)

    /**
     * Array form updates each element by primary key within one transaction.
     */
    @Update
    fun update(bodyStatusModel: Array<BodyStatusModel>)

}
