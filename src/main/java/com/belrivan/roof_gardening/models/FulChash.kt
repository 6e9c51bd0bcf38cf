/*
 * Room entity for the namaz table, keyed by id. It is also Serializable, so instances can be
 * written with Java serialization.
 */
package com.belrivan.roof_gardening.models

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "namaz")

data class FulChash(
    @PrimaryKey
    @NonNull
    var id: Int,
    var name: String,
    var desc: String
) : Serializable
