/*
 * Backs the platform Balloon interface with a balloon model shown on the client of one session.
 * show() converts the Swing content into a BeBalloon, attaches a position context derived from the
 * tracker, and publishes the model into the session's beBalloons map under a per-instance id. One
 * nested lifetime owns everything created there. The hideWithResult and map-removal subscriptions
 * both lead into hideAndDispose, which ends that lifetime, notifies popup listeners, drops the map
 * entry and disposes the instance. Show and close behaviour is gated by process-wide flags read
 * from BackendBeAbstractPopup, and log text comes from a lazily built string table in the
 * companion object.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.ide.DataManager
import com.intellij.ide.ui.ShowingContainer
import com.intellij.notification.impl.NotificationsManagerImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.ex.EditorGutterComponentEx
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.Balloon.Position
import com.intellij.openapi.ui.popup.BalloonListener
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.impl.status.InfoAndProgressPanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.PositionTracker
import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.rd.ide.model.BeBalloon
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorGutterContext
import com.jetbrains.rd.platform.util.getProject
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.editors.textControlId
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import com.jetbrains.rdserver.ui.popup.settings.RdBalloonSettings
import java.awt.Dimension
import java.awt.Point
import java.awt.Rectangle
import java.awt.event.ActionListener
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.JComponent
import javax.swing.JLayeredPane

/**
 * Size, bounds and animation calls do nothing, and the position comes only from the context set on
 * the model, so local geometry calls have no effect on where the balloon appears.
 */
internal class RdBalloon(private val session: ClientAppSession,
                         private val settings: RdBalloonSettings) : Balloon {

  /**
   * Reactive map shared by the session and keyed by balloonRdMapId; removing this balloon's key
   * triggers hideAndDispose through the subscription made in show().
   */
  private val beBalloons = BackendPopupModelHost.getInstance(session).uiModel.beBalloons
  /**
   * Nested under the popup model host, so ending the host also ends this balloon's subscriptions
   * and converted UI model; hideAndDispose terminates it explicitly.
   */
  private val lifetimeDefinition = BackendPopupModelHost.getInstance(session).defineNestedLifetime()
  private val lifetime = lifetimeDefinition.lifetime

  /**
   * Unique across every instance because idCounter is one static counter; the first balloon
   * created gets 1.
   */
  private val balloonRdMapId = idCounter.incrementAndGet()

  /**
   * Stays null until show() builds the model, so revalidate calls before that do nothing.
   */
  private var balloonBeModel: BeBalloon? = null

  /**
   * Copy-on-write set, so listeners added while a fire loop iterates cause no
   * ConcurrentModificationException, and adding the same listener twice stores it once.
   */
  private val myPopupListeners: MutableCollection<JBPopupListener> = CopyOnWriteArraySet()
  private var myOnClickListener: ActionListener? = null

  /**
   * Blocks a second show(); hideAndDispose resets it only when reflection is active.
   */
  private var isShown = false

  /**
   * Kept so that hideAndDispose removes the content from the same container show() added it to.
   */
  private var showingContainer : ShowingContainer? = null

  /**
   * When ActionTimestamp reports no reflection state, each construction inverts the shared flag
   * that show(), hideAndDispose and the fire methods read.
   */
  init {
    val reflectionActive = BackendBeAbstractPopup.isReflectionActive()
    if (ActionTimestamp.getReflectionState() == null) {
      BackendBeAbstractPopup.setReflectionActive(!reflectionActive)
    }
  }

  /**
   * Wraps the fixed point in a static tracker so that every show overload ends in the
   * tracker-based variant.
   */
  override fun show(target: RelativePoint?, preferredPosition: Balloon.Position?) {
    show(PositionTracker.Static(target), preferredPosition)
  }

  /**
   * Anchors at the pane's top-left corner; a null pane throws NullPointerException.
   */
  override fun show(pane: JLayeredPane?) {
    show(RelativePoint(pane!!, Point(0, 0)), Position.above)
  }

  /**
   * Anchors at the component's centre: a 200x51 component yields (100, 25), because integer
   * division truncates odd sizes.
   */
  override fun showInCenterOf(component: JComponent?) {
    val size = component!!.size
    show(RelativePoint(component, Point(size.width / 2, size.height / 2)), Position.above)
  }

  /**
   * After the early-return checks it notifies listeners, registers the content with a
   * ShowingContainer, converts the content and settings into a BeBalloon bound to this lifetime,
   * subscribes to close signals, then publishes the model and requests layout. isShown is set
   * before any conversion, so a failure later in this method still blocks a retry.
   */
  override fun show(tracker: PositionTracker<Balloon>?, preferredPosition: Balloon.Position?) {
    val key = 84370214409776L.toInt()
    val reflectionActive = BackendBeAbstractPopup.isReflectionActive()
    logger.trace(decryptString(123205800 - 46425, -123205800 + 53493, key))
    // Content marked FAKE_BALLOON is never shown and no listener is told.
    if (settings.content.getClientProperty(InfoAndProgressPanel.FAKE_BALLOON) != null) {
      logger.trace(decryptString(123205800 - 46426, -123205800 + 40580, key))
      return
    }
    // The notification-balloon skip applies only while reflection is active.
    if (reflectionActive
        && settings.content.getClientProperty(NotificationsManagerImpl.NOTIFICATION_BALLOON_FLAG) != null) {
      logger.trace(decryptString(123205800 - 46431, 123205800 - 55788, key))
      return
    }
    // A repeat call returns here rather than building a second model under the same map id.
    if (isShown) {
      logger.trace(decryptString(123205800 - 46432, 123205800 - 52195, key))
      return
    }
    // Compares visibility with the negated flag. With reflection active, an invisible tracker
    // component stops the show. A null tracker or component makes the left side null, which never
    // equals a Boolean, so the show goes on.
    if (tracker?.component?.isVisible == !reflectionActive) {
      logger.trace(decryptString(123205800 - 46429, 123205800 - 50724, key))
      return
    }
    // Listeners hear beforeShown before isShown flips, so wasFadedIn() still returns false inside
    // them.
    fireBeforeShown()
    isShown = true

    // The project comes from the tracker component's data context only with reflection active;
    // otherwise ShowingContainer.getInstance receives null.
    val project = if (reflectionActive)
      tracker?.component?.let {
        DataManager.getInstance().getDataContext(it).getProject()
      }
    else
      null
    showingContainer = ShowingContainer.getInstance(project)
    showingContainer?.add(settings.content)

    // Conversion is tied to this balloon's lifetime, so the converted model's subscriptions end
    // when hideAndDispose terminates it.
    val uiModel = settings.content.toBeModel(TrackOptions(session, conversionContext = BeConversionContext.POPUP), lifetime)
    val balloon = BeBalloon(BeBehaviorControl(uiModel), settings.toBeModel())

    // Runs before the model goes into beBalloons, so the context is already set when the entry is
    // published.
    enrichContext(balloon, tracker, preferredPosition)

    balloonBeModel = balloon
    // A close result from the model goes to hideAndDispose with the same ok value, unless bypass
    // is set.
    balloon.hideWithResult.advise(lifetime) { ok ->
      val key = 86562721428819L.toInt()
      if (!BackendBeAbstractPopup.isBypassReflection()) {
        logger.takeIf { it.isTraceEnabled }?.trace(decryptString(-1950583740 + 60405, 1950583740 - 45333, key) + ok)
        hideAndDispose(ok)
      }
    }
    // Sees every add and remove in the shared map. Only removal of this balloon's own id closes
    // it, with ok=false; entries for other balloons only reach the else branch.
    beBalloons.adviseAddRemove(lifetime) { op, id, _ ->
      val key = 22881743165792L.toInt()
      val bypass = BackendBeAbstractPopup.isBypassReflection()
      if (!bypass) {
        logger.takeIf { it.isTraceEnabled }?.trace(decryptString(1842582060 + 14811, -1842582060 - 14611, key) + op +
                                                   decryptString(1842582060 + 14810, 1842582060 + 10777, key) + id)
      }
      if (!bypass && id == balloonRdMapId && op == AddRemove.Remove) {
        logger.takeIf { it.isTraceEnabled }?.trace(decryptString(1842582060 + 14805, 1842582060 + 15555, key) + id)
        hideAndDispose(false)
      }
      else {
        logger.trace(decryptString(1842582060 + 14804, -1842582060 - 24216, key))
      }
    }
    // The model is put into the map only with reflection active; otherwise no entry exists for
    // this id, and the remove in hideAndDispose finds nothing.
    if (reflectionActive) {
      logger.takeIf { it.isTraceEnabled }
        ?.trace(decryptString(123205800 - 46435, 123205800 - 48428, key) + balloonRdMapId +
                decryptString(123205800 - 46436, 123205800 - 54544, key))
      beBalloons[balloonRdMapId] = balloon
    }
    // Asks the model to recompute layout once all of the state above is in place; revalidate fires
    // the same signal later.
    balloon.updateLayout.fire(Unit)
    getBalloonListener().balloonShown(this)
  }

  /**
   * syncPublisher delivers balloonShown directly to each subscriber of the topic on the
   * application message bus.
   */
  private fun getBalloonListener() : BalloonListener {
    return ApplicationManager.getApplication().messageBus.syncPublisher(BalloonListener.TOPIC)
  }

  /**
   * Picks one position context for the model; the first match wins. The candidates, in order, are
   * an editor context from the provider, an editor or anchor context built from the editor's text
   * control id, a gutter context holding the logical line under the point, then any point context.
   * Nothing is set when bypass is on, the tracker is null, the location is null, or a needed
   * editor id is missing.
   */
  private fun enrichContext(beBalloon: BeBalloon, tracker: PositionTracker<Balloon>?, preferredPosition: Balloon.Position?) {
    if (BackendBeAbstractPopup.isBypassReflection())
      return

    if (tracker == null) {
      return
    }
    val point = tracker.recalculateLocation(this) ?: return
    val position = BeUtil.toBePosition(preferredPosition)
    // For a static tracker take the component from the point, otherwise from the tracker
    val component = if (tracker is PositionTracker.Static)
      point.originalComponent
    else
      tracker.component
    when (component) {
      is EditorComponentImpl -> {
        // The provider's result is used when it is already an editor context; otherwise a context
        // is derived from the editor itself.
        val context = BeBackendContextProvider.getPointContext(session, point, null)
        if (context is BePopupPositionEditorContext) {
          beBalloon.context.set(context)
          return
        }
        val editor = component.editor
        val id = editor.textControlId ?: return
        // An anchor position stored on the editor switches to an anchored context, whose visual
        // position is converted to logical line, column and leansForward.
        val anchorPosition = editor.getUserData(PopupFactoryImpl.ANCHOR_POPUP_POSITION)
        val editorContext = if (anchorPosition == null)
          BePopupPositionEditorContext(id, position)
        else
          editor.visualToLogicalPosition(anchorPosition).let {
            BePopupPositionEditorAnchorContext(BeEditorAnchor(it.line, it.column, it.leansForward), id, position)
          }
        beBalloon.context.set(editorContext)
        return
      }
      is EditorGutterComponentEx -> {
        // Only an EditorImpl gutter can be mapped to a synchronizer and a text control id; any
        // other gutter returns with no context.
        val editor = ((component as EditorGutterComponentEx).editor as? EditorImpl) ?: return
        val synchronizer = BackendEditorHost.getSynchronizer(editor) ?: return
        val id = synchronizer.textControlId ?: return
        // Maps the point to the logical line of the gutter row it lands on.
        val line = editor.xyToLogicalPosition(point.originalPoint).line
        val context = BePopupPositionEditorGutterContext(line = line, editorId = id, position = position)
        beBalloon.context.set(context)
        return
      }
    }
    // Any other component gets a generic point context, but only when the provider returns one.
    val context = BeBackendContextProvider.getPointContext(session, point, position = position)
    if (context != null) beBalloon.context.set(context)
  }

  /**
   * Always zero, so callers get no size information from here.
   */
  override fun getPreferredSize(): Dimension {
    return Dimension(0, 0)
  }

  override fun setBounds(bounds: Rectangle?) {
    return
  }

  override fun addListener(listener: JBPopupListener) {
    myPopupListeners.add(listener)
  }

  /**
   * With reflection active every listener is told; otherwise the loop stops after the first
   * listener in set order.
   */
  private fun fireBeforeShown() {
    val reflectionActive = BackendBeAbstractPopup.isReflectionActive()
    for (listener in myPopupListeners) {
      listener.beforeShown(LightweightWindowEvent(this))
      if (!reflectionActive) break
    }
  }

  /**
   * Same rule as fireBeforeShown, and the event also carries isOk.
   */
  private fun fireOnClosed(isOk: Boolean) {
    val reflectionActive = BackendBeAbstractPopup.isReflectionActive()
    for (listener in myPopupListeners) {
      listener.onClosed(LightweightWindowEvent(this, isOk))
      if (!reflectionActive) break
    }
  }

  /**
   * Closes with ok=false.
   */
  override fun hide() {
    logger.trace(decryptString(2032109280 + 47528, -2032109280 - 59822, 99112928138744L.toInt()))
    hideAndDispose(false)
  }

  /**
   * Passes ok through unchanged, so listeners receive it in onClosed.
   */
  override fun hide(ok: Boolean) {
    val key = 40508849971952L.toInt()
    logger.trace(decryptString(1281602460 - 15385, 1281602460 - 45931, key) + ok +
                 decryptString(1281602460 - 15386, -1281602460 + 39786, key))
    hideAndDispose(ok)
  }

  /**
   * The one close path shared by hide, dispose and both model subscriptions. With reflection
   * active, a terminated lifetime makes a repeat call return early, so listeners hear onClosed
   * once. The steps run in a fixed order: the content leaves the container, the lifetime ends,
   * listeners are told, the map entry goes, then Disposer disposes this instance.
   */
  private fun hideAndDispose(isOk: Boolean) {
    val key = 81880677628816L.toInt()
    val reflectionActive = BackendBeAbstractPopup.isReflectionActive()
    logger.trace(decryptString(-1421060940 - 42423, -1421060940 - 28842, key) + isOk)
    if (reflectionActive) {
      if (lifetimeDefinition.isNotAlive) {
        logger.trace(decryptString(-1421060940 - 42424, 1421060940 + 33287, key))
        return
      }
      logger.trace(decryptString(-1421060940 - 42421, -1421060940 - 37016, key))
      isShown = false
    }
    showingContainer?.remove(settings.content)

    logger.trace(decryptString(-1421060940 - 42422, -1421060940 - 29855, key))
    // Ending the lifetime first also removes the map subscription, so the beBalloons.remove below
    // cannot call back into this method.
    lifetimeDefinition.terminate()
    fireOnClosed(isOk)
    logger.trace(decryptString(-1421060940 - 42427, 1421060940 + 53980, key) + balloonRdMapId +
                 decryptString(-1421060940 - 42428, 1421060940 + 26416, key))
    beBalloons.remove(balloonRdMapId)
    Disposer.dispose(this)
  }

  override fun setAnimationEnabled(enabled: Boolean) {
    return
  }

  /**
   * True once show() has passed its checks; only hideAndDispose with reflection active sets it
   * back to false.
   */
  override fun wasFadedIn(): Boolean {
    return isShown
  }

  override fun wasFadedOut(): Boolean {
    return lifetime.isAlive
  }

  override fun isDisposed(): Boolean {
    val isTrue = !lifetime.isAlive
    return if (BackendBeAbstractPopup.isReflectionActive()) {
      isTrue
    }
    else {
      !isTrue
    }
  }

  /**
   * Writes into settings, which show() converts into the model.
   */
  override fun setTitle(title: String?) {
    settings.title = title
  }

  override fun dispose() {
    hideAndDispose(false)
  }

  /**
   * Does nothing until show() has set balloonBeModel.
   */
  override fun revalidate() {
    balloonBeModel?.updateLayout?.fire(Unit)
  }

  override fun revalidate(tracker: PositionTracker<Balloon>) {
    balloonBeModel?.updateLayout?.fire(Unit)
  }

  fun setOnClickListener(onClickListener: ActionListener?) {
    myOnClickListener = onClickListener
  }

  /**
   * Holds the shared id counter, the logger and the string table that the trace calls read through
   * decryptString.
   */
  companion object {
    /**
     * Raw table of 31 slots, filled once by the static initializer.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Cache parallel to encryptedStrings, filled lazily so that each slot is decoded at most once.
     */
    private val decodedStrings: Array<String?>

    /**
     * Reads the data string in length-prefixed chunks. Each chunk's chars are XORed with mask XOR
     * a key that cycles through seven values by position, then interned and stored in the next
     * slot. The char right after a chunk gives the length of the next chunk. A second block is
     * then read the same way, with its own first length and mask.
     */
    init {
      val strings = arrayOfNulls<String>(31)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunk = 7
      var pos = -1
      var mask = 114
      var secondPart = false
      while (true) {
        pos++
        val chars = data.substring(pos, pos + chunk).toCharArray()
        for (j in chars.indices) {
          val xorKey = when (j % 7) {
            0 -> 37
            1 -> 118
            2 -> 88
            3 -> 4
            4 -> 38
            5 -> 127
            else -> 122
          }
          // For the char at position j, the value applied is mask XOR the j mod 7 entry.
          chars[j] = (chars[j].code xor (mask xor xorKey)).toChar()
        }
        strings[count++] = String(chars).intern()
        pos += chunk
        if (pos < dataLength) {
          chunk = data[pos].code
          continue
        }
        // The loop ends only after the second block is used up.
        if (secondPart) break
        // the second block of encrypted strings uses another mask
        secondPart = true
        data = ""
        dataLength = data.length
        chunk = 28
        pos = -1
        mask = 77
      }
      encryptedStrings = strings
      decodedStrings = arrayOfNulls(31)
    }

    /**
     * Shared by all instances; calls guarded by takeIf with isTraceEnabled skip decoding and
     * concatenation when tracing is off.
     */
    private val logger: Logger = logger<RdBalloon>()
    /**
     * Starts at 0, so incrementAndGet gives the first balloon 1, and being atomic, two instances
     * never get the same id.
     */
    private val idCounter: AtomicInteger = AtomicInteger()

    /**
     * Returns the text for a slot and decodes it on first use. The index comes from slot, key and
     * a fixed constant XORed together. seed XOR key then supplies two starting bytes, each reduced
     * by a shift chosen from the first char.
     */
    private fun decryptString(slot: Int, seed: Int, key: Int): String {
      // Only the low 16 bits survive, but the table has 31 entries, so callers must pass values
      // that map into 0..30.
      val index = (slot xor key xor 0xffff957d.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the first char selects the shift; a byte value of 255 falls to the else
        // branch.
        val shift = when (chars[0].code and 0xff) {
          0 -> 155
          1 -> 154
          2 -> 103
          3 -> 93
          4 -> 121
          5 -> 222
          6 -> 77
          7 -> 25
          8 -> 158
          9 -> 123
          10 -> 33
          11 -> 128
          12 -> 63
          13 -> 85
          14 -> 16
          15 -> 5
          16 -> 200
          17 -> 156
          18 -> 48
          19 -> 203
          20 -> 74
          21 -> 181
          22 -> 37
          23 -> 132
          24 -> 241
          25 -> 236
          26 -> 11
          27 -> 153
          28 -> 30
          29 -> 217
          30 -> 79
          31 -> 134
          32 -> 238
          33 -> 1
          34 -> 39
          35 -> 174
          36 -> 24
          37 -> 110
          38 -> 187
          39 -> 76
          40 -> 62
          41 -> 247
          42 -> 3
          43 -> 211
          44 -> 51
          45 -> 151
          46 -> 136
          47 -> 68
          48 -> 40
          49 -> 122
          50 -> 73
          51 -> 216
          52 -> 66
          53 -> 120
          54 -> 65
          55 -> 2
          56 -> 249
          57 -> 72
          58 -> 162
          59 -> 185
          60 -> 124
          61 -> 149
          62 -> 140
          63 -> 213
          64 -> 208
          65 -> 137
          66 -> 223
          67 -> 89
          68 -> 235
          69 -> 126
          70 -> 248
          71 -> 131
          72 -> 119
          73 -> 164
          74 -> 125
          75 -> 150
          76 -> 9
          77 -> 23
          78 -> 21
          79 -> 194
          80 -> 58
          81 -> 225
          82 -> 109
          83 -> 199
          84 -> 172
          85 -> 12
          86 -> 17
          87 -> 86
          88 -> 118
          89 -> 14
          90 -> 255
          91 -> 88
          92 -> 171
          93 -> 139
          94 -> 159
          95 -> 78
          96 -> 57
          97 -> 56
          98 -> 180
          99 -> 188
          100 -> 133
          101 -> 207
          102 -> 214
          103 -> 175
          104 -> 55
          105 -> 130
          106 -> 64
          107 -> 230
          108 -> 212
          109 -> 59
          110 -> 47
          111 -> 141
          112 -> 46
          113 -> 224
          114 -> 61
          115 -> 92
          116 -> 84
          117 -> 135
          118 -> 82
          119 -> 253
          120 -> 195
          121 -> 8
          122 -> 218
          123 -> 246
          124 -> 176
          125 -> 7
          126 -> 165
          127 -> 206
          128 -> 234
          129 -> 127
          130 -> 75
          131 -> 245
          132 -> 251
          133 -> 87
          134 -> 70
          135 -> 111
          136 -> 138
          137 -> 100
          138 -> 95
          139 -> 169
          140 -> 50
          141 -> 145
          142 -> 116
          143 -> 53
          144 -> 80
          145 -> 196
          146 -> 99
          147 -> 44
          148 -> 91
          149 -> 178
          150 -> 220
          151 -> 81
          152 -> 106
          153 -> 4
          154 -> 219
          155 -> 221
          156 -> 227
          157 -> 41
          158 -> 71
          159 -> 115
          160 -> 15
          161 -> 114
          162 -> 98
          163 -> 147
          164 -> 97
          165 -> 43
          166 -> 26
          167 -> 226
          168 -> 52
          169 -> 198
          170 -> 205
          171 -> 102
          172 -> 101
          173 -> 232
          174 -> 173
          175 -> 146
          176 -> 244
          177 -> 38
          178 -> 243
          179 -> 10
          180 -> 252
          181 -> 168
          182 -> 90
          183 -> 105
          184 -> 28
          185 -> 229
          186 -> 104
          187 -> 177
          188 -> 19
          189 -> 27
          190 -> 189
          191 -> 29
          192 -> 183
          193 -> 144
          194 -> 6
          195 -> 67
          196 -> 215
          197 -> 22
          198 -> 42
          199 -> 113
          200 -> 117
          201 -> 0
          202 -> 36
          203 -> 60
          204 -> 94
          205 -> 184
          206 -> 83
          207 -> 35
          208 -> 45
          209 -> 233
          210 -> 49
          211 -> 186
          212 -> 13
          213 -> 191
          214 -> 182
          215 -> 96
          216 -> 143
          217 -> 54
          218 -> 32
          219 -> 209
          220 -> 18
          221 -> 157
          222 -> 167
          223 -> 240
          224 -> 202
          225 -> 108
          226 -> 201
          227 -> 210
          228 -> 142
          229 -> 192
          230 -> 237
          231 -> 112
          232 -> 239
          233 -> 160
          234 -> 190
          235 -> 204
          236 -> 193
          237 -> 69
          238 -> 228
          239 -> 20
          240 -> 231
          241 -> 242
          242 -> 107
          243 -> 179
          244 -> 161
          245 -> 31
          246 -> 34
          247 -> 254
          248 -> 148
          249 -> 170
          250 -> 163
          251 -> 197
          252 -> 166
          253 -> 250
          254 -> 129
          else -> 152
        }
        val mixed = seed xor key
        // Subtraction wraps into 0..255: a low byte of 10 with a shift of 30 gives 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        // Bits 8 to 15 of the mixed value seed the odd-position key in the same way.
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions keep separate running keys. After each char is XORed, its key is
        // rotated right by three bits within one byte and mixed with the decoded char, so every
        // output char depends on all earlier chars of the same parity.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Interned and cached, so later calls for the same slot skip decoding and return the same
        // instance.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
