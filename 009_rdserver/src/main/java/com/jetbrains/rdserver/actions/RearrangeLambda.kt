/*
 * Pairs a host with one rearrange request, so calling the object suspends until the host
 * rearranges the actions and returns an expansion response.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionGroupExpandResponse
import com.jetbrains.rd.ide.model.AsyncActionRearrangeRequest

internal class RearrangeLambda(private val host: BackendAsyncActionHost, private  val request: AsyncActionRearrangeRequest){
    suspend operator fun invoke(): AsyncActionGroupExpandResponse {
        return host.rearrangeActions(request)
    }
}
