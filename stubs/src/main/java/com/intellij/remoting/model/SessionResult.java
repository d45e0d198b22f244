// Stand-in for the host platform: the result of a remote session start.
package com.intellij.remoting.model;

public class SessionResult {
}
