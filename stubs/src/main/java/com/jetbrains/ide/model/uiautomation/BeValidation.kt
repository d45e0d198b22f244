// Stand-in for the host platform: rd models of validated controls and editable combo boxes.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

enum class ValidationStyle { Border, InnerBorder, Tooltip }

data class ValidationResult(val state: ValidationStates, val message: String? = null)

abstract class BeControlWithValidationOnProperty : BeControl() {
  val validationResult: Property<ValidationResult> = Property(ValidationResult(ValidationStates.validationPassed))
  val validationStyle: Property<ValidationStyle> = Property(ValidationStyle.Tooltip)
}

class BeEditorComboBox(val editor: BeControl) : BeControlWithValidationOnProperty() {
  val values: MutableList<BeControl> = java.util.concurrent.CopyOnWriteArrayList()
  val selectedIndex: Property<Int> = Property(-1)
}
