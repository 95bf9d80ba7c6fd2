/*
 * Stand-in for the maker's marker annotation (one-word package spi), which is not available here.
 * It only marks a service type; nothing reads it.
 */
package spi;

public @interface ProvidedService {
}
