/*
 * Holds no members; the private constructor blocks instantiation.
 */
package com.didichuxing.security.model.carface;

public final class Constants {
  private Constants() {
  }
}
