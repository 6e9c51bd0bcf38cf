/*
 * Room database holding the namaz and seevideo tables at schema version 1 and handing out their
 * DAOs. Callers reach it through getInstance, which builds the database on the first call and
 * returns that same instance afterwards.
 */
package com.belrivan.roof_gardening.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.belrivan.roof_gardening.data.dao.SeeLaterDao
import com.belrivan.roof_gardening.data.dao.fulChashDao
import com.belrivan.roof_gardening.models.FulChash
import com.belrivan.roof_gardening.models.SeeLatertItem

@Database(entities = [FulChash::class, SeeLatertItem::class], version = 1, exportSchema = false)
abstract class AppDb : RoomDatabase() {
    abstract fun fulChashDao():fulChashDao
    abstract fun seeLaterDao(): SeeLaterDao

    companion object {
        /**
         * Cached after the first getInstance call and shared by all later callers.
         */
        private var instance: AppDb? = null
        fun getInstance(context: Context): AppDb {
             // Only the first call builds the database, so the context passed on later calls is
             // not used.
             instance = if (instance == null) create(context) else instance
            return instance!!
        }

        private fun create(context: Context): AppDb {
            // The data is stored in a database named "dbRabbit". allowMainThreadQueries lets the
            // synchronous DAO methods run on the UI thread without Room throwing.
            return Room.databaseBuilder(context, AppDb::class.java, "dbRabbit")
                .allowMainThreadQueries()
                .build()
        }

    }
}
