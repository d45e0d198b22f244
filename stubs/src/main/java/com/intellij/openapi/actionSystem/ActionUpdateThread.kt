// Stand-in for the host platform: the thread an action is updated on.
package com.intellij.openapi.actionSystem

enum class ActionUpdateThread { BGT, EDT }
