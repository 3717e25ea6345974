/*
 * Supplies the text for a temporarily unavailable section, with the owner's methodName read when
 * it is invoked.
 */
package com.vk.api.sdk.chain

internal class SectionTemporaryUnavailableChainCallErrorDescription(private val owner: SectionTemporaryUnavailableChainCall<*>) :
    (() -> String) {
    override fun invoke() = "Section temporary unavailable for ${owner.methodName}."
}
