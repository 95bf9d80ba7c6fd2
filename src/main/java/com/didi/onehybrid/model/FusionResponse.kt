package com.didi.onehybrid.model

import java.io.File

/** What the resource loader got for a [FusionRequest]: the bytes, or a file holding them. */
class FusionResponse(
    val statusCode: Int,
    val reason: String,
    val headers: Map<String, String>,
    val encoding: String?,
    val bytes: ByteArray?,
    val file: File?
)
