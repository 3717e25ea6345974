/*
 * Rewrites a match as a JSON pair that keeps quoted key group 1, with the value "<HIDE>".
 */
package com.vk.api.sdk.utils

internal object BaseStripperJsonQuotedKey : ((MatchResult) -> CharSequence) {
    override fun invoke(match: MatchResult) = "\"${match.groupValues[1]}\":\"<HIDE>\""
}
