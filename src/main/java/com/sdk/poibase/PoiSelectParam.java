/*
 * Carries the options and state for a POI search and selection flow as public mutable fields, plus
 * a list of cities whose element type the caller chooses. buildParams turns it into a request
 * parameter map, starting from the inherited common parameters and adding token, user id and
 * search flag only when they are set. clone and copyParam produce a copy through the superclass
 * clone. The two validity checks delegate to the start and end point pairs, and nested
 * source-retention annotations are declared for page and scenario values.
 */
package com.sdk.poibase;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.poibase.model.CommonAddressControlType;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.StationInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * poi搜索参数
 */
public class PoiSelectParam<A, C> extends CommonParam implements Cloneable {
    /**
     * Page identifiers are plain strings, so any code matching them depends on these exact values.
     */
    public static final String PAGE_HOMEPAGE = "homepage";
    public static final String PAGE_HOMEPAGE_NOMAP = "homepage_nomap";
    public static final String PAGE_SMALL_MAP_HOME = "smallmaphomepage";

    public static final String PAGE_WAYPOINT = "waypoint";
    public static final String PAGE_PICKUP_CONFIRM = "pickupconfirm";
    public static final String PAGE_CONFIRM = "confirmpage";
    public static final String PAGE_SFC_CONFIRM = "sfcconfirmpage";

    public static final String PAGE_SELECT_DROPOFF_MAP = "select_dropoff_map";

    public static final String PAGE_DROPOFF_CONFIRM = "dropoff_confirm";

    public static final String PAGE_AIRPORT_DESTINATION = "airport_destination";

    public static final String SCENE_PICK_AIRPORT = "pick_airport";
    public static final String SCENE_DROP_AIRPORT = "drop_ariport";

    public static final String PAGE_SFC_HOME = "sfchomepage";
    /**
     * Several int constants here share values (TYPE_DROPOFF, TYPE_CITY, TYPE_LOCAL, TYPE_EXTRA_1,
     * TYPE_FLAG_1 and TYPE_EXTRA_4_HISTORY are all 1), so a stored number alone cannot tell which
     * group it came from; compare a field only against the group it uses.
     */
    public static final int TYPE_RECOMMEND = 5;
    public static final int TYPE_DROPOFF = 1;
    public static final int TYPE_NONE = 0;
    public static final String SCENE_PINCHECHE = "pincheche";
    public static final String SCENE_BUSINESS_CAR = "business_car";
    public static final String SCENE_DISABLE_CAR = "disable_car";
    public static final String SCENE_BABY_CAR = "baby_car";
    public static final String SCENE_CHANGE = "change";
    public static final String SCENE_TRIP_ASSISTANT = "trip_assistant";
    public static final String SCENE_INTERCITY_CARPOOL = "intercity_carpool";
    public static final String SCENE_YUEGANG = "yuegang";

    public static final String SCENE_CALL_CAR = "call_car";

    public static final String SCENE_HOME = "home";
    public static final String SCENE_COMPANY = "company";
    public static final String SCENE_ADDRESS = "address";
    public static final String SCENE_DROPOFF_CONFIRM_LIST = "dropoff_confirm_list";
    public static final String SCENE_BOOK = "book";
    public static final String SCENE_PICKUP_CONFIRM_LIST = "pickupconfirm_list";
    public static final String SCENE_INDV_PICKUP = "indvpickup";
    public static final String SCENE_INDV_DESTINATION = "indvdestination";
    public static final String EXTRA_ADDRESS_PARAM = "ExtraAddressParam";
    public static final int TYPE_CITY = 1;
    public static final int TYPE_EXTRA_1 = 1;
    public static final int TYPE_EXTRA_2 = 2;
    public static final int TYPE_EXTRA_3 = 3;
    public static final int TYPE_EXTRA_4 = 4;
    /**
     * TYPE_HISTORY equals TYPE_EXTRA_3 (3) and TYPE_SUGGEST equals TYPE_REMOTE (2), while the
     * TYPE_EXTRA_4_* set numbers suggest, recommend and mixed differently from the plain TYPE_*
     * set.
     */
    public static final int TYPE_HISTORY = 3;
    public static final int TYPE_SUGGEST = 2;
    public static final int TYPE_REMOTE = 2;
    public static final int TYPE_FLAG_1 = 1;
    public static final int TYPE_FLAG_2 = 2;
    public static final int TYPE_LOCAL = 1;
    public static final int TYPE_MIXED = 4;
    public static final int TYPE_EXTRA_4_HISTORY = 1;
    public static final int TYPE_EXTRA_4_SUGGEST = 3;
    public static final int TYPE_EXTRA_4_RECOMMEND = 2;
    public static final int TYPE_EXTRA_4_MIXED = 4;
    private static final long serialVersionUID = 1743290509223551494L;
    public static final int PLACE_TYPE_ALL = 8;
    public String searchHint;
    public String confirmEntrancePage;
    public String entrancePageId;
    public int entranceDepartureConfirmPageType;
    public String departure_time;
    public int selectTime;
    public String assist;
    public String primaryId;//主单id
    public String wifiInfor;//wifi信息
    public String is_test;
    public String is_no_cache;
    public String mansearch;
    public String query;
    public FenceInfo recFenceInfo;
    public int city_id;
    public String city_name;
    /**
     * Defaults to TYPE_DROPOFF, which is 1.
     */
    public int addressType = PoiSelectParam.TYPE_DROPOFF;
    /**
     * Held as a string with default "0", not as an int.
     */
    public String order_type = "0";
    public String businessType = "";
    public int headerShowType;
    public String requestScene;//地址搜索请求Scene
    public int requestPageNum;//搜索翻页参数
    public int isHomeAndCompanySet = 0;
    public boolean canSelectCity = true;
    public boolean isSearchCityMode = false;
    public boolean showCommonAddress = true; // 判断是否展示常用地址
    public float fontScale = 0;// 字体大小缩放比
    public boolean showSelectCity = true;
    public boolean isUseStationCardInConfirmPage = true;
    public boolean isUseStyleWithV5ForConfirmPage = false;
    public boolean hideHomeCompany = false;
    public String currentTraceId = "";
    public boolean isShowCommonAddress = false;//是否展示常用地址
    public boolean isShowLocation = false;//是否展示定位
    /**
     * Defaults to PLACE_TYPE_ALL, which is 8.
     */
    public int placeType = PoiSelectParam.PLACE_TYPE_ALL;//展示的城市搜索地址类型
    public int isNeedCommon = 0;//首页面板列表是否只需要常用地址
    public boolean isDisplayTrafficReport = true; // 是否展示路况
    public boolean isShowCityIndexControlView = true;//是否展示右边索引
    /**
     * Optional; when null, buildParams adds no token or user id and getUserIdOrEmpty returns an
     * empty string.
     */
    public UserInfoProvider getUserInfoCallback;
    public CommonAddressControlType commonAddressControlType;//poi控制常用地址
    public CommonAddressCallback commonAddressCallback;
    public SearchTextCallback searchTextCallback;
    public LocationCallback managerCallback;
    public String textSearchSessionID = "";
    public boolean isShowStationInfo;
    public StationInfo stationInfo;
    public boolean isCrossCity = false;//是否是跨城拼车
    public boolean showAllCity = false;//是否需要展示热门城市以外的其他城市
    public boolean isConfirmed = false;
    public String flightNo;//航班号
    public PoiSelectPointPair endPoiAddressPair;
    /**
     * Starts as an empty list rather than null, so callers can append way points directly.
     */
    public ArrayList<WayPointDataPair> wayPointDataPairList = new ArrayList<>();
    public boolean isShowWayPointNewGuidebubble = false;
    public boolean isShowWayPointCompleteButton = false;
    public boolean isNeedEnableClickCityTopTab = false;
    public boolean isShowTipsInDepartureConfirmPage = false;
    @Deprecated
    public boolean isDispalyDestinationMapEntrance = false;
    public boolean isDispalyDestinationMapEntranceV6 = false;
    public boolean showAddressSwitch = true;
    public ArrayList<RpcPoi> recommends;
    public boolean isSupportRespectOldMode = false;
    public int isSearch = 0;
    public int toastTextRes = 0; // 提示语资源id
    /**
     * Private and typed by the caller's C; setCities and getCities store and return the same list
     * reference.
     */
    private ArrayList<C> cities;
    public PoiSelectPointPair startPoiAddressPair;
    public PoiSelectParam() {
    }

    /**
     * Returns copyParam's result, so a failed copy comes back as null instead of an exception.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyParam();
    }

    public void setCities(ArrayList<C> cities) {
        this.cities = cities;
    }

    public ArrayList<C> getCities() {
        return cities;
    }

    public boolean isStartPoiValid() {
        // False when no start pair is set; otherwise the pair's own RpcPoi check decides.
        if (startPoiAddressPair != null && startPoiAddressPair.isRpcPoiValid()) {
            return true;
        }
        return false;
    }

    public boolean hasEndPoi() {
        // Same rule as isStartPoiValid, applied to the end pair.
        if (endPoiAddressPair == null) {
            return false;
        }
        return endPoiAddressPair.isRpcPoiValid();
    }

    public PoiSelectParam copyParam() {
        PoiSelectParam copy = null;
        try {
            // If the superclass refuses to clone, the stack trace is printed and null is returned,
            // so callers must handle a null copy.
            copy = (PoiSelectParam) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

    /**
     * 统一构建params, 便于修改公共字段
     */
    public Map<String, Object> buildParams(Context context) {

        // Starts from the inherited common map; the puts below add keys or replace any existing
        // key of the same name.
        Map<String, Object> params = buildCommonParams(context);
        if (getUserInfoCallback != null) {
            // Token and user id are each added only when non-empty, so an empty provider value
            // leaves the key out rather than putting an empty string; the getter is called again
            // for the put.
            String token = getUserInfoCallback.getToken();
            if (!TextUtils.isEmpty(token)) {
                params.put("token", getUserInfoCallback.getToken());
            }
            String uid = getUserInfoCallback.getUserId();
            if (!TextUtils.isEmpty(uid)) {
                params.put("user_id", getUserInfoCallback.getUserId());
            }
        }
        // is_search is added only when positive, so the default 0 omits it; e.g. isSearch = 1 puts
        // is_search = 1.
        if (isSearch > 0) {
            params.put("is_search", isSearch);
        }
        return params;
    }

    /**
     * 获取用户ID
     *
     * @return 用户ID，无回调时为空串
     */
    public String getUserIdOrEmpty() {
        // Returns the provider's value unchanged, which may itself be null or empty; the empty
        // string is used only when no provider is set.
        UserInfoProvider provider = getUserInfoCallback;
        if (provider != null) {
            return provider.getUserId();
        }
        return "";
    }

    /**
     * Each call returns a new, empty mutable map, so callers never share one instance.
     */
    public HashMap<String, Object> newExtraParams() {
        return new HashMap<>();
    }

    /**
     * Keeps Java's default CLASS retention, unlike the two source-only annotations below.
     */
    public @interface Marker {
    }

    /**
     * Source-only with no members; it is not kept in compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageTag {
    }

    /**
     * 场景值；用于标识地址搜索调用来源
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScenarioTag {
    }
}
