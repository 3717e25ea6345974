/*
 * Checks the tips widget's view factory against the cached tips. With nothing cached it counts
 * none. After two tips are written straight into the data service's store and the data set is
 * refreshed, it counts two and still builds a view for a tip whose banner address does not answer.
 */
package com.dalbenex.eyecareplus.widget

import android.content.Intent
import com.dalbenex.eyecareplus.apiservice.DailyTip
import com.dalbenex.eyecareplus.apiservice.DataService
import com.dalbenex.eyecareplus.apiservice.dao.DataDao
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DailyTipsWidgetTest {
    @Test
    fun stackShowsTheCachedTipsAndAPlaceholderForABannerThatCannotLoad() {
        val service = Robolectric.buildService(DailyTipsWidgetService::class.java).create().get()
        val factory = service.onGetViewFactory(Intent())
        factory.onDataSetChanged()
        assertEquals(0, factory.count)

        // The guide caches its tips through the data service's store (kept from the first start).
        val store = DataService::class.java.getDeclaredField("dataDao").apply { isAccessible = true }.get(DataService.getInstance()) as DataDao
        // The first tip's banner points at a local address meant to fail loading; the second tip
        // has no banner set.
        store.cacheDailyTips(listOf(DailyTip().apply { banner = "http://127.0.0.1:9/a.png" }, DailyTip()))
        factory.onDataSetChanged()
        assertEquals(2, factory.count)
        // The view for the tip with the failing banner still comes back, built from the app's own
        // package.
        assertEquals(store.context.packageName, factory.getViewAt(0).`package`)
    }
}
