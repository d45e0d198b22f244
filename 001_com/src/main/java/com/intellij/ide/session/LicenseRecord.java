package com.intellij.ide.session;

import com.intellij.account.context.ClientContext;

import java.util.Date;

/** Context record of a named licence entry; its members are reached reflectively. */
public class LicenseRecord implements ClientContext {
  public LicenseRecord(String name, String clientId, Date createdAt, long key, Date updatedAt) {
  }
}
