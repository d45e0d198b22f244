package com.intellij.openapi.application

import com.intellij.openapi.diagnostic.Logger

private val LOG: Logger = Logger.getInstance(JetBrainsClientConfigImportSettings::class.java)

/** The settings of the client's import of an earlier configuration. */
class JetBrainsClientConfigImportSettings
