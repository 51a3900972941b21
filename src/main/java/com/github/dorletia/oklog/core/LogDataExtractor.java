/*
 * Fills a LogDataBuilder from an HTTP request and then from its response, reading every field
 * through abstract accessors that a subclass binds to a concrete HTTP library. extractRequest
 * creates a new builder and returns it, together with the unwrapped request, in a RequestLog.
 * extractResponse adds response fields to whichever builder it is given, such as the one held by
 * that RequestLog. Each body is classified as absent, content-encoded, binary, text or, for
 * responses, as having an unusable charset. Only text is stored, and isPrintableBody tells text
 * from binary by sampling the start of the body.
 */
package com.github.dorletia.oklog.core;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.BufferedSource;

public abstract class LogDataExtractor {
  /**
   * Hook that lets subclasses drop response headers by name; by default none are dropped. Request
   * headers never consult it.
   */
  protected boolean isIgnoredHeader(String headerName) {
    return false;
  }

  public static final class RequestLog {
    private final LogDataBuilder builder;

    private final Object request;

    /**
     * Private, so only extractRequest creates these; it pairs the unwrapped request with the
     * builder that holds its fields.
     */
    private RequestLog(Object request, LogDataBuilder builder) {
      this.request = request;
      this.builder = builder;
    }

    public LogDataBuilder getBuilder() {
      return this.builder;
    }

    public Object getRequest() {
      return this.request;
    }
  }

  public static final class ResponseLog {
    private final LogDataBuilder builder;

    private final Object response;

    private ResponseLog(Object response, LogDataBuilder builder) {
      this.response = response;
      this.builder = builder;
    }

    public LogDataBuilder getBuilder() {
      return this.builder;
    }

    public Object getResponse() {
      return this.response;
    }
  }

  public RequestLog extractRequest(Object request) throws IOException {
    LogDataBuilder builder = new LogDataBuilder();
    // Every later request accessor uses the unwrapped rawRequest, except getRequestId, which
    // receives the original argument.
    Object rawRequest = getRequest(request);
    boolean hasBody = hasBody(rawRequest);
    builder
        .setRequestMethod(getRequestMethod(rawRequest))
        .setRequestUrl(getRequestUrl(rawRequest))
        .setRequestProtocol(getRequestProtocol(rawRequest))
        .setRequestId(getRequestId(request));
    if (hasBody) {
      Object body = getRequestBody(rawRequest);
      // A body object that comes back null skips the content type, but the content length is still
      // read from the request.
      if (body != null) {
        builder.setRequestContentType(getContentType(body));
      }
      builder.setRequestContentLength(getContentLength(rawRequest));
    }
    Object headers = getHeaders(rawRequest);
    int headerCount = getHeaderCount(headers);
    for (int i = 0; i < headerCount; i++) {
      String name = getHeaderName(headers, i);
      // These two headers are left out, matched without regard to case, because their values are
      // recorded as their own fields just above.
      if (!"Content-Type".equalsIgnoreCase(name)
          && !"Content-Length".equalsIgnoreCase(name)) {
        builder.addRequestHeader(name, getHeaderValue(headers, i));
      }
    }
    if (!hasBody) {
      builder.setRequestBodyState(LogDataBuilder.BodyState.NO_BODY);
    } else if (hasEncodedBody(headers)) {
      builder.setRequestBodyState(LogDataBuilder.BodyState.ENCODED_BODY);
    } else {
      Buffer sink = new Buffer();
      // Copies the body into a local buffer, which both the printable check and readString then
      // read.
      copyBody(rawRequest, sink);
      Charset charset = Defaults.CHARSET;
      Object body = getRequestBody(rawRequest);
      if (body != null) {
        charset = getCharset(body, charset);
      }
      // The body is stored as text only when its sample passes isPrintableBody; otherwise only the
      // BINARY_BODY state is recorded.
      if (isPrintableBody(sink)) {
        builder.setRequestBody(sink.readString(charset));
      } else {
        builder.setRequestBodyState(LogDataBuilder.BodyState.BINARY_BODY);
      }
    }
    return new RequestLog(rawRequest, builder);
  }

  public ResponseLog extractResponse(LogDataBuilder builder, Object response) throws IOException {
    // Read once, then used both as a logged field and, further down, to decide whether the body
    // text is stored.
    long contentLength = getResponseContentLength(response);
    builder
        .setResponseCode(getResponseCode(response))
        .setResponseMessage(getResponseMessage(response))
        .setResponseContentLength(contentLength)
        .setResponseProtocol(getProtocol(response));
    Object headers = getResponseHeaders(response);
    int headerCount = getHeaderCount(headers);
    for (int i = 0; i < headerCount; i++) {
      String name = getHeaderName(headers, i);
      // Unlike requests, Content-Type is kept here; only Content-Length and names that
      // isIgnoredHeader rejects are dropped.
      if (!"Content-Length".equalsIgnoreCase(name) && !isIgnoredHeader(name)) {
        builder.addResponseHeader(name, getHeaderValue(headers, i));
      }
    }
    if (!hasResponseBody(response)) {
      builder.setResponseBodyState(LogDataBuilder.BodyState.NO_BODY);
    } else if (hasEncodedBody(headers)) {
      builder.setResponseBodyState(LogDataBuilder.BodyState.ENCODED_BODY);
    } else {
      BufferedSource source = getResponseBodySource(response);
      // Requesting Long.MAX_VALUE bytes buffers the whole body, so buffer() holds all of it before
      // its size and text are read.
      source.request(Long.MAX_VALUE);
      Buffer buffer = source.buffer();
      Charset charset = Defaults.CHARSET;
      Object body = getResponseBody(response);
      if (body != null) {
        charset = getResponseCharset(body, charset);
        // A null charset means the body cannot be decoded, so it is left out and the method
        // returns early with CHARSET_MALFORMED.
        if (charset == null) {
          builder.setResponseBodyState(LogDataBuilder.BodyState.CHARSET_MALFORMED);
          return new ResponseLog(response, builder);
        }
      }
      if (!isPrintableBody(buffer)) {
        builder.setResponseBodyState(LogDataBuilder.BodyState.BINARY_BODY);
        builder.setResponseBodySize(buffer.size());
        return new ResponseLog(response, builder);
      }
      // A declared length of zero skips the text, but the buffered size below is still recorded.
      if (contentLength != 0L) {
        // Reads from a clone, so the shared buffer keeps its bytes and size() below still reports
        // the full body.
        builder.setResponseBody(buffer.clone().readString(charset));
      }
      builder.setResponseBodySize(buffer.size());
    }
    return new ResponseLog(response, builder);
  }

  private boolean hasEncodedBody(Object headers) {
    String contentEncoding = getHeader(headers, "Content-Encoding");
    // A missing header, or "identity" in any case, means the body is not encoded.
    return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
  }

  // Looks at up to 16 code points of the first 64 bytes for control characters.
  static boolean isPrintableBody(Buffer buffer) {
    try {
      Buffer prefix = new Buffer();
      long byteCount = buffer.size() < 64L ? buffer.size() : 64L;
      buffer.copyTo(prefix, 0L, byteCount);
      for (int i = 0; i < 16 && !prefix.exhausted(); i++) {
        int codePoint = prefix.readUtf8CodePoint();
        // Whitespace control characters such as tab or newline are allowed, and an empty buffer
        // counts as printable.
        if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
          return false;
        }
      }
      return true;
    } catch (EOFException e) {
      return false;
    }
  }

  protected abstract String getProtocol(Object paramObject);

  protected abstract String getResponseMessage(Object paramObject);

  protected abstract void copyBody(Object paramObject, Buffer paramBuffer) throws IOException;

  /**
   * Receives the default charset and returns the one used to decode the request body text.
   */
  protected abstract Charset getCharset(Object paramObject, Charset paramCharset);

  protected abstract String getContentType(Object paramObject);

  protected abstract boolean hasBody(Object paramObject);

  protected abstract boolean hasResponseBody(Object paramObject);

  protected abstract String getHeaderName(Object paramObject, int paramInt);

  protected abstract String getHeaderValue(Object paramObject, int paramInt);

  protected abstract String getHeader(Object paramObject, String paramString);

  protected abstract int getHeaderCount(Object paramObject);

  protected abstract String getRequestId(Object paramObject);

  protected abstract Object getRequest(Object paramObject);

  protected abstract long getContentLength(Object paramObject) throws IOException;

  protected abstract Object getRequestBody(Object paramObject);

  protected abstract Object getHeaders(Object paramObject);

  protected abstract String getRequestMethod(Object paramObject);

  protected abstract String getRequestUrl(Object paramObject);

  protected abstract String getRequestProtocol(Object paramObject);

  protected abstract BufferedSource getResponseBodySource(Object paramObject);

  protected abstract int getResponseCode(Object paramObject);

  protected abstract long getResponseContentLength(Object paramObject);

  protected abstract Object getResponseBody(Object paramObject);

  /**
   * Returning null marks the response charset as unusable and yields the CHARSET_MALFORMED state.
   */
  protected abstract Charset getResponseCharset(Object paramObject, Charset paramCharset);

  protected abstract Object getResponseHeaders(Object paramObject);
}
