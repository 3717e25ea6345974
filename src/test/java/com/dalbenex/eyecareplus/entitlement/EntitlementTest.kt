/*
 * Tests that premium access follows the server's entitlement document rather than local purchases.
 * Each test signs in a fresh Firebase user. The entitlements document under that uid turns premium
 * and the ad-free features on or off, while a Play purchase from TestBilling alone changes
 * nothing. The last test calls resolveAccess directly with hand-built states, where true grants,
 * false denies and null leaves access undecided.
 */
package com.dalbenex.eyecareplus.entitlement

import com.android.billingclient.api.TestBilling
import com.dalbenex.eyecareplus.paywall.data.BillingRepositoryImpl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import unnamed.AdsManager

@RunWith(RobolectricTestRunner::class)
class EntitlementTest {
    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
        TestBilling.clear()
    }

    private fun signIn() = runBlocking {
        // nanoTime makes each email unique, so accounts from earlier tests never collide.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ent-${System.nanoTime()}@example.com", "secret1").await().user!!.uid
    }

    @Test
    fun onlyTheServersAnswerGrantsPremium() = runBlocking {
        val uid = signIn()
        // Once the entitlement state is known, a user with no document is neither subscribed nor
        // ad-free.
        assertTrue(EntitlementManager.awaitEntitlement(1000))
        assertEquals(false, EntitlementManager.isSubscribed())
        assertFalse(AdsManager.isAdFree())
        val doc = FirebaseFirestore.getInstance().collection("entitlements").document(uid)
        // An active entry that expires one day (86 400 000 ms) ahead grants premium: ad-free,
        // unlimited hearts and ads disabled.
        doc.set(mapOf("active" to true, "expiresAt" to System.currentTimeMillis() + 86_400_000L)).await()
        assertEquals(true, EntitlementManager.isSubscribed())
        assertTrue(AdsManager.isAdFree() && AdsManager.hasUnlimitedHearts() && !AdsManager.isAdsEnabled())
        assertEquals(true, EntitlementManager.hasEntitlement(uid))
        // An expiry 1 ms in the past revokes it, even though active stays true.
        doc.set(mapOf("active" to true, "expiresAt" to System.currentTimeMillis() - 1)).await()
        assertEquals(false, EntitlementManager.isSubscribed())
    }

    @Test
    fun aPlayPurchaseTheServerDoesNotConfirmGrantsNothing() = runBlocking {
        signIn()
        TestBilling.pay("premium_yearly")
        val purchases = GlobalContext.get().get<BillingRepositoryImpl>().queryPurchases()
        // The purchase is passed on as an active subscription; the 300 ms sleep gives asynchronous
        // work time to finish before the assertion.
        EntitlementManager.updatePurchases(purchases, isSubscriptionActive = true)
        Thread.sleep(300)
        assertEquals(false, EntitlementManager.isSubscribed())
    }

    @Test
    fun accessIsGrantedConservatively() {
        val now = 1_000_000_000L
        // EntitlementState takes its arguments by position: failed, signed in, server result,
        // cache entry, a fixed true, verdict and now.
        fun access(signedIn: Boolean = true, failed: Boolean = false, server: ServerResult? = null, cached: CacheEntry? = null, verdict: LinkVerdict = LinkVerdict.UNVERIFIED) =
            resolveAccess(EntitlementState(failed, signedIn, server, cached, true, verdict, now))
        // Signed out denies access even with an active server result, while signed in with nothing
        // known stays undecided.
        assertEquals(false, access(signedIn = false, server = ServerResult(true, null)))
        assertNull(access())
        assertEquals(true, access(verdict = LinkVerdict.LINKED))
        assertEquals(false, access(server = ServerResult.INACTIVE, verdict = LinkVerdict.REJECTED))
        // A cached answer counts only while the listener fails, and only for three days.
        val cached = CacheEntry(true, null, now - 86_400_000L)
        // A cache entry written one day before now is ignored while the listener works and is used
        // once it fails. At four days old it is past the limit, so access is undecided again.
        assertNull(access(cached = cached))
        assertEquals(true, access(failed = true, cached = cached))
        assertNull(access(failed = true, cached = cached.copy(cachedAt = now - 4 * 86_400_000L)))
        assertEquals(LinkVerdict.LINKED, parseVerifyResponse(mapOf("verdict" to "linked")))
    }
}
