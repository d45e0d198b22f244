// Stand-in for the host platform: a telemetry scope.
package com.intellij.platform.diagnostic.telemetry

class Scope(val name: String)
