package com.jetbrains.rdserver.lux.util

import com.intellij.ide.DataManager
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeDirectTransferControl
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JComponent

internal class DirectTransferEntry(val session: ClientAppSession, val component: JComponent, val dataContextComponent: JComponent?)

// Components sent to clients as they are, by the id of their control model
internal val directTransferComponents: MutableMap<String, DirectTransferEntry> = ConcurrentHashMap()

fun Lifetime.createDirectTransferComponent(session: ClientAppSession, component: JComponent, dataContextComponent: JComponent? = null): BeControl {
  val id = UUID.randomUUID().toString()
  directTransferComponents[id] = DirectTransferEntry(session, component, dataContextComponent)
  onTermination { directTransferComponents.remove(id) }
  return BeDirectTransferControl(id)
}

// The data a transferred component asks for comes from its data context component, when it has one
internal fun getDirectTransferData(controlId: String, dataId: String): Any? =
  directTransferComponents[controlId]?.dataContextComponent?.let { DataManager.getDataProvider(it)?.getData(dataId) }
