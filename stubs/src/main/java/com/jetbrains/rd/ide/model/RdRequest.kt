// Stand-in for the host platform: the requests a frontend sends to the backend through its request executor.
package com.jetbrains.rd.ide.model

abstract class RdRequest

class RdRefreshRequest : RdRequest()

class RdSaveAllRequest : RdRequest()

class RdSaveSettingsRequest(val forceSavingAllSettings: Boolean, val forceExecuteImmediately: Boolean) : RdRequest()
