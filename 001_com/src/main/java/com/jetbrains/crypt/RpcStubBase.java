package com.jetbrains.crypt;

/** Base of the licence-server clients; its members are reached reflectively. */
public abstract class RpcStubBase {
}
