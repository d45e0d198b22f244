package com.jetbrains.rdserver.bootstrap

import com.intellij.ide.CommandLineProcessor
import com.intellij.openapi.application.ModernApplicationStarter

/**
 * [ModernApplicationStarter] that passes the arguments after the command name to [CommandLineProcessor].
 */
class BootstrapStarter : ModernApplicationStarter() {

    override suspend fun start(args: List<String>) {
        CommandLineProcessor.processExternalCommandLine(args.drop(1), null)
    }

}
