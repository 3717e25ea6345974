/*
 * Holds a guest user's stored progress and prompt state, where id, favorites, lastPromptAt, the
 * exposure count and both shown flags fall back to defaults.
 */
package com.dalbenex.eyecareplus.guest

data class GuestUserStateEntity(
    val id: Int = 0,
    val hearts: Int,
    val healthPoints: Int,
    val goal: Int,
    val plan: String,
    val favoriteTrainingsCsv: String = "",
    val firstSkipAt: Long,
    val lastPromptAt: Long? = null,
    val promptExposureCount: Int = 0,
    val hasShownWorkout3Prompt: Boolean = false,
    val hasShownStreakMilestonePrompt: Boolean = false
)
