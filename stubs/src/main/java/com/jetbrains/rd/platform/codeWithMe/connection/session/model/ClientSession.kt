// Stand-in for the host platform: a client session of the rd connection.
package com.jetbrains.rd.platform.codeWithMe.connection.session.model

interface ClientSession
