// Stand-in for the host platform: the documentation of a target, given now or computed later by a suspending supplier.
package com.intellij.platform.backend.documentation

sealed interface DocumentationResult {
  class Documentation internal constructor(val html: String) : DocumentationResult

  class AsyncDocumentation internal constructor(val supplier: suspend () -> Documentation?) : DocumentationResult

  companion object {
    @JvmStatic fun documentation(html: String): Documentation = Documentation(html)

    @JvmStatic fun asyncDocumentation(supplier: suspend () -> Documentation?): DocumentationResult = AsyncDocumentation(supplier)
  }
}
