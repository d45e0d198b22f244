/*
 * Connects backend JetBrains Account requests to the client over the rd protocol model of one
 * client app session. Two reactive views derive the user data and ID token from the model's
 * jbaAuthData property. Each suspend method builds model params from its arguments, awaits the
 * remote call with startSuspending and converts the reply back with fromModel. Instances are
 * per-session services obtained through getInstance.
 */
package com.jetbrains.rdserver.jba

import com.intellij.ide.gdpr.Version
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.GetLicensesParams
import com.jetbrains.rd.ide.model.IssueTrialLicenseParams
import com.jetbrains.rd.ide.model.LoginParams
import com.jetbrains.rd.ide.model.RecordAgreementAcceptanceParams
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rd.platform.codeWithMe.jba.fromModel
import com.jetbrains.rd.platform.codeWithMe.jba.toModel
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.map
import com.jetbrains.rdserver.core.protocol

internal class BackendJbaInfoModelHost(private val session: ClientAppSession) {

  /**
   * Incoming JBAccount user data.
   */
  val userData: IPropertyView<JBAccountInfoService.JBAData?> = jbaInfoModel.jbaAuthData.map { jbaAuthData ->
    jbaAuthData
    ?.jbaUser
    ?.fromModel()
  }

  /**
   * Is null while no auth data is present, and updates whenever jbaAuthData changes.
   */
  val idToken: IPropertyView<String?> = jbaInfoModel.jbaAuthData.map { jbaAuthData ->
    jbaAuthData?.idToken
  }

  suspend fun getServiceConfiguration(): JBAccountInfoService.JbaServiceConfiguration? {
    // Suspends until the remote side answers; Unit is passed because the request carries no
    // arguments.
    val serviceConfiguration = jbaInfoModel.getServiceConfiguration.startSuspending(Unit)

    return serviceConfiguration.fromModel()
  }

  suspend fun performLogin(loginMode: JBAccountInfoService.LoginMode, authProviderId: String?): JBAccountInfoService.LoginResult? {
    val loginResult = jbaInfoModel.performLogin.startSuspending(LoginParams(loginMode.toModel(), authProviderId))
    return loginResult.fromModel()
  }

  suspend fun getAvailableLicenses(productCode: String): JBAccountInfoService.LicenseListResult? {
    val availableLicenseList = jbaInfoModel.getAvailableLicenses.startSuspending(GetLicensesParams(productCode))
    return availableLicenseList.fromModel()
  }

  suspend fun issueTrialLicense(productCode: String, consentOptions: List<String>): JBAccountInfoService.LicenseListResult? {
    // Consent options come first in the params, the reverse of this method's parameter order.
    val trialLicenseList = jbaInfoModel.issueTrialLicense.startSuspending(IssueTrialLicenseParams(consentOptions, productCode))
    return trialLicenseList.fromModel()
  }

  suspend fun dryRunIssueTrialLicense(productCode: String): JBAccountInfoService.LicenseListResult? {
    // The dry run reuses GetLicensesParams, so only the product code is sent and no consent
    // options.
    val modelResult = jbaInfoModel.issueTrialLicenseDryRun.startSuspending(GetLicensesParams(productCode))
    return modelResult.fromModel()
  }

  suspend fun recordAgreementAcceptance(productCode: String,
                                        documentName: String,
                                        acceptedVersion: Version): JBAccountInfoService.AgreementAcceptanceResult? {
    // The version is sent over the protocol in its string form.
    val params = RecordAgreementAcceptanceParams(productCode, documentName, acceptedVersion.toString())
    val result = jbaInfoModel.recordAgreementAcceptance.startSuspending(params)
    return result.fromModel()
  }

  /**
   * A getter rather than a stored field, so every call reads the model from the session's
   * protocol.
   */
  private val jbaInfoModel
    get() = session.protocol.jbaInfoModel

  companion object {
    /**
     * Resolves the service scoped to this session, so each session gets its own host.
     */
    fun getInstance(session: ClientAppSession): BackendJbaInfoModelHost = session.service()
  }
}
