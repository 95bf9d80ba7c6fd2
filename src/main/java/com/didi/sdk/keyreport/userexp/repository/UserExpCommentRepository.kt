/*
 * Implements the comment repository by passing each parameter map and callback straight to the
 * injected comment RPC service, with no caching or transformation.
 */
package com.didi.sdk.keyreport.userexp.repository

import com.didi.sdk.keyreport.tools.RpcServiceComment
import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult
import com.didichuxing.foundation.rpc.RpcService

class UserExpCommentRepository(private val rpcServiceComment: RpcServiceComment) : IUserExpCommentRepository {

    override fun fetchCommentList(params: HashMap<String, Any>, callBack: RpcService.Callback<ExpCommentResult>) {
        rpcServiceComment.fetchCommentList(params, callBack)
    }

    /**
     * This class keeps no state and enforces no order between fetching the configuration and
     * fetching the list.
     */
    override fun fetchCommentConfig(params: HashMap<String, Any>, callBack: RpcService.Callback<ExpCommentConfig>) {
        rpcServiceComment.fetchCommentConfig(params, callBack)
    }
}
