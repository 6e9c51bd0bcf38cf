/*
 * Gson shape of a response whose "data" array maps to FulChash entries, alongside a numeric
 * "success" value.
 */
package com.belrivan.roof_gardening.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class FoodSync(
    @SerializedName("success")
    var success: Int,
    @SerializedName("data")
    var fulChashes: ArrayList<FulChash>
):Serializable
