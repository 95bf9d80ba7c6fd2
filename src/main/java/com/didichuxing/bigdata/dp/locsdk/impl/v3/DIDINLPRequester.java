/*
 * Builds a LocationServiceRequest and keeps it in the request field. createRequest fills Wi-Fi and
 * cells and sets valid_flag from what it found, and fillLocation and send create the request first
 * when needed. send picks the error code from that flag and the network state. A second
 * createRequest replaces the earlier request, gps included.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.didichuxing.bigdata.dp.locsdk.Cgi;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.net.NetUtils;

import java.util.List;

/**
 * One request to the in-house network location service: createRequest collects the Wi-Fi scan and
 * the cells, fillLocation adds the phone's fix, send asks the service. This build has no address of
 * that service, so send answers no result and says why in the ErrInfo: 103 nothing to locate by
 * (no Wi-Fi, no cell), 301 no network, 1000 otherwise (no service).
 */
public class DIDINLPRequester {

    public final Context context;
    public LocationServiceRequest request;

    public DIDINLPRequester(Context context) {
        this.context = context.getApplicationContext();
    }

    public LocationServiceRequest createRequest() {
        LocationServiceRequest req = new LocationServiceRequest();
        req.timestamp = System.currentTimeMillis();
        fillWifis(req);
        fillCells(req);
        boolean hasWifi = !req.wifis.isEmpty();
        // A serving cell id of 0 means none was found. fillCells can rely on this because
        // readCells drops ids of 0 or below.
        boolean hasCell = req.cell.cellid_bsid != 0 || !req.cell.neighcells.isEmpty();
        // Example: 3 access points and no cells give wifi; no access points and one neighbour cell
        // give cell; nothing at all gives invalid.
        if (hasWifi && hasCell) {
            req.valid_flag = ValidFlagEnum.mixed.ordinal();
        } else if (hasWifi) {
            req.valid_flag = ValidFlagEnum.wifi.ordinal();
        } else if (hasCell) {
            req.valid_flag = ValidFlagEnum.cell.ordinal();
        } else {
            req.valid_flag = ValidFlagEnum.invalid.ordinal();
        }
        request = req;
        return req;
    }

    /**
     * Adds the phone's own fix (source: 1 navigation, 2 system network location ...).
     */
    public void fillLocation(Location location, int source) {
        if (request == null) {
            createRequest();
        }
        if (location == null) {
            return;
        }
        // Replaces any fix added before; a null location leaves the request without one.
        LocationServiceRequest.gps_info_t gps = new LocationServiceRequest.gps_info_t();
        gps.lon = location.getLongitude();
        gps.lat = location.getLatitude();
        gps.accuracy = location.getAccuracy();
        gps.speed = location.getSpeed();
        gps.bearing = location.getBearing();
        gps.timestamp = location.getTime();
        gps.source = source;
        request.gps = gps;
    }

    public LocationServiceResponse send(ErrInfo errInfo) {
        if (request == null) {
            createRequest();
        }
        // Checked in order: a request with nothing to locate by gets 103 even when offline, and
        // the network is checked only after that.
        if (request.valid_flag == ValidFlagEnum.invalid.ordinal()) {
            errInfo.setErrNo(103);
            errInfo.setErrMsg("无法获取用于定位的wifi热点或基站信息。");
        } else if (!NetUtils.isNetworkAvailable(context)) {
            errInfo.setErrNo(301);
            errInfo.setErrMsg("网络连接错误，请检查网络。");
        } else {
            errInfo.setErrNo(1000);
            errInfo.setErrMsg("其他原因引起的定位失败。");
        }
        LogHelper.logInfo("[network locate] no location service, err=" + errInfo.getErrNo());
        return null;
    }

    public final void fillWifis(LocationServiceRequest req) {
        WifiManagerWrapper wifi = WifiManagerWrapper.getInstance();
        wifi.init(context);
        WifiInfo connected = wifi.getConnectionInfo();
        String connectedMac = connected != null ? connected.getBSSID() : null;
        List<ScanResult> results = wifi.getScanResults();
        // Access points without a BSSID are skipped; connected is false when the connection has no
        // BSSID.
        for (ScanResult r : results) {
            if (r == null || r.BSSID == null) {
                continue;
            }
            LocationServiceRequest.wifi_info_t w = new LocationServiceRequest.wifi_info_t();
            w.mac = r.BSSID;
            w.ssid = r.SSID;
            w.level = r.level;
            w.frequency = r.frequency;
            w.connected = r.BSSID.equals(connectedMac);
            req.wifis.add(w);
        }
    }

    public final void fillCells(LocationServiceRequest req) {
        for (Cgi cgi : CellManager.readCells(context)) {
            // The first registered cell, which readCells puts at the front, becomes the serving
            // cell. Every other cell, registered or not, goes to the neighbours with only id, area
            // and signal.
            if (cgi.registered && req.cell.cellid_bsid == 0) {
                req.cell.cellid_bsid = cgi.cid;
                req.cell.lac_nid = cgi.lac;
                req.cell.mcc = cgi.mcc;
                req.cell.mnc = cgi.mnc;
                req.cell.rssi = cgi.signal;
                req.cell.type = cgi.type;
            } else {
                LocationServiceRequest.neigh_cell_t n = new LocationServiceRequest.neigh_cell_t();
                n.cellid = cgi.cid;
                n.lac = cgi.lac;
                n.rssi = cgi.signal;
                req.cell.neighcells.add(n);
            }
        }
    }
}
