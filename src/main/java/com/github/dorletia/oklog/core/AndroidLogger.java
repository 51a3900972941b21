/*
 * Logger2 backed by the Android log: warn, error and debug pass the tag, message and throwable
 * straight to Log.w, Log.e and Log.d.
 */
package com.github.dorletia.oklog.core;

import android.util.Log;

class AndroidLogger implements Logger2 {
  AndroidLogger() {}

  @Override
  public void warn(String tag, String message) {
    Log.w(tag, message);
  }

  @Override
  public void error(String tag, String message, Throwable throwable) {
    Log.e(tag, message, throwable);
  }

  @Override
  public void debug(String tag, String message) {
    Log.d(tag, message);
  }
}
