/*
 * Stand-in for the maker's renamed service loader (one-word package tz), which is not available here.
 * It is com.didichuxing.foundation.spi.ServiceLoader (java.util.ServiceLoader with META-INF/services)
 * under the name and the static members its callers use.
 */
package tz;

import com.didichuxing.foundation.spi.ServiceLoader;

public class ScanConfig<S> extends ServiceLoader<S> {
    private ScanConfig(Class<S> service) {
        super(service, null);
    }

    public static <S> ScanConfig<S> load(Class<S> service) {
        return new ScanConfig<>(service);
    }

    public static <S> ScanConfig<S> getService(Class<S> service) {
        return new ScanConfig<>(service);
    }

    public static <S> ScanConfig<S> getServices(Class<S> service) {
        return new ScanConfig<>(service);
    }
}
