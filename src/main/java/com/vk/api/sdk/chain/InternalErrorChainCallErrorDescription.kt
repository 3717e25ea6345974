/*
 * Builds the internal server error message, with the owning chain call's method name read each
 * time it is called.
 */
package com.vk.api.sdk.chain

internal class InternalErrorChainCallErrorDescription(private val owner: InternalErrorChainCall<*>) :
    (() -> String) {
    override fun invoke() = "Internal server error occurred while executing ${owner.methodName}."
}
