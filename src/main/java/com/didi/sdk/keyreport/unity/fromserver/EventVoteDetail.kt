/*
 * Mutable fields with defaults, so a field absent from the answer stays 0 or null.
 */
package com.didi.sdk.keyreport.unity.fromserver

/** Vote detail of a reported event, as the server answers. */
class EventVoteDetail {
    var errno: Int = 0
    var errmsg: String? = null
    var eventId: String? = null
    var usefulCount: Int = 0
    var uselessCount: Int = 0
    var voted: Int = 0
}
