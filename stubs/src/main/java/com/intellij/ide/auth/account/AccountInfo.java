// Stand-in for the host platform: the signed-in account's details.
package com.intellij.ide.auth.account;

public interface AccountInfo {
}
