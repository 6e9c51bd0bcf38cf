/*
 * Lists the saved see-later items by food name, opens a food's details on tap and deletes the item
 * on a long press. The DAO's LiveData drives the screen. Each emission looks up the food for every
 * item, stores the list in items and rebuilds the adapter. This keeps the click handlers indexing
 * into the same list the screen shows.
 */
package com.belrivan.roof_gardening.activities

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.belrivan.roof_gardening.R
import com.belrivan.roof_gardening.data.db.AppDb
import com.belrivan.roof_gardening.models.SeeLatertItem

import kotlinx.android.synthetic.main.activity_see_later.*

class SeeLaterActivity : AppCompatActivity() {

    // Mirrors the adapter's rows so that a position maps to the right item. It stays empty until
    // the first emission arrives.
    private var items: List<SeeLatertItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_see_later)
        val db = AppDb.getInstance(this)
        db.seeLaterDao().all().observe(this, Observer { list ->
            list.forEach { it.fulChash = db.fulChashDao().food(it.foodId) }
            items = list
            lvSeeLater.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, list.map { it.fulChash!!.name })
        })
        lvSeeLater.setOnItemClickListener { _, _, position, _ ->
            val intent = Intent(this, FoodDetailsActivity::class.java)
            // Uses the same extra key as HomeFragment, so FoodDetailsActivity gets the food the
            // same way from both lists.
            intent.putExtra("getCartItem", items[position].fulChash)
            startActivity(intent)
        }
        // A long press removes the item; the LiveData above then shows the rest
        lvSeeLater.setOnItemLongClickListener { _, _, position, _ ->
            db.seeLaterDao().delete(items[position])
            true
        }
    }
}
