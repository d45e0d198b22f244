package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.diagnostic.Logger

private val logger = Logger.getInstance(GetLogsModelListener::class.java)

/** Listens to the host's requests for the client's logs. */
class GetLogsModelListener
