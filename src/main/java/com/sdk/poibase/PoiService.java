/*
 * Declares the asynchronous POI and address operations: queries, reports, edits and deletions.
 * Each takes a parameter object and returns nothing, and its result arrives through a callback.
 * Extending HomeCompanyApi means an implementation must also supply those methods. Every method
 * but reverseGeocodeTop reports through PoiCallback; that one takes the RPC callback type
 * directly.
 */
package com.sdk.poibase;

import com.didichuxing.foundation.rpc.RpcService;
import com.sdk.poibase.homecompany.GuessDestSwitchInfo;
import com.sdk.poibase.homecompany.HomeCompanyApi;
import com.sdk.poibase.homecompany.param.GuessDestSwitchParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.PoiCallback;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.collection.AddCollection;
import com.sdk.poibase.model.commute.CommuteParam;
import com.sdk.poibase.model.commute.CommuteResult;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;
import com.sdk.poibase.model.endInfor.DestinationPointParam;
import com.sdk.poibase.model.guideinfo.PoiGuideInfo;
import com.sdk.poibase.model.guideinfo.PoiGuideParam;
import com.sdk.poibase.model.parkline.ParkLineInfo;
import com.sdk.poibase.model.parkline.ParkLineParam;
import com.sdk.poibase.model.poi.PoiInfoParam;
import com.sdk.poibase.model.poi.ReverseStationsInfo;
import com.sdk.poibase.model.poi.StartInfoParam;
import com.sdk.poibase.model.poi.StartModifyParam;
import com.sdk.poibase.model.recoperation.RpcRecOperation;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;
import com.sdk.poibase.model.reversegeotop.ReverseGeoTopCallback;
import com.sdk.poibase.model.reversegeotop.ReverseParam;
import com.sdk.poibase.model.scene.SceneDataInfo;
import com.sdk.poibase.model.scene.SceneInfoParam;
import com.sdk.poibase.model.station.AirportList;
import com.sdk.poibase.model.station.AirportParam;

public interface PoiService  extends HomeCompanyApi {



    /**
     * The item to add is passed apart from the request parameters; the reply is an AddCollection.
     */
    void addCollection(PoiSelectParam request, RpcPoi collections,
                       PoiCallback<AddCollection> callback);


    void queryAirports(AirportParam request, PoiCallback<AirportList> callback);

    /**
     * Takes the same parameter and result types as queryCommuteResult, so one CommuteParam can
     * feed either.
     */
    void queryCommute(CommuteParam request, PoiCallback<CommuteResult> callback);

    void queryDestinationPoint(DestinationPointParam request, PoiCallback<DestinationPointInfo> callback);

    void queryCommuteResult(CommuteParam request, PoiCallback<CommuteResult> callback);

    void queryRecOperation(PoiSelectParam request, PoiCallback<RpcRecOperation> callback);

    void queryPoiGuide(PoiGuideParam request, PoiCallback<PoiGuideInfo> callback);

    void queryReverseStations(PoiInfoParam request, PoiCallback<ReverseStationsInfo> callback);

    /**
     * Same as queryReverseStations apart from the extra time string passed beside the parameters.
     */
    void queryReverseStationsByName(PoiInfoParam request, String time,
                                    PoiCallback<ReverseStationsInfo> callback);

    void queryStartStations(StartInfoParam request, PoiCallback<ReverseStationsInfo> callback);

    /**
     * Like the modify, update and most delete methods below, answers with HttpResultBase rather
     * than a query result type.
     */
    void modifyStart(StartModifyParam request, PoiCallback<HttpResultBase> callback);

    void queryGuessDestSwitch(GuessDestSwitchParam request, PoiCallback<GuessDestSwitchInfo> callback);

    void reverseGeocode(ReverseGeoParam request,
                        PoiCallback<ReverseGeoResult> callback);

    /**
     * Because the callback is RpcService.Callback, a ResultCallback subclass can be passed here
     * directly.
     */
    void reverseGeocodeTop(ReverseParam request,
                           RpcService.Callback<ReverseGeoTopCallback> callback);

    void querySceneData(SceneInfoParam request, PoiCallback<SceneDataInfo> callback);


    void queryParkLine(ParkLineParam request, PoiCallback<ParkLineInfo> callback);

    /**
     * This method, queryAddressRecSugsWithPoi, queryAddressSuggestions, queryPoiSuggest,
     * queryPoiSuggestList, deletePoiSuggest, reportAddressSuggest, reportPoiSelection and
     * reportPoiSuggest all deliver RpcRecSug, so one callback type fits them all.
     */
    void queryAddressSuggest(AddressParam request, PoiCallback<RpcRecSug> callback);

    /**
     * Adds an RpcPoi beside the request and answers with the same type as queryAddressSuggest.
     */
    void queryAddressRecSugsWithPoi(AddressParam request, RpcPoi resData,
                                    PoiCallback<RpcRecSug> callback);

    void queryPickupAddition(PickupAdditionParam request,
                             PoiCallback<PickupAdditionInfo> callback);

    void queryPoiSuggest(PoiSelectParam request, PoiCallback<RpcRecSug> callback);

    void queryPoiSuggestList(PoiSelectParam request, PoiCallback<RpcRecSug> callback);

    /**
     * Address methods take AddressParam and their Poi counterparts take PoiSelectParam. Otherwise
     * pairs such as deleteAddress and deletePoi have matching signatures.
     */
    void deleteAddress(AddressParam request, RpcPoi contacts,
                       PoiCallback<HttpResultBase> callback);

    /**
     * Unlike deleteAddress, takes no RpcPoi and answers with RpcRecOperation, the same type as
     * queryRecOperation.
     */
    void deleteAddressOperation(AddressParam request,
                                PoiCallback<RpcRecOperation> callback);

    void deletePoi(PoiSelectParam request, RpcPoi collections, PoiCallback<HttpResultBase> callback);

    void deletePoiSuggest(PoiSelectParam request, PoiCallback<RpcRecSug> callback);

    void modifyAddress(AddressParam request, RpcPoi contacts,
                       PoiCallback<HttpResultBase> callback);

    /**
     * The BaseInfo variants take RpcPoiBaseInfo, while modifyAddress takes a full RpcPoi.
     */
    void modifyAddressBaseInfo(AddressParam request, RpcPoiBaseInfo contacts,
                               PoiCallback<HttpResultBase> callback);


    void modifyPoi(PoiSelectParam request, RpcPoi contacts, PoiCallback<HttpResultBase> callback);

    /**
     * Same signature as modifyPoi, so only the implementation tells the two apart.
     */
    void modifyPoiInfo(PoiSelectParam request, RpcPoi contacts, PoiCallback<HttpResultBase> callback);


    void modifyPoiBaseInfo(PoiSelectParam request, RpcPoiBaseInfo contacts,
                           PoiCallback<HttpResultBase> callback);

    void reportAddress(AddressParam request, RpcPoi contacts,
                       PoiCallback<HttpResultBase> callback);

    void reportAddressSuggest(AddressParam request, PoiCallback<RpcRecSug> callback);

    void reportPoiSelection(PoiSelectParam request, RpcPoi collections,
                            PoiCallback<RpcRecSug> callback);

    void reportPoiSuggest(PoiSelectParam request, PoiCallback<RpcRecSug> callback);

    void updateAddressBaseInfo(AddressParam request, RpcPoiBaseInfo resData,
                               PoiCallback<HttpResultBase> callback);
    void queryAddressSuggestions(AddressParam request, PoiCallback<RpcRecSug> callback);

    void updatePoiBaseInfo(PoiSelectParam request, RpcPoiBaseInfo resData,
                           PoiCallback<HttpResultBase> callback);

    /**
     * The only method whose data argument is a plain boolean; it answers with HttpResultBase.
     */
    void updatePoiFlag(PoiSelectParam request, boolean resData, PoiCallback<HttpResultBase> callback);
}
