/*
 * Stand-in for the maker's certificate provider (didinet.CertProvider, not available here): the
 * platform's default trust manager and SSL factory, for debug and production alike (no pinned roots).
 */
package didinet;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public final class CertProvider {
    private static final CertProvider INSTANCE = new CertProvider();

    public static CertProvider getInstance() {
        return INSTANCE;
    }

    public TrustManager getTrustManager() {
        try {
            TrustManagerFactory f = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            f.init((KeyStore) null);
            return f.getTrustManagers()[0];
        } catch (Exception e) {
            return null;
        }
    }

    public TrustManager getDebugTrustManager() {
        return getTrustManager();
    }

    public SSLSocketFactory getSslSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            TrustManager tm = getTrustManager();
            context.init(null, tm == null ? null : new TrustManager[]{tm}, null);
            return context.getSocketFactory();
        } catch (Exception e) {
            return (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
    }

    public SSLSocketFactory getDebugSslSocketFactory() {
        return getSslSocketFactory();
    }
}
