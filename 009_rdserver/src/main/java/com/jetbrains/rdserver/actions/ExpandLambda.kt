/*
 * Pairs a host with one update request, so calling the object suspends until the host returns the
 * group expansion response.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionGroupExpandResponse
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest

internal class ExpandLambda(private val host: BackendAsyncActionHost,private val request: AsyncActionUpdateRequest){
    suspend operator fun invoke(): AsyncActionGroupExpandResponse {
        return this.host.expandGroup(this.request)
    }
}
