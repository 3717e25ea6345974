package com.dalbenex.eyecareplus.feed

import com.dalbenex.eyecareplus.entitlement.EntitlementManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await

/** Signs a new user in and has the server grant them premium (the test signs out after); returns the uid. */
fun signInPremium(): String = runBlocking {
    val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("p${System.nanoTime()}@example.com", "secret1").await().user!!.uid
    EntitlementManager.awaitEntitlement(1000)
    FirebaseFirestore.getInstance().collection("entitlements").document(uid)
        .set(mapOf("active" to true, "expiresAt" to System.currentTimeMillis() + 86_400_000L)).await()
    uid
}
