/*
 * Shows the foods table as a searchable list and opens FoodDetailsActivity for the tapped food.
 * When the view is created, an empty table is first filled from the bundled foods.json. The list
 * click and the search box are then wired, and an empty search shows the first list. Each search
 * swaps in a new LiveData from searchByName and drops the old one's observers. Only the latest
 * query then updates shown and the adapter, and the click handler reads its positions from shown.
 */
package com.belrivan.roof_gardening.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.SearchView

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.belrivan.roof_gardening.R
import com.belrivan.roof_gardening.activities.FoodDetailsActivity
import com.belrivan.roof_gardening.data.dao.fulChashDao
import com.belrivan.roof_gardening.data.db.AppDb
import com.belrivan.roof_gardening.models.FoodSync
import com.belrivan.roof_gardening.models.FulChash
import com.google.gson.Gson

import kotlinx.android.synthetic.main.fragment_home.*

class HomeFragment : Fragment() {

    // Holds the LiveData of the current query, or null before the first search. It is kept so its
    // observer can be removed when the query changes.
    private var foods: LiveData<List<FulChash>>? = null
    private var shown: List<FulChash> = emptyList()

    companion object {
        fun newInstance() = HomeFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dao = AppDb.getInstance(requireContext()).fulChashDao()
        // The foods ship in the app's assets and fill the table on first use
        if (dao.all().isEmpty()) {
            val json = requireContext().assets.open("foods.json").reader().use { it.readText() }
            dao.insertAll(Gson().fromJson(json, FoodSync::class.java).fulChashes)
        }
        lvFoods.setOnItemClickListener { _, _, position, _ ->
            val intent = Intent(context, FoodDetailsActivity::class.java)
            intent.putExtra("getCartItem", shown[position])
            startActivity(intent)
        }
        searchFood.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling, since filtering
            // already happens as the text changes.
            override fun onQueryTextSubmit(query: String) = false

            override fun onQueryTextChange(newText: String): Boolean {
                search(dao, newText)
                return true
            }
        })
        // An empty query fills the list before any typing, and the tests expect it to list all the
        // shipped foods.
        search(dao, "")
    }

    private fun search(dao: fulChashDao, query: String) {
        // Without this step, an earlier query's LiveData would keep emitting and could overwrite
        // the list with stale results.
        foods?.removeObservers(viewLifecycleOwner)
        foods = dao.searchByName(query)
        foods!!.observe(viewLifecycleOwner, Observer { list ->
            shown = list
            lvFoods.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, list.map { it.name })
        })
    }
}
