// Stand-in for the host platform: the rd model of quick documentation sessions the frontend opens on the backend.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall

class SessionRequest(val editorId: TextControlId, val offset: Int)

class QuickDocElementInfo(val descriptionHtml: String)

class QuickDocSession(val initialInfo: QuickDocElementInfo?) {
  val fetchInfoByLink: RdCall<String, QuickDocElementInfo> = RdCall()
}

class QuickDocHostModel {
  val startQuickDocSession: RdCall<SessionRequest, QuickDocSession> = RdCall()
}

private val quickDocHostModels = java.util.Collections.synchronizedMap(java.util.WeakHashMap<Solution, QuickDocHostModel>())

val Solution.quickDocHostModel: QuickDocHostModel
  get() = quickDocHostModels.getOrPut(this) { QuickDocHostModel() }
