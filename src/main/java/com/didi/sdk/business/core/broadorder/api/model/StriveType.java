/*
 * Named int flags for strive: 1 for yes and 0 for no.
 */
package com.didi.sdk.business.core.broadorder.api.model;

public interface StriveType {
    int STRIVE_YES = 1;
    int STRIVE_NO = 0;
}
