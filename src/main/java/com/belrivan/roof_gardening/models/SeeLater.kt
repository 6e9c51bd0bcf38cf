/*
 * Plain holder for a user's list of SeeLatertItem entries with its own id. It is not a Room
 * entity.
 */
package com.belrivan.roof_gardening.models

import java.util.ArrayList

data class SeeLater(
    var id: Int,
    var userId: Int,
    var items: ArrayList<SeeLatertItem>
)
