// Stand-in for the host platform: the result code of a licence-server response.
package com.jetbrains.ls.responses;

public enum ResponseCode {
  OK
}
