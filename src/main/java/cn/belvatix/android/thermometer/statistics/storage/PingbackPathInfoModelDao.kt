/*
 * Room DAO for pingback path entries, following the pingback info DAO's pattern of read-all,
 * insert, delete-all and delete-by-Id, but without an update method.
 */
package cn.belvatix.android.thermometer.statistics.storage

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query

/**
 * pingback的路径跳转信息
 */
@Dao
interface PingbackPathInfoModelDao {

    @Query(value = "select * from pingbackpathinfomodel")
    fun getAllModels(): List<PingbackPathInfoModel>?

    @Insert
    fun savePingbackPathInfo(pingbackPathInfoModel: PingbackPathInfoModel)

    @Query(value = "delete from pingbackpathinfomodel")
    fun deleteModels()

    @Query(value = "delete from pingbackpathinfomodel where Id = :id")
    fun delete(id: Int)
}
