/*
 * HTTP result whose status is fixed at SUCCESS for every instance.
 */
package com.amplitude.core.utilities;

public final class SuccessResult implements HttpResult {
  private final HttpStatus status = HttpStatus.SUCCESS;

  public HttpStatus getStatus() {
    return this.status;
  }
}
