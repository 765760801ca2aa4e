/*
 * Room data-access interface for FamilyMemberModel rows: it inserts one row or a batch, updates a
 * row, reads rows by userId or one row by familyId, and deletes either one familyId or the whole
 * table.
 */
package cn.belvatix.android.thermometer.user.storage

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

@Dao
interface FamilyMemberModelDao {
    @Insert
    fun insert(familyMemberModel: FamilyMemberModel)

    @Update
    fun update(familyMemberModel: FamilyMemberModel)

    @Query("select * from familymembermodel where userId = :userId")
    fun getAll(userId : Int): List<FamilyMemberModel>?

    @Query("select * from familymembermodel where familyId = :familyId limit 1")
    fun get(familyId : Int) : FamilyMemberModel?

    @Query("delete from familymembermodel where familyId = :familyId")
    fun deleteFamilyMember(familyId: Int): Unit
    /**
     * With Room's default abort strategy the batch runs as one transaction, so one conflicting row
     * rolls back the whole array.
     */
    @Insert
    fun insertBatch(familyMemberModels : Array<FamilyMemberModel>)
    /**
     * This clears rows for every userId, not just one user.
     */
    @Query("delete from familymembermodel")
    fun deleteAll()
}
