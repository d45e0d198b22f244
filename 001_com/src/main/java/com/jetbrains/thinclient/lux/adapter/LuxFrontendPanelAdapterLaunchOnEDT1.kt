package com.jetbrains.thinclient.lux.adapter

import kotlinx.coroutines.CoroutineScope

internal class LuxFrontendPanelAdapterLaunchOnEDT1(
    private val runnable: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The action only runs while the window adapter returns no tokens.
        if (LuxFrontendWindowAdapter.guardTokens() != null) {
            return
        }
        runnable()
    }
}
