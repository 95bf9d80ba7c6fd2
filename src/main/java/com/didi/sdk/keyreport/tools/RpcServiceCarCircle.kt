/*
 * Declares the car-circle endpoints for the RPC library to implement from their annotations. Each
 * method POSTs to its path with the request serialized by GsonSerializer under the body key data.
 * Adding and removing a like differ only in path, so which one happens depends on the method
 * called, not on the request.
 */
package com.didi.sdk.keyreport.tools

import com.didi.sdk.keyreport.userexp.entry.ExpGreatRequest
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentEntry
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentRequest
import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.net.rpc.http.annotation.Post
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.BodyParameter
import com.didichuxing.foundation.rpc.annotation.Path
import com.didichuxing.foundation.rpc.annotation.Serialization
import com.didichuxing.foundation.rpc.annotation.TargetThread
import com.didichuxing.foundation.rpc.annotation.ThreadType

/**
 * The car circle service: posting an experience comment and adding/removing a like (JSON POST of
 * {"data": request}).
 */
interface RpcServiceCarCircle : RpcService {

    /**
     * ThreadType.MAIN makes the callback's success and failure run on the main thread, so they may
     * update views directly but must not block.
     */
    @Post
    @Path("/userexp/comment/post")
    @Serialization(GsonSerializer::class)
    fun postExpComment(@BodyParameter("data") request: ExpPostCommentRequest,
                       @TargetThread(ThreadType.MAIN) callBack: RpcService.Callback<ExpPostCommentEntry>): Any?

    @Post
    @Path("/userexp/great/add")
    @Serialization(GsonSerializer::class)
    fun addExpGreat(@BodyParameter("data") request: ExpGreatRequest,
                    @TargetThread(ThreadType.MAIN) callBack: RpcService.Callback<ExpPostCommentEntry>): Any?

    @Post
    @Path("/userexp/great/del")
    @Serialization(GsonSerializer::class)
    fun delExpGreat(@BodyParameter("data") request: ExpGreatRequest,
                    @TargetThread(ThreadType.MAIN) callBack: RpcService.Callback<ExpPostCommentEntry>): Any?
}

/** The car circle API is the car circle service. */
typealias CarCircleApi = RpcServiceCarCircle
