/*
 * A plain mutable holder with no checks and no copying. Each setter replaces only its own part, so
 * the three answers are refreshed independently. A fresh index can therefore sit beside an older
 * travel list or a null banner answer. Readers must handle any mix of set and null parts.
 */
package com.didi.sdk.business.core.sfc.home.model.uimodel;

import com.didi.sdk.business.core.sfc.home.model.SFCActResponse;
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse;
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse;

/**
 * The data the SFC home page's head list is built from: the index, the travels and the banners,
 * each kept from its latest answer (null when that request failed).
 */
public class HeadListModel {

    private SFCIndexResponse.IndexData indexData;

    private SFCTravelResponse.TravelData travelData;

    private SFCActResponse.ActData actData;

    public SFCIndexResponse.IndexData getIndexData() {
        return indexData;
    }

    public void setIndexData(SFCIndexResponse.IndexData indexData) {
        this.indexData = indexData;
    }

    public SFCTravelResponse.TravelData getTravelData() {
        return travelData;
    }

    public void setTravelData(SFCTravelResponse.TravelData travelData) {
        this.travelData = travelData;
    }

    public SFCActResponse.ActData getActData() {
        return actData;
    }

    public void setActData(SFCActResponse.ActData actData) {
        this.actData = actData;
    }
}
