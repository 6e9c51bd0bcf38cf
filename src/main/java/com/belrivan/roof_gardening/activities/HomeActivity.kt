/*
 * Hosts the main screen: a navigation drawer, a toolbar whose home button opens that drawer, and a
 * frame container holding HomeFragment. Drawer items reload the home fragment, open
 * SeeLaterActivity, or launch the share, more-apps, rating and exit actions. onCreate wires the
 * drawer listener, then the toolbar, then places the first fragment. The back key starts
 * FirstActivity with a slide animation instead of finishing this activity.
 */
package com.belrivan.roof_gardening.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment

import com.belrivan.roof_gardening.BuildConfig
import com.belrivan.roof_gardening.R
import com.belrivan.roof_gardening.fragments.HomeFragment

import kotlinx.android.synthetic.main.activity_main.*

class HomeActivity : AppCompatActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setNavView()
        configureToolbar()
        // Runs on every onCreate, including recreation, so a fresh HomeFragment replaces whatever
        // fragment the manager restored.
        initHomePage()


    }

    private fun configureToolbar(){
        setSupportActionBar(toolbar)
        val actionbar = supportActionBar
        // The home button shows a menu icon, and onOptionsItemSelected turns android.R.id.home
        // into opening the drawer.
        actionbar?.setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp)
        actionbar?.setDisplayHomeAsUpEnabled(true)
        toolbar?.setTitleTextColor(ContextCompat.getColor(this,R.color.white))
    }

    private fun setNavView() {
        // Each handled branch returns true so the item counts as selected. Unknown ids return
        // false.
        nav_view.setNavigationItemSelectedListener{ menuItem ->
            when (menuItem.itemId) {

                R.id.nav_home -> {
                    // Only this branch closes the drawer. The other items leave it as it is while
                    // they open a screen or dialog.
                    drawer_layout.closeDrawer(Gravity.LEFT)
                    initHomePage()
                    true
                }

                R.id.fab_list ->{
                    // SeeLaterActivity is started on top. This activity keeps running beneath it.
                    val intent = Intent(this@HomeActivity, SeeLaterActivity::class.java)
                    startActivity(intent)
                    true
                }
                R.id.nav_item_share -> {
                    ShareButton()
                    true
                }
                R.id.nav_item_moreapps -> {
                    MoreApps()
                    true
                }

                R.id.nav_item_rateit -> {
                    RateAlert()
                    true
                }
                R.id.nav_item_exit -> {
                    exitAlert()
                    true
                }

                else -> false
            }
        }
    }
    private fun initHomePage() {
        supportActionBar?.title = getString(R.string.app_name)
        // A new instance is made on each call, and replace removes the fragment currently in
        // frameContainer.
        initFragment(HomeFragment.newInstance())
    }

    private fun initFragment(fragment:Fragment){
        // commit schedules the transaction rather than running it at once. It throws
        // IllegalStateException if called after the activity state has been saved.
        supportFragmentManager.beginTransaction().replace(R.id.frameContainer,fragment).commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            android.R.id.home -> {
                drawer_layout.openDrawer(GravityCompat.START)
                return true
            }

            else -> {
                return super.onOptionsItemSelected(item)
            }
        }

    }

    override fun onBackPressed() {

        // No intent flags are set and finish is not called, so this activity stays in the task
        // beneath the started FirstActivity.
        val intent = Intent(applicationContext, FirstActivity::class.java)
        startActivity(intent)
        // Must come right after startActivity to apply to that transition.
        overridePendingTransition(R.anim.slide_to_left, R.anim.slide_to_right)
    }

    fun ShareButton() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        // The shared text is the store listing for this build's applicationId, so it follows
        // whatever id the build is configured with.
        val shareBody = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID
        sendIntent.type = "text/plain"
        sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share this App")
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody)
        // createChooser makes the system show the picker every time instead of using a remembered
        // default app.
        startActivity(Intent.createChooser(sendIntent, "Share via"))
    }

    fun RateAlert() {

        val app_name = this.getString(R.string.app_name)
        // The dialog texts are hard-coded strings rather than resources, so they are not
        // localised.
        AlertDialog.Builder(this)
            .setIcon(android.R.drawable.ic_dialog_info)
            .setTitle("রেটিং দিন")
            .setMessage("আপনি  $app_name অ্যাপটি রেটিং দিতে চান?")
            .setPositiveButton("হ্যাঁ") { _, _ ->
                val rate_intent = Intent(Intent.ACTION_VIEW)
                // The market: scheme needs an installed app that handles it. With none,
                // the store's web page opens instead.
                rate_intent.data =
                    Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)
                try {
                    startActivity(rate_intent)
                } catch (e: ActivityNotFoundException) {
                    // The same listing is opened as a web page in whatever app handles https.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID)))
                }
            }

            .setNegativeButton("না", null)
            .show()

    }

    fun moreApps() {
        val app_name = this.getString(R.string.app_name)
        AlertDialog.Builder(applicationContext)
            .setIcon(android.R.drawable.ic_dialog_info)
            .setTitle("রেটিং দিন")
            .setMessage("আপনি  $app_name অ্যাপটি রেটিং দিতে চান?")
            .setPositiveButton("হ্যাঁ") { _, _ ->
                val rate_intent = Intent(Intent.ACTION_VIEW)
                rate_intent.data =
                    Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)
                startActivity(rate_intent)
            }
            .setNegativeButton("না", null)
            .show()

    }

    fun MoreApps() {
        val app_name = this.getString(R.string.app_name)
        // AlertDialogCustom themes the dialog, and its background is replaced after it is shown.
        val alertDialogBuilder = AlertDialog.Builder(this, R.style.AlertDialogCustom)
        alertDialogBuilder.setTitle(app_name)
        alertDialogBuilder
            .setMessage("আপনি কি আরও অ্যাপ দেখতে চান?")
            .setPositiveButton("Ok") { _, _ ->
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(
                    "market://details?id=YOUR_DEVELOPER_ID"
                )
                try {
                    // Without a handler for the market: scheme, the catch opens the web listing
                    // instead.
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=YOUR_DEVELOPER_ID")))
                }
            }
            .setNegativeButton("Cancel") { _, _ -> }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
        // The window exists only once the dialog has been created and shown. The !! throws if it
        // is absent.
        alertDialog.window!!
            .setBackgroundDrawableResource(android.R.color.holo_orange_dark)

    }

    fun exitAlert() {
        val app_name = this.getString(R.string.app_name)
        AlertDialog.Builder(this)
            .setIcon(android.R.drawable.ic_lock_power_off)
            .setTitle(app_name)
            .setMessage("আপনি এই অ্যাপ হতে বের হয়ে যেতে চান?")
            .setPositiveButton("হ্যাঁ") { _, _ ->
                // Send the user to the home screen
                val intent = Intent(Intent.ACTION_MAIN)
                // ACTION_MAIN with CATEGORY_HOME resolves to the launcher. The app's task is only
                // sent to the background and is not finished.
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            .setNegativeButton("না", null)
            .show()

    }


}
