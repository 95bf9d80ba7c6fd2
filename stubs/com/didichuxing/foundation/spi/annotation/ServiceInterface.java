/*
 * Stand-in for the maker's marker annotation (com.didichuxing.foundation.spi.annotation.ServiceInterface), which is
 * not available here. It only marks a service type; nothing reads it.
 */
package com.didichuxing.foundation.spi.annotation;

public @interface ServiceInterface {
}
