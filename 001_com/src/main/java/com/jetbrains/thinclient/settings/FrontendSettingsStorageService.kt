package com.jetbrains.thinclient.settings

/** The frontend's settings storage, a service of the application or of a project that [FrontendSettingsController] delegates to. */
class FrontendSettingsStorageService
