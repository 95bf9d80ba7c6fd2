/*
 * Serves callers from three places: Wi-Fi through WifiManagerWrapper and AsyncWifiManagerWrapper,
 * cells read live through CellManager.readCells, and fixes from LocationStorage. init sets the
 * application context that the other calls depend on. Before init, requestWifiList does nothing
 * and the cell JSON is an empty array.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.Cgi;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.IDIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Business access to the SDK's radio and location data: the Wi-Fi list (async scan or the current
 * one), the cells, and the fixes delivered lately (LocationStorage). Fixes are given in the
 * coordinates they were delivered in.
 */
public class DIDILocBusinessHelperImpl implements IDIDILocBusinessHelper {

    public static IDIDILocBusinessHelper createImpl() {
        return new DIDILocBusinessHelperImpl();
    }

    public Context context;
    public CellManager cellManager;

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
        WifiManagerWrapper.getInstance().init(this.context);
        // A new CellManager is made on every init, and destroy stops and empties it. The JSON
        // methods read cells straight from readCells rather than from this one.
        cellManager = new CellManager();
        cellManager.init(this.context);
    }

    @Override
    public void destroy() {
        if (cellManager != null) {
            cellManager.destroy();
        }
    }

    @Override
    public void requestWifiList(AsyncWifiManagerWrapper.WifiListCallback callback) {
        if (callback == null || context == null) {
            return;
        }
        // Uses the context saved by init, unlike getCurrentWifiListAsync, which takes the
        // caller's.
        AsyncWifiManagerWrapper.getInstance().requestWifiList(context, callback);
    }

    @Override
    public void getCurrentWifiListAsync(Context context, AsyncWifiManagerWrapper.WifiListCallback callback) {
        AsyncWifiManagerWrapper.getInstance().requestWifiList(context, callback);
    }

    @Override
    public List<LocDataDef.LocWifiInfo> getWifiInfoList() {
        if (context != null) {
            // The wrapper is initialised before reading, so this works even if nothing else has
            // called init on it yet.
            WifiManagerWrapper.getInstance().init(context);
        }
        return AsyncWifiManagerWrapper.getWifiList();
    }

    /**
     * {"wifis":[...],"cells":[...]} of the current Wi-Fi list and cells.
     */
    @Override
    public String getLocationInfo() {
        JSONObject json = new JSONObject();
        try {
            JSONArray wifis = new JSONArray();
            for (LocDataDef.LocWifiInfo w : getWifiInfoList()) {
                // Each Wi-Fi entry is turned into JSON text and parsed back into an object. One
                // bad entry throws JSONException, and the whole answer becomes "".
                wifis.put(new JSONObject(w.toJson()));
            }
            json.put("wifis", wifis);
            json.put("cells", cellsJson());
        } catch (JSONException e) {
            return "";
        }
        return json.toString();
    }

    @Override
    public String getCellInfo() {
        try {
            return cellsJson().toString();
        } catch (JSONException e) {
            return "";
        }
    }

    @Override
    public byte[] getRawBytes() {
        // A failed getLocationInfo gives "", and so a zero-length array.
        return getLocationInfo().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public List<DIDILocation> getCachedLocations(int coordType) {
        return LocationStorage.getInstance().getRecentLocations();
    }

    @Override
    public DIDILocation getLocation(int coordType) {
        return LocationStorage.getInstance().getLastLocation();
    }

    @Override
    public List<DIDILocation> getLocationList(int coordType) {
        return LocationStorage.getInstance().getRecentLocations();
    }

    @Override
    @Deprecated
    public List<DIDILocation> getLocationsDeprecated(int coordType) {
        return getCachedLocations(coordType);
    }

    /**
     * Reads the cells fresh on each call, serving cell first. registered is written as 1 or 0, and
     * every other field is written as Cgi holds it.
     */
    public final JSONArray cellsJson() throws JSONException {
        JSONArray cells = new JSONArray();
        List<Cgi> list = context != null ? CellManager.readCells(context) : new ArrayList<Cgi>();
        for (Cgi c : list) {
            JSONObject o = new JSONObject();
            o.put("mcc", c.mcc);
            o.put("mnc", c.mnc);
            o.put("lac", c.lac);
            o.put("cid", c.cid);
            o.put("signal", c.signal);
            o.put("type", c.type);
            o.put("registered", c.registered ? 1 : 0);
            cells.put(o);
        }
        return cells;
    }
}
