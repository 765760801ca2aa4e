/*
 * Room data-access interface that lists a user's PointTransactionModel rows, inserts one row and
 * deletes one row matched by its entity.
 */
package cn.belvatix.android.thermometer.wallet.points.storage

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query

@Dao
interface PointTransactionModelDao {
    /**
     * Room returns an empty list rather than null when no row has this userId.
     */
    @Query("select * from pointtransactionmodel where userId = :userId")
    fun getLocalModels(userId: Int): List<PointTransactionModel>?

    @Delete
    fun deleteModel(pointTransactionModel: PointTransactionModel)

    /**
     * Under Room's default abort strategy, inserting a conflicting row throws.
     */
    @Insert
    fun insert(pointTransactionModel: PointTransactionModel)
}
