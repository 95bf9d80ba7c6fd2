package com.didi.onehybrid.api.wrapper

import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/** A server's request for a client certificate (android.webkit.ClientCertRequest). */
interface IClientCertRequest : IOriginEntity {
    fun getHost(): String?
    fun getPort(): Int
    fun getPrincipals(): Array<Principal>?
    fun getKeyTypes(): Array<String>?
    fun proceed(privateKey: PrivateKey?, chain: Array<out X509Certificate>?)
    fun ignore()
    fun cancel()
}
