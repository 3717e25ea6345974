/*
 * Checks BillingRepositoryImpl, taken from Koin, against products and offers built with
 * TestBilling. It covers offer choice by source, wall cohort and the remote-config holiday tag,
 * and plans built from the chosen offer's pricing phases. It also covers the trial end, saved to
 * the "notification_policy" preferences with an AlarmManager alarm, and lapse tracking in the
 * "lapsed_payer" preferences as purchases appear and vanish. After each test the user is signed
 * out, billing is cleared and both remote-config defaults are reset, because the checks read them.
 */
package com.dalbenex.eyecareplus.paywall.data

import android.app.AlarmManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.TestBilling
import com.android.billingclient.api.TestBilling.offer
import com.android.billingclient.api.TestBilling.phase
import com.android.billingclient.api.TestBilling.product
import com.dalbenex.eyecareplus.paywall.data.model.SubscriptionType
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences
import unnamed.DelayAction
import unnamed.TimerAction

@RunWith(RobolectricTestRunner::class)
class BillingRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter resolves from Koin on every use, so each call reaches whatever instance the global
     * context holds at that moment.
     */
    private val repository get() = GlobalContext.get().get<BillingRepositoryImpl>()
    /**
     * Prices are in micros, so 39_990_000 is $39.99 and 19_990_000 is $19.99. P1W is an ISO-8601
     * one-week period, which the plan reports as 7 trial days.
     */
    private val trial = offer("trial", listOf("trial"), phase(0, "P1W", 1), phase(39_990_000, "P1Y"))
    private val wall = offer("wall7d", listOf("wall7d"), phase(0, "P3D", 1), phase(39_990_000, "P1Y"))
    private val winback = offer("winback", listOf("winback"), phase(19_990_000, "P1Y", 1), phase(39_990_000, "P1Y"))
    /**
     * The winback offer is listed first, so an offer picked by position instead of by the
     * repository's rules would show up in the checks.
     */
    private val yearly = product("premium_yearly", winback, wall, trial)

    @After
    fun reset() {
        FirebaseAuth.getInstance().signOut()
        TestBilling.clear()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("holiday_offer_tag" to "", "trial_reminder_enabled" to false))
    }

    @Test
    fun offersFollowTheSourceTheCohortAndTheEntitlement() {
        // The wall prefers its own offer; elsewhere the free trial, never a gated or wall offer.
        assertEquals("wall7d", repository.chooseOffer(yearly, "onboarding_wall")!!.offer.offerId)
        val plan = repository.buildPlan(repository.chooseOffer(yearly, "feed")!!, "premium_yearly")!!
        // The trial's first phase is free, so the plan has 7 trial days, the $39.99 yearly price
        // and no introductory price.
        assertEquals(listOf(SubscriptionType.YEARLY, 7, "$39.99", null), listOf(plan.type, plan.trialDays, plan.price, plan.introductoryPrice))
        // An unentitled legacy user gets the winback offer while a holiday tag runs: one cheaper first year.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("legacy-${System.nanoTime()}@example.com", "secret1")
        // commit() writes synchronously, so the cohort is stored before chooseOffer reads it.
        AppPreferences.prefs.edit().putString("key_wall_cohort", "legacy").commit()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("holiday_offer_tag" to "xmas"))
        val gated = repository.buildPlan(repository.chooseOffer(yearly, "feed")!!, "premium_yearly")!!
        // Winback's first phase is a paid year at $19.99, so there are 0 trial days, a $19.99
        // introductory price and $39.99 after it.
        assertEquals(listOf(0, "$19.99", "$39.99"), listOf(gated.trialDays, gated.introductoryPrice, gated.price))
        // The onboarding wall never gets gated offers; a period other than month, quarter or year gives no plan.
        assertEquals("wall7d", repository.chooseOffer(yearly, "onboarding_wall")!!.offer.offerId)
        val weekly = product("weekly", offer(null, emptyList(), phase(990_000, "P1W")))
        // The weekly product's only phase is a week, so the choice succeeds but buildPlan returns
        // null.
        assertNull(repository.buildPlan(repository.chooseOffer(weekly, "feed")!!, "weekly"))
    }

    @Test
    fun aStartedTrialArmsItsEndReminderOnlyWhileRemindersAreOn() {
        val plan = repository.buildPlan(repository.chooseOffer(yearly, "feed")!!, "premium_yearly")!!
        val policy = app.getSharedPreferences("notification_policy", Context.MODE_PRIVATE)
        repository.scheduleTrialEnd(plan)
        // A one-week trial must end more than six days (6 × 86,400,000 ms) from now.
        assertTrue(policy.getLong("trial_ends_ms", 0) > System.currentTimeMillis() + 6 * 86_400_000L)
        // trial_reminder_enabled is false here from the defaults reset, so no alarm is set yet.
        assertNull(trialAlarm())
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("trial_reminder_enabled" to true))
        repository.scheduleTrialEnd(plan)
        assertEquals(listOf("$39.99", "year", "premium_yearly"), listOf("trial_price", "trial_period", "trial_product").map { policy.getString(it, null) })
        // The alarm must fire exactly at the stored notice time.
        assertEquals(policy.getLong("trial_notice_ms", 0), trialAlarm()?.triggerAtTime)
    }

    /**
     * Finds the scheduled alarm whose PendingIntent targets a class ending in TrialEndReceiver, or
     * null when there is none.
     */
    private fun trialAlarm() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .firstOrNull { shadowOf(it.operation).savedIntent.component?.className?.endsWith("TrialEndReceiver") == true }

    @Test
    fun lapseStateFollowsThePlayPurchases() = runBlocking {
        val lapse = app.getSharedPreferences("lapsed_payer", Context.MODE_PRIVATE)
        assertNull(repository.queryPurchases()!!.firstOrNull())
        TestBilling.pay("premium_yearly")
        assertEquals(listOf("premium_yearly"), repository.queryPurchases()!!.single().products)
        // While a purchase exists, the state needs no timer action and the user is recorded as a
        // subscriber.
        assertEquals(TimerAction.NONE, repository.refreshLapseState())
        assertTrue(lapse.getBoolean("was_subscriber", false))
        TestBilling.clear()
        // A former subscriber without a purchase has lapsed now: the reminders start from then.
        assertTrue(repository.refreshLapseState() is DelayAction)
        assertTrue(lapse.getLong("lapsed_at_ms", 0) > 0)
        TestBilling.pay("premium_yearly")
        // The -1 default means the 0 read back was written, not just missing, once the renewed
        // purchase ends the lapse.
        assertEquals(TimerAction.END, repository.refreshLapseState())
        assertEquals(0L, lapse.getLong("lapsed_at_ms", -1))
    }
}
