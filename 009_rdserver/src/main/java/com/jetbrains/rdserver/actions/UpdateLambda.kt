/*
 * Pairs a host with one update request, so calling the object suspends until the host returns the
 * action's updated presentation.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rd.ide.model.PresentationModel

internal class UpdateLambda(private val host: BackendAsyncActionHost, private val request: AsyncActionUpdateRequest){
    suspend operator fun invoke(): PresentationModel {
        return this.host.updateAction(this.request)
    }
}
