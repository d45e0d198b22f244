/*
 * Runs the backend side of a remote settings dialog for one client app session. It publishes a
 * RemoteSettingsSession into the protocol model, builds Swing components for configurables on
 * demand and transfers them to the client, then applies, resets or checks configurables when the
 * model signals. bind() does a first refresh on the EDT and drops cached components before a
 * plugin unloads. A refresh either creates a session or marks the live one plannedToDispose and
 * waits for canBeDisposed, which calls requestRefresh to replace it. The helper functions at the
 * end unpack and decode the string tables that feed log text and bundle keys.
 */
package com.jetbrains.rdserver.options

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.DataManager
import com.intellij.ide.plugins.DynamicPluginListener
import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.options.ConfigurationException
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.options.ex.ConfigurableCardPanel
import com.intellij.openapi.options.ex.Settings
import com.intellij.openapi.options.newEditor.SettingsTreeView
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.text.HtmlBuilder
import com.intellij.openapi.util.text.HtmlChunk
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsModel
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.RemoteSettingsSessionKey
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.codeWithMe.model.remoteSettingsModel
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.lux.util.createDirectTransferComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.resolvedPromise
import java.awt.Component
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JPanel
import javax.swing.SwingUtilities

/**
 * All subscriptions, coroutines and the data-provider registration are tied to lifetime, so they
 * end when it terminates; project may be null.
 */
internal class BackendRemoteSettingsHost(private val lifetime: Lifetime, private val project: Project?, internal val session: ClientAppSession) {
  internal companion object {
    // String constants are kept encoded and decoded on first use
    private val STRING_CHUNK_KEYS = intArrayOf(83, 70, 124, 65, 89, 125, 47)
    /**
     * Holds 256 entries, indexed in decryptString by the low byte of an encoded entry's first
     * char; the value found is subtracted from both rolling keys.
     */
    private val STRING_SHIFTS = intArrayOf(
      39, 201, 51, 131, 198, 189, 81, 110, 36, 140,
      241, 213, 207, 141, 86, 200, 248, 90, 236, 205,
      161, 32, 169, 74, 31, 173, 187, 119, 157, 212,
      2, 80, 44, 84, 191, 122, 107, 29, 153, 166,
      149, 195, 171, 61, 255, 254, 13, 143, 228, 203,
      25, 46, 194, 215, 214, 232, 71, 58, 182, 253,
      38, 54, 104, 252, 150, 15, 20, 48, 125, 179,
      94, 237, 82, 109, 76, 146, 135, 120, 235, 134,
      165, 128, 96, 117, 239, 108, 4, 73, 192, 103,
      62, 123, 242, 30, 26, 102, 230, 33, 193, 220,
      231, 40, 238, 175, 216, 64, 223, 180, 56, 249,
      98, 45, 12, 121, 6, 91, 197, 218, 37, 226,
      28, 53, 250, 172, 139, 14, 245, 251, 27, 22,
      155, 162, 5, 88, 244, 246, 185, 19, 158, 240,
      112, 99, 75, 111, 87, 129, 222, 67, 23, 17,
      211, 34, 35, 79, 124, 210, 92, 168, 52, 186,
      65, 118, 138, 147, 167, 199, 174, 11, 206, 142,
      115, 130, 41, 78, 163, 151, 8, 224, 1, 204,
      114, 219, 156, 196, 93, 137, 234, 16, 126, 127,
      55, 101, 68, 7, 63, 132, 188, 190, 100, 145,
      152, 177, 159, 57, 24, 170, 97, 229, 85, 116,
      43, 176, 95, 66, 89, 217, 181, 0, 42, 247,
      83, 9, 221, 209, 105, 49, 47, 3, 208, 113,
      106, 50, 21, 77, 225, 69, 18, 184, 227, 10,
      148, 154, 164, 60, 70, 160, 133, 243, 183, 178,
      136, 72, 59, 144, 202, 233
    )
    /**
     * encodedStrings has 29 slots filled in order by unpackStrings; decodedStrings caches each
     * decoded result in the same slot.
     */
    private val encodedStrings: Array<String?> = unpackStrings(29, listOf(Triple("", 8, 28), Triple("", 11, 90)), STRING_CHUNK_KEYS)
    private val decodedStrings: Array<String?> = arrayOfNulls(29)

    /**
     * Passes this table's mask 0x7dab to decryptString, which derives the slot from index, key and
     * mask, so each call site's three numbers select and unlock one entry.
     */
    private fun decode(index: Int, seed: Int, key: Int): String =
      decryptString(encodedStrings, decodedStrings, STRING_SHIFTS, 0x7dab, index, seed, key)

    /**
     * Decoded once, when the companion is initialised; createComponent sets this flag on the root
     * pane of a JDialog that holds a transferred component.
     */
    val SETTINGS_HOST_WINDOW_KEY: Key<Boolean> = Key.create(decode(-1920332726, -1920307401, 21253872841211L.toInt()))
    internal val LOG = logger<BackendRemoteSettingsHost>()
  }

  /**
   * The host keeps exactly one entry in remoteSettingsSessions under this key; a null project
   * gives a key with a null project id.
   */
  internal val key: RemoteSettingsSessionKey = RemoteSettingsSessionKey(project?.rdProjectId)
  /**
   * Collapses bursts of requestRefresh calls so that at most one refresh coroutine is pending at a
   * time.
   */
  private val isRefreshRequested: AtomicBoolean = AtomicBoolean(false)
  /**
   * IdentityHashMap matches configurables by reference rather than equals(), so each instance
   * keeps its own component until disposeComponents clears the map.
   */
  private val initializedConfigurables: MutableMap<Configurable, JComponent> = IdentityHashMap<Configurable, JComponent>()

  internal val model: RemoteSettingsModel
    get() = session.protocol.remoteSettingsModel

  /**
   * A cached component is returned as is; with createIfNeeded false nothing is built. Otherwise
   * the component is created through ConfigurableCardPanel and cached, so later calls for the same
   * instance reuse it.
   */
  internal fun getComponent(configurable: Configurable, createIfNeeded: Boolean): JComponent? {
    val component: JComponent? = initializedConfigurables[configurable]
    if (component != null || !createIfNeeded) return component
    val component2 = ConfigurableCardPanel.createConfigurableComponent(configurable)
    initializedConfigurables[configurable] = component2
    return component2
  }

  /**
   * Calls disposeUIResources on each cached configurable before clearing the map, so the next
   * getComponent builds a new UI. It runs on session apply, on cancel and before a plugin unloads.
   */
  private fun disposeComponents() {
    for (configurable in initializedConfigurables.keys) {
      configurable.disposeUIResources()
    }
    initializedConfigurables.clear()
  }

  /**
   * The first refresh runs on the EDT before the plugin listener is subscribed. The message bus
   * connection is disposed through a nested disposable when lifetime ends.
   */
  fun bind(): Job = lifetime.coroutineScope.launch {
    withContext(Dispatchers.EDT) {
      refreshRemoteSettingsModel()
    }

    ApplicationManager.getApplication().messageBus.connect(lifetime.createNestedDisposable()).subscribe<DynamicPluginListener>(DynamicPluginListener.TOPIC, object : DynamicPluginListener {
      override fun beforePluginUnload(pluginDescriptor: IdeaPluginDescriptor, isUpdate: Boolean) {
        disposeComponents()
      }
    })
  }

  internal fun requestRefresh() {
    // A second caller returns here while a refresh is already queued. The flag is reset at the
    // start of the coroutine, so a request made during the refresh queues another one.
    if (!isRefreshRequested.compareAndSet(false, true)) return
    lifetime.coroutineScope.launch(Dispatchers.EDT) {
      isRefreshRequested.set(false)
      refreshRemoteSettingsModel()
    }
  }

  /**
   * Runs on the EDT because both callers dispatch there. The cases are: with no session, one is
   * created; if the current one canBeDisposed, it is replaced; if it is already plannedToDispose,
   * nothing more happens; otherwise it is marked for disposal and a watcher waits for
   * canBeDisposed.
   */
  private suspend fun refreshRemoteSettingsModel() {
    val stringKey = 107407692258342L.toInt()
    val remoteSettingsSession: RemoteSettingsSession? = model.remoteSettingsSessions[key]
    if (remoteSettingsSession == null) {
      LOG.trace(decode(-849895026, -849902026, stringKey))
      model.remoteSettingsSessions[key] = createNewSession()
      return
    }
    if (remoteSettingsSession.canBeDisposed.value) {
      LOG.trace(decode(-849895031, 849902735, stringKey))
      model.remoteSettingsSessions[key] = createNewSession()
      return
    }
    if (remoteSettingsSession.plannedToDispose.value) {
      LOG.trace(decode(-849895029, -849887358, stringKey))
      return
    }
    LOG.trace(decode(-849895032, 849901901, stringKey))
    // The flag is set before the watcher is added, so later refreshes stop at the plannedToDispose
    // branch instead of adding more watchers.
    remoteSettingsSession.plannedToDispose.set(true)
    // Each value is logged, and only true leads to requestRefresh; the refresh that follows takes
    // the canBeDisposed branch and replaces the session.
    remoteSettingsSession.canBeDisposed.advise(lifetime) { it: Boolean ->
      val adviseStringKey = 121845946032316L.toInt()
      LOG.trace(decode(2018827524, 2018833923, adviseStringKey) + it)
      if (!it) return@advise
      LOG.trace(decode(2018827523, -2018815529, adviseStringKey))
      requestRefresh()
    }
  }

  /**
   * Runs on Dispatchers.Default. A session that is not the controller gets an empty
   * RemoteSettingsSession with nothing wired to it. For the controller, the storage's configurable
   * and group infos seed the session, and handlers are attached to its signals and to each
   * configurable model.
   */
  internal suspend fun createNewSession(): RemoteSettingsSession = withContext(Dispatchers.Default) {
    if (session.isController.not()) return@withContext RemoteSettingsSession(emptyList(), emptyList())

    val configurablesStorage = BackendConfigurablesStorage(project)
    val remoteSettingsSession = RemoteSettingsSession(configurablesStorage.configurablesInfos, configurablesStorage.groupInfos)

    // Collects every configurable the client has opened a model for; applyChangesIfNeed checks
    // only these.
    val probablyChangedConfigurables = mutableSetOf<UnnamedConfigurable>()
    val group = object : ConfigurableGroup {
      override fun getDisplayName(): String = ""

      override fun getConfigurables(): Array<Configurable> = configurablesStorage.configurables
    }
    val groups = listOf(group)
    // selectImpl does no selection and returns a resolved promise, so a configurable asking
    // Settings to navigate gets an immediate result.
    val mySettings = object : Settings(groups) {
      override fun selectImpl(configurable: Configurable?): Promise<in Any> = resolvedPromise()
    }
    // Provides Settings.KEY in the data context of the transferred components
    val dataContextPanel = JPanel()
    // bracketIfAlive registers the provider only while lifetime is alive and removes it when
    // lifetime ends.
    lifetime.bracketIfAlive({
      DataManager.registerDataProvider(dataContextPanel) { dataId -> if (Settings.KEY.`is`(dataId)) mySettings else null }
    }, {
      DataManager.removeDataProvider(dataContextPanel)
    })
    // After applying, the set is cleared and the components are disposed, so the next opening
    // starts from fresh UI and an empty set.
    remoteSettingsSession.apply.advise(lifetime) {
      applyChangesIfNeed(probablyChangedConfigurables)
      probablyChangedConfigurables.clear()
      disposeComponents()
    }
    // Cancel drops the tracked set and the components without calling apply on anything.
    remoteSettingsSession.cancel.advise(lifetime) {
      probablyChangedConfigurables.clear()
      disposeComponents()
    }

    val spotlightsManager = BackendSpotlightsManager(project, listOf(group), remoteSettingsSession, lifetime, lifetime.coroutineScope)

    // The callback runs once for each configurable model entry, with a lifetime that ends when
    // that entry goes away. An unknown id gets an error label in place of its content.
    remoteSettingsSession.configurablesModels.view(lifetime) { configurableModelLifetime, configurableID, configurableModel ->
      val configurable = configurablesStorage.getConfigurable(configurableID)
      if (configurable == null) {
        showConfigurableNotFoundError(configurableID, configurableModel, configurableModelLifetime)
        return@view
      }
      probablyChangedConfigurables.add(configurable)
      initConfigurableModel(configurableModel, configurable, configurableModelLifetime, spotlightsManager, dataContextPanel)
    }
    LOG.trace(SessionStrings.decode(-637127004, -637132613, 90326820077390L.toInt()))
    remoteSettingsSession
  }

  /**
   * The component is created eagerly under the local ClientId and shared by every content
   * component the client asks for. Each model signal runs the configurable under the local
   * ClientId as well.
   */
  private fun initConfigurableModel(model: ConfigurableModel, configurable: Configurable, lifetime: Lifetime, spotlightsManager: BackendSpotlightsManager, dataContextPanel: JComponent) {
    val component: JComponent? = ClientId.withExplicitClientId(ClientId.localId) { getComponent(configurable, true) }
    model.apply.advise(lifetime) {
      try {
        ClientId.withExplicitClientId(ClientId.localId) {
          configurable.apply()
        }
      }
      catch (e: ConfigurationException) {
        LOG.warn(e)
        showOnApplyExceptionMessage(e, configurable)
      }
    }
    model.reset.advise(lifetime) {
      ClientId.withExplicitClientId(ClientId.localId) {
        configurable.reset()
      }
    }
    // The client asks through checkIsModified, and the answer is written back into isModified.
    model.checkIsModified.advise(lifetime) {
      model.isModified.set(ClientId.withExplicitClientId(ClientId.localId) { configurable.isModified })
    }
    model.contentComponent.viewNotNull(lifetime) { componentLifetime, configurableComponent ->
      createComponent(configurableComponent, configurable, component, componentLifetime, spotlightsManager, dataContextPanel)
    }
    // The top component is wired only if the configurable provides one.
    val topComponentProvider = configurable.asTopComponentProvider()
    if (topComponentProvider != null) {
      model.topComponentModel.viewNotNull(lifetime) { modelLifetime, overlayModel ->
        createComponent(overlayModel, topComponentProvider, modelLifetime)
      }
    }
  }

  /**
   * The error is logged once, and the same label is pushed into each content component the client
   * sets later.
   */
  private fun showConfigurableNotFoundError(configurableId: String, configurableModel: ConfigurableModel, lifetime: Lifetime) {
    val message = SplitBackendBundle.message(decode(1270957797, -1270961500, 33171303381830L.toInt()), configurableId)
    LOG.error(message)
    configurableModel.contentComponent.advise(lifetime) { contentComponent ->
      contentComponent?.content?.set(BeControlConfigurableComponentContent(label(message)))
    }
  }

  /**
   * A null component is sent as empty content. Otherwise the spotlight painter is installed and
   * the component is transferred with dataContextPanel, so Settings.KEY resolves in its data
   * context.
   */
  private fun createComponent(target: ConfigurableComponent, configurable: Configurable, configurableComponent: JComponent?, lifetime: Lifetime, spotlightsManager: BackendSpotlightsManager, dataContextPanel: JComponent) {
    if (configurableComponent == null) {
      target.content.set(EmptyConfigurableComponentContent())
      return
    }

    spotlightsManager.installSpotlightPainter(configurableComponent, configurable, lifetime)

    val control = lifetime.createDirectTransferComponent(session, configurableComponent, dataContextComponent = dataContextPanel)
    val window = SwingUtilities.getWindowAncestor(configurableComponent)
    (window as? JDialog)?.rootPane?.putClientProperty(SETTINGS_HOST_WINDOW_KEY, true)
    target.content.set(BeControlConfigurableComponentContent(control))
  }

  /**
   * Each controller callback is empty, so the provider's requests to set a left component or a
   * project have no effect. Only the center component is transferred, without the data context
   * panel.
   */
  private fun createComponent(target: TopComponentModel, topComponentProvider: Configurable.TopComponentProvider, lifetime: Lifetime) {
    val controllerModel = TopComponentControllerModel()
    target.topComponentControllerModel.set(controllerModel)
    val componentController = object : Configurable.TopComponentController {
      override fun setLeftComponent(component: Component?) {
      }

      override fun showProject(hasProject: Boolean) {
      }

      override fun setProject(project: Project?) {
      }
    }
    val configurableComponent = topComponentProvider.getCenterComponent(componentController)
    val control = lifetime.createDirectTransferComponent(session, configurableComponent)
    target.topComponent.set(control)
  }

  /**
   * Works in two passes, checking isModified and then applying only the modified ones. Check
   * errors and apply errors are counted separately; a ConfigurationException during apply is shown
   * to the user and not counted. Example: start 1000, afterCheck 1150 and end 1400 give
   * timeToCheck 150 and timeToApply 250.
   */
  private fun applyChangesIfNeed(probablyChangedConfigurables: Set<UnnamedConfigurable>) {
    val stringKey = 49728638071224L.toInt()
    val start = System.currentTimeMillis()

    var counterOfCheckErrors = 0
    var counterOfErrors = 0
    val changedConfigurables = mutableListOf<UnnamedConfigurable>()
    for (configurable in probablyChangedConfigurables) {
      try {
        val isModified = ClientId.withExplicitClientId(ClientId.localId) { configurable.isModified }
        if (isModified) {
          changedConfigurables.add(configurable)
        }
      } catch (e: Throwable) {
        ++counterOfCheckErrors
        LOG.error(e)
      }
    }

    val afterCheck = System.currentTimeMillis()
    val timeToCheck = afterCheck - start
    for (configurable in changedConfigurables) {
      try {
        ClientId.withExplicitClientId(ClientId.localId) { configurable.apply() }
      }
      catch (e: ConfigurationException) {
        LOG.warn(e)
        showOnApplyExceptionMessage(e, configurable)
      }
      catch (e: Throwable) {
        ++counterOfErrors
        LOG.error(e)
      }
    }

    val end = System.currentTimeMillis()
    // Equals end minus afterCheck, since timeToCheck is afterCheck minus start.
    val timeToApply = end - start - timeToCheck
    val info =
      decode(1506724889, -1506718554, stringKey) + timeToCheck +
      decode(1506724888, 1506710497, stringKey) + timeToApply +
      decode(1506724895, -1506711049, stringKey) + probablyChangedConfigurables.size +
      decode(1506724894, 1506730771, stringKey) + changedConfigurables.size +
      decode(1506724893, 1506705668, stringKey) + counterOfCheckErrors +
      decode(1506724892, 1506733667, stringKey) + counterOfErrors
    // Check time over 100 ms or apply time over 1000 ms raises the summary to a warning; with 150
    // and 250 from the example, it warns on the check time alone.
    if (timeToCheck > 100 || timeToApply > 1000) {
      LOG.warn(decode(1506724867, 1506724241, stringKey) + info)
    }
    else {
      LOG.trace(info)
    }
  }

  /**
   * A Configurable gets a header with its display name and a project from
   * SettingsTreeView.prepareProject; any other UnnamedConfigurable gets a generic header and no
   * project.
   */
  private fun showOnApplyExceptionMessage(e: ConfigurationException, configurable: UnnamedConfigurable) {
    val stringKey = 48234294238530L.toInt()
    val htmlBuilder = HtmlBuilder()
    val settingsProject = if (configurable is Configurable) {
      htmlBuilder.append(SplitBackendBundle.message(decode(1811489016, 1811510234, stringKey), configurable.getDisplayName())).br()
      SettingsTreeView.prepareProject(null, configurable)
    }
    else {
      htmlBuilder.append(SplitBackendBundle.message(decode(1811489019, 1811492921, stringKey))).br()
      null
    }
    htmlBuilder.append(e.getMessageHtml())
    // Falls back to the first project session's project, which may still be null and so gives a
    // dialog with no project.
    val contextProject = settingsProject ?: session.projectSessions.firstOrNull()?.project
    Messages.showMessageDialog(contextProject, htmlBuilder.wrapWith(HtmlChunk.html()).toString(), e.getTitle(), Messages.getErrorIcon())
  }
}

// Encoded strings used while creating a new settings session
private object SessionStrings {
  /**
   * Seven keys, chosen by i % 7 for each char of a chunk in unpackStrings.
   */
  private val CHUNK_KEYS = intArrayOf(87, 3, 8, 76, 122, 47, 113)
  /**
   * Serves the same role as STRING_SHIFTS for the two entries here: it is indexed by an entry's
   * first-char low byte and supplies the shift for the rolling keys.
   */
  private val SHIFTS = intArrayOf(
    110, 168, 27, 13, 36, 84, 193, 102, 170, 16,
    40, 122, 185, 38, 52, 157, 46, 113, 17, 200,
    162, 9, 195, 108, 225, 31, 201, 44, 154, 49,
    142, 137, 228, 87, 69, 56, 62, 141, 158, 175,
    220, 144, 159, 134, 150, 109, 169, 103, 130, 253,
    127, 114, 28, 18, 187, 215, 172, 58, 204, 132,
    203, 104, 81, 247, 161, 43, 219, 105, 233, 178,
    89, 255, 116, 181, 98, 243, 252, 160, 213, 128,
    51, 106, 174, 75, 54, 248, 23, 93, 19, 34,
    53, 155, 177, 126, 48, 77, 171, 88, 39, 59,
    236, 83, 107, 140, 188, 4, 117, 211, 80, 164,
    152, 197, 20, 182, 35, 244, 207, 235, 70, 21,
    7, 14, 232, 29, 133, 45, 33, 249, 210, 153,
    230, 237, 37, 124, 245, 179, 241, 186, 166, 6,
    196, 76, 10, 242, 115, 231, 42, 22, 136, 3,
    25, 79, 149, 91, 217, 64, 131, 32, 165, 194,
    74, 221, 226, 41, 208, 11, 123, 55, 30, 2,
    190, 15, 121, 90, 24, 227, 50, 184, 112, 206,
    60, 66, 240, 72, 209, 156, 95, 191, 5, 0,
    223, 1, 254, 8, 85, 100, 73, 202, 61, 173,
    205, 180, 101, 111, 176, 229, 119, 146, 218, 143,
    97, 86, 120, 148, 26, 199, 138, 47, 78, 234,
    183, 151, 135, 12, 214, 65, 251, 212, 125, 216,
    71, 94, 163, 239, 68, 92, 139, 96, 238, 82,
    145, 118, 167, 57, 222, 63, 224, 198, 99, 189,
    147, 250, 129, 246, 67, 192
  )
  private val encoded: Array<String?> = unpackStrings(2, listOf(Triple("", 29, 1)), CHUNK_KEYS)
  private val decoded: Array<String?> = arrayOfNulls(2)

  /**
   * Uses mask 0x9ea, so slots are computed independently of the companion's table.
   */
  fun decode(index: Int, seed: Int, key: Int): String =
    decryptString(encoded, decoded, SHIFTS, 0x9ea, index, seed, key)
}

// Splits each length-prefixed blob into chunks and unmasks every chunk with the segment seed
private fun unpackStrings(count: Int, segments: List<Triple<String, Int, Int>>, chunkKeys: IntArray): Array<String?> {
  val strings = arrayOfNulls<String>(count)
  var index = 0
  // Each segment supplies a blob, the length of its first chunk and a seed; strings go into
  // consecutive slots across all segments.
  for ((blob, firstLength, seed) in segments) {
    var length = firstLength
    // Starting at -1 lets the increment at the top of the loop point at 0 for the first chunk;
    // later it steps past the length char.
    var position = -1
    while (true) {
      position++
      val chars = blob.substring(position, position + length).toCharArray()
      var i = 0
      do {
        // Each char is XORed with the segment seed combined with the key at i % 7.
        chars[i] = (chars[i].code xor (seed xor chunkKeys[i % 7])).toChar()
        i++
      } while (i < chars.size)
      strings[index++] = String(chars).intern()
      position += length
      // Example: a first length of 3 reads chars 0..2, and position becomes 3; the char there
      // gives the next length, say 2, so chars 4..5 are read. Position then reaches 6, and if that
      // is the blob's end the loop stops.
      if (position >= blob.length) break
      length = blob[position].code
    }
  }
  return strings
}

// Decodes one table entry with two rolling byte keys and caches the result
private fun decryptString(encoded: Array<String?>, cache: Array<String?>, shifts: IntArray, mask: Int, index: Int, seed: Int, key: Int): String {
  // Example: index 0x1234, key 0 and mask 0x0034 give slot 0x1200 after XOR, masked to 16 bits.
  val slot = (index xor key xor mask) and 0xffff
  // A cached slot returns at once, so each entry is decoded at most once.
  cache[slot]?.let { return it }
  val chars = encoded[slot]!!.toCharArray()
  val shift = shifts[chars[0].code and 0xff]
  val mixed = seed xor key
  // Example: mixed 0x1A2B with shift 0x30 gives evenKey 0x2B - 0x30 = -5, wrapped to 251, and
  // oddKey 0x1A - 0x30 = -22, wrapped to 234.
  var evenKey = (mixed and 0xff) - shift
  if (evenKey < 0) evenKey += 256
  var oddKey = ((mixed and 0xffff) ushr 8) - shift
  if (oddKey < 0) oddKey += 256
  // Even and odd positions use separate keys. After each char, its key is rotated right by 3
  // within 8 bits and XORed with the char just decoded, so every key depends on all earlier
  // decoded chars of the same parity.
  for (i in chars.indices) {
    if (i % 2 == 0) {
      chars[i] = (chars[i].code xor evenKey).toChar()
      evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
    }
    else {
      chars[i] = (chars[i].code xor oddKey).toChar()
      oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
    }
  }
  // The result is interned and cached in its slot, so later calls with the same slot return this
  // instance.
  val result = String(chars).intern()
  cache[slot] = result
  return result
}
