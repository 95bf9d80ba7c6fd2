/*
 * Request outcome codes plus a page size. All six values are distinct from one another.
 */
package com.didi.sdk.business.api.serving.order;

public interface RequestCode {
    int REQUEST_RETRY = 4;
    int REQUEST_NEED_LOGIN = 2011;
    int REQUEST_ERROR = -2;
    int PAGE_SIZE = 2;
    int REQUEST_SUCCESS = 1;
    int REQUEST_ACTION_RESULT = 1025;
}
