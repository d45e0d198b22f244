package com.jetbrains.rd.platform.codeWithMe.connection

/** A connection whose transport has closed: the wire's status then holds the closing error. */
typealias ClosedConnectionState = ConnectionError
