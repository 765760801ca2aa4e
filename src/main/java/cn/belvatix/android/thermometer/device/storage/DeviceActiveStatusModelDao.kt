/*
 * Room DAO for device activation records per user: the list and first reads return only rows with
 * upload = 0, oldest activeTime first, while getToday matches an exact activeTime regardless of
 * upload state.
 */
package cn.belvatix.android.thermometer.device.storage

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query

@Dao
interface DeviceActiveStatusModelDao {

    @Query(value = "select * from deviceactivestatusmodel where userId = :userId and upload = 0 order by activeTime asc")
    fun getList(userId: Int): List<DeviceActiveStatusModel>?

    @Query(value = "select * from deviceactivestatusmodel where userId = :userId and upload = 0 order by activeTime asc limit 1")
    fun getFirst(userId: Int): DeviceActiveStatusModel?

    @Query(value = "select * from deviceactivestatusmodel where userId = :userId and activeTime = :timestamp order by activeTime asc limit 1")
    fun getToday(userId:Int, timestamp: Int) : DeviceActiveStatusModel?

    @Query(value = "DELETE FROM DeviceActiveStatusModel WHERE userId= :userId")
    fun deleteAll(userId:Int)

    /**
     * Plain insert; a duplicate primary key makes Room throw under its default abort strategy.
     */
    @Insert
    fun insert(deviceActiveStatusModel: DeviceActiveStatusModel)
}
