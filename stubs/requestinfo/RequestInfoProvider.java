// Stands in for the maker's request-dependency SDK (imported as requestinfo.RequestInfoProvider):
// the user and endpoint data the SDK asks the app for.
package requestinfo;

import java.util.List;

public interface RequestInfoProvider {

    String getUid();

    String getUrl();

    boolean isSecure();

    List<String> getWhiteList();

    List<String> getBlackList();
}
