/*
 * Used as a regex replacement that keeps group 1 and gives "name=<HIDE>" in place of the value.
 */
package com.vk.api.sdk.utils

internal object BaseStripperEqualsHide : ((MatchResult) -> CharSequence) {
    override fun invoke(match: MatchResult) = "${match.groupValues[1]}=<HIDE>"
}
