/*
 * HTTP result whose status is fixed at TIMEOUT for every instance.
 */
package com.amplitude.core.utilities;

public final class TimeoutResult implements HttpResult {
  private final HttpStatus status = HttpStatus.TIMEOUT;

  public HttpStatus getStatus() {
    return this.status;
  }
}
