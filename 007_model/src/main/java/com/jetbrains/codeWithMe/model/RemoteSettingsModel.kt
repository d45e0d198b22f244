/*
 * Reactive model of remote settings. RemoteSettingsModel maps a key, which wraps a possibly null
 * project id, to a session listing configurable and group infos. Each session maps ids to
 * ConfigurableModel instances, whose signals carry apply, reset and modification checks and whose
 * properties hold the modified flag and optional content and top components. The model is created
 * once per protocol through getOrCreateExtension.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

/**
 * Being a data class, two keys with equal project ids, or both null, select the same session in
 * the map.
 */
data class RemoteSettingsSessionKey(val projectId: RdProjectId?)

data class ConfigurableInfo(val id: String, val displayName: String, val groupId: String?)

data class ConfigurableGroupInfo(val id: String, val displayName: String)

/**
 * Abstract base with two subclasses: one wraps a BeControl and the other carries nothing.
 */
abstract class ConfigurableComponentContent

class BeControlConfigurableComponentContent(val control: BeControl) : ConfigurableComponentContent()

class EmptyConfigurableComponentContent : ConfigurableComponentContent()

class ConfigurableComponent {
  val content: Property<ConfigurableComponentContent?> = Property(null)
}

class TopComponentControllerModel

class TopComponentModel {
  val topComponentControllerModel: Property<TopComponentControllerModel?> = Property(null)
  val topComponent: Property<BeControl?> = Property(null)
}

class ConfigurableModel {
  val apply: Signal<Unit> = Signal()
  val reset: Signal<Unit> = Signal()
  val checkIsModified: Signal<Unit> = Signal()
  val isModified: Property<Boolean> = Property(false)
  val contentComponent: Property<ConfigurableComponent?> = Property(null)
  val topComponentModel: Property<TopComponentModel?> = Property(null)
}

class RemoteSettingsSession(val configurablesInfos: List<ConfigurableInfo>, val groupInfos: List<ConfigurableGroupInfo>) {
  val canBeDisposed: Property<Boolean> = Property(false)
  val plannedToDispose: Property<Boolean> = Property(false)
  val apply: Signal<Unit> = Signal()
  val cancel: Signal<Unit> = Signal()
  val configurablesModels: ViewableMap<String, ConfigurableModel> = ViewableMap()
}

class RemoteSettingsModel {
  val remoteSettingsSessions: ViewableMap<RemoteSettingsSessionKey, RemoteSettingsSession> = ViewableMap()
}

val IProtocol.remoteSettingsModel: RemoteSettingsModel
  get() = getOrCreateExtension(RemoteSettingsModel::class) { RemoteSettingsModel() }
