// Stand-in for the maker's security SDK core (com.didi.security.wireless.SecurityManager), whose device
// collectors are not available. A report command the server pushes (app push key 274, see
// SecurityInitializer) is reported back as the event "report_by_cmd" with the command as its message,
// through the same report channel as SecurityWrapper's events.
package com.didi.security.wireless;

import com.didi.security.wireless.adapter.SecurityWrapper;

public final class SecurityManager {

    public static final String EVENT_REPORT_BY_CMD = "report_by_cmd";

    private SecurityManager() {
    }

    public static void reportByCmd(String cmd) {
        SecurityWrapper.reportEvent(EVENT_REPORT_BY_CMD, cmd);
    }
}
