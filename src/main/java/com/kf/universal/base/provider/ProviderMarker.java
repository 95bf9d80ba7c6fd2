/*
 * Marker annotation for type declarations; source retention means it cannot be read at runtime
 * through reflection.
 */
package com.kf.universal.base.provider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface ProviderMarker {
}
