/*
 * Stand-in for the maker's fused location provider (FLP) SDK, one-word package flp, which is not
 * available here: the listener the provider gives its fixes and status to.
 */
package flp;

import android.location.Location;

import com.didi.flp.data_structure.FLPLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

public interface StatusListener {
    void onLocationChanged(Location location);

    void onFlpLocation(FLPLocation location);

    void onDLocation(DLocation location);

    void onStatusChanged(int status);
}
