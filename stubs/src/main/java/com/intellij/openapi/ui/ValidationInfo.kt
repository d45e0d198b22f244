// Stand-in for the host platform: the message of a failed input check.
package com.intellij.openapi.ui

class ValidationInfo(val message: String)
