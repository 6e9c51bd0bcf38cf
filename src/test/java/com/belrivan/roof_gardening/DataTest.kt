/*
 * Exercises the two DAOs on the app's Room database: replacing rows, searching by name fragment
 * and deleting.
 */
package com.belrivan.roof_gardening

import com.belrivan.roof_gardening.models.FulChash
import com.belrivan.roof_gardening.models.SeeLatertItem
import org.junit.Assert.assertEquals
import org.junit.Test

class DataTest : AppTest() {

    @Test
    fun foodsReplaceByIdAndMatchAnywhereInName() {
        val dao = db.fulChashDao()
        dao.insert(FulChash(1, "টমেটো", "পুরনো"))
        dao.insertAll(listOf(FulChash(1, "টমেটো", "নতুন"), FulChash(2, "চেরি টমেটো", ""), FulChash(3, "মরিচ", "")))
        assertEquals(3, dao.all().size)
        // Because an insert with an existing id replaces the row, ids 1 to 3 leave three rows and
        // id 1 carries the later description.
        assertEquals("নতুন", dao.food(1).desc)
        // Ids 1 and 2 contain the fragment and id 3 does not, so the match is not limited to the
        // start of a name.
        assertEquals(listOf(1, 2), valueOf(dao.searchByName("টো")).map { it.id })
    }

    @Test
    fun seeLaterItemsAreKeyedByFoodAndId() {
        val dao = db.seeLaterDao()
        dao.insert(SeeLatertItem(5, 1))
        dao.insert(SeeLatertItem(null, 5, 1, 1))
        dao.insert(SeeLatertItem(5, 3))
        val items = valueOf(dao.all())
        // Items for food 5 without an explicit id share id 0, so the second one overwrites the
        // quantity (1 becomes 3). The row given id 1 stays beside it.
        assertEquals(mapOf(0 to 3, 1 to 1), items.associate { it.id to it.quantity })
        dao.delete(items.first { it.id == 0 })
        assertEquals(listOf(1), valueOf(dao.all()).map { it.id })
    }
}
