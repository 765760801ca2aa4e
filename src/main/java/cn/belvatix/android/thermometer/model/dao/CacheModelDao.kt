/*
 * Room DAO for a cache table read as one row: get takes any single row, or null when empty, and
 * update overwrites a row by primary key.
 */
package cn.belvatix.android.thermometer.model.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import cn.belvatix.android.thermometer.model.CacheModel

/**
 * 缓存用的数据库。
 * */
@Dao
interface CacheModelDao {

    @Insert
    fun insert(cacheModels: CacheModel)

    @Update
    fun update(cacheModel: CacheModel)
    @Query(value = "SELECT * FROM cachemodel LIMIT 1")
    fun get() : CacheModel?

}
