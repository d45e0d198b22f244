// Stand-in for the host platform: a settings controller that delegates to a storage.
package com.intellij.platform.settings

interface DelegatedSettingsController
