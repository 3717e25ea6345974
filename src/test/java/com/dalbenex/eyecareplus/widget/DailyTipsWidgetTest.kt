package com.dalbenex.eyecareplus.widget

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DailyTipsWidgetTest {
    private val app: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun stackShowsTheCachedTipsAndAPlaceholderForABannerThatCannotLoad() {
        val service = Robolectric.buildService(DailyTipsWidgetService::class.java).create().get()
        val factory = service.onGetViewFactory(Intent())
        factory.onDataSetChanged()
        assertEquals(0, factory.count)

        app.openFileOutput("guide-dailytips.json", 0).use {
            it.write("""[{"tips_url":"http://127.0.0.1:9/a.png"},{"tips_url":"http://127.0.0.1:9/b.png"}]""".toByteArray())
        }
        factory.onDataSetChanged()
        assertEquals(2, factory.count)
        assertEquals(app.packageName, factory.getViewAt(1).`package`)
    }
}
