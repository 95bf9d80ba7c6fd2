// Stands in for the maker's request-dependency SDK (imported as deps.MapRegistry): holds the
// provider the app registers.
package deps;

public final class MapRegistry {

    private static volatile MapController provider;

    private MapRegistry() {
    }

    public static void register(MapController controller) {
        provider = controller;
    }
}
