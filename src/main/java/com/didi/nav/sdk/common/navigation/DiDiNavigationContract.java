/*
 * Declares the interfaces through which navigation code drives a map-based navigation screen:
 * NavigationView covers routes, traffic, lanes, voice, arrival and ETA text, and NavigationPanel
 * is the UI panel the view works with. The two refer to each other: attachView hands a
 * NavigationView a container and a panel, getView returns a panel, and NavigationPanel extends
 * base.BaseView parameterized with NavigationView. Callers register behavior through many nested
 * listener and callback interfaces passed to setter methods. TouchToCloseStatus values flow into
 * onTouchStatusChanged. The file holds no mutable state, only constants, abstract methods and
 * default methods that either do nothing or return a fixed value.
 */
package com.didi.nav.sdk.common.navigation;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapListener;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.widget.fullv2.NavTouchToCloseView;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavLostVoicesInfo;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Outer namespace for the contract, holding shared int constants, the two paired interfaces and
 * the touch-to-close enum.
 */
public interface DiDiNavigationContract {

    /**
     * Four int constants share one declaration. As interface fields they are implicitly public,
     * static and final. PRIORITY_HIGH (4) is greater than PRIORITY_MEDIUM (2), so a plain numeric
     * comparison ranks high above medium.
     */
    public static final int preferences = 3, availableLanguages = 1, PRIORITY_HIGH = 4, PRIORITY_MEDIUM = 2;

    public interface NavigationView {

        /**
         * TYPE_PRIMARY, TYPE_SECONDARY and TYPE_TERTIARY are 1, 2 and 4, distinct powers of two
         * whose bits do not overlap. The LEVEL values run 1 to 3. MODE_THREE equals the value the
         * default getNaviType returns.
         */
        public static final int MODE_THREE = 3, TYPE_PRIMARY = 1, TYPE_SECONDARY = 2, TYPE_TERTIARY = 4, LEVEL_TWO = 2, LEVEL_ONE = 1, LEVEL_THREE = 3;

        /**
         * This is a String constant, so compare it with equals rather than ==.
         */
        public static final String DEFAULT_CODE = "999";

        void showMessage(String var1);

        /**
         * The ListProvider registered here hands over route points only when its getRoutePoints is
         * called. showRoutePoints, by contrast, pushes a list in directly.
         */
        void setRouteListProvider(ListProvider var1);

        void hideTrafficBar();

        void setArrivedListener(ArrivedListener var1);

        void setMuted(boolean var1);

        void setTrafficLevel(int var1);

        void setCompassVisible(boolean var1);

        void clearRoute();

        void setNameCallback(NameCallback var1);

        void setCountProvider(CountProvider var1);

        void setAutoZoom(boolean var1);

        boolean isNavigating();

        void setProgress(int var1);

        void stopRouteRefresh();

        /**
         * The DisplayContent type passed here is the same one canShowContent accepts. The contract
         * itself does not require calling canShowContent first.
         */
        void showContent(navkit.DisplayContent var1, String var2);

        boolean isRerouting();

        void setRoadName(String var1);

        void setContentCallback(ContentCallback var1);

        void finishNavigation();

        boolean hasRoadName(String var1);

        void setRouteClickListener(View.OnClickListener var1);

        void setSimulated(boolean var1);

        void setBackgroundMode(boolean var1);

        void setSpeedListener(SpeedListener var1);

        /**
         * Pairs the view with a container and a panel. detachView is the counterpart, and getView
         * returns a NavigationPanel afterwards.
         */
        void attachView(ViewGroup var1, NavigationPanel var2);

        void detachView();

        void setStatusCallback(StatusCallback var1);

        void setModeCallback(NaviModeCallback var1);

        void setLanePosition(int var1);

        navui.RouteInfo getRouteInfo(String var1);

        /**
         * Takes the same parameter list as zoomToBoundsAnimated, a bounds list followed by five
         * ints. Keep the int order identical when calling either one, because the compiler cannot
         * catch swapped ints.
         */
        void zoomToBounds(List<DidiMap.ViewBounds> var1,
                          int var2, int var3, int var4, int var5, int var6);

        void setZoomLevel(int var1);

        void setLocked(boolean var1);

        String getRouteName();

        void setSizeListener(SizeListener var1);

        void setRouteVisible(boolean var1);

        void setTitleText(String var1);

        void setDistanceUnit(int var1);

        void resetRouteView();

        void setStateQuery(StateQuery var1);

        void setProgressListener(ProgressListener var1);

        void setVoiceListener(VoiceListener var1);

        boolean isVoiceEnabled();

        void hideOverview();

        void setBigMode(boolean var1);

        void setViewMode(NavigationAdapter.ViewMode var1, boolean var2);

        void setRouteCallback(RouteCallback var1);

        String getRouteId();

        void setStringCallback(StringCallback var1);

        void clearOverlay();

        void setToggleListener(ToggleListener var1);

        void setActionCallback(Action var1);

        void setHighlighted(boolean var1);

        void setPadding(int var1, int var2, int var3, int var4);

        void zoomToBoundsAnimated(List<DidiMap.ViewBounds> var1,
                                  int var2, int var3, int var4, int var5, int var6);

        void setMargins(int var1, int var2, int var3, int var4);

        /**
         * Takes the elements to show plus four int arguments. Their order must match the
         * implementation, since nothing here names them.
         */
        void showRoutePoints(List<MapElement> var1, int var2, int var3, int var4, int var5);

        void setHasTraffic(boolean var1);

        void setArrivalCallback(ArrivalCallback var1);

        void pause();

        void resume();

        boolean isNightMode();

        void setDestinationName(String var1);

        void setRouteLabel(String var1);

        boolean canShowContent(navkit.DisplayContent var1);

        /**
         * Written fully qualified. NavigationState lives in this file's own package.
         */
        com.didi.nav.sdk.common.navigation.NavigationState getNavigationState();

        void setFollowMode(boolean var1);

        void setRerouteEnabled(boolean var1);

        void setRouteColor(int var1);

        /**
         * Returns a boolean, so callers learn whether the switch to a better route was accepted
         * without a separate query.
         */
        boolean changeBetterRoute();

        /**
         * Pairs a new destination with a navkit.RouteRequest.ReverseRouteCallback. The route
         * result comes back through that callback rather than as a return value.
         */
        void changeDestination(NaviPoi poi, navkit.RouteRequest.ReverseRouteCallback reverseRouteCallback);

        void updateRouteTip(boolean show, String reason);

        boolean isTrafficVisible();

        /**
         * Takes the full intermediate point list as NavigationNodeDescriptor entries.
         */
        void doPassPointChangedRequest(List<NavigationNodeDescriptor> intermediatePointList);

        void forcePassNext();

        void setGuideVisible(boolean visible);

        boolean hasLane(int laneIndex);

        boolean isOverviewMode();

        void setRouteTag(String routeTag);

        void setOverlayVisible(boolean overlayVisible);

        boolean isLoading();

        void setTipText(String tipText, boolean tipTextVisible);

        List<Integer> getAvoidCircleParams();

        float getDrivedDistance();

        String getEDAText();

        String getETAText();

        String getFormatETAText();

        String getLinkId();

        LatLng getMatchedPoint();

        List<Long> getOptionalNavRouteIds();

        String getOrderId();

        int getOrderStage();

        navkit.RouteRequest.TrafficInfo getTrafficInfo();

        DiDiNavigationContract.NavigationPanel getView();

        boolean toggleHighlight(boolean highlight);

        boolean isRouteReady();

        void setDetailVisible(boolean detailVisible);

        void highLightAvoidJamMapLine(long routeId);

        /**
         * Receives one of the four TouchToCloseStatus constants declared below.
         */
        void onTouchStatusChanged(DiDiNavigationContract.TouchToCloseStatus actionType);

        void setOrderText(String orderText);

        boolean isDriverDistanceInfoValid();

        void dismiss();

        void setLaneCount(int laneCount);

        TrafficCauseInfo getTrafficCause();

        void setTollVisible(boolean tollVisible);

        void hideLoading();

        void setCloseClickListener(View.OnClickListener onClickListener);

        int getLaneIndex(int laneIndex);

        void setDriverRoutes(List<DriverRouteParamReq.DriverRoute> driverRoute);

        boolean isMinimized();

        void hideRouteLine();

        void setMissionListener(NaviMissionListener listener);

        void setBubbleVisible(boolean visible);

        void refreshView();

        void setTipState(boolean show, String tip);

        void setBottomText(String text);

        void naviMissionDialogDisMiss();

        void naviMissionDialogShow(long routeId);

        void notifyTrafficDialogShow(long routeId, boolean show);

        void clearLanes();

        void showLaneGuide();

        void setShowTraffic(boolean show);

        void hideBubble();

        void setTrafficIndex(int index);

        void setOverlayContainer(ViewGroup container);

        boolean isDestinationSet();

        void setCompact(boolean compact);

        int getNaviMode();

        void setHighlightVisible(boolean visible);

        String getRoadName();

        int mapLaneIndex(int index);

        /**
         * Overloaded by the next method, which adds a RefreshRouteCallback. Use that version when
         * the caller needs to hear about the refresh outcome.
         */
        void refreshRoute(int var1);

        void refreshRoute(int var1, navkit.RouteRequest.RefreshRouteCallback var2);

        void rejectChargeRoute();

        /**
         * Returns a boolean result. The isRestart flag lets the same entry point serve both a
         * first start and a restart.
         */
        boolean startNavigation(String routeId, boolean isSimulation, assistant.AssistCallback callback,
                                WakeScene wakeScene, boolean isRestart);

        boolean isTrafficShown();

        boolean containsRoute(String routeId);

        void selectMapLine(long id);

        void sendActionToNG(int code);

        void setAccidentDialogState(long id, boolean selected);

        void setAutoSetNaviMode(boolean autoSet);

        void setCalculateRouteCallback(navkit.RouteRequest.CalculateRouteCallback reverseRouteCallback);

        void setCurRoadNameVisible(boolean visible);

        void setDestinationPosition(LatLng position);

        void setDynamicRouteListener(DynamicRouteListener listener);

        void setDynamicRouteState(boolean state);

        /**
         * Maps each MapElement to an Integer. The mapPadding flag travels alongside the map rather
         * than inside it.
         */
        void setElementsInDestBestView(Map<MapElement, Integer> elementsInfo, boolean mapPadding);

        void setGuideInfo(NaviPoi poi, String guideInfo);

        void setGuidelineDest(LatLng position);

        void setIsAllowVoiceAssist(boolean allowVoiceAssist);

        void setKeepTrafficEvent(boolean var1);

        void setLandScapeView(boolean var1);

        void setMp3PkgDirName(String var1);

        void setNGVoicePlayMode(int var1);

        void setNaviScene(int var1);

        void setNavigationClickListener(NavigationPanel.NavigationClickListener var1);

        void setNeedIncreasePlayPriority(boolean var1);

        void setOnOrderTravel(boolean var1);

        void setOrderId(String var1);

        void setPassPointNavMode(int var1);

        void setRealDayNight(boolean var1);

        /**
         * Takes six consecutive booleans. Arguments passed in the wrong order still compile, so
         * match each position to the implementation carefully.
         */
        void setRouteStrategy(boolean var1, boolean var2, boolean var3,
                              boolean var4, boolean var5, boolean var6);

        void setSpecialLightMode(boolean var1);

        void setTrafficDialogState(long var1, boolean var3);

        /**
         * Takes a double, two PointF values and another double. The two points share a type, so
         * swapping them still compiles.
         */
        void setTrafficGuideBarn(double var1, PointF var3, PointF var4, double var5);

        void setTrafficGuideIconState(boolean var1);

        void setTrafficVisible(boolean var1);

        void setDestinationPoi(NaviPoi var1);

        void switchViewMode(NavigationAdapter.ViewMode var1);

        void setSpeedLimit(int var1);

        void setFollowSpeed(boolean var1);

        boolean isPaused();

        void resetTraffic();

        boolean isLaneValid(int var1);

        void setAnimationEnabled(boolean var1);

        void setCameraFollow(boolean var1);

        void setOverlayShown(boolean var1);

        void setRouteHighlight(boolean var1);

        int getRouteCount();

        String getRouteTitle();

        void showRouteMessage(boolean var1, int var2, String var3);

        boolean isHighwayVisible();

        void clearTraffic();

        void showLaneSelection();

        String getNavigationText();

        void updateView();

        void hideNavigation();

        boolean isRerouteVisible();

        void resetLanes();

        boolean isCameraVisible(int var1);

        String getEtaTime();

        void hideCompass();

        void showDestination();

        /**
         * Looks up events by a long argument. trafficdetail lookups below follow the same pattern.
         */
        List<TrafficEventRoutePoint> getTrafficEvents(long var1);

        int getTrafficCount();

        int getTrafficLevelValue();

        boolean isOverviewShown();

        void setTrafficDialogListener(TrafficDialogListener var1);

        void setMapListener(MapListener var1);

        void setRouteBubbleVisible(boolean var1);

        void attachTrafficView(ViewGroup var1);

        boolean isDestinationReached();

        boolean isShowing();

        void setLeftRouteVisible(boolean var1);

        boolean isAutoZoom();

        void setLaneLevel(int var1);

        trafficdetail.TrafficDetail getTrafficDetail(long var1);

        void updateLocation(DIDILocation var1);

        void refreshTraffic();

        boolean isRouteVisible();

        NavigationAdapter.ViewMode getViewMode();

        void setMode(NavigationAdapter.ViewMode var1);

        void setTouchCloseListener(NavTouchToCloseView.TouchCloseListener var1);

        boolean isTouchCloseEnabled();

        void zoomToLeftRoute(List<MapElement> var1,
                             List<LatLng> var2, int var3);

        /**
         * Extends the three-argument overload above with a bounds list and four more ints. Callers
         * choose the overload by whether they supply bounds.
         */
        void zoomToLeftRoute(List<MapElement> var1,
                             List<LatLng> var2, int var3, List<DidiMap.ViewBounds> var4,
                             int var5, int var6, int var7, int var8);

        /**
         * This has one abstract method, so it can be implemented with a lambda. The same holds for
         * SpeedListener, SizeListener, ProgressListener, StringCallback, Action, CountProvider,
         * ContentCallback and ListProvider.
         */
        public interface ToggleListener {
            void onToggle(boolean var1);
        }

        /**
         * Reports a navui.RouteResult on success or a String on error. With two abstract methods
         * it cannot be a lambda.
         */
        public interface RouteCallback {
            void onRouteResult(navui.RouteResult var1);

            void onRouteError(String var1);

            /**
             * This default does nothing, so implementers only have to provide onRouteResult and
             * onRouteError.
             */
            default void onRouteDefault() {

            }
        }

        public interface SpeedListener {
            void onSpeedChanged(NavSpeedInfo var1);
        }

        public interface SizeListener {
            void onSizeChanged(int var1, int var2);
        }

        /**
         * Combines an update hook with three boolean queries. Nothing in the contract stops more
         * than one of them from returning true at once, so callers should check in a fixed order.
         */
        public interface StateQuery {
            void onStateUpdate();

            boolean isPrimaryState();

            boolean isSecondaryState();

            boolean isTertiaryState();
        }

        /**
         * The arrival info method receives a String together with a NavArrivedEventBackInfo.
         * ArrivalCallback below carries the same info type, paired with a boolean instead.
         */
        public interface ArrivedListener {
            void onArrived();

            void onArrivedInfo(String var1, NavArrivedEventBackInfo var2);

            void onLeave();
        }

        public interface ArrivalCallback {
            void onArrivalStart();

            void onArrivalInfo(NavArrivedEventBackInfo var1, boolean var2);

            void onArrivalEnd();
        }

        /**
         * The static and public modifiers here are implicit for a nested interface.
         */
        public static interface TrafficDialogListener {
            public void onNavStateChanged(navstate.NavState var1);

            public void onNavStateWithFlag(navstate.NavState var1, boolean var2);

            public void onNotifyTrafficDialogEvent(ClickBlockBubbleParam var1);

            public void onTrafficChanged(boolean var1);
        }

        /**
         * Mixes two lifecycle hooks, a reset hook and five boolean queries. Implementers must
         * supply all eight methods.
         */
        public interface NaviModeCallback {
            void onModeEnter();

            boolean isModeAllowed();

            boolean isModeVisible();

            boolean isModeActive();

            boolean isModeEnabled();

            boolean isModeLocked();

            void onModeExit();

            void onModeReset();
        }

        public interface ProgressListener {
            void onProgress(boolean var1);
        }

        public interface StringCallback {
            void onResult(String var1);
        }

        /**
         * onStatusWithCode adds an int code to the same boolean that onStatus reports.
         */
        public interface StatusCallback {
            void onStatus(boolean var1);

            void onStatusWithCode(boolean var1, int var2);
        }

        /**
         * onLostVoices receives a NavLostVoicesInfo, separate from the per-voice onVoiceInfo.
         */
        public interface VoiceListener {
            void onVoice(String var1, String var2);

            void onVoiceStart();

            void onVoiceInfo(navkit.VoiceInfo var1);

            void onLostVoices(NavLostVoicesInfo var1);
        }

        public interface Action {
            void execute();
        }

        public interface CountProvider {
            int getCount();
        }

        public interface NameCallback {
            void onName(String var1);

            void onNameContent(navkit.DisplayContent var1, String var2);
        }

        public interface ContentCallback {
            void onContent(navkit.DisplayContent var1);
        }

        public interface ListProvider {
            List<MapElement> getRoutePoints();
        }

        /**
         * Implementations that do not override this report 3, the same value as MODE_THREE.
         */
        default int getNaviType() {
            return 3;
        }

        default void setIsAllowNaviOverspeedAnim(boolean isAllow) {

        }

        /**
         * The default ignores its argument, so the NavState passed here has no effect unless an
         * implementation overrides the method.
         */
        default void setNavStateListener(navstate.NavState var) {

        }

        /**
         * Returns null unless overridden, so callers must null-check before reading the result.
         */
        default NavSpeedInfo getSpeedInfo() {
            return null;
        }

        default void setOverviewVisible(boolean var) {

        }

        /**
         * Returns -1 unless overridden. Callers should check for a negative value before using the
         * result as an index.
         */
        default int getCurrentRouteListStyle() {

            return -1;
        }

        /**
         * The default reset and setRouteId below do nothing. An implementation that keeps state
         * must override them for either call to have any effect.
         */
        default void reset() {

        }

        default void setRouteId(long routeId) {

        }


    }

    /**
     * Four touch states passed to NavigationView.onTouchStatusChanged. Their ordinals follow
     * declaration order, so reordering the constants changes any value derived from ordinal().
     */
    public static enum TouchToCloseStatus {
        ACTION_DOWN,
        ACTION_UP_CANCEL,
        ACTION_UP_EXECUTE,
        ACTION_CANCEL;
    }

    /**
     * Extends base.BaseView parameterized with NavigationView. This pairs the panel back to the
     * view that returns it from getView.
     */
    public interface NavigationPanel extends base.BaseView<NavigationView> {

        /**
         * The PANEL_TYPE, SIZE and STATE groups all reuse the values 1 to 3. An int alone
         * therefore does not tell which group it came from.
         */
        public static final int PANEL_TYPE_ONE = 1, PANEL_TYPE_TWO = 2, PANEL_TYPE_THREE = 3,
                SIZE_ONE = 1, SIZE_TWO = 2, SIZE_THREE = 3, STATE_ONE = 1, STATE_TWO = 2;

        /**
         * Has three abstract methods, so it needs a full implementation rather than a lambda.
         * NavigationView.setNavigationClickListener accepts the same type.
         */
        public interface NavigationClickListener {
            void onClick();

            void onModeSelected(int var1);

            void onIndexSelected(int var1);
        }

        void hideAll();

        void setCurrentMode(int var1);

        int getCurrentMode();

        void setTextInfo(String var1);

        void updateBanner();

        void onShow();

        void onHide();

        boolean isExpanded();

        /**
         * Takes ten parameters, several adjacent and of the same type (String, long, boolean,
         * int). Positional mistakes compile silently, so keep call sites aligned with the declared
         * order.
         */
        void attachToContainer(ViewGroup var1, navui.CardConfig.Style var2,
                               boolean var3, int var4, String cityName, String translation, String path,
                               long timestamp, boolean isTest, int simulateMode);

        boolean isAttached();

        void setOrientation(int var1);

        void refreshPanel();

        void setVisible(boolean var1);

        void show();

        void hideRoutePanel();

        void setRouteText(String var1, String var2);

        /**
         * The long parameter sits between Strings, and two more Strings follow it. Argument order
         * matters for the same reason as in attachToContainer.
         */
        void showRouteCard(ViewGroup var1, boolean var2, int var3, String var4, String var5, long var6,
                           String var8, String var9, boolean var10);

        void setBadge(String var1, int var2);

        int getLaneCount();

        int getSelectedIndex();

        void clearState();

        void setSelected(boolean var1);

        void showRouteInfo(ViewGroup var1, boolean var2, long var3, String var5, String var6, int var7, String var8,
                           long var9);

        void setExpanded(boolean var1);

        com.didi.nav.sdk.common.widget.roadcondition.RoadConditionWidget getRoadConditionView();

        void setNotice(String var1, boolean var2);

        void setBarColors(int var1, int var2, int var3);

        void reset();

        void setEnabled(boolean var1);

        void setArrivedCallback(navui.ArrivedCardListener var1);

        void setClickListener(navui.PanelClickListener var1);

        void setItemState(boolean var1, int var2, boolean var3);

        void setLoading(boolean var1);

        int getBigmodeTopMargin();

        /**
         * These three text getters repeat the ones on NavigationView. The contract does not state
         * which side supplies the text.
         */
        String getEDAText();

        String getETAText();

        String getFormatETAText();

        View getRealNavigationView();

        void setStatus(boolean var1, int var2, boolean var3);

        void clearHighlight();

        void setTrafficState(boolean var1);

        void hideBanner();

        void setAnimated(boolean var1, boolean var2);

        void setBackVisible(boolean var1, boolean var2);

        void setProgressState(boolean var1, int var2, boolean var3);

        void restoreState();

        void resetView();

        void setFocusable(boolean var1);

        void setTipVisible(boolean var1, String var2, boolean var3);

        void hideTips();

        void setControlsVisible(boolean var1, boolean var2, boolean var3);

        void onDestroy();


        void onExploreCameraEvent(List<navkit.ExploreCameraEvent> var1);


        boolean onKeyDown(int var1, KeyEvent var2);


        void showTips();


        boolean isTouchEnabled();


        void refresh();

        void setCameraMode(boolean var1);

        /**
         * The default onPause does nothing, while pauseNavi further down is abstract and must be
         * implemented.
         */
        default void onPause() {

        }

        /**
         * Takes fourteen parameters, including several runs of adjacent booleans. Swapped flags
         * still compile, so check each position against the implementation.
         */
        void showNavigationView(ViewGroup var1, long var2, String var4, int var5, int var6, boolean var7,
                                int var8, boolean var9, boolean var10, boolean var11, long var12,
                                DynamicRouteListener.TextParam var14, boolean var15, boolean var16);

        /**
         * This method is abstract here, while NavigationView gives its method of the same name a
         * no-op default.
         */
        void setIsAllowNaviOverspeedAnim(boolean isAllow);

        void setIsAllowVoiceAssist(boolean isAllow);

        void setNavigationClickListener(NavigationPanel.NavigationClickListener var1);

        View wrapView(View view);

        void setRouteBar(boolean var1, int var2);

        void setSpeed(int var1);

        void setTrafficMode(boolean var1);


        void setColorIndex(int var1);

        /**
         * setFacilities further down takes the same ArrayList of NavHighwayFacility. Both methods
         * accept the concrete ArrayList type rather than a List.
         */
        void setHighwayFacilities(ArrayList<NavHighwayFacility> var1);

        void setAnimationState(boolean var1);

        void setTouchEnabled(boolean var1);

        void setTrafficCause(TrafficCauseInfo var);

        void showRouteOptions(ViewGroup var1, boolean var2, List<navui.RouteOption> var3, String var4);

        void setShowRoute(boolean var1);

        void setSpeedInfo(boolean var1, NavSpeedInfo var2);

        void showIcon();


        void setOverlay(boolean var1);

        void setHint(boolean var1, String var2, String var3);

        void setMessage(boolean var1, int var2, String var3);

        void setHighlight(boolean var1);

        void setScale(int var1, int var2, float var3);

        void showDetail();

        void setTitle(String var1);

        void hideDetail();

        void setLocked(boolean var1);

        void clearTips();

        void hideRoute();

        void updateRoute();

        void hideSpeed();

        void setIcons(Bitmap var1, Bitmap var2);

        void setRouteInfo(navui.RouteCardInfo var1);

        void hideRouteInfo();

        void setFacilities(ArrayList<NavHighwayFacility> var1);

        void clearFacilities();

        void hideFacilities();

        void clearIcons();

        void setInfoView(View var1);

        boolean isValidText(String var1);

        void setVisibleOnly(boolean var1);

        void setSubtitle(String var1);

        void hideSubtitle();

        void resetLayout();

        boolean isLayoutReady();

        void setTrafficVisibility(boolean var1);

        /**
         * Returns 0 unless an implementation overrides it.
         */
        default int getLayoutMode() {
            return 0;
        }

        /**
         * Takes a route.RouteData, an assistant.AssistCallback and a WakeScene among its flags.
         * resumeNavi and pauseNavi are separate abstract calls.
         */
        void startNavi(boolean router, String naviMode, route.RouteData route,
                       boolean isViaParking, assistant.AssistCallback naviScene,
                       WakeScene wakeScene, boolean btsAbTest);

        void resumeNavi();

        void setNaviText(String naviText);

        void setReplayMode(boolean isReplay);

        boolean isReady();

        void setName(String name);

        void pauseNavi();

        /**
         * All four cover and special-view defaults do nothing. The two that take a
         * TransformCallback never call it, so code that continues only from that callback will not
         * proceed unless an implementation overrides them.
         */
        default void setCoverImage(String path) {

        }

        default void showCoverImage(boolean show, navkit.TransformCallback transformCallback) {

        }

        default void setCoverBitmap(Bitmap bitmap, String addr, String name) {

        }

        default void showSpecialView(int type, navkit.TransformCallback transformCallback,
                                     String param) {

        }
    }
}
