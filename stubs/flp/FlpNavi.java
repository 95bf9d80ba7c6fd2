/*
 * Stand-in for the maker's fused location provider (FLP) SDK, one-word package flp, which is not
 * available here: the navigation side of the provider, which asks for network fixes
 * (NaviListener) and takes the answers back (NaviInfo).
 */
package flp;

import android.location.Location;

import com.didi.flp.data_structure.NetLocation;

import java.util.List;

public class FlpNavi {

    public interface NaviInfo {
        void onNaviStopped(int reason);

        void onNaviLocations(long timestamp, List<NetLocation> locations);
    }

    public interface NaviListener {
        void onNaviInfo(NaviInfo naviInfo);

        void onNaviLocation(long timestamp, Location location);
    }
}
