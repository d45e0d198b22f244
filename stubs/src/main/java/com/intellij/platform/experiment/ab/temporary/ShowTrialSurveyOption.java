// Stand-in for the host platform: whether the trial survey is offered (setting `ide.trial.survey`, default false).
package com.intellij.platform.experiment.ab.temporary;

public final class ShowTrialSurveyOption {
  private ShowTrialSurveyOption() {
  }

  public static boolean isTrialSurveyEnabled() {
    return Boolean.getBoolean("ide.trial.survey");
  }
}
