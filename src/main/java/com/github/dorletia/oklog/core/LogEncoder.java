/*
 * Gzips text or bytes and renders the result as URL-safe Base64 with newlines removed. Text is
 * first turned into bytes with Defaults.CHARSET, and null or empty byte arrays produce null.
 */
package com.github.dorletia.oklog.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okio.BufferedSink;
import okio.ByteString;
import okio.GzipSink;
import okio.Okio;

public class LogEncoder {
  private static String encodeIfNeeded(String toEncode) throws IOException {
    return StringUtils.isEmpty(toEncode) ? toEncode : gzipBase64(toEncode.getBytes(Defaults.CHARSET));
  }

  private static String gzipBase64(byte[] byteArray) throws IOException {
    if (byteArray == null || byteArray.length == 0) {
      return null;
    }
    ByteArrayOutputStream baos = new ByteArrayOutputStream(byteArray.length);
    BufferedSink gzipSink = Okio.buffer(new GzipSink(Okio.sink(baos)));
    gzipSink.write(byteArray);
    // Closing the gzip sink flushes it and writes the gzip trailer to baos, so the bytes must be
    // read only after this call.
    gzipSink.close();
    byte[] gzipCompressed = baos.toByteArray();
    baos.close();
    return ByteString.of(gzipCompressed).base64Url();
  }

  String encodeString(String toEncode) throws IOException {
    String encoded = encodeIfNeeded(toEncode);
    // Newline removal keeps the output on one line; an empty result is returned unchanged.
    return StringUtils.isEmpty(encoded) ? encoded : encoded.replaceAll("\n", "");
  }

  String encodeBytes(byte[] byteArray) throws IOException {
    String encoded = gzipBase64(byteArray);
    return StringUtils.isEmpty(encoded) ? encoded : encoded.replaceAll("\n", "");
  }
}
