// Stand-in for the host platform: description of a build and a navigatable file position.
package com.intellij.build

import com.intellij.openapi.fileEditor.OpenFileDescriptor
import com.intellij.pom.Navigatable

interface BuildDescriptor {
  val id: Any
  val title: String
  val workingDir: String
  val startTime: Long
}

open class DefaultBuildDescriptor(
  override val id: Any,
  override val title: String,
  override val workingDir: String,
  override val startTime: Long,
) : BuildDescriptor {
  var isActivateToolWindowWhenAdded: Boolean = false
  var isActivateToolWindowWhenFailed: Boolean = true
  var isAutoFocusContent: Boolean = false
}

open class FileNavigatable(val fileDescriptor: OpenFileDescriptor?) : Navigatable
