package com.belrivan.roof_gardening

import android.os.Looper
import android.widget.ListView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.belrivan.roof_gardening.data.db.AppDb
import org.junit.After
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Room and Rx work on their own threads: the main looper is idled until their result shows. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val db: AppDb get() = AppDb.getInstance(RuntimeEnvironment.getApplication())

    fun waitUntil(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not met")
    }

    fun <T> valueOf(data: LiveData<T>): T {
        val observer = Observer<T> {}
        data.observeForever(observer)
        waitUntil { data.value != null }
        data.removeObserver(observer)
        return data.value!!
    }

    fun names(list: ListView) = (0 until list.adapter.count).map { list.adapter.getItem(it) }

    // AppDb keeps one instance for the process; each test has a new application
    @After
    fun closeDb() {
        val field = AppDb::class.java.getDeclaredField("instance")
        field.isAccessible = true
        (field.get(null) as AppDb?)?.close()
        field.set(null, null)
    }
}
