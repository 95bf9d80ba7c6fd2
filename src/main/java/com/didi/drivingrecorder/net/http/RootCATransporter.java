/*
 * Supplies the TLS setup for the transport layer. The shared NetUtil.debugMode flag, read on each
 * call, picks between the debug and regular trust manager and SSL socket factory from the
 * CertProvider singleton. Plain sockets come from the platform default factory.
 */
package com.didi.drivingrecorder.net.http;

import didinet.CertProvider;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import transport.TransportConfig;

import network.NetUtil;

/**
 * 证书传输类，用于传递证书实现信息
 */
public class RootCATransporter implements TransportConfig {
    @Override
    public HostnameVerifier getHostnameVerifier() {
        return null;
    }

    @Override
    public TrustManager getTrustManager() {
        // The debug and regular branches must stay paired with getSslSocketFactory, since both
        // switch on the same flag.
        if (NetUtil.debugMode) {
            //使用调试包
            return CertProvider.getInstance().getDebugTrustManager();
        } else {
            return CertProvider.getInstance().getTrustManager();
        }
    }

    @Override
    public SocketFactory getSocketFactory() {
        return SocketFactory.getDefault();
    }

    @Override
    public SSLSocketFactory getSslSocketFactory() {
        // Uses the same flag as getTrustManager, so flipping debugMode changes both together.
        if (NetUtil.debugMode) {
            //使用调试包
            return CertProvider.getInstance().getDebugSslSocketFactory();
        } else {
            return CertProvider.getInstance().getSslSocketFactory();
        }
    }
}
