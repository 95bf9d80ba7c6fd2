/*
 * Stand-in for the maker's marker annotation (com.didichuxing.foundation.annotation.marker.ServiceInterface),
 * which is not available here. It only marks a service type; nothing reads it.
 */
package com.didichuxing.foundation.annotation.marker;

public @interface ServiceInterface {
}
