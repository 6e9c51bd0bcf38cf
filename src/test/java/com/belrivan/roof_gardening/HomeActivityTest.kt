/*
 * Checks HomeActivity's navigation under Robolectric: the start button that reaches it, the
 * toolbar and drawer, each drawer menu action and the back key. Every test instance builds its own
 * activity, and started() pops the next intent that activity launched. select fires a drawer menu
 * item and can press the positive button of the dialog the item opened. It then lets the drawer
 * settle and returns the started intent. As a result, the menu tests only assert on that intent's
 * class, extras, data or flags.
 */
package com.belrivan.roof_gardening

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import com.belrivan.roof_gardening.activities.FirstActivity
import com.belrivan.roof_gardening.activities.HomeActivity
import com.belrivan.roof_gardening.activities.SeeLaterActivity
import com.belrivan.roof_gardening.fragments.HomeFragment
import kotlinx.android.synthetic.main.activity_first.*
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class HomeActivityTest : AppTest() {

    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * Returns the fragment currently in the container; the tests compare it by identity to tell a
     * replaced fragment from the old one.
     */
    private fun fragment() = home.supportFragmentManager.findFragmentById(R.id.frameContainer)

    private fun started(): Intent = shadowOf(home).nextStartedActivity

    // Robolectric does not draw, so the drawer's slide is stepped by hand
    private fun settle() {
        // Idling a second of looper time runs pending drawer callbacks. computeScroll then
        // advances the drawer's scroller, and a last idle runs whatever that posted.
        shadowOf(home.mainLooper).idleFor(Duration.ofSeconds(1))
        home.drawer_layout.computeScroll()
        shadowOf(home.mainLooper).idle()
    }

    private fun select(id: Int, confirm: Boolean = false): Intent {
        home.nav_view.menu.performIdentifierAction(id, 0)
        // The cast assumes the item opened an AlertDialog, and only items that ask for
        // confirmation pass true.
        if (confirm) (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        return started()
    }

    @Test
    fun startButtonOpensHome() {
        val first = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
        first.btnStart.performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
    }

    @Test
    fun homeShowsFoodsAndToolbarOpensDrawer() {
        assertEquals(home.getString(R.string.app_name), home.supportActionBar!!.title)
        assertTrue(fragment() is HomeFragment)
        // android.R.id.home is the toolbar's home button, and clicking it must open the start
        // drawer.
        shadowOf(home).clickMenuItem(android.R.id.home)
        settle()
        assertTrue(home.drawer_layout.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun drawerHomeClosesDrawerAndShowsNewHomeFragment() {
        val before = fragment()
        home.drawer_layout.openDrawer(GravityCompat.START)
        settle()
        home.nav_view.menu.performIdentifierAction(R.id.nav_home, 0)
        settle()
        assertFalse(home.drawer_layout.isDrawerOpen(GravityCompat.START))
        // The identity check proves that a new HomeFragment replaced the old one and was not
        // merely kept.
        assertTrue(fragment() is HomeFragment && fragment() !== before)
    }

    @Test
    fun seeLaterItemOpensSeeLaterList() {
        assertEquals(SeeLaterActivity::class.java.name, select(R.id.fab_list).component!!.className)
    }

    @Test
    fun shareOffersStoreLink() {
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does.
        val send = select(R.id.nav_item_share).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", send.type)
        assertEquals("https://play.google.com/store/apps/details?id=com.belrivan.roof_gardening", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun rateYesOpensMarket() {
        assertEquals("market://details?id=com.belrivan.roof_gardening", select(R.id.nav_item_rateit, true).dataString)
    }

    @Test
    fun moreAppsOkOpensMarket() {
        // Only the scheme is checked, so any market link passes this test.
        assertEquals("market", select(R.id.nav_item_moreapps, true).data!!.scheme)
    }

    @Test
    fun exitYesGoesToLauncherHome() {
        val intent = select(R.id.nav_item_exit, true)
        assertTrue(intent.hasCategory(Intent.CATEGORY_HOME))
        // Comparing the whole flags value requires NEW_TASK to be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
    }

    @Test
    fun backStartsFirstActivityWithSlide() {
        home.onBackPressed()
        assertEquals(FirstActivity::class.java.name, started().component!!.className)
        // The enter animation recorded for the transition must be slide_to_left.
        assertEquals(R.anim.slide_to_left, shadowOf(home).pendingTransitionEnterAnimationResourceId)
    }
}
