/*
 * Outputs a quote, group 1, ":<HIDE>", a quote and a closing brace, so group "a" gives
 * "a:<HIDE>"}.
 */
package com.vk.api.sdk.utils

internal object BaseStripperJsonQuotedValue : ((MatchResult) -> CharSequence) {
    override fun invoke(match: MatchResult) = "\"${match.groupValues[1]}:<HIDE>\"}"
}
