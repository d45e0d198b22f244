// Stand-in for the host platform: the logger.
package com.intellij.openapi.diagnostic;

import java.util.logging.Level;

public class Logger {
  private final java.util.logging.Logger delegate;

  protected Logger(java.util.logging.Logger delegate) {
    this.delegate = delegate;
  }

  public static Logger getInstance(String category) {
    return new Logger(java.util.logging.Logger.getLogger(category));
  }

  public static Logger getInstance(Class<?> cl) {
    return getInstance("#" + cl.getName());
  }

  public boolean isDebugEnabled() { return delegate.isLoggable(Level.FINE); }
  public boolean isTraceEnabled() { return delegate.isLoggable(Level.FINEST); }
  public void trace(String message) { delegate.finest(message); }
  public void debug(String message) { delegate.fine(message); }
  public void debug(String message, Throwable t) { delegate.log(Level.FINE, message, t); }
  public void debug(Throwable t) { delegate.log(Level.FINE, t.getMessage(), t); }
  public void info(String message) { delegate.info(message); }
  public void info(String message, Throwable t) { delegate.log(Level.INFO, message, t); }
  public void warn(String message) { delegate.warning(message); }
  public void warn(String message, Throwable t) { delegate.log(Level.WARNING, message, t); }
  public void warn(Throwable t) { delegate.log(Level.WARNING, t.getMessage(), t); }
  public void error(String message) { delegate.severe(message); }
  public void error(String message, Throwable t) { delegate.log(Level.SEVERE, message, t); }
  public void error(Throwable t) { delegate.log(Level.SEVERE, t.getMessage(), t); }
  public void trace(Throwable t) { delegate.log(Level.FINEST, t.getMessage(), t); }
  public boolean assertTrue(boolean value, Object message) {
    if (!value) error("Assertion failed: " + message);
    return value;
  }
}
