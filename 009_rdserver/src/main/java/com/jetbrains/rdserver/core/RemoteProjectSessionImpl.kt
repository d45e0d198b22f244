/*
 * Ties a project to the remote app session it was opened in.
 */
package com.jetbrains.rdserver.core

import com.intellij.openapi.project.Project

class RemoteProjectSessionImpl(val appSession: RemoteAppSessionImpl, val project: Project)
