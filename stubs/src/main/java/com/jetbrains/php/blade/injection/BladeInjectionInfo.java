// Stand-in for the host platform: how a Blade directive's parameters are injected.
package com.jetbrains.php.blade.injection;

public class BladeInjectionInfo {
}
