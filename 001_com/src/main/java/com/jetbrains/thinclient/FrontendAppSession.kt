/*
 * Finds the frontend's application session by asking the client sessions manager for sessions of
 * every kind and taking the first one. It offers a nullable accessor and an accessor that throws.
 */
package com.jetbrains.thinclient

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager

/** The frontend's application session, or null before it is created. */
val frontendAppSessionOrNull: ClientAppSession?
  @JvmName("currentFrontendAppSessionOrNull")
  get() = ClientSessionsManager.getAppSessions(ClientKind.ALL).firstOrNull()

/**
 * When no session exists, error() throws IllegalStateException with this message.
 */
val frontendAppSession: ClientAppSession
  get() = frontendAppSessionOrNull ?: error("No frontend application session")

fun getFrontendAppSessionOrNull(): ClientAppSession? = frontendAppSessionOrNull
