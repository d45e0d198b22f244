package com.jetbrains.rd.platform.codeWithMe.connection.transport.info

import com.jetbrains.rd.platform.codeWithMe.connection.transport.TransportType

/** What is known of the transport a connection was made over. */
class TransportInfo(val transportType: TransportType)
