/*
 * Shows the start screen and opens HomeActivity on top of it each time its start button is tapped.
 */
package com.belrivan.roof_gardening.activities

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.belrivan.roof_gardening.R

import kotlinx.android.synthetic.main.activity_first.*

class FirstActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first)
        btnStart.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
        }
    }
}
