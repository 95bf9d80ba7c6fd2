/*
 * Declares a utility class whose private constructor prevents instantiation.
 */
package com.didi.sdk.foundation.storage.api;

public final class ApiUtils {

  private ApiUtils() {
  }
}
