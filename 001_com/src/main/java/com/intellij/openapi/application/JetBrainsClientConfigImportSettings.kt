package com.intellij.openapi.application

import com.intellij.openapi.diagnostic.Logger

private val LOG: Logger = Logger.getInstance(JetBrainsClientConfigImportSettings::class.java)
