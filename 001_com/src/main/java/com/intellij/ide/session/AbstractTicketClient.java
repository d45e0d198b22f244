package com.intellij.ide.session;

/** Client of the licence server's tickets; its members are reached reflectively. */
abstract class AbstractTicketClient {
}
