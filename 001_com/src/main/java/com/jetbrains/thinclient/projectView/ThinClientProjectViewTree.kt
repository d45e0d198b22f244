package com.jetbrains.thinclient.projectView

import com.intellij.openapi.project.Project
import javax.swing.JTree
import javax.swing.tree.TreeModel

class ThinClientProjectViewTree(project: Project, model: TreeModel) : JTree(model)
