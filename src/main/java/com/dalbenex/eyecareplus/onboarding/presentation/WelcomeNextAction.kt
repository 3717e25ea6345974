package com.dalbenex.eyecareplus.onboarding.presentation

/**
 * What the welcome screen's next button does: wait for the questions still loading, go straight
 * to sign-in when there are none, or start them.
 */
enum class WelcomeNextAction {
    AWAIT_QUESTIONS,
    SKIP_TO_AUTH,
    START_QUESTIONS,
}
