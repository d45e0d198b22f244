package com.jetbrains.rdserver.bootstrap

class ClientSessionManager
