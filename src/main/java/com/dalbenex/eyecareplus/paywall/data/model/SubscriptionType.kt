/*
 * Billing plan lengths, declared from longest to shortest.
 */
package com.dalbenex.eyecareplus.paywall.data.model

enum class SubscriptionType {
    YEARLY, QUARTERLY, MONTHLY
}
