/*
 * Turns a filled LogDataBuilder into a LogData, copying each field only when its LogConfig flag is
 * set. It returns null when the builder is null or logging is disabled. Header lists are converted
 * to HeaderData, and a null or empty list leaves that field unset.
 */
package com.github.dorletia.oklog.core;

import com.github.dorletia.oklog.shared.data.BodyState;
import com.github.dorletia.oklog.shared.data.HeaderData;
import com.github.dorletia.oklog.shared.data.LogData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import utils.CollectionUtils;

abstract class LogDataMapper {
  static LogData buildLogData(LogDataBuilder builder, LogConfig config) {
    // The builder is checked before the config, so a null builder returns null even when the
    // config is null.
    if (builder == null) {
      return null;
    }
    if (!config.isEnabled()) {
      return null;
    }
    List requestHeaders = null;
    List responseHeaders = null;
    if (config.requestHeaders) {
      requestHeaders = buildHeaders(builder.getRequestHeaders());
    }
    if (config.responseHeaders) {
      responseHeaders = buildHeaders(builder.getResponseHeaders());
    }
    LogData.Builder logDataBuilder = new LogData.Builder();
    if (config.requestId) {
      logDataBuilder.setRequestId(builder.getRequestId());
    }
    if (config.requestUrl) {
      logDataBuilder.setRequestUrl(builder.getRequestUrl());
    }
    if (config.requestMethod) {
      logDataBuilder.setRequestMethod(builder.getRequestMethod());
    }
    if (config.requestContentLength) {
      logDataBuilder.setRequestContentLength(builder.getRequestContentLength());
    }
    if (config.requestBody) {
      logDataBuilder.setRequestBody(builder.getRequestBody());
    }
    if (config.requestBodyState) {
      // The two body-state enums are bridged by their integer value, so both must keep the same
      // numbering.
      logDataBuilder.setRequestBodyState(
          BodyState.fromValue(builder.getRequestBodyState().getIntValue()));
    }
    if (config.requestTimestamp) {
      logDataBuilder.setRequestTimestamp(builder.getRequestTimestamp());
    }
    if (config.responseCode) {
      logDataBuilder.setResponseCode(builder.getResponseCode());
    }
    if (config.responseMessage) {
      logDataBuilder.setResponseMessage(builder.getResponseMessage());
    }
    if (config.responseProtocol) {
      logDataBuilder.setResponseProtocol(builder.getResponseProtocol());
    }
    if (config.responseDuration) {
      logDataBuilder.setResponseDuration(builder.getResponseDuration());
    }
    if (config.responseBodyState) {
      logDataBuilder.setResponseBodyState(
          BodyState.fromValue(builder.getResponseBodyState().getIntValue()));
    }
    if (config.responseBody) {
      // The body size is controlled by the responseBody flag, since it has no flag of its own.
      logDataBuilder.setResponseBody(builder.getResponseBody());
      logDataBuilder.setResponseBodySize(builder.getResponseBodySize());
    }
    // Null here means either the flag was off or there were no headers; in both cases the field
    // stays unset.
    if (requestHeaders != null) {
      logDataBuilder.setRequestHeaders(requestHeaders);
    }
    if (responseHeaders != null) {
      logDataBuilder.setResponseHeaders(responseHeaders);
    }
    return logDataBuilder.build();
  }

  private static List<HeaderData> buildHeaders(List<LogDataBuilder.Header> headers) {
    // Returns null rather than an empty list for null or empty input, which buildLogData relies on
    // to skip the field.
    if (CollectionUtils.isEmpty(headers)) {
      return null;
    }
    List<HeaderData> result = new ArrayList<>();
    Iterator<LogDataBuilder.Header> iterator = headers.iterator();
    while (iterator.hasNext()) {
      LogDataBuilder.Header header = iterator.next();
      result.add(
          new HeaderData.Builder()
              .setName(header.getName())
              .setValue(header.getValue())
              .build());
    }
    return result;
  }
}
