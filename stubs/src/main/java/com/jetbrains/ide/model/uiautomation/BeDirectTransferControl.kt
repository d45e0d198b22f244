// Stand-in for the host platform: the rd model of a host component drawn on the client as it is.
package com.jetbrains.ide.model.uiautomation

class BeDirectTransferControl(val componentId: String) : BeControl()
