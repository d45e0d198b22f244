/*
 * Reports each text change as an Int, or as null when the text is not a whole number within Int
 * range, such as "12a" or "3000000000".
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property

import com.jetbrains.rd.util.lifetime.Lifetime
import org.jetbrains.annotations.ApiStatus

// A whole-number setting shown with a fixed suffix.
@ApiStatus.Internal
class ConnectionConfigIntProperty(name: String, defaultValue: Int, val suffix: String) :
  ConnectionConfigProperty<Int?>(name, defaultValue.toString()) {
  override fun subscribeOnChange(lifetime: Lifetime, handler: (Int?) -> Unit) {
    value.change.advise(lifetime) { handler(it.toIntOrNull()) }
  }
}
