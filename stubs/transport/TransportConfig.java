/*
 * Stand-in for the maker's network transport config (transport.TransportConfig, not available here): the
 * TLS pieces a transport uses.
 */
package transport;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public interface TransportConfig {
    HostnameVerifier getHostnameVerifier();

    TrustManager getTrustManager();

    SocketFactory getSocketFactory();

    SSLSocketFactory getSslSocketFactory();
}
