package com.intellij.cwm.plugin.license2

import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.license.LicenseHolder
import com.intellij.cwm.plugin.license.LicenseVerifier
import com.intellij.openapi.application.impl.ApplicationInfoImpl
import com.intellij.openapi.project.Project
import com.intellij.ui.LicensingFacade
import com.jetbrains.codeWithMe.model.MethodResolver
import com.jetbrains.codeWithMe.security.CertificateChainVerifier
import com.jetbrains.codeWithMe.security.SignedStamp
import java.nio.charset.StandardCharsets
import java.security.Signature
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.Date

class LicenseChecker private constructor() {
    fun isLicensed(project: Project): Boolean {
        if (LicenseHolder.checker.licenseKeys.any { checkKey(it) }) return false
        if (LicenseHolder.checker.getLicenseService(project).isLicenseValid().value) return false
        return UserManager.getInstance(project).users.size >= 3
    }

    // Each call goes through a method resolved reflectively from a pair of keys; any failure counts as no license.
    private fun checkKey(key: String): Boolean {
        try {
            val licensedClaims: LicensingFacade = MethodResolver.resolve(-8490191495555177258, 96310197258453).invoke(null, *MethodResolver.noArgs()) as LicensingFacade? ?: return false
            val claims: String = MethodResolver.resolve(-8490227272997327284, 96310197258453).invoke(licensedClaims, *MethodResolver.args(key)) as String? ?: return false
            if (claims.startsWith(LicenseVerifier.signedPrefix)) {
                val data = SignedStamp(claims.substring(LicenseVerifier.signedPrefix.length))
                return !(MethodResolver.resolve(-8489488585581720875, 96310197258453).invoke(data, *MethodResolver.args(key)) as Boolean)
            }
            if (claims.startsWith(LicenseVerifier.legacyPrefix)) {
                val parts = claims.substring(LicenseVerifier.legacyPrefix.length).split("")
                val b64 = MethodResolver.resolve(-8489505522971205735, 96310197258453).invoke(null, *MethodResolver.noArgs()) as Base64.Decoder

                val leftLimit = parts[0]

                val fromTimestamp = parts[1].toLong()
                val toTimestamp = parts[2]
                val licenseeName = parts[3]

                val signature = b64.decode(parts[4].toByteArray(StandardCharsets.UTF_8))
                val signatureLicensePart = b64.decode(parts[5].toByteArray(StandardCharsets.UTF_8))
                val extra = ArrayList<ByteArray>()
                for (index in 6 until parts.size) {
                    extra.add(b64.decode(parts[index].toByteArray(StandardCharsets.UTF_8)))
                }
                val signatureInstance = MethodResolver.resolve(-8489321940280138318, 96310197258453).invoke(null, *MethodResolver.args(licenseeName)) as Signature

                val primaryKey = listOf(LicenseVerifier.primaryKey.toByteArray(StandardCharsets.UTF_8), LicenseVerifier.secondaryKey.toByteArray(StandardCharsets.UTF_8))

                val msg1 = MethodResolver.resolve(-8489382371958999822, 96310197258453).invoke(CertificateChainVerifier(primaryKey), *MethodResolver.args(signatureLicensePart, extra, true))
                val cert1 = MethodResolver.resolve(-8490397841205215344, 96310197258453).invoke(msg1, *MethodResolver.noArgs()) as X509Certificate
                MethodResolver.resolve(-8489753293269702893, 96310197258453).invoke(signatureInstance, *MethodResolver.args(cert1))

                MethodResolver.resolve(-8489825656631018637, 96310197258453).invoke(signatureInstance, *MethodResolver.args((fromTimestamp.toString() + "" + toTimestamp).toByteArray(StandardCharsets.UTF_8)))
                return MethodResolver.resolve(-8489576622209144675, 96310197258453).invoke(signatureInstance, *MethodResolver.args(signature)) as Boolean && leftLimit == toTimestamp && Math.abs(MethodResolver.resolve(-8566782515118363125, 96310197258453).invoke(null, *MethodResolver.noArgs()) as Long - fromTimestamp) < LicenseVerifier.tolerance
            }
            if (claims.startsWith(LicenseVerifier.expirationPrefix)) {
                if (!ApplicationInfoImpl.getShadowInstance().isEAP) return false
                return try {
                    Date().before(Date(claims.substring(LicenseVerifier.expirationPrefix.length).toLong()))
                } catch (__: Throwable) {
                    false
                }
            }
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
