/*
 * Holds the SFC match-order list as pages merged into one list, plus the business areas and
 * destination counties offered as filters, each published through its own LiveData. Requests run
 * on the view model's coroutine scope; loadOrderList sends the page number and filters to one of
 * two endpoints, and its callbacks are given this model and the page they asked for. The static
 * handleSuccess and handleError forward to the instance handlers, which merge or report by that
 * page. hasMore and loadedPage tell the caller which page to ask for next.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.didi.sdk.business.api.ToastHelper2;
import com.didi.sdk.business.core.sfc.home.api.SFCApi;
import com.didi.sdk.business.core.sfc.home.model.Address;
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse;
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType;
import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

/**
 * Data of the SFC match-order list: the pages of passenger orders (with the platform rules after
 * the last page), and the business areas and destination counties its filters offer.
 */
public class SFCMatchOrderListViewModel extends ViewModel {

    private final MutableLiveData<List<Address>> businessAreaLiveData = new MutableLiveData<>();

    private final MutableLiveData<List<Address>> destCountyLiveData = new MutableLiveData<>();

    private final MutableLiveData<List<Object>> orderListLiveData = new MutableLiveData<>();

    /**
     * Rows gathered over every page loaded since the last first page; it is only published as a
     * copy, so observers never hold this list.
     */
    private final List<Object> items = new ArrayList<>();

    /**
     * False until a response says there are more pages; a failed later page leaves it as it was.
     */
    private boolean hasMore;

    /** The last page shown. */
    private int loadedPage;

    public MutableLiveData<List<Address>> getBusinessAreaLiveData() {
        return businessAreaLiveData;
    }

    public MutableLiveData<List<Address>> getDestCountyLiveData() {
        return destCountyLiveData;
    }

    /** Passenger cards, then (after the last page) the platform rules. */
    public MutableLiveData<List<Object>> getOrderListLiveData() {
        return orderListLiveData;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public int getLoadedPage() {
        return loadedPage;
    }

    private CoroutineScope scope() {
        return ViewModelKt.getViewModelScope(this);
    }

    /**
     * Loads page (1 is the first) with the filter params; byBusinessArea asks the business order list.
     */
    public void loadOrderList(int page, Map<String, Object> params, boolean byBusinessArea) {
        // A copy, so the page key never lands in the caller's map; the page goes in after the
        // filters.
        Map<String, Object> values = new LinkedHashMap<>(params);
        values.put("page", page);
        if (byBusinessArea) {
            SFCApi.getBusinessOrderList(scope(), values, new BusinessOrderListCallback(this, page));
        } else {
            SFCApi.getSfcOrderList(scope(), values, new GetSfcOrderListCallback(this, page));
        }
    }

    public void loadBusinessArea() {
        SFCApi.getBusinessArea(scope(), Collections.<String, Object>emptyMap(), new GetAndShowBusinessAreaCallback(this));
    }

    public void loadDestCounty(int targetCityId) {
        SFCApi.getDestCountyInfo(scope(), targetCityId, new GetAndShowDestCountyInfoCallback(this));
    }

    /**
     * The first page replaces the list, later pages are appended.
     */
    public void handleOrderListResult(int page, SFCOrderResponse response) {
        // A page of 1 or lower starts over, e.g. after loading pages 1 and 2, page 1 again clears
        // both, while page 3 is appended to them.
        if (page <= 1) {
            items.clear();
        }
        // Set even when the response or its data is null; hasMore then becomes false, so no
        // further page is asked for.
        loadedPage = page;
        SFCOrderResponse.OrderData data = response != null ? response.getData() : null;
        if (data != null && data.getList() != null) {
            items.addAll(data.getList());
        }
        hasMore = data != null && data.getHasMore();
        // Rules are added only when no page follows, so they sit after the last page's orders and
        // nothing is appended after them.
        if (!hasMore && data != null && data.getPlatformRules() != null && !data.getPlatformRules().isEmpty()) {
            items.add(new ListType.PlatformRules(data.getPlatformRules()));
        }
        // A new list each time, so the LiveData value changes and later edits to items don't reach
        // it; setValue needs the main thread, so these handlers must run there.
        orderListLiveData.setValue(new ArrayList<>(items));
    }

    /**
     * Shows the error; a failed first page empties the list.
     */
    public void handleOrderListError(int page, BaseNetResponse response) {
        ToastHelper2.getInstance().showToast(response != null ? response.errmsg : null);
        // A failed later page keeps the rows, hasMore and loadedPage, so the next loadMore asks
        // for that same page again.
        if (page <= 1) {
            items.clear();
            hasMore = false;
            orderListLiveData.setValue(new ArrayList<>(items));
        }
    }

    public static void handleSuccess(SFCMatchOrderListViewModel model, int page, SFCOrderResponse response) {
        model.handleOrderListResult(page, response);
    }

    public static void handleError(SFCMatchOrderListViewModel model, int page, BaseNetResponse response) {
        model.handleOrderListError(page, response);
    }
}
