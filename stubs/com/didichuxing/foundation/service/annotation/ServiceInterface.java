/*
 * Stand-in for the maker's marker annotation (com.didichuxing.foundation.service.annotation), which is not
 * available here. It only marks a service type; nothing reads it.
 */
package com.didichuxing.foundation.service.annotation;

public @interface ServiceInterface {
}
