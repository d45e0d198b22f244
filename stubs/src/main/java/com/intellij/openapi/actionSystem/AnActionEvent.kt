// Stand-in for the host platform: the event an action is performed or updated with.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.project.Project

open class AnActionEvent(val project: Project?, val place: String = "", val presentation: Presentation = Presentation())
