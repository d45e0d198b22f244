package com.jetbrains.thinclient.reconnect

// How often a first connect is tried before giving up; tries made while offline do not count.
class RetryState(val connectFirstErrorRetries: Int = 3, val isOffline: Boolean = false)
