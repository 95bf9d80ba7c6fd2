/*
 * Carries a 5G cell's identifiers (mcc, mnc, tac, nci, pci) as a CellLocation subclass, so it can
 * be passed wherever a CellLocation is expected.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.os.Bundle;
import android.telephony.CellLocation;

/**
 * Cell location of a 5G (NR) serving cell, which Android has no CellLocation type for.
 */
public class NRCellLocation extends CellLocation {
    public int mcc;
    public int mnc;
    public int tac;
    public long nci;
    public int pci;

    public NRCellLocation() {
    }

    public NRCellLocation(int mcc, int mnc, int tac, long nci, int pci) {
        this.mcc = mcc;
        this.mnc = mnc;
        this.tac = tac;
        this.nci = nci;
        this.pci = pci;
    }

    public int getTac() {
        return tac;
    }

    public long getNci() {
        return nci;
    }

    public int getPci() {
        return pci;
    }

    @Override
    public void fillInNotifierBundle(Bundle bundle) {
        // Writes the five fields under keys named after them.
        bundle.putInt("mcc", mcc);
        bundle.putInt("mnc", mnc);
        bundle.putInt("tac", tac);
        bundle.putLong("nci", nci);
        bundle.putInt("pci", pci);
    }

    @Override
    public boolean isEmpty() {
        // An nci of zero or less counts as empty, which includes the -1 that setStateInvalid
        // writes.
        return nci <= 0;
    }

    @Override
    public void setStateInvalid() {
        // Only the cell-specific fields are invalidated; mcc and mnc keep their values.
        tac = -1;
        nci = -1;
        pci = -1;
    }

    @Override
    public String toString() {
        return "[" + mcc + "," + mnc + "," + tac + "," + nci + "," + pci + "]";
    }
}
