// Stand-in for the host platform: the rd model of a control wrapped with client-side behaviour.
package com.jetbrains.ide.model.uiautomation

class BeBehaviorControl(val control: BeControl) : BeControl()
