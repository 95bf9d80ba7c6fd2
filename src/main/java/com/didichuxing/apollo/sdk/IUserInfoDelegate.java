/*
 * Supplies the user id that is consulted when no id was set directly.
 */
package com.didichuxing.apollo.sdk;

/**
 * Tells Apollo who the user is; the id goes with each toggle request as "uid".
 */
public interface IUserInfoDelegate {
    String getUid();
}
