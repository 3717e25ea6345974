// Stand-in for com.google.firebase:firebase-functions (not served): there is no server, so every callable
// fails with FirebaseFunctionsException code UNAVAILABLE.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException

class FirebaseFunctions private constructor() {
    fun getHttpsCallable(name: String): HttpsCallableReference = HttpsCallableReference(name)

    companion object {
        private val shared by lazy { FirebaseFunctions() }

        @JvmStatic
        fun getInstance(): FirebaseFunctions = shared

        // The region or domain is ignored and the one shared instance comes back, unlike the
        // library, which keeps an instance per region.
        @JvmStatic
        fun getInstance(regionOrCustomDomain: String): FirebaseFunctions = shared
    }
}

class HttpsCallableReference internal constructor(private val name: String) {
    fun call(data: Any?): Task<HttpsCallableResult> =
        Tasks.forException(FirebaseFunctionsException("$name: no server", FirebaseFunctionsException.Code.UNAVAILABLE, null))
}

class HttpsCallableResult(val data: Any?)

class FirebaseFunctionsException(message: String, val code: Code, val details: Any?) : FirebaseException(message) {
    enum class Code { OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, NOT_FOUND, PERMISSION_DENIED, UNAVAILABLE, UNAUTHENTICATED, INTERNAL }
}
