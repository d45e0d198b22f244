// Stand-in for the host platform: how a Blade directive's parameters are injected.
package com.jetbrains.php.blade.injection;

import java.util.List;

public class BladeInjectionInfo {
  private final List<String> introducedVariables;

  public BladeInjectionInfo(String... introducedVariables) {
    this.introducedVariables = List.of(introducedVariables);
  }

  /** The variables the directive introduces into the PHP code it encloses. */
  public List<String> getIntroducedVariables() {
    return introducedVariables;
  }
}
