package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

class CodeWithMeUnattendedHostControlModel {
  val licensingFacadeJson: Property<String?> = Property(null)
  /** Answers whether the plug-in with the given id is enabled on the host. */
  val isPluginEnabled: RdCall<String, Boolean> = RdCall()
  /** Answers whether the host confirms returning the project back. */
  val confirmReturnBack: RdCall<Unit, Boolean> = RdCall()
}

val IProtocol.codeWithMeUnattendedHostControlModel: CodeWithMeUnattendedHostControlModel
  get() = getOrCreateExtension(CodeWithMeUnattendedHostControlModel::class) { CodeWithMeUnattendedHostControlModel() }
