/*
 * Declares nothing; its private constructor prevents creating instances.
 */
package com.didichuxing.security.model.twohundredfortyninejqmaw;

public final class Constants {
  private Constants() {
  }
}
