/*
 * Logger2 that writes to one java.util.logging logger named after the package. The tag is dropped
 * from every call, debug messages are logged at INFO, and error logs only the message and not the
 * throwable.
 */
package com.github.dorletia.oklog.core;

import java.util.logging.Logger;

class JavaUtilLogger implements Logger2 {
  private final Logger logger;

  JavaUtilLogger() {
    this.logger = Logger.getLogger("com.github.dorletia.oklog");
  }

  @Override
  public void warn(String tag, String message) {
    this.logger.warning(message);
  }

  @Override
  public void error(String tag, String message, Throwable throwable) {
    this.logger.severe(message);
  }

  @Override
  public void debug(String tag, String message) {
    this.logger.info(message);
  }
}
