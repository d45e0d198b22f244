// Stand-in for the host platform: the date format of licence-server messages.
package com.jetbrains.ls;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatProvider {
  private DateFormatProvider() {
  }

  public static DateFormat getFormat() {
    return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
  }
}
