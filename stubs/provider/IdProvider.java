// Stands in for the maker's request-dependency SDK (imported as provider.IdProvider).
package provider;

public interface IdProvider {
    int getId();
}
