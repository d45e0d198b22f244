// Stand-in for the host platform: a toolbar of actions.
package com.intellij.openapi.actionSystem

interface ActionToolbar
