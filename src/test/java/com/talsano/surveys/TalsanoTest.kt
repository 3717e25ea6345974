package com.talsano.surveys

import org.junit.Test

class TalsanoTest {

    // FeedFragment (not yet in the build) makes these two calls on every third app open
    @Test
    fun theFeedsAppOpenEntersAndLeavesItsScreenThroughTheFacade() {
        Talsano.enterScreen("app_open")
        Talsano.leaveScreen("app_open")
    }
}
