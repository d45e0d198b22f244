// Stand-in for the host platform: runs an action under the write-intent lock (no lock here).
package com.intellij.openapi.application

fun <T> writeIntentReadAction(action: () -> T): T = action()
