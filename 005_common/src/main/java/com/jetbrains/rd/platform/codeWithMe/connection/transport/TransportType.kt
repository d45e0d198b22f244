package com.jetbrains.rd.platform.codeWithMe.connection.transport

/** The kind of transport a guest's connection runs over. */
enum class TransportType { WsRelay, TurnRelayQuic, Peer2PeerQuic, DirectTcp, Unknown }
