// Stand-in for the host platform: the rd model of the account service.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

class JbaUserModel(val id: String, val loginName: String?, val email: String?, val presentableName: String?)
class JbaAuthDataModel(val jbaUser: JbaUserModel?, val idToken: String?)
class JbaServiceConfigurationModel(val accountUrl: String?, val licenseUrl: String?)
enum class LoginModeModel { AUTO, BROWSER, TOKEN }
class LoginResultModel(val jbaUser: JbaUserModel?, val errorMessage: String?)
class LicenseListResultModel(val licenses: List<String>?, val errorMessage: String?)
class AgreementAcceptanceResultModel(val errorMessage: String?)

class LoginParams(val mode: LoginModeModel, val authProviderId: String?)
class GetLicensesParams(val productCode: String)
class IssueTrialLicenseParams(val consentOptions: List<String>, val productCode: String)
class RecordAgreementAcceptanceParams(val productCode: String, val documentName: String, val acceptedVersion: String)

class JbaInfoModel {
  val jbaAuthData: Property<JbaAuthDataModel?> = Property(null)
  val getServiceConfiguration: RdCall<Unit, JbaServiceConfigurationModel?> = RdCall()
  val performLogin: RdCall<LoginParams, LoginResultModel?> = RdCall()
  val getAvailableLicenses: RdCall<GetLicensesParams, LicenseListResultModel?> = RdCall()
  val issueTrialLicense: RdCall<IssueTrialLicenseParams, LicenseListResultModel?> = RdCall()
  val issueTrialLicenseDryRun: RdCall<GetLicensesParams, LicenseListResultModel?> = RdCall()
  val recordAgreementAcceptance: RdCall<RecordAgreementAcceptanceParams, AgreementAcceptanceResultModel?> = RdCall()
}

val IProtocol.jbaInfoModel: JbaInfoModel
  get() = getOrCreateExtension(JbaInfoModel::class) { JbaInfoModel() }
