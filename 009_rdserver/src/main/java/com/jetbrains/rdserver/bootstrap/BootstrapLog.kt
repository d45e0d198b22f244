package com.jetbrains.rdserver.bootstrap

import com.intellij.openapi.diagnostic.Logger

/**
 * Logger of the bootstrap package.
 */
val logger: Logger = Logger.getInstance(Bootstrap::class.java)
