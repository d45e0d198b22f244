/*
 * Bridges SSH agent requests arriving over the client protocol model to an SSH agent on this
 * machine, gated by the forwarding settings and by a user consent dialog. When a session starts,
 * the endpoint binds handlers for identity listing and signing and keeps the model's enabled flag
 * in step with the settings. Each request first gets a connection: from saved connection
 * parameters when they pass validation, otherwise from the dialog's answer. The connection is
 * either the local agent or an isolated connector loaded with one key file. Failures are turned
 * into empty or failure results plus a notification, so the remote side never receives an
 * exception.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.util.NlsContexts
import com.intellij.ssh.SshConnectionService
import com.intellij.util.application
import com.intellij.util.text.nullize
import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentProxyModel
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.rd.framework.createBackgroundScheduler
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.codeWithMe.session.SessionStateHolder
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope

class SshAgentProxyEndPoint(private val coroutineScope: CoroutineScope): ClientSessionListener {
  /**
   * Built on first access, which only the SpecifiedKey branch triggers; the directory lambda is
   * handed to the connector rather than resolved here.
   */
  private val isolatedAgentConnector: IsolatedSshAgentConnector by lazy<IsolatedSshAgentConnector> {
    val askpassSupport = IsolatedSshAgentConnector.createIdeaAskPassSupport()
    IsolatedSshAgentConnector.createConnector(askpassSupport) {
      MsysSshAgentBinariesLocator.getMsysSshAgentDirectory().toFile()
    }
  }

  /**
   * Handlers are bound before enabled is set, so the peer can call them as soon as it sees
   * forwarding enabled.
   */
  override fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {
    var scheduler = createBackgroundScheduler(lifetime, javaClass.name)
    val model = session.protocol.sshAgentProxyModel
    initCallbacks(model, scheduler)

    val isEnabled = SshAgentForwardingSettings.getInstance().forwardingEnabled
    model.enabled.set(isEnabled)

    // The subscription's disposable is nested in the session lifetime, so settings changes stop
    // reaching this model once that session ends.
    application.messageBus
      .connect(lifetime.createNestedDisposable())
      .subscribe(SshAgentForwardingSettingsListener.TOPIC, object : SshAgentForwardingSettingsListener {
        override fun forwardingEnabledChanged(enabled: Boolean) {
          model.enabled.set(enabled)
        }
      })
  }

  private fun initCallbacks(model: SshAgentProxyModel, scheduler: IScheduler) {
    // Refusal, a disabled setting or an agent error all yield an empty key list rather than a
    // failed task.
    model.requestIdentities.set(null, scheduler) { lifetime, req ->
      val stringSeed = 43915175788510L.toInt()
      logger.trace { decryptString(864838855, -864824956, stringSeed) }

      val agentConnection = configureConnectionWithUserNotification(decryptString(864838852, 864827264, stringSeed), req.requesterProcess)
        ?: return@set RdTask.fromResult(emptyList())

      try {
        val keys = agentConnection.requestIdentities(req)
        RdTask.fromResult(keys)
      }
      catch (t: Throwable) {
        notify(PlatformFrontendSplitBundle.message(decryptString(864838853, -864822156, stringSeed),
                                                   t.message ?: decryptString(864838856, 864830937, stringSeed)),
               NotificationType.WARNING)
        logger.warn(decryptString(864838906, 864822855, stringSeed), t)
        RdTask.fromResult(emptyList())
      }
    }
    // Mirrors the identity handler, but every non-success path answers with an empty
    // FailureSignRequestResult.
    model.signRequest.set(null, scheduler) { lifetime, arg ->
      val stringSeed = 119573500206654L.toInt()
      logger.trace { decryptString(-1610709735, -1610706797, stringSeed) + arg }

      val agentConnection = configureConnectionWithUserNotification(decryptString(-1610709730, 1610704014, stringSeed), arg.requesterProcess)
        ?: return@set RdTask.fromResult(FailureSignRequestResult())

      try {
        val result = agentConnection.sign(arg)
        logger.trace { decryptString(-1610709729, -1610695001, stringSeed) }
        RdTask.fromResult(result)
      }
      catch (t: Throwable) {
        notify(PlatformFrontendSplitBundle.message(decryptString(-1610709732, -1610698742, stringSeed),
                                                   t.message ?: decryptString(-1610709720, -1610701767, stringSeed)),
               NotificationType.WARNING)
        logger.warn(decryptString(-1610709731, 1610701667, stringSeed), t)
        RdTask.fromResult(FailureSignRequestResult())
      }
    }
  }

  /**
   * Returns null when forwarding is off, when the user cancels the dialog or when connecting
   * fails. Saved parameters that pass isConnectionParametersValid skip the dialog entirely.
   */
  private fun configureConnectionWithUserNotification(operationComment: String, requesterProcess: SshRequesterProcessInfo): SshAgentConnection? {
    val stringSeed = 54954041032809L.toInt()
    val settings = SshAgentForwardingSettings.getInstance()
    if (!settings.forwardingEnabled) {
      logger.trace { decryptString(65526634, -65515089, stringSeed) }
      return null
    }

    // A missing session state is only traced; the request still proceeds.
    if (SessionStateHolder.instance.currentState().value() == null) {
      logger.trace { decryptString(65526629, -65531744, stringSeed) }
    }

    //the data is mutable and will be updated in the dialog
    val dialogData = settings.lastDialogAuthState ?: AuthDialogState()
    val connectionParams = settings.getConnectionParams()
    val isConnectionParamsCalculated = connectionParams != null &&
                                       isConnectionParametersValid(connectionParams)

    if (isConnectionParamsCalculated) {
      logger.trace { decryptString(65526628, -65519598, stringSeed) + connectionParams }
      // The non-null assertion holds because isConnectionParamsCalculated is true only when
      // connectionParams is not null.
      return createConnectionFromParams(connectionParams!!)
    }

    if (logger.isTraceEnabled) {
      logger.trace(decryptString(65526631, -65528743, stringSeed))
    }

    var dialogResult = false
    // Blocks the calling scheduler thread until the modal dialog closes; dialogResult is written
    // inside the UI lambda and read after invokeAndWait returns.
    application.invokeAndWait {
      val dlg = SshAuthRequestDialog(coroutineScope, dialogData, requesterProcess)
      dialogResult = dlg.show() == DialogWrapper.OK_EXIT_CODE
      if (dialogResult) {
        dlg.applyChangesToState()
      }
    }
    if (!dialogResult) {
      logger.debug { "$operationComment${decryptString(65526630, 65505265, stringSeed)}" }
      return null
    }

    // The dialog state is stored for either access type, so the next dialog can start from these
    // answers.
    settings.lastDialogAuthState = dialogData
    when (dialogData.accessType) {
      ProvideAccessType.AllowForThisRequest -> {
        logger.trace { decryptString(65526625, 65513682, stringSeed) }
      }

      // Only this branch writes currentSessionParams; AllowForThisRequest keeps nothing beyond
      // lastDialogAuthState.
      ProvideAccessType.AllowForSession -> {
        settings.currentSessionParams = dialogData.connectionParams
      }
    }

    return createConnectionFromParams(dialogData.connectionParams)
  }

  /**
   * The returns inside the branches exit the function directly, so a caught failure yields null
   * instead of a when value.
   */
  private fun createConnectionFromParams(connectionParams: ConnectionParams): SshAgentConnection? {
    val stringSeed = 8880337015283L.toInt()
    return when (connectionParams.forwardingType) {
      ForwardingType.LocalAgent -> {
        try {
          return getSshAgentConnection()
        }
        catch (e: Throwable) {
          logger.warn(decryptString(1655360250, 1655341282, stringSeed), e)
          notify(PlatformFrontendSplitBundle.message(decryptString(1655360249, 1655351740, stringSeed),
                                                     e.message ?: decryptString(1655360248, 1655344877, stringSeed)),
                 NotificationType.INFORMATION)
          return null
        }
      }
      ForwardingType.SpecifiedKey -> {
        try {
          val connector = isolatedAgentConnector
          // Clearing first leaves the shared isolated connector holding only the key chosen for
          // this request.
          connector.clearKeys()
          connector.addSshKey(File(connectionParams.resolvedKeyPath))

          SshAgentConnectionOverProxy(AgentProxy(connector))
        }
        catch (e: Throwable) {
          logger.warn(decryptString(1655360231, 1655342090, stringSeed), e)
          notify(PlatformFrontendSplitBundle.message(decryptString(1655360230, -1655355541, stringSeed),
                                                     e.message ?: decryptString(1655360229, 1655368692, stringSeed)),
                 NotificationType.INFORMATION)
          return null
        }
      }
    }
  }

  /**
   * Passing null to notify shows the balloon without tying it to any project.
   */
  private fun notify(message: @NlsContexts.NotificationContent String, notificationType: NotificationType) {
    val stringSeed = 34503981752020L.toInt()
    Notification(
      decryptString(1785513411, 1785505567, stringSeed),
      PlatformFrontendSplitBundle.message(decryptString(1785513412, 1785500810, stringSeed)),
      message,
      notificationType
    ).notify(null)
  }

  private fun getSshAgentConnection(): SshAgentConnection? {
    val stringSeed = 31574508805658L.toInt()
    // The factory yields null or a pair whose first element is the connector; the second element
    // is used only for tracing.
    val connectorResult = SshConnectionService.getInstance().agentProxyConnectorFactory.get()
    when (connectorResult) {
      null -> {
        logger.debug { decryptString(2090730780, -2090731978, stringSeed) }
        notify(PlatformFrontendSplitBundle.message(decryptString(2090730781, 2090741265, stringSeed)), NotificationType.INFORMATION)
      }
      else -> {
        logger.trace { "${decryptString(2090730783, -2090739483, stringSeed)}${connectorResult.second}" }
        return SshAgentConnectionOverProxy(AgentProxy(connectorResult.first))
      }
    }

    return null
  }

  /**
   * Checks only that a SpecifiedKey path resolves to an existing file; LocalAgent always passes.
   */
  private fun isConnectionParametersValid(connectionParams: ConnectionParams): Boolean {
    val stringSeed = 99957822804665L.toInt()
    logger.trace { "${decryptString(-1048917592, 1048909539, stringSeed)}$connectionParams" }
    when (connectionParams.forwardingType) {
      ForwardingType.SpecifiedKey -> {
        // nullize(true) turns a blank path into null, so a filePath of only spaces falls back to
        // autodetectedKeyPath.
        val sshKeyPath = connectionParams.filePath
          .nullize(true)
          ?: connectionParams.autodetectedKeyPath

        if (sshKeyPath.isNullOrBlank()) {
          logger.trace { "${decryptString(-1048917589, -1048903751, stringSeed)}$connectionParams" }
          return false
        }

        val path = Path.of(sshKeyPath)
        // Files.notExists is true only when the file is known to be absent, so a path whose
        // existence cannot be determined still passes.
        if (Files.notExists(path)) {
          logger.trace { "${decryptString(-1048917595, 1048903858, stringSeed)}$sshKeyPath" }
          return false
        }
      }
      ForwardingType.LocalAgent -> {/*nothing to check*/
      }
    }

    logger.trace { decryptString(-1048917596, -1048917728, stringSeed) }
    return true
  }

  companion object {
    // Per-position key used when unpacking the packed string pool
    private val POOL_KEY = intArrayOf(19, 16, 35, 55, 40, 46, 23)

    // Start key of an entry's decryption, selected by the entry's first character
    private val STRING_KEYS = intArrayOf(
      95, 245, 200, 249, 39, 56, 33, 149, 182, 100,
      72, 88, 173, 22, 76, 51, 234, 205, 239, 123,
      83, 98, 228, 180, 174, 46, 152, 4, 168, 212,
      1, 54, 255, 34, 136, 178, 158, 64, 236, 105,
      120, 254, 107, 109, 155, 124, 104, 217, 85, 230,
      87, 162, 101, 67, 137, 176, 86, 193, 128, 13,
      93, 130, 38, 167, 74, 170, 169, 189, 62, 29,
      84, 118, 207, 150, 2, 187, 142, 116, 153, 80,
      210, 190, 203, 122, 50, 27, 191, 201, 250, 196,
      65, 202, 184, 131, 165, 243, 186, 9, 209, 19,
      77, 138, 117, 99, 240, 82, 244, 11, 44, 145,
      216, 247, 17, 26, 57, 25, 52, 231, 47, 177,
      119, 175, 12, 94, 151, 42, 238, 214, 237, 235,
      90, 215, 220, 219, 36, 43, 73, 208, 102, 53,
      75, 157, 16, 59, 172, 242, 37, 108, 7, 171,
      232, 211, 206, 24, 241, 140, 146, 21, 129, 126,
      166, 251, 45, 23, 188, 226, 147, 28, 143, 97,
      223, 133, 48, 61, 181, 41, 198, 49, 113, 115,
      218, 252, 103, 14, 106, 154, 185, 134, 224, 221,
      135, 139, 159, 183, 55, 194, 144, 66, 0, 248,
      156, 81, 92, 111, 96, 160, 125, 15, 68, 71,
      163, 227, 225, 31, 110, 179, 91, 197, 69, 40,
      222, 161, 213, 5, 78, 10, 3, 20, 58, 229,
      6, 112, 70, 60, 148, 8, 204, 30, 233, 89,
      35, 164, 79, 63, 114, 32, 141, 199, 121, 132,
      18, 195, 253, 127, 246, 192
    )

    /**
     * Companion properties are initialized in textual order, so the pool and cache must be filled
     * before the two decryptString calls below; POOL_KEY and STRING_KEYS above must precede
     * unpackStrings.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * One cache slot per pool entry; each index produced by decryptString must be below this size.
     */
    private val decryptedStrings = arrayOfNulls<String>(43)

    private val notificationGroupId: String = decryptString(-692345536, 692353263, 96431298068077L.toInt())
    private val unknownError: String = decryptString(-692345533, -692354504, 96431298068077L.toInt())

    private val logger = Logger.getInstance(SshAgentProxyEndPoint::class.java)

    // Each packed pool holds length-prefixed chunks; the first chunk has length 14
    private fun unpackStrings(): Array<String?> {
      // Entries from both packed sources go into one array in order, with count running across
      // both.
      val pool = arrayOfNulls<String>(43)
      var count = 0
      for ((packed, seed) in listOf("" to 110, "" to 50)) {
        var offset = 0
        var chunkLength = 14
        while (true) {
          val chars = packed.substring(offset, offset + chunkLength).toCharArray()
          for (j in chars.indices) {
            // Each character is XORed with the pool's seed combined with the key at its position
            // modulo 7.
            chars[j] = (chars[j].code xor (seed xor POOL_KEY[j % 7])).toChar()
          }
          pool[count++] = String(chars).intern()
          offset += chunkLength
          if (offset >= packed.length) break
          // After each chunk, the next character gives the following chunk's length and is skipped
          // before that chunk is read.
          chunkLength = packed[offset].code
          offset++
        }
      }
      return pool
    }

    // Decrypts a pool entry once and caches it
    private fun decryptString(id: Int, key: Int, seed: Int): String {
      // Only the low 16 bits of the combined value are kept as the pool index.
      val index = (id xor seed xor 0xffff9b04.toInt()) and 0xffff
      // A cached result returns at once, so each entry is decoded at most once.
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // STRING_KEYS has 256 entries, and masking the first character to its low byte keeps the
      // lookup in range.
      val startKey = STRING_KEYS[chars[0].code and 0xff]
      val mixed = key xor seed
      // The even key comes from the low byte of key xor seed and the odd key from the next byte,
      // each minus startKey and wrapped into 0..255. For example, a low byte of 10 with startKey
      // 200 gives -190, which becomes 66.
      var evenKey = (mixed and 0xff) - startKey
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - startKey
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // Each key advances by an 8-bit rotate right by 3 XORed with the character just decoded.
          // For example, 66 rotates to 8 or 64, which is 72.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Interning and caching let repeated lookups return the same String instance.
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }
}
