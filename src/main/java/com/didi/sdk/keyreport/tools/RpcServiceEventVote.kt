/*
 * Declares a single endpoint that fetches the vote detail of a reported event. The caller's map
 * supplies every query parameter, and the parsed EventVoteDetail arrives on the main thread.
 */
package com.didi.sdk.keyreport.tools

import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.Path
import com.didichuxing.foundation.rpc.annotation.QueryParameter
import com.didichuxing.foundation.rpc.annotation.TargetThread
import com.didichuxing.foundation.rpc.annotation.ThreadType

/**
 * The event vote service: the vote detail of a reported road event.
 */
interface RpcServiceEventVote : RpcService {

    @Path("/userexp/event/vote/detail")
    fun fetchEventVoteDetail(@QueryParameter("") params: HashMap<String, Any>,
                             @TargetThread(ThreadType.MAIN) callBack: RpcService.Callback<EventVoteDetail>): Any?
}

/** The vote API is the event vote service. */
typealias VoteApi = RpcServiceEventVote
