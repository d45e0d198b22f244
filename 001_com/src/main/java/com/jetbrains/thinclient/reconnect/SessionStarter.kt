/*
 * Starts a client session from a ConnectResult and runs a caller-supplied action inside it. When
 * secrets.c() is non-null, runSession resolves a product descriptor and plugin contexts through
 * methods and fields looked up at runtime by ArgPacker and called via invokeHidden. It then starts
 * a session tied to a LifetimeDefinition, runs the action and suspends until cancelled.
 * Terminating the lifetime runs disposeSession, which undoes the application user data that
 * startBracketed set. Debug messages come from a string table that init unpacks and decryptString
 * decodes lazily into a cache.
 */
package com.jetbrains.thinclient.reconnect

import com.intellij.ide.session.core.ClientId2
import com.intellij.ide.snapshot.Context
import com.intellij.ide.session.FeedbackReporter
import com.intellij.ide.session.PageCacheOwner
import com.intellij.ide.session.core.Z.GH
import com.intellij.ide.session.core.Z.Gz
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.removeUserData
import com.intellij.ui.LicensingFacade
import com.intellij.util.Producer
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.codeWithMeUnattendedHostControlModel
import com.jetbrains.codeWithMe.model.ArgPacker
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.platform.codeWithMe.c.l
import com.jetbrains.rd.platform.codeWithMe.c.w
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.bracketOrThrow
import com.jetbrains.thinclient.reconnect.certificates.CertificateUtils
import com.jetbrains.thinclient.reconnect.errors.UnknownProductException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.CompletableFuture
import java.util.function.Function
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.bouncycastle.asn1.ASN1ObjectIdentifier

internal object SessionStarter {
  // Per-position masks used when unpacking the encrypted string table.
  private val chunkMasks = intArrayOf(109, 104, 78, 107, 124, 46, 94)

  // Substitution table selecting the start key from the first character of an encrypted string.
  private val keyTable = intArrayOf(
    170, 100, 235, 92, 220, 39, 94, 3, 89, 32,
    230, 53, 252, 244, 250, 19, 181, 149, 54, 131,
    195, 217, 150, 141, 47, 178, 153, 223, 159, 29,
    14, 206, 7, 155, 68, 156, 115, 138, 247, 243,
    21, 112, 185, 209, 193, 42, 24, 236, 102, 38,
    122, 171, 120, 130, 246, 74, 233, 26, 202, 6,
    43, 129, 189, 33, 142, 190, 104, 106, 48, 208,
    183, 45, 58, 18, 177, 173, 31, 249, 49, 215,
    57, 25, 52, 96, 200, 165, 0, 109, 241, 237,
    69, 83, 211, 59, 22, 80, 90, 199, 73, 187,
    163, 136, 134, 119, 107, 251, 128, 224, 118, 2,
    144, 105, 123, 148, 201, 231, 221, 228, 175, 218,
    34, 146, 98, 222, 137, 64, 216, 162, 111, 72,
    192, 28, 97, 133, 66, 46, 203, 160, 16, 87,
    240, 35, 226, 40, 82, 127, 145, 126, 191, 36,
    168, 10, 232, 11, 179, 62, 77, 166, 219, 164,
    124, 61, 214, 65, 212, 196, 238, 152, 103, 186,
    197, 27, 5, 182, 56, 176, 50, 227, 116, 184,
    205, 84, 20, 254, 93, 71, 4, 37, 51, 110,
    143, 157, 242, 239, 188, 172, 79, 174, 225, 70,
    78, 125, 135, 167, 161, 194, 132, 67, 101, 12,
    88, 99, 113, 169, 121, 8, 55, 9, 248, 91,
    158, 180, 255, 85, 1, 147, 15, 213, 76, 139,
    114, 108, 151, 204, 63, 41, 95, 207, 17, 86,
    30, 13, 60, 154, 140, 229, 245, 210, 117, 81,
    253, 75, 234, 23, 44, 198
  )

  /**
   * Twelve slots filled by init; decryptString picks one by index and reads its first character to
   * select the start key.
   */
  private val encryptedStrings: Array<String?>
  /**
   * Decode cache parallel to encryptedStrings; a slot stays null until decryptString first asks
   * for that index.
   */
  private val decryptedStrings: Array<String?>

  // Unpacks the length-prefixed encrypted chunks; the second part uses a different key.
  init {
    val table = arrayOfNulls<String>(12)
    var count = 0
    var data = ""
    var dataLength = data.length
    // The first chunk length comes from this character code; each later length is the character
    // that follows the previous chunk.
    var chunkLength = '/'.code
    var position = -1
    var key = 94
    var secondPart = false
    while (true) {
      position++
      val chars = data.substring(position, position + chunkLength).toCharArray()
      for (j in chars.indices) {
        // Each character is XORed with the part key combined with a mask that cycles every 7
        // positions, so j = 8 uses chunkMasks[1].
        chars[j] = (chars[j].code xor (key xor chunkMasks[j % 7])).toChar()
      }
      table[count++] = String(chars).intern()
      position += chunkLength
      // Here position points at the next chunk's length character; the position++ at the top of
      // the loop skips past it.
      if (position < dataLength) {
        chunkLength = data[position].code
        continue
      }
      // The loop ends only after the second part is exhausted, so chunks from both parts land in
      // the same table in order.
      if (secondPart) {
        break
      }
      secondPart = true
      data = ""
      dataLength = data.length
      chunkLength = '\u000b'.code
      position = -1
      // The second part restarts with its own first chunk length, start position and key.
      key = 12
    }
    encryptedStrings = table
    decryptedStrings = arrayOfNulls(12)
  }

  private val logger = Logger.getInstance(SessionStarter::class.java)

  /**
   * Without a session value the action simply runs in a child scope and start returns when it
   * finishes; otherwise runSession never returns normally.
   */
  suspend fun start(
    connection: ConnectResult,
    action: suspend CoroutineScope.() -> Unit
  ) = when (connection.secrets.c() != null) {
    true -> runSession(connection, action)
    else -> coroutineScope { action() }
  }

  private suspend fun runSession(
    connection: ConnectResult,
    action: suspend CoroutineScope.() -> Unit
  ): Nothing {
    val seed = 114589864025221L
    // Argument keys are derived by XORing constants with the seed, and the same seed is passed to
    // every resolveMethod call in this function.
    val descriptorArgsKey = seed xor 0x46223ec3c50dL
    val sessionArgsKey = seed xor 0x56f5b41deef1L

    val secrets = connection.secrets
    val productInfo = connection.password

    // A null descriptor aborts before any lifetime exists, so there is nothing to dispose.
    val platformProductDescriptor = invokeHidden(null, ArgPacker.packArgs(descriptorArgsKey, productInfo.M()),
      ArgPacker.resolveMethod(-2343547059548591654L, seed)) as ClientId2?
      ?: throw UnknownProductException(productInfo)

    val protocol = connection.protocol
    val plugins = loadPlugins(protocol, productInfo)

    val remoteSession = invokeHidden(null, ArgPacker.packArgs(sessionArgsKey), ArgPacker.resolveMethod(-2342992635776896017L, seed)) as Gz
    val sessionValue = connection.secrets.c()
    @Suppress("UNCHECKED_CAST")
    val licensingFacadeKey = ArgPacker.resolveField(-2342915703797698627L, seed).get(null) as Key<String>

    val sessionLifetimeDef = LifetimeDefinition()

    try {
      // bracketOrThrow runs the start block immediately and registers the dispose block to run
      // when sessionLifetimeDef terminates.
      val executionGuard = sessionLifetimeDef.lifetime.bracketOrThrow({
        remoteSession.startBracketed(
          licensingFacadeKey,
          connection,
          secrets,
          protocol,
          productInfo,
          platformProductDescriptor,
          plugins
        )
      }, {
        remoteSession.disposeSession(
          sessionValue,
          licensingFacadeKey
        )
      })

      // The caller's context is captured so that the inner withContext returns to its dispatcher;
      // the action therefore runs with the caller's context, not on Dispatchers.IO.
      val callerContext = coroutineContext
      withContext(Dispatchers.IO) {
        withContext(callerContext) {
          action()
        }
      }

      // Keeps the session open until the caller's coroutine is cancelled; the resulting
      // CancellationException reaches the catch below.
      awaitCancellation()
    }
    catch (e: Throwable) {
      // Every exit, including cancellation, terminates the lifetime, which runs disposeSession
      // before the exception is rethrown.
      sessionLifetimeDef.terminate()
      throw e
    }
  }

  /**
   * Builds one Context per entry of productInfo.c(), in list order; an empty list yields an empty
   * result.
   */
  private fun loadPlugins(protocol: IProtocol, productInfo: w): List<Context> {
    val seed = 135566168442074L

    val pluginsList = productInfo.c().map { descriptor ->
      logger.debug { decryptString(179303760 - 10274, 179303760 - 28569, seed.toInt()) + descriptor.Z() }

      val id = PluginId.getId(descriptor.r())
      // The Producer is not evaluated here; each time it is called, it blocks the calling thread
      // until protocol.isPluginEnabled answers for this plugin id.
      invokeHidden(
        null,
        ArgPacker.packArgs(
          descriptor.Z(),
          id,
          descriptor.c(),
          descriptor.G(),
          descriptor.number(),
          descriptor.flag(),
          Producer { runBlockingCancellable { protocol.isPluginEnabled(id) } }
        ),
        ArgPacker.resolveMethod(5126766547758114901L, seed)
      ) as Context
    }

    // Logs the number of plugin contexts built.
    logger.debug { decryptString(179303760 - 10276, 179303760 - 30010, seed.toInt()) + pluginsList.size }
    return pluginsList
  }

  private fun createSession(
    protocol: IProtocol,
    productInfo: w,
    platformProductDescriptor: ClientId2,
    plugins: List<Context>,
    flsUrl: String
  ): PageCacheOwner {
    val seed = 25495872221562L
    val routeKey = seed xor 0x2986916c0c53L
    // The 48-bit key is split into three arguments: 0x123456789ABCDEF0 gives high 0x1234, middle
    // 0x56789ABC and low 0xDEF0.
    val routeKeyHigh = (routeKey ushr 48).toInt()
    val routeKeyMiddle = (routeKey shl 16 ushr 32).toInt()
    val routeKeyLow = (routeKey shl 48 ushr 48).toInt()
    val projectSessionKey = seed xor 0x3e4e6b9f8689L
    val feedbackKey = seed xor 0xaf423b06362L

    // Local functions are passed as references so that the session can call back into the protocol
    // with a project.
    fun applyInitialTasks(project: Project, returnBack: Boolean) = protocol.applyProjectSettings(project, returnBack)
    fun applyFacadeJson(project: Project, facade: LicensingFacade) = protocol.pushLicensingFacade(project, facade)

    val configDir = PathManager.getOriginalConfigDir().toFile()
    // The future is already complete and holds the default project.
    val projectFuture = CompletableFuture.completedFuture(ProjectManager.getInstance().defaultProject)

    // GH is chosen only if productInfo.G() is true and some entry's c() equals the string from the
    // hidden call; an empty list selects FeedbackReporter.
    return if (productInfo.G() && productInfo.c().any { routeParams ->
        routeParams.c() == invokeHidden(
          ArgPacker.resolveField(3640366793813078567L, seed).get(null),
          ArgPacker.packArgs(routeKeyHigh.toShort(), routeKeyMiddle, routeKeyLow),
          ArgPacker.resolveMethod(3530532002031660319L, seed)
        ) as String?
      }) {
      GH(
        platformProductDescriptor,
        productInfo.Z(),
        projectSessionKey,
        productInfo.r(),
        plugins,
        flsUrl,
        projectFuture,
        ::applyInitialTasks,
        ::applyFacadeJson,
        configDir
      )
    } else {
      FeedbackReporter(
        platformProductDescriptor,
        productInfo.timestamp(),
        productInfo.attempt(),
        productInfo.r(),
        productInfo.Z(),
        plugins,
        flsUrl,
        projectFuture,
        ::applyInitialTasks,
        ::applyFacadeJson,
        feedbackKey,
        configDir
      )
    }
  }

  /**
   * Reads an OID string from the identifier through a hidden call, then passes the certificate's
   * extension value for that OID to createSession as flsUrl.
   */
  private fun createSessionForCertificate(
    protocol: IProtocol,
    productInfo: w,
    platformProductDescriptor: ClientId2,
    plugins: List<Context>,
    connectResult: ConnectResult,
    sessionArgument: String
  ): PageCacheOwner {
    val seed = 58945553600168L
    val certificate = connectResult.certificate
    val identifier: ASN1ObjectIdentifier = com.jetbrains.rd.platform.codeWithMe.c.S.r.c()
    val oid = invokeHidden(identifier, ArgPacker.packArgs(), ArgPacker.resolveMethod(-8261883504502203331L, seed)) as String
    return createSession(
      protocol,
      productInfo,
      platformProductDescriptor,
      plugins,
      CertificateUtils.getExtensionValue(certificate, oid)
    )
  }

  /**
   * Publishes the session value on the application under licensingFacadeKey before the hidden
   * start call, so that it is in place while the call runs.
   */
  private fun Gz.startBracketed(
    licensingFacadeKey: Key<String>,
    connectResult: ConnectResult,
    secrets: l,
    protocol: IProtocol,
    productInfo: w,
    platformProductDescriptor: ClientId2,
    plugins: List<Context>
  ): PageCacheOwner {
    val seed = 123840441790334L
    val startArgsKey = seed xor 0xcd099aff915L

    logger.debug { decryptString(645257610 - 45821, 645257610 - 28486, seed.toInt()) }

    application.putUserData(licensingFacadeKey, connectResult.secrets.c())

    val sessionValue = secrets.c()
    // The factory is handed to the hidden start call; each call of the factory builds a new
    // session from the connection certificate.
    val sessionFactory = Function<String, PageCacheOwner> { sessionArgument ->
      createSessionForCertificate(
        protocol,
        productInfo,
        platformProductDescriptor,
        plugins,
        connectResult,
        sessionArgument
      )
    }
    return invokeHidden(this, ArgPacker.packArgs(startArgsKey, sessionValue, sessionFactory), ArgPacker.resolveMethod(-6089340433578508250L, seed)) as PageCacheOwner
  }

  /**
   * Runs the hidden stop call first and then removes the user data; if the stop call throws, the
   * removal line is not reached.
   */
  private fun Gz.disposeSession(sessionValue: String, licensingFacadeKey: Key<String>) {
    val seed = 20569609031919L
    val stopArgsKey = seed xor 0x5ec096ae381dL
    invokeHidden(
      this,
      ArgPacker.packArgs(
        sessionValue,
        (stopArgsKey ushr 48).toInt().toShort(),
        (stopArgsKey shl 16 ushr 32).toInt(),
        (stopArgsKey shl 48 ushr 48).toInt()
      ),
      ArgPacker.resolveMethod(6120196421547264100L, seed)
    )
    application.removeUserData(licensingFacadeKey)
  }

  /**
   * Calls confirmReturnBack only when returnBack is set; any false result, including the no-return
   * case, runs FallbackHandler.handle().
   */
  private fun IProtocol.applyProjectSettings(project: Project, returnBack: Boolean) {
    val encrypted = if (returnBack) {
      runBlockingCancellable { confirmReturnBack() }
    }
    else {
      false
    }

    if (!encrypted) {
      FallbackHandler.handle()
    }
  }

  /**
   * Converts the facade to a JSON string through a hidden call and stores it in the model's
   * licensingFacadeJson property.
   */
  private fun IProtocol.pushLicensingFacade(project: Project, facade: LicensingFacade) {
    val seed = 71969399665790L
    val licensingFacadeJson = codeWithMeUnattendedHostControlModel.licensingFacadeJson
    val json = invokeHidden(facade, ArgPacker.packArgs(), ArgPacker.resolveMethod(8106165129185024784L, seed)) as String
    licensingFacadeJson.set(json)
  }

  // Calls a method resolved at runtime and rethrows whatever the method itself threw.
  private fun invokeHidden(receiver: Any?, args: Array<out Any?>, method: Method): Any? =
    try {
      method.invoke(receiver, *args)
    }
    catch (e: InvocationTargetException) {
      // Unwrapping the reflection wrapper lets callers catch the original exception type, such as
      // UnknownProductException or a cancellation.
      throw e.targetException
    }

  // Decrypts an entry of the string table once and caches the result.
  private fun decryptString(first: Int, second: Int, seed: Int): String {
    // The index is the low 16 bits of first XOR seed XOR a constant, and it must land in 0..11 to
    // address the table.
    val index = (first xor seed xor 0xffff89f5.toInt()) and 0xffff
    if (decryptedStrings[index] == null) {
      val chars = encryptedStrings[index]!!.toCharArray()
      // The first character's low byte selects an offset from keyTable, which is subtracted from
      // both start keys.
      val offset = keyTable[chars[0].code and 0xff]
      val mixed = second xor seed
      // The even key comes from the low byte of mixed and the odd key from the second byte; a
      // negative difference wraps, so -5 becomes 251.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key is rotated right by 3 within one byte and then XORed with the decoded
          // character, so each even position depends on the previous even output. For example,
          // 0x81 rotates to 0x30.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // The decoded string is cached, so later calls with the same index return it without
      // decoding again.
      decryptedStrings[index] = String(chars).intern()
    }
    return decryptedStrings[index]!!
  }
}
