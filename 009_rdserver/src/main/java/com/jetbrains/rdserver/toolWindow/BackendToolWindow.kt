/*
 * Implements a server-side tool window for a single client project session. Anchor, visibility,
 * stripe title and flags come from a BeToolWindow protocol model, and contents live in a
 * BackendContentManager. Factory setup runs lazily: init() sets availability, initializes the
 * factory and launches its manage coroutine, while content is built on first access to the content
 * manager. Show, hide, activate and remove go to the project's BackendServerToolWindowManager
 * under the session's client id, and optional callbacks are queued with invokeLater. Many
 * ToolWindowEx setters are accepted but do nothing here.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.impl.ContentManagerWatcher
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowContentUiType
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ToolWindowType
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.ex.ToolWindowEx.ToolWindowDecoration
import com.intellij.openapi.wm.impl.InternalDecorator
import com.intellij.openapi.wm.impl.ToolWindowManagerImpl
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import com.intellij.util.cancelOnDispose
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.toolWindows.toIdeaAnchor
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import kotlinx.coroutines.launch
import java.awt.Rectangle
import java.awt.event.InputEvent
import java.util.function.Supplier
import javax.swing.Icon
import javax.swing.JComponent

/**
 * A null toolWindowFactory leaves the window without factory initialization or content creation.
 * The lifetime provides the coroutine scope for the factory's manage call.
 */
internal class BackendToolWindow(
  private val _id: String,
  val session: ClientProjectSession,
  private val _model: BeToolWindow,
  private val toolWindowFactory: ToolWindowFactory?,
  private val lifetime: Lifetime)
  : ToolWindowEx {

  /**
   * The manager is looked up on every access and cast unchecked, so a project whose manager is not
   * the backend implementation throws ClassCastException here.
   */
  private val toolWindowManager: BackendServerToolWindowManager get() = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager

  internal fun init() {
    // The flag is set before the null-factory check, so a window without a factory is still marked
    // initialized and later calls return immediately.
    if (_initialized) return
    _initialized = true
    if (toolWindowFactory == null) return

    // Factory calls run in the context of this session's client id.
    ClientId.withClientId(session.clientId) {
      setAvailable(toolWindowFactory.shouldBeAvailable(project))
      toolWindowFactory.init(this)
      // The coroutine carries the client id as a context element and ends either when the
      // lifetime's scope is cancelled or when the window's disposable is disposed.
      lifetime.coroutineScope.launch(session.clientId.asContextElement()) {
        // the launch is cancelled when the disposable is disposed
        toolWindowFactory.manage(this@BackendToolWindow, toolWindowManager)
      }.cancelOnDispose(disposable)
    }
  }
  private var _initialized = false

  internal fun createContentIfNeeded() {
    // The flag is set before the factory runs, so if createToolWindowContent calls
    // getContentManager on this window, the nested call returns at once instead of recursing.
    if (_contentCreated) return
    _contentCreated = true
    if (toolWindowFactory == null) return
    ClientId.withClientId(session.clientId) {
      toolWindowFactory.createToolWindowContent(project, this)
    }
  }
  private var _contentCreated = false

  private val _disposable = Disposer.newDisposable()
  private val _contentManager: BackendContentManager = BackendContentManager(this)
  private val _decorator = BackendToolwindowHeaderDecorator(this)
  private var _available = true
  private var _icon: Icon? = null
  private var _iconModel: IconModel? = null

  /**
   * This runs after the property initializers above it, so _contentManager already exists. Its
   * component is placed into the header decorator, and it is disposed together with the window.
   */
  init {
    Disposer.register(_disposable, _contentManager)
    _decorator.add(component)
  }

  override fun getId(): String = _id

  override fun getDisposable(): Disposable = _disposable

  override fun getProject(): Project = session.project

  override fun isDisposed(): Boolean = Disposer.isDisposed(_disposable)

  override fun getComponent(): JComponent = _contentManager.component

  /**
   * The first call triggers factory content creation as a side effect.
   */
  override fun getContentManager(): ContentManager {
    createContentIfNeeded()
    return _contentManager
  }

  /**
   * Unlike getContentManager, this never triggers content creation and yields null until it has
   * happened.
   */
  override fun getContentManagerIfCreated(): ContentManager? {
    if (!_contentCreated) return null
    return _contentManager
  }

  override fun getDecorator(): InternalDecorator = _decorator as InternalDecorator

  /**
   * A new decoration is built on every call from the current icon and gear actions.
   */
  override fun getDecoration() = ToolWindowDecoration(_icon, additionalGearActions)

  override fun getAnchor(): ToolWindowAnchor = toIdeaAnchor(_model.position)

  override fun setAnchor(anchor: ToolWindowAnchor, runnable: Runnable?) {
    // not supported
  }

  override fun canCloseContents(): Boolean = _model.canCloseContents

  override fun isSplitMode(): Boolean = _model.sideTool

  override fun setSplitMode(value: Boolean, runnable: Runnable?) {
    // not supported
  }

  override fun getReady(o: Any): ActionCallback = ActionCallback.DONE

  /**
   * A missing state value counts as Hidden, so only an explicit non-Hidden state makes the window
   * visible.
   */
  override fun isVisible(): Boolean = _model.state.valueOrDefault(BeToolWindowState.Hidden) != BeToolWindowState.Hidden

  override fun isActive(): Boolean {
    if (!isVisible) return false

    return ClientId.withClientId(session.clientId) {
      toolWindowManager.isActiveToolWindow(id)
    }
  }

  override fun activate(runnable: Runnable?, autoFocusContents: Boolean, forced: Boolean) {
    // The forced flag is ignored, and the manager must also be a ToolWindowManagerImpl or the cast
    // fails.
    ClientId.withClientId(session.clientId) {
      (toolWindowManager as ToolWindowManagerImpl).activateToolWindow(id, runnable, autoFocusContents)
    }
  }

  override fun show(runnable: Runnable?) {
    ClientId.withClientId(session.clientId) {
      toolWindowManager.showToolWindow(id)
    }
    // The runnable is queued whatever the manager did with the show request.
    callLater(runnable)
  }

  override fun hide(runnable: Runnable?) {
    ClientId.withClientId(session.clientId) {
      toolWindowManager.hideToolWindow(id, false)
    }
    callLater(runnable)
  }

  override fun remove() {
    ClientId.withClientId(session.clientId) {
      toolWindowManager.unregisterToolWindow(id)
    }
  }

  override fun isAutoHide(): Boolean {
    // not supported
    return false
  }

  override fun setAutoHide(value: Boolean) {
    // not supported
  }

  override fun getType(): ToolWindowType {
    // No support for Windowed modes
    return ToolWindowType.DOCKED
  }

  override fun setType(type: ToolWindowType, runnable: Runnable?) {
    // No support for Windowed modes
  }

  override fun getInternalType(): ToolWindowType {
    // No support for Windowed modes
    return ToolWindowType.DOCKED
  }

  override fun getIcon(): Icon? = _icon

  override fun setIcon(value: Icon) {
    // Setting the same icon keeps the cached model, while a different icon clears it so that
    // getIconModel converts it again.
    if (value == _icon) return
    _icon = value
    _iconModel = null
  }

  /**
   * Converts the icon lazily and caches the result. For example, setIcon(a) followed by two calls
   * converts once, and a later setIcon(b) forces one new conversion. If no icon has been set, the
   * result stays null.
   */
  fun getIconModel(): IconModel? {
    if (_iconModel != null) return _iconModel
    if (_icon != null) {
      _iconModel = _icon?.toModel()
    }
    return _iconModel
  }

  override fun getTitle(): String? {
    // This goes through the contentManager getter, so reading the title can trigger factory
    // content creation.
    return contentManager.selectedContent?.displayName
  }

  override fun setTitle(value: String?) {
    // not supported
  }

  override fun getStripeTitle(): String = _model.title.text.value

  override fun getStripeTitleProvider(): Supplier<String> {
    // The supplier reads the model title each time it is invoked rather than capturing the current
    // value.
    return Supplier { getStripeTitle() }
  }

  override fun setStripeTitle(value: String) {
    // not supported
  }

  override fun setStripeTitleProvider(value: Supplier<String>) {
    // not supported
  }

  override fun isAvailable(): Boolean = _available

  override fun setAvailable(value: Boolean) {
    setAvailable(value, null)
  }

  override fun setAvailable(value: Boolean, runnable: Runnable?) {
    // The window is hidden only on a change to unavailable. Unlike hide(), this hide call is not
    // wrapped in the session's client id.
    if (_available != value) {
      _available = value
      if (!value) {
        toolWindowManager.hideToolWindow(id, false)
      }
    }
    // The runnable is queued even when the value did not change.
    callLater(runnable)
  }

  override fun setContentUiType(type: ToolWindowContentUiType, runnable: Runnable?) {
    // not supported
  }

  override fun setDefaultContentUiType(type: ToolWindowContentUiType) {
    // no support for different ui types
  }

  override fun getContentUiType(): ToolWindowContentUiType = ToolWindowContentUiType.TABBED

  override fun installWatcher(contentManager: ContentManager) {
    ContentManagerWatcher.watchContentManager(this, contentManager)
  }

  override fun addContentManagerListener(listener: ContentManagerListener) {
    _contentManager.addContentManagerListener(listener)
  }

  override fun setDefaultState(anchor: ToolWindowAnchor?, type: ToolWindowType?, floatingBounds: Rectangle?) {
    // ignored
  }

  override fun setToHideOnEmptyContent(hideOnEmpty: Boolean) {
    // ignored
  }

  override fun isShowStripeButton(): Boolean {
    // Without a host tool window for this id, the stripe button counts as shown.
    val hostToolWindow = toolWindowManager.getHostToolWindow(id) ?: return true
    return hostToolWindow.isShowStripeButton
  }

  override fun setShowStripeButton(value: Boolean) {
    // not supported
  }

  override fun showContentPopup(inputEvent: InputEvent) {
    // not supported
  }

  override fun setTitleActions(actions: MutableList<out AnAction>) {
    // The actions are kept for other backend code in this module to read.
    titleActions = actions
  }
  internal var titleActions: List<AnAction>? = null

  override fun stretchWidth(value: Int) {
    // not supported
  }

  override fun stretchHeight(value: Int) {
    // not supported
  }

  private var additionalGearActions: ActionGroup? = null
  override fun setAdditionalGearActions(value: ActionGroup?) {
    additionalGearActions = value
  }

  internal val westActionGroup = DefaultActionGroup()
  override fun setTabActions(vararg actions: AnAction) {
    // Each call replaces the group's previous actions instead of appending to them.
    westActionGroup.removeAll()
    westActionGroup.addAll(*actions)
  }
  override fun setTabDoubleClickActions(actions: MutableList<AnAction>) {
    // not supported
  }

  private fun callLater(runnable: Runnable?) {
    // A null runnable is skipped, and a non-null one runs later on the application's event queue
    // rather than inline.
    runnable?.let { ApplicationManager.getApplication().invokeLater(it) }
  }
}
