/*
 * Unwraps the envelope with Wire and decodes its payload bytes as UTF-8 text; an envelope without
 * a payload yields null.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.tpush.protobuf.BinaryMsg

/**
 * A push receiver whose payload is text: the BinaryMsg envelope's payload as UTF-8.
 */
abstract class AbsStringDiPushListener : AbsDiPushListener<String>() {

    final override fun parsePayload(data: ByteArray): String? =
        wire.parseFrom(data, BinaryMsg::class.java).payload?.utf8()
}
