// Stand-in for the host platform: the result of a remote service request.
package com.intellij.service.remote;

public class RemoteServiceResult {
}
