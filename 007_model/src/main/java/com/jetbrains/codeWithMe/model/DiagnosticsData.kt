/*
 * Holds fingerprint strings, and a log file's name with its uuid.
 */
package com.jetbrains.codeWithMe.model

data class FingerprintsData(val fingerprints: List<String>)

data class LogFileData(val name: String, val uuid: String)
