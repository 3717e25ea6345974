/*
 * Ignores each lifecycle state and forwards provider.a() to provider.c.e.
 */
package com.talsano.surveys.utils

internal class TalsanoAppStateProviderLambda(
  private val provider: TalsanoAppStateProvider
) : (AppLifecycleState) -> Unit {
  override fun invoke(p1: AppLifecycleState) {
    provider.c.e(provider.a())
  }
}
