// Stand-in for the host platform: the rd solution model.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Property

class SolutionLifecycle {
  val readyForExtsRegistration: Property<Boolean> = Property(false)
}

class Solution {
  val solutionLifecycle: SolutionLifecycle = SolutionLifecycle()
}
