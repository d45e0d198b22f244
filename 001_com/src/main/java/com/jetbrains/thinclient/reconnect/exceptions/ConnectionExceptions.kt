package com.jetbrains.thinclient.reconnect.exceptions

// Why connecting to the host failed.
open class ConnectionFailedException(message: String) : Exception(message)

class IncompatibleHostException(val details: String) : Exception(details)

// A failure that ends the connect or reconnect loop instead of being retried there.
class RetryableException(message: String) : Exception(message)

// A failure with a message fit to show the user.
class PresentableException(message: String) : Exception(message)

class ConnectTimeoutException : Exception()

class RetriesExhaustedException(val address: String, val retries: Int) : Exception("$address: gave up after $retries tries")
