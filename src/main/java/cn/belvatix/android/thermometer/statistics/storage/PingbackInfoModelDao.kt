/*
 * Room DAO holding pingback records until they are sent: rows are read all at once, then removed
 * in bulk or one at a time by Id.
 */
package cn.belvatix.android.thermometer.statistics.storage

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

/**
 * 存储pingback上传信息。
 */
@Dao
interface PingbackInfoModelDao {

    @Query(value = "select * from PingbackInfoModel")
    fun getAllModels(): List<PingbackInfoModel>?

    @Insert
    fun insert(pingbackInfoModel: PingbackInfoModel)

    @Query(value = "delete from PingbackInfoModel")
    fun deleteModels()

    @Query(value = "delete from PingbackInfoModel where Id = :id")
    fun delete(id: Int)

    /**
     * Finds at most one row for a timestamp, widget and statisticsType triple, so an existing
     * record can be changed with update instead of being inserted again.
     */
    @Query(value = "select * from PingbackInfoModel where timestamp = :timestamp and widget= :widget and statisticsType = :statisticsType limit 1")
    fun getModel(timestamp: Int, widget: String, statisticsType: Int): PingbackInfoModel?

    @Update
    fun update(pingbackInfoModel: PingbackInfoModel)
}
