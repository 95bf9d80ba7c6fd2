/*
 * Data shapes of the experience comment and like calls. Callers build requests through
 * constructors whose arguments all default to null; answers are mutable holders whose fields
 * default to 0, false or null until filled.
 */
package com.didi.sdk.keyreport.userexp.entry

/** One comment of an experience. */
class ExpComment {
    var commentId: String? = null
    var userName: String? = null
    var content: String? = null
    var createTime: Long = 0
    var greatCount: Int = 0
    var isGreat: Boolean = false
}

/** Answer of the comment list request. */
class ExpCommentResult {
    var errno: Int = 0
    var errmsg: String? = null
    var total: Int = 0
    var hasMore: Boolean = false
    /**
     * The list may be null as well as empty, so readers must check both.
     */
    var list: List<ExpComment>? = null
}

/** Answer of the comment config request. */
class ExpCommentConfig {
    var errno: Int = 0
    var errmsg: String? = null
    var enable: Boolean = false
    var maxLength: Int = 0
    var hint: String? = null
}

/** Posting a comment on an experience. */
class ExpPostCommentRequest(
    var experienceId: String? = null,
    var content: String? = null
)

/** Adding or removing a like on an experience or comment. */
class ExpGreatRequest(
    var experienceId: String? = null,
    var commentId: String? = null
)

/** Answer of posting a comment or a like. */
class ExpPostCommentEntry {
    var errno: Int = 0
    var errmsg: String? = null
    var commentId: String? = null
}
