/*
 * Reads the cells on demand into a volatile list that is replaced whole and never changed in
 * place, so getCgiList can copy it from any thread. refresh and checkAvailable fill it through
 * readCells, which turns each CellInfo into a Cgi with toCgi. start and stop only flip the flag
 * that getStatus reports. init must come before any read, because a null context yields an empty
 * list.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthNr;
import android.telephony.TelephonyManager;

import com.didichuxing.bigdata.dp.locsdk.Cgi;
import com.didichuxing.bigdata.dp.locsdk.ICellManager;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's cells from TelephonyManager.getAllCellInfo (GSM, WCDMA, LTE, NR), the serving cell
 * first. refresh reads them again; without permission or radio the list is empty.
 */
public class CellManager implements ICellManager {

    public static final int STATUS_STOPPED = 0;
    public static final int STATUS_RUNNING = 1;

    /**
     * The context is not used; init must still be called on the result.
     */
    public static ICellManager createImpl(Context context) {
        return new CellManager();
    }

    public Context context;
    public volatile boolean running;
    public volatile List<Cgi> cgiList = new ArrayList<>();

    @Override
    public void init(Context context) {
        if (context != null) {
            // A null context is ignored and any earlier one is kept.
            this.context = context.getApplicationContext();
        }
    }

    @Override
    public void destroy() {
        stop();
        reset();
    }

    @Override
    public String getDeviceId() {
        if (context == null) {
            return "";
        }
        // ANDROID_ID from Settings.Secure; a null value becomes "" rather than null.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    @Override
    public void refresh() {
        cgiList = readCells(context);
    }

    @Override
    public void reset() {
        cgiList = new ArrayList<>();
    }

    @Override
    public int getStatus() {
        return running ? STATUS_RUNNING : STATUS_STOPPED;
    }

    @Override
    public List<Cgi> getCgiList() {
        return new ArrayList<>(cgiList);
    }

    @Override
    public void start() {
        running = true;
        // The cells are read once at start. Nothing here reads them again on a schedule, so later
        // values come only from refresh or checkAvailable.
        refresh();
    }

    @Override
    public void stop() {
        running = false;
    }

    /**
     * Whether cells may be used and there is at least one.
     */
    @Override
    public boolean checkAvailable(boolean allowUseCell) {
        if (!allowUseCell) {
            return false;
        }
        // Only an empty list triggers a read; a non-empty one is used as it stands however old it
        // is. allowUseCell false returns false without reading.
        if (cgiList.isEmpty()) {
            refresh();
        }
        return !cgiList.isEmpty();
    }

    @SuppressLint("MissingPermission")
    public static List<Cgi> readCells(Context context) {
        List<Cgi> result = new ArrayList<>();
        if (context == null) {
            return result;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        List<CellInfo> cells;
        // A SecurityException from missing location permission is a RuntimeException, so it ends
        // here with an empty list.
        try {
            cells = tm != null ? tm.getAllCellInfo() : null;
        } catch (RuntimeException e) {
            LogHelper.logInfo("getAllCellInfo failed: " + e);
            return result;
        }
        if (cells == null) {
            return result;
        }
        for (CellInfo info : cells) {
            Cgi cgi = toCgi(info);
            if (cgi == null) {
                continue;
            }
            // The serving cell goes to the front: reading [A, B registered, C] gives [B, A, C].
            // With two registered cells, the later one ends up first.
            if (cgi.registered) {
                result.add(0, cgi);
            } else {
                result.add(cgi);
            }
        }
        return result;
    }

    public static Cgi toCgi(CellInfo info) {
        Cgi cgi;
        // Types are checked in this order. CDMA, TD-SCDMA and any other kind give null and are
        // dropped, and NR is tried only from Android Q, where CellInfoNr exists.
        if (info instanceof CellInfoLte) {
            CellIdentityLte id = ((CellInfoLte) info).getCellIdentity();
            cgi = new Cgi(id.getMcc(), id.getMnc(), id.getTac(), id.getCi(),
                    ((CellInfoLte) info).getCellSignalStrength().getDbm(), Cgi.TYPE_LTE);
        } else if (info instanceof CellInfoWcdma) {
            CellIdentityWcdma id = ((CellInfoWcdma) info).getCellIdentity();
            cgi = new Cgi(id.getMcc(), id.getMnc(), id.getLac(), id.getCid(),
                    ((CellInfoWcdma) info).getCellSignalStrength().getDbm(), Cgi.TYPE_WCDMA);
        } else if (info instanceof CellInfoGsm) {
            CellIdentityGsm id = ((CellInfoGsm) info).getCellIdentity();
            cgi = new Cgi(id.getMcc(), id.getMnc(), id.getLac(), id.getCid(),
                    ((CellInfoGsm) info).getCellSignalStrength().getDbm(), Cgi.TYPE_GSM);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && info instanceof CellInfoNr) {
            CellIdentityNr id = (CellIdentityNr) ((CellInfoNr) info).getCellIdentity();
            // NR gives MCC and MNC as strings; a missing or non-numeric one becomes 0 through
            // parseInt.
            int mcc = parseInt(id.getMccString());
            int mnc = parseInt(id.getMncString());
            cgi = new Cgi(mcc, mnc, id.getTac(), id.getNci(),
                    ((CellSignalStrengthNr) ((CellInfoNr) info).getCellSignalStrength()).getDbm(), Cgi.TYPE_NR);
        } else {
            return null;
        }
        // Drops cells without a usable id: zero, negative, Integer.MAX_VALUE or Long.MAX_VALUE,
        // the last two being what Android reports when the identity is unknown.
        if (cgi.cid <= 0 || cgi.cid == Integer.MAX_VALUE || cgi.cid == Long.MAX_VALUE) {
            return null;
        }
        cgi.registered = info.isRegistered();
        // The time of conversion, not of the radio measurement.
        cgi.timestamp = System.currentTimeMillis();
        return cgi;
    }

    public static int parseInt(String s) {
        try {
            return s != null ? Integer.parseInt(s) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
