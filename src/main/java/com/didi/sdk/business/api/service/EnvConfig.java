package com.didi.sdk.business.api.service;

/**
 * The environment configuration an {@link OrderEnvironment} provider hands to the order module.
 */
public class EnvConfig {
}
