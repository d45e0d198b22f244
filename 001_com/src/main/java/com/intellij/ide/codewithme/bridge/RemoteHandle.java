package com.intellij.ide.codewithme.bridge;

import com.intellij.ide.session.ProjectHandle;

/** A deferred connection of a {@link ClientSessionBridge}: the project it opens, whether privileged, and its bridge. */
class RemoteHandle {
  final ClientSessionBridge owner;
  final ProjectHandle project;
  final boolean privileged;
  final String bridge;

  RemoteHandle(ClientSessionBridge owner, ProjectHandle project, boolean privileged, long key, String bridge) {
    this.owner = owner;
    this.project = project;
    this.privileged = privileged;
    this.bridge = bridge;
  }
}
