/*
 * Stand-in for the maker's service lookup (one-word package serviceloader), not available here. Like
 * the other service loaders of this build it hands on to java.util.ServiceLoader: implementations
 * are listed in META-INF/services/<interface name>.
 */
package serviceloader;

import java.util.Iterator;
import java.util.ServiceLoader;

public final class ServiceRegistration<T> {
    private final Class<T> type;

    private ServiceRegistration(Class<T> type) {
        this.type = type;
    }

    public static <T> ServiceRegistration<T> getService(Class<T> type) {
        return new ServiceRegistration<>(type);
    }

    /** A new instance of the first registered implementation, or null when none is registered. */
    public T load() {
        Iterator<T> it = ServiceLoader.load(type, type.getClassLoader()).iterator();
        return it.hasNext() ? it.next() : null;
    }
}
