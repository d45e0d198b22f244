// Stand-in for the host platform: a ping of the floating licence server.
package com.jetbrains.ls.requests;

public class PingRequest extends AbstractRequest {
}
