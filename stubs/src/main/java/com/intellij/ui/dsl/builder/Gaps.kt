// Stand-in for the host platform: gaps, alignment and spacing of the Kotlin UI DSL.
package com.intellij.ui.dsl.builder

enum class RightGap { SMALL, COLUMNS }

enum class TopGap { SMALL, MEDIUM }

sealed interface AlignX {
  object FILL : AlignX
}

interface SpacingConfiguration {
  val verticalComponentGap: Int
}

open class IntelliJSpacingConfiguration : SpacingConfiguration {
  override val verticalComponentGap: Int = 6
}
