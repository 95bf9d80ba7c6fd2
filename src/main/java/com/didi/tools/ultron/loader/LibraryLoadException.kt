/*
 * An unchecked exception whose message names the library that failed to load and the reason.
 */
package com.didi.tools.ultron.loader

class LibraryLoadException(library: String, message: String) :
    RuntimeException("Could not load '$library', $message")
