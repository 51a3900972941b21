/*
 * Holds the logging settings, and buildConfig copies fifteen per-field flags into a LogConfig.
 * Flags start on for the request ID, URL, body, body state and timestamp, and for the response
 * code, message, duration, body and body state. They start off for the request method, request
 * content length, both header lists and the response protocol.
 */
package com.github.dorletia.oklog.core;

public abstract class OkLogConfig {
  protected String baseUrl = "http://oklog.responseecho.com";

  protected Logger2 logger;

  protected boolean logRequestBody = true;

  protected boolean logRequest;

  protected boolean logResponse;

  private boolean requestId = true;

  private boolean requestUrl = true;

  private boolean requestMethod;

  private boolean requestContentLength;

  private boolean requestBody = true;

  private boolean requestBodyState = true;

  private boolean requestHeaders;

  private boolean requestTimestamp = true;

  private boolean responseCode = true;

  private boolean responseMessage = true;

  private boolean responseProtocol;

  private boolean responseDuration = true;

  private boolean responseBody = true;

  private boolean responseBodyState = true;

  private boolean responseHeaders;

  protected OkLogConfig() {}

  protected void setLogResponse(boolean logResponse) {
    this.logResponse = logResponse;
  }

  protected LogConfig buildConfig() {
    // Arguments are positional booleans, so their order must match the LogConfig constructor
    // exactly; swapping two would silently exchange those flags.
    return new LogConfig(
        this.requestId,
        this.requestUrl,
        this.requestMethod,
        this.requestContentLength,
        this.requestBody,
        this.requestBodyState,
        this.requestHeaders,
        this.requestTimestamp,
        this.responseCode,
        this.responseMessage,
        this.responseProtocol,
        this.responseDuration,
        this.responseBody,
        this.responseBodyState,
        this.responseHeaders);
  }
}
