// Stand-in for the host platform: a coroutine scope that runs under a progress indicator.
package com.intellij.openapi.rd.util

import kotlinx.coroutines.CoroutineScope

interface ProgressCoroutineScope : CoroutineScope
