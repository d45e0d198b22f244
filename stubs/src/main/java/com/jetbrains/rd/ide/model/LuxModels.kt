// Stand-in for the host platform: rd models of remote UI (lux) windows and controls.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl

enum class LuxLayoutSource { Frontend, Backend }

abstract class LxWindowRef

class LxIdeFrameRef : LxWindowRef()

class LxNonLuxWindowRef : LxWindowRef()

data class LxLuxWindowRef(val luxId: Int) : LxWindowRef()

class LxLocalBeControl(val control: BeControl)
