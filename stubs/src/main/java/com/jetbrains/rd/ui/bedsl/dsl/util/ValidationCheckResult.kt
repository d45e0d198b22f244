// Stand-in for the host platform: the outcome of a control's validation rule.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.ValidationStates

data class ValidationCheckResult(val message: String? = null, val validationState: ValidationStates = ValidationStates.validationError)
