// Stand-in for the host platform: the invokeLater shortcut of the application.
package com.intellij.openapi.application

fun invokeLater(runnable: () -> Unit) = ApplicationManager.getApplication().invokeLater(Runnable(runnable))

fun invokeLater(modalityState: ModalityState?, runnable: () -> Unit) = ApplicationManager.getApplication().invokeLater(Runnable(runnable))
