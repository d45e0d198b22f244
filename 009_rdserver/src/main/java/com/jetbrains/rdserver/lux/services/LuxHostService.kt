/*
 * Keeps a registry of Lux component adapters, indexed by an increasing integer id and by window,
 * and binds each adapter to the controller connection once one exists. luxifyComponent takes a
 * Swing component out of its parent and leaves a placeholder in its place. It then hosts the
 * component in a LuxHostPanelDialog or LuxHostPanelWindow, tries to bind that window's adapter,
 * and undoes these steps when the given lifetime ends. Adapters registered before any controller
 * connection are bound later by attachConnection. UI settings and look-and-feel events re-run the
 * Swing UI update over every live adapter's window. Log texts come from encoded string tables,
 * decoded on first use and cached per slot.
 */
package com.jetbrains.rdserver.lux.services

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettingsListener
import com.intellij.idea.AppMode
import com.intellij.openapi.MnemonicHelper
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.application.impl.LaterInvocator
import com.intellij.openapi.components.Service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.impl.view.FontLayoutService
import com.intellij.openapi.wm.IdeFrame
import com.intellij.openapi.wm.ex.WindowManagerEx
import com.intellij.openapi.wm.impl.IdeFrameImpl
import com.intellij.openapi.wm.impl.welcomeScreen.WelcomeFrame
import com.intellij.ui.components.JBLabel
import com.intellij.util.IJSwingUtilities
import com.intellij.util.containers.ContainerUtil
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxIdeFrameRef
import com.jetbrains.rd.ide.model.LxLuxWindowRef
import com.jetbrains.rd.ide.model.LxNonLuxWindowRef
import com.jetbrains.rd.ide.model.LxWindowRef
import com.jetbrains.rd.platform.codeWithMe.lux.LuxImageCache
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.platform.util.subscribe
import com.jetbrains.rd.ui.bindable.showingProperty
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.adapter.LuxDialogAdapter
import com.jetbrains.rdserver.lux.adapter.LuxFrameAdapter
import com.jetbrains.rdserver.lux.adapter.LuxPanelAdapter
import com.jetbrains.rdserver.lux.awt.LuxHostPanelDialog
import com.jetbrains.rdserver.lux.awt.LuxHostPanelWindow
import com.jetbrains.rdserver.lux.awt.LuxWindowWithAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.awt.Component
import java.awt.Dialog
import java.awt.Frame
import java.awt.Window
import javax.swing.JComponent
import javax.swing.JFrame
import javax.swing.SwingConstants
import javax.swing.SwingUtilities

@Service
class LuxHostService : LifetimedService() {
  private val logger = Logger.getInstance(LuxHostService::class.java)
  /**
   * A second logger whose category is a decoded prefix followed by the class name; when its trace
   * level is on, call sites log a fresh Throwable to record the calling stack.
   */
  private val paranoidLogger = Logger.getInstance(decryptString(1237562940 + (-17550).toChar().code, -1237562940 + -(-20711).toChar().code, 66564640743010L.toInt()) + LuxHostService::class.java.name)
  /**
   * Set by postponeWelcomeFrameShowing and never cleared in this class, so each later
   * showWelcomeFrameIfPostponed call shows the welcome frame again.
   */
  private var welcomeFramePostponed = false
  /**
   * Next id for register; it is read before the increment, so the first adapter gets id 0.
   */
  private var componentCounter = 0
  /**
   * Id-to-adapter map; register adds entries through addUnique with the lifetime it was given, and
   * attachConnection and the UI update walk its values.
   */
  private val adapters = HashMap<Int, LuxComponentAdapter>()
  /**
   * Window-to-adapter map filled by register, read by getAdapterByWindow and wrapWindowToLxRef.
   */
  private val windowToAdapter = HashMap<Window, LuxComponentAdapter>()
  val lifetime: Lifetime get() = serviceLifetime
  val imageCache = LuxImageCache.Backend()
  /**
   * Windows passed to doNotLuxifyWindow; a weak set, so membership here does not keep a window
   * reachable.
   */
  private val ignoredWindows: MutableSet<Window> = ContainerUtil.createWeakSet()

  /**
   * Both subscriptions use the service lifetime, so they stop when the service lifetime ends.
   * Image cache removals are relaunched on the EDT with ModalityState.any(), so they also run
   * while a modal dialog is open.
   */
  init {
    val key = 66564640743010L.toInt()
    if (logger.isTraceEnabled) logger.trace(decryptString(1237562940 + (-17553).toChar().code, 1237562940 + (-21037).toChar().code, key))
    ApplicationManager.getApplication().messageBus.subscribe(lifetime, UISettingsListener.TOPIC, UISettingsListener {
      updateUIForLuxComponents()
    })
    ApplicationManager.getApplication().messageBus.subscribe(lifetime, LafManagerListener.TOPIC, LafManagerListener {
      updateUIForLuxComponents()
    })
    imageCache.onItemsRemoved { items ->
      lifetime.coroutineScope.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) {
        refreshItems(items)
      }
    }
  }

  /**
   * Only records the deferral; the welcome frame is shown by showWelcomeFrameIfPostponed, which
   * attachConnection calls.
   */
  fun postponeWelcomeFrameShowing() {
    if (logger.isTraceEnabled) logger.trace(decryptString(2089911150 + (-6670).toChar().code, -2089911150 + -(-2622).toChar().code, 23349532165796L.toInt()))
    welcomeFramePostponed = true
  }

  /**
   * Does nothing unless postponeWelcomeFrameShowing ran earlier; otherwise it delegates to
   * WelcomeFrame.showIfNoProjectOpened.
   */
  fun showWelcomeFrameIfPostponed() {
    if (!welcomeFramePostponed) return
    if (logger.isTraceEnabled) logger.trace(decryptString(-959432400 + -(-21753).toChar().code, 959432400 + 31907, 119656829411822L.toInt()))
    WelcomeFrame.showIfNoProjectOpened()
  }

  /**
   * Non-controller connections are reported as errors and ignored. For a controller connection it
   * then retries binding of every registered adapter. bindIfPossible binds to
   * LuxHostConnection.controllerInstance, not to this argument.
   */
  internal fun attachConnection(connection: LuxHostConnection) {
    val key = 78940543592264L.toInt()
    if (!connection.isControllerConnection) {
      logger.error(decryptString(-955238160 + -(-3993).toChar().code, 955369230 - (-5611).toChar().code, key))
      return
    }
    showWelcomeFrameIfPostponed()
    if (logger.isTraceEnabled) logger.trace(decryptString(-955238160 + -(-3992).toChar().code, 955238160 + (-5556).toChar().code, key) + connection)
    adapters.values.forEach {
      bindIfPossible(it)
    }
  }

  /**
   * With no controller connection it only traces and returns. Otherwise it updates the component
   * tree UI of every adapter whose lifetime is alive, under the controller session's client id.
   * toList iterates over a copy of the values.
   */
  private fun updateUIForLuxComponents() {
    val key = 7110857264669L.toInt()
    val connection = LuxHostConnection.controllerInstance
    if (connection == null) {
      if (logger.isTraceEnabled) logger.trace(decryptString(-1608491040 + -(-511).toChar().code, 1608622110 - (-3052).toChar().code, key))
      return
    }
    if (logger.isTraceEnabled) logger.trace(decryptString(-1608491040 + -(-480).toChar().code, -1608622110 - -(-2318).toChar().code, key))
    ClientId.withExplicitClientId(connection.session.clientId) {
      adapters.values.toList().forEach {
        if (it.lifetime.isAlive) {
          IJSwingUtilities.updateComponentTreeUI(it.window)
        }
      }
    }
  }

  /**
   * IdeFrameImpl windows and windows marked by doNotLuxifyWindow are never bound; every other
   * adapter is eligible.
   */
  private fun shouldBindAdapter(adapter: LuxComponentAdapter): Boolean {
    val window = adapter.window
    val result = window !is IdeFrameImpl && window !in ignoredWindows
    return result
  }

  /**
   * Affects only later bindIfPossible calls; an adapter that is already bound is not unbound here.
   */
  fun doNotLuxifyWindow(window: Window) {
    if (logger.isTraceEnabled) logger.trace(decryptString(-745395090 - -(-6118).toChar().code, 745395090 - (-10823).toChar().code, 116611911744343L.toInt()) + window)
    ignoredWindows.add(window)
  }

  /**
   * A dead lifetime is only logged as an error and the work goes on. The owner window is chosen in
   * this order: explicitOwner, then the window that currently holds the component, then the last
   * modal Dialog in LaterInvocator, then the visible frame. Example: no explicitOwner and a
   * component inside dialog D gives a host dialog owned by D. With useDialogHost, an owner that is
   * neither Frame nor Dialog is replaced by the visible frame.
   */
  fun luxifyComponent(lifetime: Lifetime,
                      component: Component,
                      fosterParent: Component? = null,
                      explicitOwner: Window? = null,
                      trackVisibility: Boolean = false,
                      useDialogHost: Boolean = true,
                      layoutSource: LuxLayoutSource = LuxLayoutSource.Frontend
  ): LuxPanelAdapter {
    val key = 9799756560386L.toInt()
    if (lifetime.isNotAlive) {
      logger.error(decryptString(-1358802690 - -1755, 1358802690 + 18242, key))
    }
    if (logger.isTraceEnabled) logger.trace(decryptString(-1358802690 - -1754, -1358802690 - 6114, key) + component)
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    val parent = component.parent
    // Only a component that has a parent gets a placeholder; a detached component has no place in
    // a layout to hold.
    val substituteComponent = if (parent != null) substituteComponent(lifetime, component) else null
    MnemonicHelper.init(component)

    val currentParentWindow = parent?.let(SwingUtilities::windowForComponent)
    // Reports luxifying a component that already sits inside a Lux host window.
    logger.assertTrue(currentParentWindow !is LuxWindowWithAdapter, decryptString(-1358802690 - -1753, 1358802690 - 2095, key))

    var parentWindow = explicitOwner
    if (parentWindow == null) parentWindow = currentParentWindow
    if (parentWindow == null) {
      parentWindow = LaterInvocator.getCurrentModalEntities().filterIsInstance<Dialog>().lastOrNull()
    }
    val luxWindow = if (useDialogHost) {
      val parentFrame = parentWindow?.let { it as? Frame ?: it as? Dialog } ?: fallbackParentWindow()
      LuxHostPanelDialog(lifetime, parentFrame, component, parent, layoutSource)
    } else {
      LuxHostPanelWindow(lifetime, parentWindow ?: fallbackParentWindow(), component, parent, layoutSource)
    }

    if (logger.isTraceEnabled) logger.trace(decryptString(-1358802690 - -1751, 1358802690 + 17663, key) + luxWindow + decryptString(-1358802690 - -1750, 1358802690 - 687, key) + explicitOwner + decryptString(-1358802690 - -1749, -1358802690 - 1976, key) + luxWindow.parent)
    // If there is no controller yet, bindIfPossible returns, and attachConnection binds the
    // adapter later.
    bindIfPossible(luxWindow.adapter)

    // Links the host window to fosterParent, or to the original parent when none is given.
    UIUtil.setFosterParent(luxWindow, fosterParent ?: parent)
    // On termination the foster link is cleared and the host window is disposed. A component that
    // had no parent is detached from wherever it sits inside the host window, because no
    // placeholder swap exists to restore it. Components that had a parent are put back by the
    // closing action in substituteComponent.
    lifetime.onTerminationIfAlive {
      val terminationKey = 102387289356403L.toInt()
      if (logger.isTraceEnabled) logger.trace(decryptString(-436069890 - -32153, -436069890 - -(-31433).toChar().code, terminationKey) + luxWindow + decryptString(-436069890 - -32150, 436069890 - (-19063).toChar().code, terminationKey) + component)
      UIUtil.setFosterParent(luxWindow, null)
      luxWindow.dispose()
      if (parent == null && SwingUtilities.isDescendingFrom(component, luxWindow)) {
        component.parent.remove(component)
      }
    }

    // Needs a placeholder, so it applies only to components that had a parent. The host content
    // pane's visibility follows whether the placeholder is showing, so hiding the original spot
    // also hides the hosted content.
    if (trackVisibility && substituteComponent != null) {
      substituteComponent.showingProperty().advise(lifetime) {
        val visibilityKey = 45606556753924L.toInt()
        if (logger.isTraceEnabled) {
          val hiddenMarker = if (!it) decryptString(-1701026460 - -(-21890).toChar().code, -1701026460 - -(-1528).toChar().code, visibilityKey) else ""
          logger.trace(decryptString(-1701026460 - -(-21887).toChar().code, 1701026460 - (-11385).toChar().code, visibilityKey) + component + decryptString(-1701026460 - -(-21888).toChar().code, -1700895390 + -(-4959).toChar().code, visibilityKey) + hiddenMarker + decryptString(-1701026460 - -(-21885).toChar().code, -1701026460 - -(-16168).toChar().code, visibilityKey))
        }
        luxWindow.contentPane.isVisible = it
      }
    }
    return luxWindow.adapter
  }

  /**
   * Used whenever no usable owner window is found for the host window.
   */
  private fun fallbackParentWindow(): JFrame = WindowManagerEx.getInstanceEx().findVisibleFrame()

  /**
   * bracketIfAlive runs the opening action now if the lifetime is alive, and the closing action
   * when it ends. Opening marks both components with a client property, removes the component and
   * appends the placeholder to the same parent. add without an index appends, so the placeholder's
   * position among its siblings depends on the parent's layout.
   */
  private fun substituteComponent(lifetime: Lifetime, component: Component): Component {
    val placeholderComponent = generatePlaceholder(component)
    val componentParent = component.parent
    lifetime.bracketIfAlive({
      val key = 71192044996670L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(-1332850830 - 26518, 1332850830 + (-27745).toChar().code, key) + component)
      }
      (component as? JComponent)?.putClientProperty(decryptString(-1332850830 - 26543, -1332850830 - 31551, key), true)
      placeholderComponent.putClientProperty(decryptString(-1332850830 - 26544, -1332850830 + -(-24582).toChar().code, key), true)
      componentParent.remove(component)
      componentParent.add(placeholderComponent)
    }, {
      // Runs under the local client id. It removes the component from its current parent, usually
      // the host window. It re-adds the component only if the placeholder is still in the original
      // parent; otherwise the component stays detached.
      ClientId.withExplicitClientId(ClientId.localId) {
        val key = 106212620645350L.toInt()
        if (logger.isTraceEnabled) {
          logger.trace(decryptString(-1920568710 - 5729, 1920568710 + 23473, key) + component)
        }
        component.parent?.remove(component)
        if (placeholderComponent.parent == componentParent) {
          componentParent.remove(placeholderComponent)
          componentParent.add(component)
        }
        (component as? JComponent)?.putClientProperty(decryptString(-1332850830 - 26543, -1332850830 - 31551, 71192044996670L.toInt()), null)
        placeholderComponent.putClientProperty(decryptString(-1920568710 - 5728, -1920568710 - 24026, key), null)
      }
    })
    return placeholderComponent
  }

  /**
   * The placeholder copies the original bounds and background, so the freed spot keeps its size
   * and colour until the layout changes. The label text comes from SplitBackendBundle.
   */
  private fun generatePlaceholder(component: Component):JComponent {
    val label = JBLabel(SplitBackendBundle.message(decryptString(1362996930 + 21095, 1362996930 + 29343, 137960007560953L.toInt())))
    label.horizontalAlignment = SwingConstants.CENTER
    val placeholder = JBUI.Panels.simplePanel(label)
    placeholder.bounds = component.bounds
    placeholder.background = component.background
    return placeholder
  }

  /**
   * Ids rise from 0 and are never reused. Both map entries are added through addUnique with the
   * caller's lifetime.
   */
  fun register(lifetime: Lifetime, adapter: LuxComponentAdapter): Int {
    val id = componentCounter++
    adapters.addUnique(lifetime, id, adapter)
    windowToAdapter.addUnique(lifetime, adapter.window, adapter)
    return id
  }

  /**
   * Adapters filtered out by shouldBindAdapter return silently. With no controller connection it
   * traces and returns, and binding waits for attachConnection.
   */
  fun bindIfPossible(adapter: LuxComponentAdapter) {
    if (!shouldBindAdapter(adapter)) {
      return
    }
    val connection = LuxHostConnection.controllerInstance
    if (connection == null) {
      val key = 52127096074102L.toInt()
      if (logger.isTraceEnabled) logger.trace(decryptString(-922077450 - -(-13917).toChar().code, -922077450 - -(-5546).toChar().code, key) + adapter + decryptString(-922077450 - -(-13918).toChar().code, 921946380 + (-16425).toChar().code, key))
      if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
      return
    }
    adapter.bindTo(connection)
  }

  /**
   * Returns null for a null window or for a window that was never registered.
   */
  fun getAdapterByWindow(window: Window?) =
    window?.let { windowToAdapter[it] }

  /**
   * Checks run in order: null gives null, any IdeFrame gives LxIdeFrameRef, and any other Frame
   * gives LxNonLuxWindowRef even if it has an adapter. A registered non-frame window gives
   * LxLuxWindowRef with its luxId, and anything else gives LxNonLuxWindowRef.
   */
  fun wrapWindowToLxRef(window: Window?): LxWindowRef? {
    val adapter = window?.let { windowToAdapter[it] }
    return if (window == null) null
    else if (window is IdeFrame) LxIdeFrameRef()
    else if (window is Frame) LxNonLuxWindowRef()
    else if (adapter != null) LxLuxWindowRef(adapter.luxId)
    else LxNonLuxWindowRef()
  }

  fun getAdapter(id: Int) = adapters[id]

  /**
   * Picks the first frame adapter whose window is an IdeFrameImpl. Values come in HashMap order,
   * so if several match, which one is returned is not fixed; the same holds for
   * getCurrentModalWindow.
   */
  fun getMainWindow() = adapters.values.filterIsInstance<LuxFrameAdapter>().firstOrNull { it.window is IdeFrameImpl }
  fun getCurrentModalWindow() =
    adapters.values.filterIsInstance<LuxDialogAdapter>().firstOrNull { it.isModal }

  private suspend fun refreshItems(items: List<*>) {

  }

  companion object {
    /**
     * Seven-entry mask that unpackStrings cycles through by character index.
     */
    private val STRING_MASK = intArrayOf(86, 111, 4, 87, 51, 40, 108)
    /**
     * Indexed by the low byte of a slot's first character, which picks the shift that decrypt
     * subtracts from both starting keys.
     */
    private val STRING_SHIFTS = intArrayOf(
      70, 135, 239, 229, 100, 104, 30, 200, 188, 49,
      195, 147, 0, 76, 159, 106, 138, 194, 196, 117,
      207, 123, 45, 3, 42, 204, 36, 199, 206, 143,
      93, 108, 153, 163, 232, 228, 112, 7, 59, 77,
      155, 154, 21, 6, 23, 34, 141, 183, 63, 152,
      60, 95, 12, 176, 90, 238, 187, 236, 57, 68,
      173, 4, 203, 94, 221, 151, 16, 65, 208, 179,
      84, 253, 124, 55, 128, 252, 190, 205, 130, 17,
      125, 15, 171, 44, 69, 31, 96, 54, 201, 14,
      250, 105, 40, 115, 172, 133, 220, 28, 164, 137,
      64, 18, 150, 251, 134, 140, 87, 202, 255, 19,
      234, 214, 51, 241, 9, 226, 27, 20, 116, 71,
      91, 41, 244, 62, 103, 66, 223, 198, 184, 230,
      46, 53, 33, 166, 81, 102, 122, 132, 72, 75,
      243, 254, 99, 182, 145, 165, 144, 217, 175, 240,
      227, 233, 56, 67, 13, 136, 98, 161, 245, 197,
      174, 88, 156, 158, 29, 47, 178, 50, 186, 79,
      168, 82, 26, 146, 24, 121, 191, 89, 78, 1,
      127, 213, 92, 58, 80, 11, 113, 2, 160, 219,
      211, 215, 169, 61, 85, 131, 224, 83, 192, 246,
      139, 162, 149, 126, 5, 119, 193, 148, 189, 118,
      111, 25, 120, 97, 35, 86, 110, 37, 32, 107,
      216, 185, 38, 157, 101, 43, 222, 22, 209, 177,
      73, 212, 48, 181, 247, 39, 10, 114, 109, 242,
      180, 8, 249, 170, 210, 74, 225, 231, 167, 235,
      237, 248, 218, 142, 52, 129)
    /**
     * Fills the 51-slot table with two unpackStrings calls; the second starts at the index that
     * the first returned.
     */
    private val encryptedStrings: Array<String?> = arrayOfNulls<String>(51).also {
      val count = unpackStrings(it, 0, "", 16, 83, STRING_MASK)
      unpackStrings(it, count, "", 30, 33, STRING_MASK)
    }
    /**
     * Parallel cache; decrypt fills a slot the first time it is requested.
     */
    private val decryptedStrings = arrayOfNulls<String>(51)

    private val COMPANION_STRING_MASK = intArrayOf(12, 32, 123, 22, 95, 18, 14)
    private val COMPANION_STRING_SHIFTS = intArrayOf(
      177, 72, 27, 182, 232, 220, 44, 166, 91, 52,
      0, 25, 87, 47, 21, 194, 255, 152, 157, 164,
      188, 202, 8, 104, 82, 79, 133, 221, 142, 88,
      235, 86, 41, 113, 76, 135, 249, 94, 112, 167,
      64, 89, 96, 155, 39, 248, 161, 15, 231, 97,
      49, 126, 5, 123, 130, 203, 51, 69, 6, 209,
      118, 128, 85, 217, 199, 18, 131, 32, 160, 185,
      42, 226, 10, 250, 110, 4, 68, 151, 29, 240,
      84, 149, 60, 120, 7, 222, 132, 184, 158, 233,
      67, 244, 115, 17, 63, 122, 197, 12, 247, 124,
      121, 215, 187, 181, 105, 224, 129, 80, 146, 99,
      2, 144, 205, 168, 213, 90, 98, 92, 243, 137,
      19, 65, 201, 170, 178, 156, 61, 66, 253, 101,
      56, 200, 230, 93, 254, 116, 154, 173, 43, 26,
      83, 216, 159, 210, 78, 186, 141, 218, 111, 3,
      252, 150, 175, 223, 58, 193, 109, 114, 234, 24,
      95, 33, 174, 251, 179, 163, 143, 153, 45, 198,
      140, 75, 219, 102, 50, 117, 145, 1, 11, 211,
      172, 73, 239, 176, 138, 195, 136, 103, 238, 208,
      192, 16, 106, 35, 139, 107, 14, 57, 180, 70,
      53, 169, 134, 62, 162, 100, 246, 148, 227, 171,
      28, 214, 191, 37, 207, 190, 183, 237, 236, 36,
      55, 241, 189, 245, 229, 20, 242, 48, 22, 46,
      147, 125, 23, 77, 206, 196, 228, 34, 9, 212,
      13, 31, 54, 204, 59, 108, 119, 30, 81, 225,
      40, 38, 165, 74, 127, 71)
    /**
     * Companion-only table of three slots, filled in one unpackStrings call with its own mask.
     */
    private val companionEncryptedStrings: Array<String?> = arrayOfNulls<String>(3).also {
      unpackStrings(it, 0, "", 20, 6, COMPANION_STRING_MASK)
    }
    private val companionDecryptedStrings = arrayOfNulls<String>(3)

    /**
     * Runs once at companion initialisation; on a remote development host it wraps the current
     * FontLayoutService instance in LuxFontLayoutService.
     */
    init {
      if (AppMode.isRemoteDevHost()) FontLayoutService.setInstance(LuxFontLayoutService(FontLayoutService.getInstance()))
    }

    /**
     * Throws a RuntimeException whose message holds the class name, its class loader and the
     * current client id when the application returns no service.
     */
    @JvmStatic
    fun getInstance(): LuxHostService {
      val key = 118160477168193L.toInt()
      val service = ApplicationManager.getApplication().getService(LuxHostService::class.java)
      if (service == null) throw RuntimeException(decryptCompanionString(-1631952570 - -(-3441).toChar().code, -1631821500 + -(-2705).toChar().code, key) + LuxHostService::class.java.name + decryptCompanionString(-1631952570 - -(-3442).toChar().code, -1631952570 - -(-11589).toChar().code, key) + LuxHostService::class.java.classLoader + decryptCompanionString(-1631952570 - -(-3439).toChar().code, 1631952570 - (-22860).toChar().code, key) + ClientId.currentOrNull + ')')
      return service
    }

    /**
     * Splits a blob of length-prefixed chunks into [target] starting at [start], unmasking every chunk
     * with [key] and [mask]; returns the next free index.
     */
    private fun unpackStrings(target: Array<String?>, start: Int, data: String, firstLength: Int, key: Int, mask: IntArray): Int {
      var count = start
      var offset = -1
      var length = firstLength
      while (true) {
        // offset begins at -1, so this step reaches 0 for the first chunk and later steps past
        // each length character. Example: firstLength 3 and a length char 2 after three chars
        // reads chars 0..2, then 4..5, and returns once offset reaches 6.
        offset++
        val chars = data.substring(offset, offset + length).toCharArray()
        for (index in chars.indices) {
          // Each character is XORed with key XOR the mask entry at index mod 7, so the mask
          // pattern repeats every seven characters.
          chars[index] = (chars[index].code xor (key xor mask[index % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        offset += length
        if (offset >= data.length) return count
        // The character right after a chunk gives the next chunk's length, and the increment at
        // the top of the loop skips over it.
        length = data[offset].code
      }
    }

    /**
     * The slot is reduced to 16 bits and must fall within the 51 table entries. The seed supplies
     * both starting keys of decrypt.
     */
    private fun decryptString(slotBits: Int, seedBits: Int, key: Int): String =
      decrypt(encryptedStrings, decryptedStrings, STRING_SHIFTS, (slotBits xor key xor 0x6fcd) and 0xffff, seedBits xor key)

    /**
     * Same as decryptString but with a different constant and the three-slot companion tables.
     */
    private fun decryptCompanionString(slotBits: Int, seedBits: Int, key: Int): String =
      decrypt(companionEncryptedStrings, companionDecryptedStrings, COMPANION_STRING_SHIFTS, (slotBits xor key xor 0xfffff194.toInt()) and 0xffff, seedBits xor key)

    // Decodes the string in the given slot once and caches the result.
    private fun decrypt(encrypted: Array<String?>, decrypted: Array<String?>, shifts: IntArray, slot: Int, seed: Int): String {
      // A slot that was decoded before is returned from the cache without further work.
      decrypted[slot]?.let { return it }
      val chars = encrypted[slot]!!.toCharArray()
      val shift = shifts[chars[0].code and 0xff]
      // Even positions start from the seed's low byte minus the shift, and odd positions from its
      // second byte; negatives wrap by adding 256. Example: low byte 0x10 with shift 0x20 gives
      // -16, and then 240.
      var evenKey = (seed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((seed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (index in chars.indices) {
        if (index % 2 == 0) {
          chars[index] = (chars[index].code xor evenKey).toChar()
          // Each key is rotated right by three bits within a byte and XORed with the character
          // just decoded. Example: key 0x01 rotates to 0x20 before the XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
        } else {
          chars[index] = (chars[index].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
        }
      }
      // The decoded text is interned and stored so later calls for the same slot return the same
      // string.
      val result = String(chars).intern()
      decrypted[slot] = result
      return result
    }
  }

}
