/*
 * Declares the experience comment endpoints for the RPC library to implement from their
 * annotations. Unlike the car-circle service, neither names a serializer or a body, and the
 * caller's map is the whole parameter set.
 */
package com.didi.sdk.keyreport.tools

import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.Path
import com.didichuxing.foundation.rpc.annotation.QueryParameter
import com.didichuxing.foundation.rpc.annotation.TargetThread
import com.didichuxing.foundation.rpc.annotation.ThreadType

/**
 * The experience comment service: the comment list and the comment config of an experience
 * (GET, params in the query, JSON answers on the main thread).
 */
interface RpcServiceComment : RpcService {

    /**
     * The map is typed HashMap<String, Any>, so a caller can mix strings and numbers. Both methods
     * deliver parsed answers to a main-thread callback.
     */
    @Path("/userexp/comment/list")
    fun fetchCommentList(@QueryParameter("") params: HashMap<String, Any>,
                         @TargetThread(ThreadType.MAIN) callBack: RpcService.Callback<ExpCommentResult>): Any?

    @Path("/userexp/comment/config")
    fun fetchCommentConfig(@QueryParameter("") params: HashMap<String, Any>,
                           @TargetThread(ThreadType.MAIN) callBack: RpcService.Callback<ExpCommentConfig>): Any?
}

/** The user participation (comment) API is the comment service. */
typealias UserParticipationApi = RpcServiceComment
