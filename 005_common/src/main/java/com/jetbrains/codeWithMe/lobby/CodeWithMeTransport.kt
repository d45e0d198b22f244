package com.jetbrains.codeWithMe.lobby

/** The transport of a connection, as the lobby server names it. */
enum class CodeWithMeTransport { WsRelay, TurnRelayQuic, Peer2PeerQuic, DirectTcp, Unknown }
