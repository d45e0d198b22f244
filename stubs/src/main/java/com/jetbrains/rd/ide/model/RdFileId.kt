// Stand-in for the host platform: the protocol id of a file shared between backend and client.
package com.jetbrains.rd.ide.model

data class RdFileId(val id: Int)
