package com.intellij.ide.session;

import com.intellij.ide.auth.account.AccountInfo;

/** Account details taken from the claims of a session token. */
final class TokenAccountInfo implements AccountInfo {
  final String name;
  final String token;
  final String path;
  final String mode;
  final String size;
  final String json;

  TokenAccountInfo(String name, String token, String path, String mode, String size, String json) {
    this.name = name;
    this.token = token;
    this.path = path;
    this.mode = mode;
    this.size = size;
    this.json = json;
  }
}
