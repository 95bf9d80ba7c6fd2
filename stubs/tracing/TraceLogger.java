/*
 * Stand-in for the maker's tracing annotation (one-word package tracing), not available here: it
 * marks methods whose calls the maker's build traced; nothing reads it.
 */
package tracing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface TraceLogger {
}
