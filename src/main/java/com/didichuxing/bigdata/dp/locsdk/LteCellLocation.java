/*
 * Carries an LTE cell's short and global IDs as a CellLocation, filling notifier bundles under
 * "cid" and "gcid".
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.os.Bundle;
import android.telephony.CellLocation;

public class LteCellLocation extends CellLocation  {
    public int cellId;
    public long globalCellId;
    public LteCellLocation(int cellId, long gCellId){
        this.cellId = cellId;
        this.globalCellId = gCellId;
    }

    public int getCellId() {
        return cellId;
    }

    public long getGlobalCellId() {
        return globalCellId;
    }

    @Override
    public void fillInNotifierBundle(Bundle bundle) {
        bundle.putInt("cid", cellId);
        bundle.putLong("gcid", globalCellId);
    }

    @Override
    public boolean isEmpty() {
        // Empty only when both IDs are zero or below: cellId -1 with globalCellId 5 is not empty,
        // while setStateInvalid makes it empty.
        return cellId <= 0 && globalCellId <= 0;
    }

    @Override
    public void setStateInvalid() {
        cellId = -1;
        globalCellId = -1;
    }
}
