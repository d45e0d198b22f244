/*
 * Fetches common texts from a lazily loaded bundle and fills their placeholders.
 */
package com.intellij.cwm.plugin.common

import java.text.MessageFormat
import java.util.ResourceBundle

/** Texts of the common part, from messages/CodeWithMeCommonBundle.properties. */
object CodeWithMeCommonBundle {
  private val bundle: ResourceBundle by lazy { ResourceBundle.getBundle("messages.CodeWithMeCommonBundle") }

  fun message(key: String, vararg params: Any?): String {
    val pattern = if (bundle.containsKey(key)) bundle.getString(key) else key
    // A missing key yields the key itself, and with no params the pattern is returned unformatted.
    return if (params.isEmpty()) pattern else MessageFormat.format(pattern, *params)
  }
}
