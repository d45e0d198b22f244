/*
 * Decides per project whether a restriction applies. It returns false once any stored key passes
 * checkKey or the project's license service reports a valid license, and otherwise returns true
 * only when the project has three or more users. checkKey reads the claims bound to a key and
 * branches on their prefix: a signed stamp, a positional format checked against a certificate
 * chain and a signature, or an expiry timestamp honored only on EAP builds. Any exception inside
 * checkKey yields false.
 */
package com.intellij.cwm.plugin.license2

import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.license.LicenseHolder
import com.intellij.cwm.plugin.license.LicenseVerifier
import com.intellij.openapi.application.impl.ApplicationInfoImpl
import com.intellij.openapi.project.Project
import com.intellij.ui.LicensingFacade
import com.jetbrains.codeWithMe.model.ArgPacker
import com.jetbrains.codeWithMe.security.CertificateChainVerifier
import com.jetbrains.codeWithMe.security.SignedStamp
import java.nio.charset.StandardCharsets
import java.security.Signature
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.Date

/**
 * The private constructor means the companion's instance is the only way callers reach this class.
 */
class LicenseChecker private constructor() {
    fun isLicensed(project: Project): Boolean {
        // any stops at the first key that passes, so later keys are not checked.
        if (LicenseHolder.checker.licenseKeys.any { checkKey(it) }) return false
        if (LicenseHolder.checker.getLicenseService(project).isLicenseValid().value) return false
        // This is reached only with no passing key and no valid service license, so 2 users gives
        // false and 3 gives true.
        return UserManager.getInstance(project).users.size >= 3
    }

    // Each call goes through a method resolved reflectively from a pair of keys; any failure counts as no license.
    private fun checkKey(key: String): Boolean {
        try {
            // The result of this argument-free call is the receiver for the next call; a null
            // result ends the check with false.
            val licensedClaims: LicensingFacade = ArgPacker.resolveMethod(-8490191495555177258, 96310197258453).invoke(null, *ArgPacker.packArgs()) as LicensingFacade? ?: return false
            val claims: String = ArgPacker.resolveMethod(-8490227272997327284, 96310197258453).invoke(licensedClaims, *ArgPacker.packArgs(key)) as String? ?: return false
            if (claims.startsWith(LicenseVerifier.signedPrefix)) {
                val data = SignedStamp(claims.substring(LicenseVerifier.signedPrefix.length))
                // For signed claims the result is the negation of the boolean returned by the
                // resolved call on the stamp.
                return !(ArgPacker.resolveMethod(-8489488585581720875, 96310197258453).invoke(data, *ArgPacker.packArgs(key)) as Boolean)
            }
            if (claims.startsWith(LicenseVerifier.legacyPrefix)) {
                val parts = claims.substring(LicenseVerifier.legacyPrefix.length).split("")
                val b64 = ArgPacker.resolveMethod(-8489505522971205735, 96310197258453).invoke(null, *ArgPacker.packArgs()) as Base64.Decoder

                // Fields are read by position, so fewer than six parts throws, which the outer
                // catch turns into false.
                val leftLimit = parts[0]

                // A non-numeric field here throws NumberFormatException, which also yields false.
                val fromTimestamp = parts[1].toLong()
                val toTimestamp = parts[2]
                val licenseeName = parts[3]

                val signature = b64.decode(parts[4].toByteArray(StandardCharsets.UTF_8))
                val signatureLicensePart = b64.decode(parts[5].toByteArray(StandardCharsets.UTF_8))
                val extra = ArrayList<ByteArray>()
                // Every field from index 6 onward is decoded and passed to the certificate chain
                // check.
                for (index in 6 until parts.size) {
                    extra.add(b64.decode(parts[index].toByteArray(StandardCharsets.UTF_8)))
                }
                val signatureInstance = ArgPacker.resolveMethod(-8489321940280138318, 96310197258453).invoke(null, *ArgPacker.packArgs(licenseeName)) as Signature

                // Both verifier keys, encoded as UTF-8, make up the key list the chain verifier is
                // built with.
                val primaryKey = listOf(LicenseVerifier.primaryKey.toByteArray(StandardCharsets.UTF_8), LicenseVerifier.secondaryKey.toByteArray(StandardCharsets.UTF_8))

                val msg1 = ArgPacker.resolveMethod(-8489382371958999822, 96310197258453).invoke(CertificateChainVerifier(primaryKey), *ArgPacker.packArgs(signatureLicensePart, extra, true))
                val cert1 = ArgPacker.resolveMethod(-8490397841205215344, 96310197258453).invoke(msg1, *ArgPacker.packArgs()) as X509Certificate
                ArgPacker.resolveMethod(-8489753293269702893, 96310197258453).invoke(signatureInstance, *ArgPacker.packArgs(cert1))

                // The signed message is fromTimestamp followed directly by toTimestamp.
                ArgPacker.resolveMethod(-8489825656631018637, 96310197258453).invoke(signatureInstance, *ArgPacker.packArgs((fromTimestamp.toString() + "" + toTimestamp).toByteArray(StandardCharsets.UTF_8)))
                // All three conditions must hold. For example, with a tolerance of 1000, a value
                // of 5000 from the argument-free call and a fromTimestamp of 4500, the difference
                // is 500, which passes.
                return ArgPacker.resolveMethod(-8489576622209144675, 96310197258453).invoke(signatureInstance, *ArgPacker.packArgs(signature)) as Boolean && leftLimit == toTimestamp && Math.abs(ArgPacker.resolveMethod(-8566782515118363125, 96310197258453).invoke(null, *ArgPacker.packArgs()) as Long - fromTimestamp) < LicenseVerifier.tolerance
            }
            if (claims.startsWith(LicenseVerifier.expirationPrefix)) {
                // Outside EAP builds, expiry claims never pass.
                if (!ApplicationInfoImpl.getShadowInstance().isEAP) return false
                return try {
                    // The suffix is read as epoch milliseconds and passes while the current time
                    // is before it.
                    Date().before(Date(claims.substring(LicenseVerifier.expirationPrefix.length).toLong()))
                } catch (__: Throwable) {
                    false
                }
            }
            // Claims with none of the three prefixes fail.
            return false
        } catch (t: Throwable) {
            return false
        }
    }

    companion object {
        @JvmField
        val instance: LicenseChecker = LicenseChecker()
    }
}
