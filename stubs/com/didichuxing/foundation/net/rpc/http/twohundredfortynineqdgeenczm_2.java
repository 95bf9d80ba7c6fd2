// Stands in for the maker's RPC library (com.didichuxing.foundation.net.rpc.http.twohundredfortynineqdgeenczm_2):
// the form serializer under the name the verify service uses, like twohundredfortynineqdgeenczm.
package com.didichuxing.foundation.net.rpc.http;

public class twohundredfortynineqdgeenczm_2 extends twohundredfortynineqdgeenczm {
}
