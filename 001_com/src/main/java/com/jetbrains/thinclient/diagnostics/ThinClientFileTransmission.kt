package com.jetbrains.thinclient.diagnostics

import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmission

/** The client's side of file transmission: the protocol's file transfers between client and host. */
interface ThinClientFileTransmission : FileTransmission
