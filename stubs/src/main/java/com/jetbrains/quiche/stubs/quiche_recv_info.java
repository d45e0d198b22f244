// Stand-in for the host platform: the quiche library's quiche_recv_info struct binding (native quiche is not available here).
package com.jetbrains.quiche.stubs;

public class quiche_recv_info {
  public Object from;
  public int from_len;
  public Object to;
  public int to_len;

  public quiche_recv_info(Object from, int from_len, Object to, int to_len) {
    this.from = from;
    this.from_len = from_len;
    this.to = to;
    this.to_len = to_len;
  }
}
