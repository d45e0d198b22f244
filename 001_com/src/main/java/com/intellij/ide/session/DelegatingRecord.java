package com.intellij.ide.session;

import com.intellij.ide.session.data.DataRecord;

/** A record read back from the preferences, standing for the record it wraps. */
final class DelegatingRecord implements DataRecord {
  final DataRecord delegate;

  DelegatingRecord(long key, DataRecord delegate) {
    this.delegate = delegate;
  }
}
