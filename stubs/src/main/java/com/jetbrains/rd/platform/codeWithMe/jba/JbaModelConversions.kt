// Stand-in for the host platform: conversions between the account service's types and its rd models.
package com.jetbrains.rd.platform.codeWithMe.jba

import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.AgreementAcceptanceResultModel
import com.jetbrains.rd.ide.model.JbaServiceConfigurationModel
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.LicenseListResultModel
import com.jetbrains.rd.ide.model.LoginModeModel
import com.jetbrains.rd.ide.model.LoginResultModel

fun JbaUserModel.fromModel(): JBAccountInfoService.JBAData = JBAccountInfoService.JBAData(id, loginName, email, presentableName)

fun JbaServiceConfigurationModel?.fromModel(): JBAccountInfoService.JbaServiceConfiguration? =
  this?.let { JBAccountInfoService.JbaServiceConfiguration(it.accountUrl, it.licenseUrl) }

fun LoginResultModel?.fromModel(): JBAccountInfoService.LoginResult? = when {
  this == null -> null
  jbaUser != null -> JBAccountInfoService.LoginResult.LoginSuccessful(jbaUser.fromModel())
  else -> JBAccountInfoService.LoginResult.LoginFailed(errorMessage ?: "")
}

fun LicenseListResultModel?.fromModel(): JBAccountInfoService.LicenseListResult? = when {
  this == null -> null
  licenses != null -> JBAccountInfoService.LicenseListResult.LicenseList(licenses)
  else -> JBAccountInfoService.LicenseListResult.LoadFailed(errorMessage ?: "")
}

fun AgreementAcceptanceResultModel?.fromModel(): JBAccountInfoService.AgreementAcceptanceResult? = when {
  this == null -> null
  errorMessage == null -> JBAccountInfoService.AgreementAcceptanceResult.Success
  else -> JBAccountInfoService.AgreementAcceptanceResult.Failure(errorMessage)
}

fun JBAccountInfoService.LoginMode.toModel(): LoginModeModel = LoginModeModel.valueOf(name)
