/*
 * Unwraps the envelope with Wire and hands on its payload bytes; an envelope without a payload
 * yields null.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.tpush.protobuf.BinaryMsg

/**
 * A push receiver whose payload is raw bytes: the BinaryMsg envelope's payload.
 */
abstract class AbsBytesDiPushListener : AbsDiPushListener<ByteArray>() {

    final override fun parsePayload(data: ByteArray): ByteArray? =
        wire.parseFrom(data, BinaryMsg::class.java).payload?.toByteArray()
}
