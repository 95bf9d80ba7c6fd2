/*
 * Adapts a possibly null Android ClientCertRequest to IClientCertRequest by forwarding every call
 * to it. When no request is wrapped, host, principals and key types come back null, and proceed,
 * ignore and cancel do nothing.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.ClientCertRequest
import com.didi.onehybrid.api.wrapper.IClientCertRequest
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

class ClientCertRequestImpl(private val origin: ClientCertRequest?) : IClientCertRequest {
    override fun getHost(): String? {
        return origin?.host
    }

    override fun getPort(): Int {
        // The port is -1 when no request is wrapped.
        return origin?.port ?: -1
    }

    override fun getPrincipals(): Array<Principal>? {
        return origin?.principals
    }

    override fun getKeyTypes(): Array<String>? {
        return origin?.keyTypes
    }

    override fun getOriginEntity(): Any? {
        return origin
    }

    override fun proceed(privateKey: PrivateKey?, chain: Array<out X509Certificate>?) {
        origin?.proceed(privateKey, chain)
    }

    override fun ignore() {
        origin?.ignore()
    }

    override fun cancel() {
        origin?.cancel()
    }
}
