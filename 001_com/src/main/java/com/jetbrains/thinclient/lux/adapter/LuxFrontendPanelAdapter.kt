/*
 * Bridges a Swing LuxFrontendPanel and a remote LxPanel model in both directions. Model size
 * limits, cursor, local components and graphics configuration are applied to the panel as they
 * arrive, and the panel's visibility, size, screen position and graphics configuration are written
 * back to the model. Painting is delegated to a LuxRenderer that is rebuilt when the panel becomes
 * showing, is made visible or changes graphics configuration. Size updates after the first are
 * merged through a MergingUpdateQueue whose time span follows a registry value. Every value
 * received or sent is also reported to the signal listeners, and log texts and keys come from a
 * cached lookup in the companion object.
 */
package com.jetbrains.thinclient.lux.adapter

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.ScreenUtil
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.update.MergingUpdateQueue
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.framework.impl.startAndAdviseSuccess
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.ide.model.LxWindow
import com.jetbrains.rd.platform.codeWithMe.statistics.entities.wire.RemoteStatistics
import com.jetbrains.rd.platform.codeWithMe.statistics.wire.StatisticsMode
import com.jetbrains.rd.platform.codeWithMe.lux.fromLx
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.thinclient.lux.LuxClientService
import com.jetbrains.thinclient.lux.local.LuxFrontendLocalComponentBinder
import com.jetbrains.thinclient.lux.rendering.LuxRenderer
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import com.jetbrains.thinclient.unattendedHost.toModel
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.event.HierarchyEvent
import java.awt.event.HierarchyListener
import java.util.ArrayList
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * All subscriptions made here are bounded by lifetime, so ending it detaches the adapter from both
 * the model and the panel.
 */
class LuxFrontendPanelAdapter(private val lifetime: Lifetime,
                              private val panel: LuxFrontendPanel,
                              private val model: LxPanel
) {
  private val logger = Logger.getInstance(LuxFrontendPanelAdapter::class.java)
  /**
   * Its trace output is a Throwable, so enabling it logs a stack trace for each size, position,
   * visibility and repaint request sent to the model.
   */
  private val paranoidLogger = Logger.getInstance(decode(1396812990 + 28755, -1396812990 - 25154, 101325471601214L.toInt()) + LuxFrontendPanelAdapter::class.java.name)


  /**
   * Read once here to size the queue. Also checked on each resize: a value of 0 makes every resize
   * go straight to the model.
   */
  private val resizingTimespan: RegistryValue = Registry.get(decode(1396812990 + 28757, 1396812990 + 52129, 101325471601214L.toInt()))
  /**
   * Updates queued within the merging time span are collapsed, and the queue is created active.
   */
  private val resizingQueue = MergingUpdateQueue(decode(1396812990 + 28756, -1396812990 - 49316, 101325471601214L.toInt()),
                                                 resizingTimespan.asInteger(),
                                                 true,
                                                 MergingUpdateQueue.ANY_COMPONENT)


  private val renderer = LuxRenderer(lifetime, panel, model.graphics)

  /**
   * Plain list iterated in insertion order by both notify methods on every signal.
   */
  val signalListeners: MutableList<LuxFrontendPanel.LuxComponentSignalListener> = ArrayList()

  /**
   * Stays null until enableStatisticsGathering succeeds.
   */
  var statisticsData: RemoteStatistics? = null
    private set

  /**
   * Looked up again on each access rather than stored.
   */
  private val clientService: LuxClientService
    get() = LuxClientService.getInstance()

  /**
   * The listener is removed from the renderer again when the given lifetime terminates.
   */
  fun addRendererListener(lifetime: Lifetime, listener: LuxRendererListener) {
    renderer.listeners.addUnique(lifetime, listener)
  }

  private fun notifyListenersReceived(name: String, value: Any?) {
    for (l in signalListeners)
      l.signalReceived(name, value)
  }

  private fun notifyListenersSent(name: String, value: Any?) {
    for (l in signalListeners)
      l.signalSent(name, value)
  }

  init {
    // Each handler below runs for the current value as well as later ones. The panel is
    // revalidated after each change so its parent's layout uses the new constraint.
    model.minimumSize.advise(lifetime) {
      if (logger.isTraceEnabled) logger.trace(decode(-282980130 + 7997, 282980130 - 7353, 28286937595695L.toInt()) + it + decode(-282980130 + 7990, 282980130 - 4823, 28286937595695L.toInt()) + model.location)
      notifyListenersReceived(decode(-282980130 + 8006, 282980130 + 3718, 28286937595695L.toInt()), it)
      panel.minimumSize = it.fromLx()
      panel.revalidate()
    }

    model.maximumSize.advise(lifetime) {
      if (logger.isTraceEnabled) logger.trace(decode(452977920 - 17971, 452977920 - 1654, 125627340444100L.toInt()) + it + decode(452977920 - 17921, -452977920 + 22432, 125627340444100L.toInt()) + model.location)
      notifyListenersReceived(decode(452977920 - 17972, 452977920 - 18182, 125627340444100L.toInt()), it)
      panel.maximumSize = it.fromLx()
      panel.revalidate()
    }

    model.preferredSize.advise(lifetime) {
      if (logger.isTraceEnabled) logger.trace(decode(1026278100 + 56986, 1026409170 - 56567, 37704491560545L.toInt()) + it + decode(1026278100 + 56966, -1026278100 - 61479, 37704491560545L.toInt()) + model.location)
      notifyListenersReceived(decode(1026278100 + 56987, -1026409170 + 55712, 37704491560545L.toInt()), it)
      panel.preferredSize = it.fromLx()
      panel.revalidate()
      panel.repaint()

      // Only a top-level window follows the preferred size: its frame is packed to the new size
      // and its bounds are then clamped to the screen.
      if (model is LxWindow) {
        val frame = SwingUtilities.windowForComponent(panel)
        if (frame != null) {
          frame.pack()
          val bounds = frame.bounds
          ScreenUtil.fitToScreen(bounds)
          frame.bounds = bounds
        }
      }
    }

    model.cursor.advise(lifetime) {
      notifyListenersReceived(decode(-329903190 - 35337, 329903190 + 5123, 76837294851756L.toInt()), it)

      UIUtil.setCursor(panel, it.fromLx())
    }

    // Both listeners are added once for the adapter's whole life and are not removed here.
    panel.addComponentListener(LuxPanelResizeListener(panel))
    panel.addHierarchyListener(LuxPanelParentListener(lifetime, panel))

    // Keeps the queue's merging span in step with the registry. The nested disposable unregisters
    // the listener when lifetime ends.
    resizingTimespan.addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        resizingQueue.mergingTimeSpan = value.asInteger()
      }
    }, lifetime.createNestedDisposable())

    // Each local component is bound for its own lifetime lf, which ends when it leaves the model's
    // list, undoing that binding.
    model.localComponents.view(lifetime) { lf, _, lcModel ->
      bindLocalComponent(lf, lcModel)
    }

    // Reacts only to SHOWING_CHANGED events where the panel has just become showing. Hide events
    // do not touch the renderer.
    panel.addHierarchyListener(HierarchyListener {
      val changeBits = HierarchyEvent.SHOWING_CHANGED
      if ((it.changeFlags.toInt() and changeBits) == 0) return@HierarchyListener
      if (!panel.isShowing) return@HierarchyListener

      updateRenderer()
    })

    // Only GraphicsConfiguration values are forwarded, so a null new value is ignored. Setting the
    // model property triggers the renderer refresh registered below.
    panel.addPropertyChangeListener(decode(1396812990 + 28767, 1396812990 + 30404, 101325471601214L.toInt())) {
      val value = it.newValue
      if (value !is GraphicsConfiguration)
        return@addPropertyChangeListener

      val newValue = value.toModel()
      if (logger.isTraceEnabled) logger.trace(decode(-1080803220 - 36239, 1080803220 + 33155, 5477164154332L.toInt()) + model + decode(-1080803220 - 36240, -1080803220 - 20327, 5477164154332L.toInt()) + newValue)

      model.graphicsConfiguration.set(newValue)
    }

    // The display change may be reported off the EDT, so the work is moved onto it. A panel with
    // no graphics configuration yet is skipped.
    addDisplayChangeListener(lifetime) {
      UIUtil.invokeLaterIfNeeded {
        val graphicsConfiguration = panel.graphicsConfiguration ?: return@invokeLaterIfNeeded
        val newValue = graphicsConfiguration.toModel()
        if (logger.isTraceEnabled) logger.trace(decode(-2012973060 + 46910, 2012973060 - 58212, 42590908637245L.toInt()) + model + decode(-2012973060 + 46911, -2012973060 + 49961, 42590908637245L.toInt()) + newValue)

        model.graphicsConfiguration.set(newValue)
      }
    }

    // Fires for configuration changes from either side, rebuilding the renderer for the new screen
    // settings.
    model.graphicsConfiguration.advise(lifetime) {
      updateRenderer()
    }
  }

  /**
   * Treats an unset model visibility as hidden.
   */
  val isVisible: Boolean
    get() = model.visible.valueOrDefault(false)

  /**
   * The receipt is reported to listeners even when no binder accepts lcModel. In that case nothing
   * is bound and the method returns early.
   */
  private fun bindLocalComponent(lifetime: Lifetime, lcModel: LxLocalComponent) {
    if (logger.isTraceEnabled) logger.trace(decode(1196538030 + 13826, 1196538030 - 8401, 38773768200592L.toInt()) + lcModel::class.simpleName + decode(1196538030 + 13833, 1196538030 + 9253, 38773768200592L.toInt()) + model.location)

    notifyListenersReceived(decode(1196538030 + 13832, 1196538030 + 7874, 38773768200592L.toInt()), lcModel)

    // The first registered binder whose accept returns true wins, even if later ones would also
    // accept.
    val binder = LuxFrontendLocalComponentBinder.EP_NAME.extensionList.find { it.accept(lcModel) } ?: return
    val localComponent = binder.bind(lifetime, lcModel, panel)

    lcModel.bounds.advise(lifetime) {
      if (logger.isTraceEnabled) logger.trace(decode(-1080278940 - 23654, -1080278940 - 42802, 104587828931834L.toInt()) + it + decode(-1080278940 - 23715, 1080278940 + 20482, 104587828931834L.toInt()) + lcModel.location)
      notifyListenersReceived(decode(-1080278940 - 23683, 1080278940 + 42977, 104587828931834L.toInt()) + lcModel.location + decode(-1080278940 - 23684, 1080278940 + 42220, 104587828931834L.toInt()), it)
      localComponent.bounds = it.fromLx()
      localComponent.revalidate()
    }

    lcModel.visible.advise(lifetime) {
      if (logger.isTraceEnabled) logger.trace(decode(-400943130 - 844, -400943130 + 24045, 107512022293379L.toInt()) + it + decode(-400943130 - 814, 400943130 + 4301, 107512022293379L.toInt()) + lcModel.location)
      notifyListenersReceived(decode(-400943130 - 843, -400943130 + 13048, 107512022293379L.toInt()) + lcModel.location + decode(-400943130 - 842, -400943130 - 144, 107512022293379L.toInt()), it)
      localComponent.isVisible = it
    }

    // The component is added only while lifetime is still alive and removed from the panel when it
    // terminates.
    lifetime.bracketIfAlive({ panel.add(localComponent) }, { panel.remove(localComponent) })
  }

  /**
   * When showing, the renderer is refreshed before the model learns the panel is visible. Hiding
   * only updates the model.
   */
  fun setVisible(v: Boolean) {
    if (logger.isTraceEnabled)
      logger.trace(decode(-486269700 + 34956, 486269700 - 48544, 98329467513517L.toInt()) + model.visible.valueOrNull + decode(-486269700 + 34957, 486269700 - 47777, 98329467513517L.toInt()) + v + decode(-486269700 + 34970, 486269700 - 39227, 98329467513517L.toInt()) + model.location)

    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

    notifyListenersSent(decode(-486269700 + 34971, 486269700 - 46686, 98329467513517L.toInt()), v)

    if (v)
      updateRenderer()

    model.visible.set(v)
  }

  /**
   * Each instance has its own identity object. canEat makes any ResizeUpdate absorb another
   * pending one, so a burst of resizes ends in one size push. run hops to the EDT because the size
   * is read from Swing.
   */
  private inner class ResizeUpdate : Update(Any()) {
    override fun run() {
      launchOnEDT {
        doUpdateSizeForModel()
      }
    }

    override fun canEat(update: Update): Boolean {
      return update is ResizeUpdate
    }
  }

  fun enableStatisticsGathering() {
    val ws = clientService.wireStats
    // A null wireStats also fails this check, since null never equals PerEntity, and require then
    // throws IllegalArgumentException.
    require(ws?.statisticsMode() == StatisticsMode.PerEntity) { decode(-672389100 + 34163, 672389100 - 46583, 36026858037950L.toInt()) }
    val ws2 = clientService.wireStats!!
    // Statistics are keyed by this model's rdid.
    statisticsData = ws2.statisticsFor(model.rdid)
  }

  fun updatePositionForModel() {
    // AWT throws IllegalComponentStateException here if the panel is not showing, so call this
    // only while it is on screen.
    val locationOnScreen = panel.locationOnScreen

    notifyListenersSent(decode(-332262450 - 8357, -332262450 - 19904, 53159142505489L.toInt()), locationOnScreen.toLx())
    if (logger.isTraceEnabled) logger.trace(decode(-332262450 - 8352, -332262450 - 37632, 53159142505489L.toInt()) + model.position.valueOrNull + decode(-332262450 - 8351, 332262450 + 24718, 53159142505489L.toInt()) + locationOnScreen.toLx() + decode(-332262450 - 8356, 332262450 + 13123, 53159142505489L.toInt()) + model.location)
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

    model.position.set(locationOnScreen.toLx())
  }

  /**
   * The size is skipped when unchanged. For example, with no model size and an 800x600 panel the
   * size is sent at once as the initial resize. A later 810x600 with a span of 300 goes through
   * the queue, while a span of 0 sends it immediately.
   */
  fun updateSizeForModel() {
    val curLxSize = panel.size.toLx()
    if (curLxSize == model.size.valueOrNull)
      return

    // Computed before setVisible so the first size is never delayed by the queue.
    val initialResize = model.size.valueOrNull == null

    // with the frontend as the layout source the panel is made visible before its size is sent
    if (model.layoutSource == LuxLayoutSource.Frontend) {
      if (!isVisible) {
        setVisible(true)
      }
    }

    // resizing is merged through the queue; the initial resizing is performed right away
    if (!initialResize && resizingTimespan.asInteger() != 0)
      resizingQueue.queue(ResizeUpdate())
    else
      doUpdateSizeForModel()
  }

  private fun doUpdateSizeForModel() {
    // Read again at run time, so a queued update sends the latest size rather than the one that
    // caused the queuing.
    val curSize = panel.size

    // sizes of at most one pixel in either dimension are not sent
    if (curSize.width <= 1 || curSize.height <= 1)
      return

    notifyListenersSent(decode(1311355350 - 21845, 1311355350 - 25954, 111547579274173L.toInt()), curSize.toLx())
    if (logger.isTraceEnabled) logger.trace(decode(1311355350 - 21832, 1311355350 - 34420, 111547579274173L.toInt()) + model.size.valueOrNull + decode(1311355350 - 21843, -1311355350 + 38210, 111547579274173L.toInt()) + curSize.toLx() + decode(1311355350 - 21840, -1311355350 + 25263, 111547579274173L.toInt()) + model.location)
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

    model.size.set(curSize.toLx())
  }

  fun updateRenderer() {
    renderer.updateRenderer()
  }

  fun paintComponent(g: Graphics) {
    // The cast throws ClassCastException unless the caller passes a Graphics2D.
    renderer.draw(g as Graphics2D)
  }

  /**
   * The coroutine is cancelled with lifetime. ModalityState.any lets it run even while a modal
   * dialog is open.
   */
  protected fun launchOnEDT(
    runnable: () -> Unit,
  ): Job =
    lifetime.coroutineScope.launch(Dispatchers.EDT + ModalityState.any().asContextElement(), block = {
      runnable()
    })

  /**
   * The callback runs only when the requestRepaint call succeeds. A failed call leaves it
   * uncalled.
   */
  internal fun forceHostToRepaint(repaintFinishCb: (() -> Unit)? = null) {
    notifyListenersSent(decode(-2119532970 + 33270, 2119532970 - 41940, 104799321509756L.toInt()), null)
    if (logger.isTraceEnabled) logger.trace(decode(-2119532970 + 33269, 2119532970 - 45980, 104799321509756L.toInt()) + model.location)
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

    model.requestRepaint.startAndAdviseSuccess(Unit) {
      if (logger.isTraceEnabled) logger.trace(decode(-1665244350 - 22267, -1665244350 - 10467, 136813553501017L.toInt()) + model.location)
      if (repaintFinishCb != null) {
        // The registry flag chooses between deferring the callback to the EDT and running it
        // directly on the thread that delivered the result.
        if (Registry.`is`(decode(-1665244350 - 22270, 1665244350 + 8016, 136813553501017L.toInt()))) {
          SwingUtilities.invokeLater(repaintFinishCb)
        }
        else {
          repaintFinishCb.invoke()
        }
      }
    }
  }

  internal val bitmapSizeInBytes: Long
    get() = renderer.bitmapSizeInBytes

  /**
   * Built as the class's simple name, a looked-up separator and the panel's luxId.
   */
  override fun toString(): String = this::class.simpleName + decode(-391112880 - 63523, -391112880 - 52873, 104977981820955L.toInt()) + panel.luxId + ""

  private companion object {
    // per-character masks applied while splitting the packed string data
    private val CHUNK_MASK = intArrayOf(58, 79, 30, 122, 65, 92, 13)

    // start offsets for the two alternating key streams, chosen by the first character of an entry
    private val SHIFT_TABLE = intArrayOf(
      23, 0, 48, 164, 103, 136, 34, 24, 119, 247,
      216, 190, 92, 141, 1, 227, 179, 67, 149, 220,
      145, 74, 255, 131, 192, 252, 65, 200, 195, 47,
      142, 167, 242, 233, 162, 15, 234, 40, 243, 219,
      217, 6, 223, 201, 93, 129, 148, 61, 98, 69,
      125, 144, 91, 176, 237, 99, 51, 228, 159, 150,
      63, 153, 3, 143, 38, 122, 12, 60, 7, 116,
      84, 177, 52, 175, 49, 111, 241, 208, 82, 250,
      166, 66, 107, 121, 96, 73, 19, 215, 101, 218,
      188, 205, 196, 133, 198, 77, 211, 109, 35, 70,
      68, 156, 45, 134, 207, 88, 53, 75, 154, 36,
      132, 173, 226, 64, 85, 76, 163, 168, 94, 31,
      197, 110, 225, 79, 97, 203, 128, 157, 21, 26,
      18, 124, 178, 161, 90, 181, 146, 135, 193, 86,
      62, 221, 202, 71, 112, 57, 39, 230, 231, 244,
      249, 245, 238, 83, 95, 172, 210, 28, 46, 235,
      139, 180, 254, 204, 170, 199, 184, 253, 251, 212,
      155, 20, 106, 113, 206, 80, 50, 189, 224, 108,
      248, 246, 5, 105, 123, 127, 104, 2, 138, 100,
      11, 187, 186, 13, 130, 165, 8, 239, 29, 25,
      58, 214, 30, 37, 222, 147, 17, 152, 240, 126,
      194, 115, 22, 78, 120, 160, 102, 114, 151, 191,
      117, 41, 169, 9, 27, 32, 209, 4, 56, 229,
      42, 174, 140, 182, 55, 89, 183, 54, 236, 171,
      81, 118, 232, 44, 137, 87, 185, 33, 10, 213,
      16, 158, 43, 72, 14, 59
    )

    /**
     * Holds the masked entries in the order they were split. Position matches the index that
     * decode computes.
     */
    private val encodedStrings: Array<String>
    /**
     * Cache filled lazily by decode, one slot per entry, so each entry is unmasked at most once.
     */
    private val decodedStrings = arrayOfNulls<String>(55)

    init {
      // each packed block holds length-prefixed entries; the first entry's length is given separately
      val strings = arrayOfNulls<String>(55)
      var count = 0
      // Within each block, an entry is followed by one character giving the next entry's length.
      // For example, a first entry of length 8 at offset 0 puts the next length at offset 8 and
      // that entry's text from offset 9.
      for ((data, firstLength, salt) in listOf(Triple("", 8, 106), Triple("", 29, 99))) {
        var length = firstLength
        var start = 0
        while (true) {
          val chars = data.substring(start, start + length).toCharArray()
          var i = 0
          do {
            // The mask index i restarts at 0 for every entry, so entries are unmasked
            // independently of their position in the block.
            chars[i] = (chars[i].code xor (salt xor CHUNK_MASK[i % 7])).toChar()
            i++
          } while (i < chars.size)
          strings[count++] = String(chars).intern()
          start += length
          if (start >= data.length) break
          length = data[start].code
          start++
        }
      }
      @Suppress("UNCHECKED_CAST")
      encodedStrings = strings as Array<String>
    }

    private fun decode(first: Int, second: Int, seed: Int): String {
      // Only the low 16 bits of first xor seed xor the constant form the table index.
      val index = (first xor seed xor 0xffffcf2b.toInt()) and 0xffff
      decodedStrings[index]?.let { return it }

      val chars = encodedStrings[index].toCharArray()
      // The shift is chosen by the low byte of the entry's first still-masked character.
      val shift = SHIFT_TABLE[chars[0].code and 0xff]
      val mixed = second xor seed
      // The even and odd keys start from the low and high bytes of second xor seed, minus the
      // shift and wrapped into 0 to 255. For example, a low byte of 10 with a shift of 23 gives 10
      // - 23 + 256 = 243.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256

      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // After each character, its parity's key is rotated right by 3 within 8 bits and xored
          // with the decoded character, so each output depends on all earlier ones of the same
          // parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }

      val result = String(chars).intern()
      decodedStrings[index] = result
      return result
    }
  }
}
