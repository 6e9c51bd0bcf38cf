/*
 * Room access to the seevideo table: all() returns LiveData that re-emits when the table changes,
 * while the lookup, insert and delete run synchronously on the caller's thread.
 */
package com.belrivan.roof_gardening.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belrivan.roof_gardening.models.SeeLatertItem

@Dao
interface SeeLaterDao {
    @Query("SELECT * FROM seevideo")
    fun all(): LiveData<List<SeeLatertItem>>

    /**
     * Filters on foodId alone, which is only one part of the table's two-column key.
     */
    @Query("SELECT * FROM seevideo where foodId=:id")
    fun getSeeLaterItem(id: Int): SeeLatertItem



    /**
     * REPLACE overwrites any row that already has the same foodId and id pair.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(seeLaterItem: SeeLatertItem)

    @Delete
    fun delete(seeLaterItem: SeeLatertItem)


}
