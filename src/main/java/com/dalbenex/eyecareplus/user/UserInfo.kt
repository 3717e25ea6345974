package com.dalbenex.eyecareplus.user

import android.os.Parcelable
import com.google.firebase.Timestamp
import kotlinx.parcelize.Parcelize

/**
 * The user document kept in the "usersInfo" collection. Every field has a default, so Firestore's
 * toObject can build it through the no-argument constructor.
 */
@Parcelize
data class UserInfo(
    var uid: String = "",
    val email: String = "",
    val name: String = "",
    val photo: String? = null,
    var hearts: Int = 0,
    var healthPoints: Int = 0,
    var goal: Int = 0,
    var isSubscribed: Boolean = false,
    var createdAt: Timestamp? = null,
    var plan: String = "",
    val isNew: Boolean = false,
    val authMethod: String = "",
    val isGuest: Boolean? = null,
    val onboardingCompletedAt: Timestamp? = null,
    var favoriteTrainings: List<String>? = null,
    var lastAppOpenDate: Timestamp? = null,
    var wallCohort: String? = null,
    val heardFrom: String? = null,
) : Parcelable {
    val displayNameFirstWord: String
        get() = name.trim().substringBefore(' ')
}
