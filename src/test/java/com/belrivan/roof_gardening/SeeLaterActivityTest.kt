/*
 * Checks SeeLaterActivity's list: saved foods shown by name, a tap passing the food to details and
 * a long press deleting one item. open stores each given food together with a see-later item of
 * quantity 1. It then starts the activity and waits until the list shows one row per food, so the
 * tests begin with the screen filled.
 */
package com.belrivan.roof_gardening

import com.belrivan.roof_gardening.activities.SeeLaterActivity
import com.belrivan.roof_gardening.models.FulChash
import com.belrivan.roof_gardening.models.SeeLatertItem
import kotlinx.android.synthetic.main.activity_see_later.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SeeLaterActivityTest : AppTest() {

    /**
     * Declared as a field so the tests can compare the food passed to details against it.
     */
    private val lemon = FulChash(3, "লেবু", "ড্রামে")

    private fun open(vararg foods: FulChash): SeeLaterActivity {
        foods.forEach {
            db.fulChashDao().insert(it)
            db.seeLaterDao().insert(SeeLatertItem(it.id, 1))
        }
        val activity = Robolectric.buildActivity(SeeLaterActivity::class.java).setup().get()
        waitUntil { activity.lvSeeLater.adapter?.count == foods.size }
        return activity
    }

    @Test
    fun showsSavedFoodsAndTapOpensDetails() {
        val activity = open(FulChash(1, "টমেটো", "টবে"), lemon)
        assertEquals(listOf("টমেটো", "লেবু"), names(activity.lvSeeLater))
        activity.lvSeeLater.performItemClick(activity.lvSeeLater, 1, 1)
        // Position 1 is the lemon, the second food saved. The extra must compare equal to it after
        // passing through the intent.
        assertEquals(lemon, shadowOf(activity).nextStartedActivity.getSerializableExtra("getCartItem"))
    }

    @Test
    fun longPressRemovesOnlyThatItem() {
        val list = open(FulChash(1, "টমেটো", "টবে"), lemon).lvSeeLater
        // The listener is called directly with position 0, the first food, and the list then
        // refreshes from the LiveData.
        list.onItemLongClickListener.onItemLongClick(list, null, 0, 0)
        waitUntil { list.adapter.count == 1 }
        assertEquals(listOf("লেবু"), names(list))
    }
}
