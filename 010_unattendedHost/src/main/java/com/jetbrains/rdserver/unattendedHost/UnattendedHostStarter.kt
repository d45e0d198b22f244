/*
 * Starts the IDE as a host that remote clients join, turning launch arguments into a running
 * unattended session. premain and start call UnattendedStarterUtil hooks before the IdeStarter
 * base steps, and openProjectIfNeeded then passes the same arguments through
 * processExternalCommandLine. That method parses options with commons-cli, gathers SSH host, user
 * and port, and initializes unattended mode on a port. It then builds and prints the direct, HTTP
 * and gateway links, and either opens the project given as a positional argument or postpones the
 * welcome frame. Startup failures come back as a CliResult with code 3, and any non-zero code
 * makes openProjectIfNeeded schedule an application exit.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.featureStatistics.fusCollectors.LifecycleUsageTriggerCollector
import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.CliResult
import com.intellij.ide.commandNameFromExtension
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.ControlFlowException
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.openapi.rd.util.lifetime
import com.intellij.openapi.ui.messages.MessagesService
import com.intellij.platform.diagnostic.telemetry.impl.span
import com.intellij.remoteDev.util.RemoteDevProtocolUtil
import com.intellij.remoteDev.util.SshLinkConnectionDetails
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ArgPacker
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ports.FixedPortSpec
import com.jetbrains.rdserver.ports.PortSpec
import com.jetbrains.rdserver.ports.PortSpecs
import com.jetbrains.rdserver.links.JoinLinksHolder
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.unattendedHost.status.UnattendedHostRecentTrackingHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.apache.commons.cli.CommandLine
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Options
import org.apache.commons.cli.ParseException
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.nio.file.Paths

open class UnattendedHostStarter : IdeStarter() {
  /**
   * When true, start logs a warning that includes the command name before continuing normally.
   */
  protected open val isLegacy: Boolean get() = false

  /**
   * Final, so no subclass can turn this starter headless.
   */
  final override val isHeadless: Boolean get() = false

  override fun premain(args: List<String>) {
    UnattendedStarterUtil.premain()
    super.premain(args)
  }

  override suspend fun start(args: List<String>) {
    if (isLegacy) {
      val name = commandNameFromExtension
      logger.warn(par.m(1863845) + name + par.m(1863846))
    }
    // Uses defaultPort and the shared cliOptions, so subclasses that override defaultPort change
    // the fallback port here too.
    UnattendedStarterUtil.start(defaultPort, args, cliOptions)
    super.start(args)
  }

  override suspend fun openProjectIfNeeded(args: List<String>,
                                           app: Application,
                                           cs: CoroutineScope,
                                           publisher: AppLifecycleListener) {
    span(par.m(1863848)) {
      publisher.appFrameCreated(args)
    }
    cs.launch {
      LifecycleUsageTriggerCollector.onIdeStart()
    }
    // Passes no current directory, so relative project paths are resolved against the JVM working
    // directory by ensureAbsolutePath.
    val res = processExternalCommandLine(args, null)
    // The link is read before the exit code is checked, and the non-null assertion throws if the
    // manager returns none.
    val link = UnattendedHostManager.getInstance().remoteDevDirectLink()!!
    if (res.exitCode == 0) {
      onConnectionInitialized(application.lifetime, link)
    }
    val message = res.message
    if (message != null) {
      logger.info(message)
      println(message)
    }
    // Exit is queued with invokeLater as forced and confirmed, without restart, so the message
    // above is printed first.
    if (res.exitCode != 0) {
      application.invokeLater {
        application.exit(true, true, false)
      }
    }
  }

  /**
   * Returning true routes every external command line to processExternalCommandLine.
   */
  override fun canProcessExternalCommandLine(): Boolean {
    return true
  }

  /**
   * Used whenever the -p option is absent.
   */
  open val defaultPort: PortSpec get() = PortSpecs.DEFAULT

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    // Frames the message on stderr, logs it through logStartupException and reports exit code 3
    // with the full stack text.
    fun reportStartupException(t: Throwable): CliResult {
      val errorMessage = t.message
      val exception = t.stackTraceToString()
      val notificationText = par.m(1863889) + errorMessage + par.m(1863890) + exception
      System.err.println(par.m(1863891))
      System.err.println(notificationText)
      System.err.println(par.m(1863892))
      logStartupException(t)
      return CliResult(3, notificationText)
    }

    val parser = DefaultParser()
    val cli = try {
      parser.parse(cliOptions, args.toTypedArray())
    }
    catch (e: ParseException) {
      return printHelpAndExitWithError(par.m(1863849), cliOptions)
    }

    if (cli.hasOption(par.m(1863850))) {
      return printHelpAndExitWithError(par.m(1863851), cliOptions)
    }

    logger.info(par.m(1863852))

    val unattendedHostManager = UnattendedHostManager.getInstance()
    // The -p value goes through toInt outside any try, so a non-numeric value throws
    // NumberFormatException; "-p 5990" gives FixedPortSpec(5990).
    val zSpec = cli.getOptionValue('p')?.let { FixedPortSpec(it.toInt()) } ?: defaultPort
    // Absent -l leaves the bind address null; getByName may perform a DNS lookup.
    val bindAddress = cli.getOptionValue('l')?.let { InetAddress.getByName(it) }
    // Collected diagnostics are shown alongside the links by prettyPrintLinks rather than aborting
    // startup.
    val errors = ArrayList<String>()

    val sshHost = getSshLinkHost(cli)
    if (sshHost.error != null) {
      errors.add(sshHost.error)
    }

    val sshUser = getSshLinkUser(cli)
    if (sshUser.error != null) {
      errors.add(sshUser.error)
    }

    // A missing SSH port option adds a note to errors and falls back to 22.
    val sshPort: Int = cli.getOptionValue(par.m(1863853))?.toInt() ?: run {
      errors.add(par.m(1863854).also { logger.trace(it) })
      22
    }

    // Fewer than two positional arguments means no project path at index 1, so force is set; "cmd
    // /proj" gives false unless the flag is present.
    val force = cli.hasOption(par.m(1863855)) || cli.args.size < 2
    // error throws IllegalStateException for more than three positional arguments; this is outside
    // the try blocks, so it propagates.
    if (cli.args.size > 3) {
      error(par.m(1863856))
    }

    // A relative "proj" run from /work becomes "/work/proj"; a missing argument stays null.
    val hostProjectPath: String? = cli.args.getOrNull(1).ensureAbsolutePath()
    val hostProjectJoinLink: String? = cli.args.getOrNull(2).ensureAbsolutePath()

    val joinDetails = try {
      unattendedHostManager.initUnattendedMode(bindAddress, zSpec)
    }
    catch (t: Throwable) {
      return reportStartupException(t)
    }

    println(par.m(1863857) + ProcessHandle.current().pid())
    logger.info(par.m(1863858) + ProcessHandle.current().pid())
    logger.info(par.m(1863859) + joinDetails.address.second)
    logger.info(par.m(1863860) + joinDetails.joinToken)
    val link = unattendedHostManager.remoteDevDirectLink()!!

    logger.info(par.m(1863861) + link)
    val homePath = PathManager.getHomePath()
    logger.info(par.m(1863862) + homePath)
    if (hostProjectPath == null) {
      logger.info(par.m(1863863))
      prettyPrintLinks(link, null, null, errors)
    }
    else {
      logger.info(par.m(1863864) + hostProjectPath)
      // The same connection parameters feed both URLs, and JoinLinksHolder keeps them for later
      // use.
      val connectionParams = SshLinkConnectionDetails(homePath, hostProjectPath, sshHost.value, sshPort, sshUser.value)

      val httpLink = RemoteDevProtocolUtil.createHttpUrl(connectionParams.toParams())
      logger.info(par.m(1863865) + httpLink)
      val gatewayLink = RemoteDevProtocolUtil.createGatewayUrl(connectionParams.toParams())
      logger.info(par.m(1863866) + gatewayLink)
      JoinLinksHolder.getInstance().updateLinks(httpLink, gatewayLink)
      prettyPrintLinks(link, httpLink, gatewayLink, errors)
    }

    try {
      // the flag value is obtained through a reflectively resolved call
      val lookupArgs = ArgPacker.packArgs(par.m(1863867))
      val lookupMethod = ArgPacker.resolveMethod(2499946822225810912L, 9714748367252L)
      val flagValue = try {
        lookupMethod.invoke(null, *lookupArgs) as String?
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }
      // A null or unrecognized flag value counts as false because only an exact true result shows
      // the dialog.
      val needShowError = UnattendedHostManager.toBooleanWithNumerics(flagValue) == true
      if (needShowError) {
        // invokeAndWait blocks this coroutine until the dialog is dismissed.
        application.invokeAndWait {
          MessagesService.getInstance().showMessageDialog(
            project = null,
            message = par.m(1863868),
            title = par.m(1863869),
            options = arrayOf(par.m(1863893)),
            icon = null,
            doNotAskOption = null)
        }
      }

      // With force set, no project is opened even when a path was given; the welcome frame is
      // postponed on the event thread.
      if (force || hostProjectPath == null) {
        application.invokeLater {
          val lux = LuxHostService.getInstance()
          lux.postponeWelcomeFrameShowing()
        }
      }
      else {
        UnattendedHostRecentTrackingHelper.startCommonStatusRenewal()
        val project = unattendedHostManager.openProject(hostProjectPath)
        // The join link may be null when only two positional arguments were passed.
        project.putUserData(UnattendedHostManager.UNATTENDED_HOST_PROJECT_LINK_KEY, hostProjectJoinLink)
        logger.info(par.m(1863870) + hostProjectPath + par.m(1863871)
                    + project.basePath)
      }
    }
    catch (t: Throwable) {
      return reportStartupException(t)
    }

    return CliResult.OK
  }

  /**
   * Called only when command processing returned exit code 0, with the application lifetime and
   * the direct link.
   */
  protected open fun onConnectionInitialized(lifetime: Lifetime,
                                             tcpLink: String) {

  }

  /**
   * An explicit option is returned with no error; otherwise the detected address is used and its
   * diagnostic text is recorded as the error, while a failed detection yields a fixed fallback
   * value with no error.
   */
  private fun getSshLinkHost(cliResult: CommandLine): OptionWithError {
    cliResult.getOptionValue(par.m(1863872))?.let { return OptionWithError(it) }
    var diagnostic: String? = null
    val value = try {
      getSshHostAddress().also {
        diagnostic = par.m(1863873) + it + par.m(1863874)
        logger.trace(diagnostic!!)
      }
    }
    catch (ise: IllegalStateException) {
      logger.warn(par.m(1863875) + ise.message)
      null
    }
    catch (t: Throwable) {
      logger.error(par.m(1863876), t)
      null
    }
    return OptionWithError(
      value = value ?: par.m(1863877),
      error = diagnostic
    )
  }

  /**
   * Follows the same rules as getSshLinkHost, using getUserName for detection.
   */
  private fun getSshLinkUser(cliResult: CommandLine): OptionWithError {
    cliResult.getOptionValue(par.m(1863878))?.let { return OptionWithError(it) }
    var diagnostic: String? = null
    val value = try {
      getUserName().also {
        diagnostic = par.m(1863879) + it + par.m(1863880)
        logger.trace(diagnostic!!)
      }
    }
    catch (ise: IllegalStateException) {
      logger.warn(par.m(1863881) + ise.message)
      null
    }
    catch (t: Throwable) {
      logger.error(par.m(1863882), t)
      null
    }
    return OptionWithError(
      value = value ?: par.m(1863883),
      error = diagnostic
    )
  }

  /**
   * Cancellation and control-flow exceptions are logged without their stack trace; all others are
   * logged with it.
   */
  private fun logStartupException(t: Throwable) {
    if (t is ProcessCanceledException) {
      logger.error(par.m(1863886))
    }
    else if (t is ControlFlowException) {
      logger.error(par.m(1863887))
    }
    else {
      logger.error(par.m(1863888), t)
    }
  }

  companion object {
    /**
     * Runs before the fields below, which read their strings through par.m.
     */
    init { par.init() }
    internal var guard: IntArray? = null

    /**
     * 5 × 60 × 1000 = 300000 ms, that is five minutes.
     */
    private const val RENEW_TIMEOUT: Long = 5 * 60 * 1000

    @JvmStatic
    protected val logger: Logger = Logger.getInstance(UnattendedHostStarter::class.java)

    /**
     * Built once and shared by start and by parsing in processExternalCommandLine.
     */
    val cliOptions: Options = buildNoLobbyStarterCliOptions()

    @JvmField
    val cliPrefix = par.m(1863884)

    @JvmField
    val canonicalCommandName = par.m(1863885)

    private fun String?.ensureAbsolutePath(): String? {
      return this?.let {
        Paths.get(it).toAbsolutePath().toString()
      }
    }
  }
}
