// Stand-in for the host platform: the project service that knows the Blade directives.
package com.jetbrains.php.blade.injection;

import com.intellij.openapi.project.Project;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class BladeInjectionMappingService {
  private static final Map<Project, BladeInjectionMappingService> INSTANCES = new WeakHashMap<>();

  /** Directive text with its '@' to its injection info; a null info means the directive takes no parameters. */
  private final Map<String, BladeInjectionInfo> directiveInfos = new HashMap<>();

  public static BladeInjectionMappingService getInstance(Project project) {
    synchronized (INSTANCES) {
      return INSTANCES.computeIfAbsent(project, p -> new BladeInjectionMappingService());
    }
  }

  public Map<String, BladeInjectionInfo> getDirectiveInfos() {
    return directiveInfos;
  }
}
