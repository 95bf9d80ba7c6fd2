// Stand-in for the maker's SafetyGod SDK (com.didi.safety.god.fusion.SafetyGodModule): the web bridge
// module of the safety verification; it offers no calls here.
package com.didi.safety.god.fusion;

public class SafetyGodModule {
}
