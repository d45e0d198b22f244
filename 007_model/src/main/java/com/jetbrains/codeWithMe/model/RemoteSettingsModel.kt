package com.jetbrains.codeWithMe.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

data class RemoteSettingsSessionKey(val projectId: RdProjectId?)

data class ConfigurableInfo(
  val id: String,
  val displayName: String,
  val groupId: String?,
  val parentId: String? = null,
  val description: String? = null,
  val children: List<ConfigurableChild>? = null,
  val isTopComponentProvider: Boolean = false,
  val weight: Int = 0,
  val projectId: RdProjectId? = null,
)

data class ConfigurableChild(val id: String, val displayName: String)

data class ConfigurableGroupInfo(val id: String, val displayName: String)

abstract class ConfigurableComponentContent

class BeControlConfigurableComponentContent(val beControl: BeControl) : ConfigurableComponentContent()

class EmptyConfigurableComponentContent : ConfigurableComponentContent()

class ConfigurableComponent {
  val content: OptProperty<ConfigurableComponentContent> = OptProperty()
}

class TopComponentControllerModel {
  val topLeftComponent: Property<BeControl?> = Property(null)
  val showProgress: Property<Boolean> = Property(false)
  val showProject: Property<Boolean> = Property(false)
}

class TopComponentModel {
  val topComponentControllerModel: OptProperty<TopComponentControllerModel> = OptProperty()
  val topComponent: OptProperty<BeControl> = OptProperty()
}

class ConfigurableModel(val id: String) {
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
