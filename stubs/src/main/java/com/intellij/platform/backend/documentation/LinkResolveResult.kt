// Stand-in for the host platform: the target a link in documentation leads to.
package com.intellij.platform.backend.documentation

class LinkResolveResult private constructor(val target: DocumentationTarget) {
  companion object {
    @JvmStatic fun resolvedTarget(target: DocumentationTarget): LinkResolveResult = LinkResolveResult(target)
  }
}
