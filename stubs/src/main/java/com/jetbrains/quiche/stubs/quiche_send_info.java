// Stand-in for the host platform: the quiche library's quiche_send_info struct binding over native memory (native quiche is not available here).
package com.jetbrains.quiche.stubs;

public class quiche_send_info {
  public final Object memory;

  public quiche_send_info(Object memory) {
    this.memory = memory;
  }
}
