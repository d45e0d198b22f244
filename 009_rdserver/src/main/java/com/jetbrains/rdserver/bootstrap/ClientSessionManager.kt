/*
 * Holds two names, remote and local, set at construction.
 */
package com.jetbrains.rdserver.bootstrap

class ClientSessionManager(val remoteName: String, val localName: String)
