package com.jetbrains.thinclient.reconnect.errors

import com.jetbrains.rd.platform.codeWithMe.c.w

// The product of a connection is not one the client knows.
class UnknownProductException(val productInfo: w) : Exception()
