// Stands in for the maker's RPC library (com.didichuxing.foundation.net.rpc.http.twohundredfortynineqdgeenczm):
// the form serializer under the name the sug services use; writes a map as a form body.
package com.didichuxing.foundation.net.rpc.http;

public class twohundredfortynineqdgeenczm extends FormSerializer {
}
