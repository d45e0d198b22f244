// Stand-in for the host platform: the application implementation sessions are created for.
package com.intellij.openapi.application.impl

import com.intellij.openapi.application.StandInApplication

open class ApplicationImpl : StandInApplication()
