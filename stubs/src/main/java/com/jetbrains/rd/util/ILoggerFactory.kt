// Stand-in for the host platform: the rd logger factory.
package com.jetbrains.rd.util

interface ILoggerFactory {
  fun getLogger(category: String): com.intellij.openapi.diagnostic.Logger = com.intellij.openapi.diagnostic.Logger.getInstance(category)
}
