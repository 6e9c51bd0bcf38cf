/*
 * Shows one FulChash passed in the launching intent under "getCartItem", filling the screen title
 * and two text views from its name and desc. A banner and an interstitial ad start loading in
 * onCreate. Every back action, whether the hardware key or the toolbar arrow, goes through
 * showInterstitial, which either shows the loaded interstitial (whose close listener then
 * finishes) or finishes at once. The menu's see_Later item stores the item's id in the see-later
 * table off the main thread.
 */
package com.belrivan.roof_gardening.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.belrivan.roof_gardening.R
import com.belrivan.roof_gardening.data.db.AppDb
import com.belrivan.roof_gardening.models.FulChash
import com.belrivan.roof_gardening.models.SeeLatertItem
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_food_details.*

class FoodDetailsActivity : AppCompatActivity() {

    private var mInterstitialAd: InterstitialAd? = null
    // Set in onCreate before any menu action can run, so addLater always finds it initialised.
    private lateinit var food: FulChash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_details)
        configureToolbar()
        // The cast is not nullable, so missing extras or a missing "getCartItem" value make this
        // cast throw and onCreate fail.
        food = intent?.extras?.getSerializable("getCartItem") as FulChash
        title = food.name
        tvTitleDetails.text = food.name
        tvDescDetails.text = food.desc
        loadAds()

    }

    private fun loadAds() {
        adView.loadAd(AdRequest.Builder().build())
        // showInterstitial reads this with !!, so it relies on loadAds having run in onCreate
        // before any back press.
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd!!.adUnitId = getString(R.string.interstitial_ad_unit_id)
        val adRequest = AdRequest.Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .build()
        mInterstitialAd!!.loadAd(adRequest)
        // Leave the screen once the interstitial has been dismissed
        mInterstitialAd!!.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                finish()
            }
        }
    }

    private fun configureToolbar() {
        setSupportActionBar(toolbar)
        val actionbar = supportActionBar
        actionbar?.setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_white_24dp)
        actionbar?.setDisplayHomeAsUpEnabled(true)
        toolbar?.setTitleTextColor(ContextCompat.getColor(this,R.color.white))
        // Sending the arrow through onBackPressed makes it behave like the hardware back key,
        // interstitial included.
        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    fun showInterstitial() {
        // isLoaded stays false while the request is still pending or after it failed, and then the
        // screen simply closes without an ad.
        if (mInterstitialAd!!.isLoaded) {
            mInterstitialAd!!.show()
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        showInterstitial()
    }

    private fun addLater() {
        // The lookup and insert run on the io scheduler. The toast is posted on the main thread
        // after success, and any error only prints its stack trace.
        Observable.fromCallable {
            val db = AppDb.getInstance(this)
            val dao = db.seeLaterDao()
            var item = dao.getSeeLaterItem(food.id)
            // A missing row, or one with an id of zero or below, is replaced by a new
            // SeeLatertItem for food.id. Otherwise the stored item is passed back to insert.
            if (item == null || item.id <= 0) {
                item = SeeLatertItem(food.id, 1)
            }
            dao.insert(item)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Toast.makeText(this@FoodDetailsActivity, getString(R.string.fab_list_add), Toast.LENGTH_SHORT).show()
            },{ e ->  e.printStackTrace()})

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_menu_details, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The super result is returned even when see_Later was handled here.
        if(item.itemId == R.id.see_Later){
            addLater()
        }
        return super.onOptionsItemSelected(item)
    }
}
