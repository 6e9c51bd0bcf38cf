/*
 * Room queries over the namaz table of FulChash rows. Plain reads and writes run synchronously,
 * while searchByName returns LiveData that updates when the table changes.
 */
package com.belrivan.roof_gardening.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belrivan.roof_gardening.models.FulChash

@Dao
interface fulChashDao {
    @Query("SELECT * FROM namaz")
    fun all(): List<FulChash>

    @Query("SELECT * FROM namaz WHERE id =  :foodId")
    fun food(foodId: Int): FulChash

    @Insert(onConflict = OnConflictStrategy.REPLACE)
     fun insert(fulChash: FulChash)


    /**
     * Room writes the whole list in one transaction, and any row whose id already exists is
     * replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
fun insertAll(fulChashes: List<FulChash>)

    @Delete
    fun delete(fulChash: FulChash)

    /**
     * The concatenation builds a substring pattern, so "ros" matches "Primrose", and an empty
     * query matches every row.
     */
    @Query("SELECT * FROM namaz WHERE name LIKE '%' || :query || '%'")
    fun searchByName(query: String): LiveData<List<FulChash>>



}
