package com.jetbrains.rdserver.bootstrap

import com.jetbrains.rdserver.portForwarding.utils.ProcessInfoUtil

/**
 * Retrieves the command line of the specified [process].
 */
internal suspend fun commandLineOf(process: Int): String? =
    ProcessInfoUtil.getForCurrentOs().get(process).commandLine
