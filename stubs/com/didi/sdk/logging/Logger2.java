// Stand-in for the maker's logging SDK logger (com.didi.sdk.logging.Logger2); see LoggerFactory.
package com.didi.sdk.logging;

public interface Logger2 {

    void debug(String format, Object... args);

    void info(String format, Object... args);

    void warn(String format, Object... args);

    void error(String format, Object... args);
}
