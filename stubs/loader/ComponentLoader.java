/*
 * Stand-in for the maker's component loader (one-word package loader), not available here. Like the
 * other service loaders of this build it hands on to java.util.ServiceLoader: implementations are
 * listed in META-INF/services/<interface name>.
 */
package loader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

public class ComponentLoader<T> implements Iterable<T> {

    public final List<T> components = new ArrayList<>();

    private ComponentLoader(Class<T> type) {
        for (T t : ServiceLoader.load(type)) {
            components.add(t);
        }
    }

    public static <T> ComponentLoader<T> load(Class<T> type) {
        return new ComponentLoader<>(type);
    }

    /**
     * The first registered implementation, or null when none is registered.
     */
    public T get() {
        return components.isEmpty() ? null : components.get(0);
    }

    @Override
    public Iterator<T> iterator() {
        return components.iterator();
    }
}
