// Stand-in for the maker's security SDK web bridge module (com.didi.security.wireless.adapter.WSGHybridModule),
// registered with FusionEngine as "WSGHybridModule". The SDK's page functions are not available, so a page
// gets the module without functions.
package com.didi.security.wireless.adapter;

public class WSGHybridModule {

    public WSGHybridModule() {
    }
}
