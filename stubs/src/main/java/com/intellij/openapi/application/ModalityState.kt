// Stand-in for the host platform: the modality state of an invokeLater request.
package com.intellij.openapi.application

class ModalityState private constructor() {
  companion object {
    private val ANY = ModalityState()
    @JvmStatic fun any(): ModalityState = ANY
    private val NON_MODAL = ModalityState()
    @JvmStatic fun nonModal(): ModalityState = NON_MODAL
  }
}
