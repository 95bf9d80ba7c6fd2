// Stand-in for the maker's security SDK (com.didi.security.wireless.adapter.SecurityCallback): what the
// SDK asks the app for (the signed-in user's phone, uid and ticket) and its init status.
package com.didi.security.wireless.adapter;

public interface SecurityCallback {
    void onInit(int stauts);

    String getPhone();

    String getUid();

    String getTicket();
}
