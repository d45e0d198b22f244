// Stand-in for the host platform: ids given to actions that have no registered id.
package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Presentation
import com.jetbrains.rd.ide.model.PresentationModel
import java.util.concurrent.atomic.AtomicInteger

class DynamicActionsIdHolder(private val session: com.intellij.openapi.client.ClientAppSession) {
  private val ids = java.util.Collections.synchronizedMap(java.util.WeakHashMap<AnAction, String>())
  private val counter = AtomicInteger()

  fun getOrCreateId(action: AnAction): String = ids.getOrPut(action) { "dynamic.${counter.incrementAndGet()}" }
}

fun Presentation.toModel(action: AnAction): PresentationModel = PresentationModel(text, description, isEnabled, isVisible)
