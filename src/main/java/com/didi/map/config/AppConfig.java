/*
 * Holder class that cannot be instantiated, because its only constructor is private; it declares
 * no members.
 */
package com.didi.map.config;

public final class AppConfig {

    private AppConfig() {
    }

}
