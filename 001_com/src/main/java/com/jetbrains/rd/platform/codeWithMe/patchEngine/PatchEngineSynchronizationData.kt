package com.jetbrains.rd.platform.codeWithMe.patchEngine

import kotlinx.serialization.Serializable

/** Sent with an rpc call: the last request the frontend queued to the backend's patch engine, which the call must follow. */
@Serializable
data class PatchEngineSynchronizationData(val lastQueuedRequest: Long)
