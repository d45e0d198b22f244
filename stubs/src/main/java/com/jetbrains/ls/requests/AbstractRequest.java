// Stand-in for the host platform: a request to the licence server.
package com.jetbrains.ls.requests;

public abstract class AbstractRequest {
}
