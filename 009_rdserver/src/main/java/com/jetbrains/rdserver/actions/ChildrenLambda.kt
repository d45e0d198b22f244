/*
 * Pairs a host with one update request, so calling the object suspends while the host lists that
 * request's child action registrations.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest

internal class ChildrenLambda(private val host: BackendAsyncActionHost,private val request: AsyncActionUpdateRequest){
    suspend operator fun invoke(): List<ActionRegistrationModel> {
        return this.host.getChildren(this.request)
    }
}
