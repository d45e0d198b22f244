// Stand-in for the host platform: lets the client's protocol handle messages while a modal dialog is open
// (the stand-in's protocol is never held back by a dialog, so there is nothing to allow).
package com.jetbrains.rdclient.protocol

interface IPermittedModalities {
  fun allowPumpProtocolUnderCurrentModality()

  companion object {
    private val instance = object : IPermittedModalities {
      override fun allowPumpProtocolUnderCurrentModality() {}
    }

    @JvmStatic fun getInstance(): IPermittedModalities = instance
  }
}
