/*
 * Room data-access interface for UserModel rows: it inserts or updates a row, finds one user by
 * phone number, email or userId, or clears the table.
 */
package cn.belvatix.android.thermometer.user.storage

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

@Dao
interface UserModelDao {

    @Insert
    fun insert(userModel: UserModel)

    @Query("SELECT * FROM usermodel WHERE phoneNo = :phone limit 1")
    fun get(phone: Long): UserModel?

    @Query("select * from usermodel where userId = :userId limit 1")
    fun getById(userId: Int) : UserModel?
    @Update
    fun update(userModel: UserModel)
    @Query("delete from usermodel")
    fun deleteAll()

    /**
     * This overloads get(phone: Long), and Kotlin picks it for a String argument; limit 1 gives
     * the first match, or null when there is none.
     */
    @Query("select * from usermodel where email = :email limit 1")
    fun get(email: String): UserModel?
}
