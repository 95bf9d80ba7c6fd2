/*
 * Builds the comment repository by asking ServiceFactory for a UserParticipationApi client on a
 * fixed base address and wrapping that client in a UserExpCommentRepository.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.ServiceFactory
import com.didi.sdk.keyreport.tools.UserParticipationApi
import com.didi.sdk.keyreport.userexp.repository.UserExpCommentRepository

class CommentServiceLocator : UserExpCommentServiceLocator() {

    override fun getCommentServiceLocator(context: Context): UserExpCommentRepository {
        val api = ServiceFactory.getCommentService(
                context,
                UserParticipationApi::class.java,
                "https://comment-api.example/")
        // Each call constructs a new repository around the client just returned by the factory.
        return UserExpCommentRepository(api)
    }
}
