/*
 * Stand-in for the maker's marker annotation (com.didichuxing.foundation.provider.annotation), which is not
 * available here. It marks an interface the host app implements; nothing reads it.
 */
package com.didichuxing.foundation.provider.annotation;

public @interface ProviderInterface {
}
