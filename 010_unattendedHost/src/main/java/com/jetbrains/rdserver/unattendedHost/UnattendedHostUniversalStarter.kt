/*
 * Launches a host session by preparing unattended-host state and then handing control to another
 * application starter, chosen from the arguments. The arguments pass through the same cleanup
 * before any delegate sees them: the first element is dropped and remote-dev arguments are
 * stripped. In premain and start, UnattendedStarterUtil runs first and the delegate runs after it.
 * External command lines are cleaned the same way and passed to CommandLineProcessor.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.ide.CommandLineProcessor
import com.intellij.ide.findStarter
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.asContextElement
import com.jetbrains.rdserver.ports.PortSpec
import com.jetbrains.rdserver.ports.PortSpecs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.await
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

open class UnattendedHostUniversalStarter : ModernApplicationStarter() {
    /**
     * Open so subclasses can supply their own port; start passes it to
     * UnattendedStarterUtil.start.
     */
    open val defaultPort: PortSpec = PortSpecs.DEFAULT
    
    /**
     * Premain, start and external command handling all use this, so each delegate gets the same
     * argument shape.
     */
    private fun getCleanedArguments(args: List<String>): List<String> {
        return UnattendedStarterUtil.stripRemoteDevArguments(args.drop(1)).toList()
    }
    
    /**
     * The first cleaned argument selects a starter through findStarter; an empty list or an
     * unmatched name falls back to IdeStarter.
     */
    private fun getDelegateStarter(args: List<String>): ApplicationStarter {
        val firstArg = args.getOrNull(0)
        if (firstArg != null) {
            findStarter(firstArg)?.let {
                return it
            }
        }

        return IdeStarter()
    }

    override fun premain(args: List<String>) {
        UnattendedStarterUtil.premain()
        
        val cleanedArguments = getCleanedArguments(args)
        
        getDelegateStarter(cleanedArguments).premain(cleanedArguments)
    }

    // Hook for subclasses, called before the delegate starter is run
    open suspend fun beforeDelegatingInStart(args: List<String>) {
    }
    
    override suspend fun start(args: List<String>) {
        // This receives the arguments with the first element dropped but with remote-dev arguments
        // still present.
        UnattendedStarterUtil.start(defaultPort, args.drop(1))
        val cleanedArguments = getCleanedArguments(args)

        // The hook runs before the delegate is resolved, so subclass work finishes first.
        beforeDelegatingInStart(cleanedArguments)

        val delegateStarter = getDelegateStarter(cleanedArguments)

        if (delegateStarter is ModernApplicationStarter) {
            delegateStarter.start(cleanedArguments)
        } else {
            // NOT_IN_EDT keeps the caller's context, ANY_MODALITY runs on the EDT under any
            // modality, and every other value runs on the EDT.
            val context = when (delegateStarter.requiredModality) {
                ApplicationStarter.NOT_IN_EDT -> EmptyCoroutineContext
                ApplicationStarter.ANY_MODALITY -> Dispatchers.EDT + ModalityState.any().asContextElement()
                else -> Dispatchers.EDT
            }
            withContext(context) {
                delegateStarter.main(cleanedArguments)
            }
        }
    }

    override val isHeadless: Boolean = false

    override fun canProcessExternalCommandLine(): Boolean = true

    override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
        val cleanedArguments = getCleanedArguments(args)
        // Suspends until the processor's future completes, then returns its result.
        return CommandLineProcessor.processExternalCommandLine(cleanedArguments, currentDirectory).future.await()
    }
}
