/*
 * Room row for seevideo, keyed by the foodId and id pair, that records a quantity against a
 * FulChash.
 */
package com.belrivan.roof_gardening.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore

@Entity(tableName = "seevideo", primaryKeys = ["foodId", "id"])
data class SeeLatertItem(
    @Ignore
    var fulChash: FulChash? = null,
    @ColumnInfo(name = "foodId")
    var foodId: Int = 0,
    @ColumnInfo(name = "quantity")
    var quantity: Int = 0,
    @ColumnInfo(name = "id")
     var id: Int = 0
) {


    /**
     * Leaves id at 0, so two items built with foodId 5 share a key and REPLACE keeps the later
     * one.
     */
    constructor(foodId: Int, quantity: Int) : this(null, foodId, quantity)
}
