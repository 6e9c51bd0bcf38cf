/*
 * Drives the food screens under Robolectric: the home list and its search, opening details, the
 * see-later menu action and leaving details. home is built on first use within a test. details
 * starts FoodDetailsActivity with a food passed under the same getCartItem extra that the list
 * screens use. The waits give the LiveData queries and the database work time to finish before
 * anything is asserted.
 */
package com.belrivan.roof_gardening

import android.content.Intent
import android.widget.ImageButton
import com.belrivan.roof_gardening.activities.FoodDetailsActivity
import com.belrivan.roof_gardening.activities.HomeActivity
import com.belrivan.roof_gardening.models.FulChash
import kotlinx.android.synthetic.main.activity_food_details.*
import kotlinx.android.synthetic.main.fragment_home.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class FoodTest : AppTest() {

    private val home by lazy { Robolectric.buildActivity(HomeActivity::class.java).setup().get() }

    private fun details() = Robolectric.buildActivity(FoodDetailsActivity::class.java,
        Intent().putExtra("getCartItem", FulChash(1, "টমেটো", "রোদে রাখুন"))).setup().get()

    @Test
    fun homeListsShippedFoodsAndSearchFilters() {
        // Four is the number of foods that HomeFragment seeds from foods.json on first start.
        waitUntil { home.lvFoods.adapter?.count == 4 }
        assertEquals(listOf("টমেটো", "মরিচ", "লেবু", "গোলাপ"), names(home.lvFoods))
        // Setting the query fires onQueryTextChange, which swaps in a new search; an empty query
        // afterwards brings back all four foods.
        home.searchFood.setQuery("মরি", false)
        waitUntil { home.lvFoods.adapter.count == 1 }
        assertEquals(listOf("মরিচ"), names(home.lvFoods))
        home.searchFood.setQuery("", false)
        waitUntil { home.lvFoods.adapter.count == 4 }
    }

    @Test
    fun tappingFoodOpensItsDetails() {
        waitUntil { home.lvFoods.adapter?.count == 4 }
        // Position 1 is the second food, so details must show that food's name and description.
        home.lvFoods.performItemClick(home.lvFoods, 1, 1)
        // The recorded intent is fed to a new FoodDetailsActivity, which lets the test check what
        // the list passed along.
        val details = Robolectric.buildActivity(FoodDetailsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals("মরিচ", details.title)
        assertEquals("মরিচ", details.tvTitleDetails.text)
        assertTrue(details.tvDescDetails.text.startsWith("বড় টবে"))
    }

    @Test
    fun seeLaterStoresOneRowForTheFood() {
        val details = details()
        repeat(2) {
            // The toast is reset each round so that the wait sees this click's toast and not the
            // previous one.
            ShadowToast.reset()
            shadowOf(details).clickMenuItem(R.id.see_Later)
            waitUntil { ShadowToast.getTextOfLatestToast() == details.getString(R.string.fab_list_add) }
        }
        // Two saves of the same food must leave exactly one row, checked by its food id.
        assertEquals(listOf(1), valueOf(db.seeLaterDao().all()).map { it.foodId })
    }

    @Test
    fun backKeyAndToolbarArrowLeaveThroughTheInterstitial() {
        val byKey = details()
        byKey.onBackPressed()
        assertTrue(byKey.isFinishing)
        val byArrow = details()
        (0 until byArrow.toolbar.childCount).map { byArrow.toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(byArrow.isFinishing)
    }
}
