/*
 * Declares the contract between a navigation screen's view and the object that handles its events.
 * It is made of constants and two nested interfaces, and their methods carry no behaviour except a
 * few default bodies. NavigationView passes NavigationEventListener as its BaseView type argument,
 * and NavigationEventListener.getView returns a NavigationView, so each side can reach the other
 * through this contract alone. The event side takes many small callback interfaces through setter
 * methods, and NavigationView.IntListener is accepted by both sides. Every field here is a
 * compile-time int or String constant, so no mutable state lives in this contract.
 */
package com.didi.nav.sdk.common.contract;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.TrafficBubble;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapCallback;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.sdk.assistant.WakeupListener;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.nav.sdk.common.BaseView;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.assistant.SceneInfo;
import com.didi.nav.sdk.common.model.ArrivalHandler;
import com.didi.nav.sdk.common.model.CardInfo;
import com.didi.nav.sdk.common.model.NavActionListener;
import com.didi.nav.sdk.common.model.NavInfo;
import com.didi.nav.sdk.common.model.NavOverlay;
import com.didi.nav.sdk.common.model.SegmentInfo;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionView;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavLostVoicesInfo;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.event.TrafficEvent;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.DetailInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.ExploreCameraInfo;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.RouteResult;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import com.didi.navi.outer.navigation.VoiceInfo;
import com.didi.navi.outer.navigation.route.PoiListener;
import com.didi.navi.outer.navigation.route.RouteCallback;
import com.didi.navi.outer.navigation.route.RouteInfo;
import com.didi.navi.outer.navigation.route.RouteMarkerListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Because this is an interface, its fields are implicitly public, static and final, so callers
 * read them as NavigationContract.MODE_FOLLOW with no instance needed.
 */
public interface NavigationContract {

    /**
     * The four MODE values are distinct and run from 1 to 4, but they are declared out of numeric
     * order. getMode and setMode(int) trade plain ints, so the compiler accepts any int there.
     */
    int MODE_FOLLOW = 2;
    int MODE_PREVIEW = 1;
    int MODE_OVERVIEW = 4;
    int MODE_CRUISE = 3;

    /**
     * Implementations must supply every abstract method below. Only getHeaderHeight, showDetail,
     * setIcon, showDialog and setTag(String) have default bodies, so adding another abstract
     * method here breaks every implementing class.
     */
    interface NavigationView extends BaseView<NavigationEventListener> {

        /**
         * The constant groups overlap in value: POSITION_TOP, SIZE_SMALL and STYLE_DAY are all 1,
         * and POSITION_BOTTOM, SIZE_LARGE and STYLE_NIGHT are all 2, so an int alone does not say
         * which group it came from. SIZE_MEDIUM is 3, above SIZE_LARGE, so size values do not sort
         * by size.
         */
        int POSITION_BOTTOM = 2;
        int SIZE_SMALL = 1;
        int POSITION_TOP = 1;
        int SIZE_LARGE = 2;
        int STYLE_AUTO = 3;
        int SIZE_MEDIUM = 3;
        int STYLE_NIGHT = 2;
        int STYLE_DAY = 1;

        void onExploreCameraEvent(List<ExploreCameraInfo> list);

        int getMode();

        View getContentView();

        void setContentVisible(boolean visible);

        void clearContent();

        void refresh();

        void hideHeader();

        void setHeaderVisible(boolean visible);

        /**
         * Returns 0 unless overridden, so layout that depends on this value gets no header offset
         * from an implementation that never declares one.
         */
        default int getHeaderHeight() {
            return 0;
        }

        void collapse();

        void setCollapsed(boolean collapsed);

        void setBusy(boolean busy);

        boolean isBusy();

        void dismiss();

        View wrapView(View view);

        String getTitle();

        void setTitleColor(int color);

        void setTitle(String title);

        /**
         * Takes an ArrayList rather than a List, so a caller holding another List type must build
         * an ArrayList before calling; showFacilities below has the same restriction.
         */
        void setFacilities(ArrayList<NavHighwayFacility> facilities);

        void setTitleVisible(boolean visible);

        void setTitleStyle(boolean visible, int style);

        void setTitleStyle(boolean visible, int style, boolean animate);

        void setTitleFlags(boolean loading, boolean busy);

        RoadConditionView getRoadCondition();

        void setRoadConditionVisible(boolean visible);

        String getSummary();

        void setSummaryRes(int summaryRes);

        /**
         * The overload is chosen by the static type of the third argument. For example,
         * setSize(50, 10, 2) binds to the int version below, while setSize(50, 10, 2f) or a float
         * variable binds to this one.
         */
        void setSize(int percent, int dp, float density);

        void setSize(int percent, int dp, int flag);

        /**
         * Does nothing unless overridden, and the same holds for setIcon and showDialog below, so
         * those calls are silently dropped by implementations that skip them.
         */
        default void showDetail(int index, DetailInfo detailInfo, String idleText) {
        }

        void setIcons(Bitmap icon, Bitmap overlay);

        default void setIcon(Bitmap icon, String contentDescription, String idleText) {
        }

        void setContentView(View view);

        /**
         * The three showCard overloads take 11, 9 and 8 parameters, so the argument count picks
         * one. The order of id, title and color differs between this form and the eight-parameter
         * form.
         */
        void showCard(ViewGroup parent, long id, String title, int color, int duration, boolean clickable, int type, boolean visible, boolean overlay, long startTime, DynamicRouteListener.TextParam textParam);

        void showCard(ViewGroup parent, CardInfo.Content card, boolean facility, int summary, String summaryText, String idleText, String secondaryText, long id, int flag);

        void showCard(ViewGroup parent, boolean overlay, long id, String title, String content, int color, String summaryText, long startTime);

        void setArriveCallback(ArrivalHandler arriveCallback);

        void setOverlay(NavOverlay overlay);

        void setListener(NavActionListener listener);

        /**
         * IntListener is also the type that NavigationEventListener.setNavigationListener accepts,
         * so one implementation can be registered on both sides.
         */
        void setEventListener(IntListener listener);

        void setTrafficCause(TrafficCauseInfo trafficCauseInfo);

        void setSummary(String summary);

        /**
         * Passing null as the second argument compiles against the String overload below, because
         * null cannot convert to an int; any int second argument binds here instead.
         */
        void setSummary(String summary, int color);

        void setSummary(String summary, String authority);

        void setSummaryEnabled(String summary, boolean enabled);

        void showFacilities(ArrayList<NavHighwayFacility> facilities);

        void setSummaryVisible(boolean visible);

        void setSummaryStyle(boolean visible, int style);

        /**
         * setSummaryStyle(true, STYLE_DAY, null) resolves to this String form, because null cannot
         * be a boolean.
         */
        void setSummaryStyle(boolean visible, int style, String summaryText);

        void setSummaryStyle(boolean visible, int style, boolean animate);

        void setSpeedInfo(boolean visible, NavSpeedInfo speedInfo);

        default void showDialog(boolean visible, DetailInfo dialogInfo) {
        }

        void showScene(boolean enabled, String sceneId, SceneInfo sceneInfo, boolean visible, WakeupListener wakeupListener, WakeScene wakeScene, boolean finished);

        void showText(boolean visible, String text, String endText);

        /**
         * showText(true, text, null) resolves to the String overload above, for the same reason.
         */
        void showText(boolean visible, String text, boolean endVisible);

        void setFlags(boolean flush, boolean city);

        void setFlags(boolean flush, boolean city, boolean refresh);

        boolean onKey(int keyCode, KeyEvent event);

        void resetZoom();

        int getMuteState();

        void setSubtitle(String subtitle);

        void setSubtitleVisible(boolean visible);

        boolean hasSubtitle();

        void resetSubtitle();

        void resetLocation();

        void clearLabel();

        void setLabelVisible(boolean visible);

        void showLoading();

        void hideSpinner();

        void resetRoute();

        void resetTrack();

        void clearOverlay();

        void resetOverlay();

        void setOverlayEnabled(boolean enabled);

        String getTag();

        void setTag(int tagRes);

        /**
         * Empty default body. Overload resolution sends setTag(null) here rather than to
         * setTag(int), so a null tag is dropped unless an implementation overrides this.
         */
        default void setTag(String tag) {
        }

        void setTagVisible(boolean visible);

        void hideTag();

        void setTagEnabled(boolean enabled);

        void resetTag();

        void expand();

        void showPanel();

        void hidePanel();

        void togglePanel();

        void resetPanel();

        void setPanelVisible(boolean visible);

        void resetSwapState();

        void setSwapEnabled(boolean enabled);

        boolean isSwapEnabled();

        void clearMessage();

        void setMessageVisible(boolean visible);

        void resetFlags();

        void clearArrival();

        void setArrivalVisible(boolean visible);

        void resetCounter();

        void setCounterVisible(boolean visible);

        void pulse();

        int getState();

        boolean isEmpty();

        void clearNotice();

        void resetNotice();

        /**
         * Has three abstract methods, so it cannot be written as a lambda and needs a class or an
         * anonymous class.
         */
        interface IntListener {
            void setLevel(int level);

            void reset();

            void show(int level);
        }
    }

    /**
     * Five members have bodies here: getDefaultValue, getPriority, setElement, onClear(boolean)
     * and setTrafficTip. Every other method must be implemented.
     */
    interface NavigationEventListener {

        /**
         * LEVEL_MID is 4, above LEVEL_HIGH at 2, so ordering levels by their numbers does not
         * follow their names.
         */
        int LEVEL_LOW = 1;
        int LEVEL_HIGH = 2;
        /**
         * TYPE_DELTA and TYPE_ALPHA are both 3, so a comparison cannot tell them apart; TYPE_BETA
         * is 1 and TYPE_GAMMA is 2.
         */
        int TYPE_BETA = 1;
        int LEVEL_MID = 4;
        int TYPE_GAMMA = 2;
        /**
         * A String constant, so matching it needs equals; == compares references only.
         */
        String SENTINEL_CODE = "999";
        int TYPE_DELTA = 3;
        int TYPE_ALPHA = 3;

        void onStart();

        void onStop();

        void onPause();

        void onResume();

        boolean isEnabled();

        void reset();

        String getName();

        RouteInfo getRouteInfo();

        boolean isVisible();

        int getCount();

        boolean isSelected();

        boolean isActive();

        /**
         * Returns -1 for any implementation that does not override it.
         */
        default int getDefaultValue() {
            return -1;
        }

        TrafficCauseInfo getTrafficCause();

        void update();

        int getStatus();

        void pauseRender();

        String getLabel();

        void setLabelVisible(boolean visible);

        boolean isReady();

        void resumeRender();

        void setResumeDelay(int delay);

        void setResumeEnabled(boolean enabled);

        boolean canResume(String tag);

        int getLevel();

        String getDescription();

        void clearMarkers();

        void setMarkerIndex(int index);

        void setMarkerText(String text);

        void setMarkersVisible(boolean visible);

        String getSource();

        void clearGuide();

        void setGuideIndex(int index);

        void setGuideVisible(boolean visible);

        boolean hasGuide(String guideId);

        void clearBubble();

        void setBubbleText(String text);

        void setBubbleVisible(boolean visible);

        boolean hasBubble(int bubbleId);

        void setNightMode(boolean nightMode);

        boolean isNightMode();

        NavigationView getView();

        void setStyle(int style);

        void setMargins(int left, int top, int right, int bottom);

        void setInterval(long interval);

        void setInterval(long interval, boolean immediate);

        void setOnBackClickListener(View.OnClickListener listener);

        void setCenter(LatLng center);

        void switchMode(NavigationAdapter.ViewMode viewMode);

        void setTitle(String title);

        void setNodes(List<NavigationNodeDescriptor> nodes);

        void setExtraBounds(List<DidiMap.ViewBounds> bounds, int mode, int left, int top, int right, int bottom);

        void setEnabled(boolean enabled);

        void setEnabled(boolean enabled, String reason);

        void refresh();

        void clearRoutes();

        void setRouteColor(int color);

        void setRoutesVisible(boolean visible);

        /**
         * Falls back to 3 when not overridden.
         */
        default int getPriority() {
            return 3;
        }

        /**
         * The parameters run double, PointF, PointF, double, so swapping the two doubles or the
         * two PointFs still compiles. Calls must follow this order.
         */
        void animateCamera(double latitude, PointF endPoint, PointF longitude, double controlPoint);

        /**
         * setMode(int), setMode(ViewMode) and setMode(ViewMode, boolean) are separate overloads.
         * setMode(null) binds to the ViewMode form, because an int cannot be null.
         */
        void setMode(int mode);

        /**
         * The parameter names here run left, width, top, height, while setMargins above takes
         * left, top, right, bottom, so the same four numbers land in different slots.
         */
        void setPadding(int left, int width, int top, int height);

        void setRouteListener(int index, RouteMarkerListener routeMarker);

        void setDelay(long delay);

        void setDelay(long delay, boolean animate);

        void setOnClickListener(View.OnClickListener listener);

        void attachTo(ViewGroup container);

        /**
         * The second argument is a NavigationView object; the one-argument form leaves it out.
         */
        void attachTo(ViewGroup container, NavigationView resId);

        void showPoi(NaviPoi destination);

        /**
         * showPoi(destination, null) does not compile, because both this overload and the String
         * one below accept null and neither is more specific. Cast the null to choose one.
         */
        void showPoi(NaviPoi destination, PoiListener listener);

        void showPoi(NaviPoi destination, String address);

        /**
         * Empty default body, so traffic bubbles are ignored unless overridden.
         */
        default void setElement(TrafficBubble element) {
        }

        void setMapCallback(MapCallback mapCallback);

        void moveTo(LatLng endPoint);

        void setMode(NavigationAdapter.ViewMode startNavigation);

        void setMode(NavigationAdapter.ViewMode startNavigation, boolean apply);

        void setNavigationListener(NavigationView.IntListener navigationListener);

        /**
         * Each setter from here to setIntSupplier registers one of the sixteen callback interfaces
         * nested at the end of this interface. The three setters after it take listener types from
         * the navi packages instead.
         */
        void setNavListener(NavListener navListener);

        void setDialogListener(DialogListener dialogListener);

        /**
         * Takes the nested ArriveCallback, which is a different type from the ArrivalHandler that
         * NavigationView.setArriveCallback takes, although both methods share a name.
         */
        void setArriveCallback(ArriveCallback arriveCallback);

        void setToggleListener(ToggleListener toggleListener);

        void setToggleCallback(ToggleCallback toggleCallback);

        void setRouteSupplier(RouteSupplier routeSupplier);

        void setVoidListener(VoidListener voidListener);

        void setTrafficDialogListener(TrafficDialogListener trafficDialogListener);

        void setRouteListener(RouteListener routeListener);

        void setIntPairListener(IntPairListener intPairListener);

        void setStateProvider(StateProvider stateProvider);

        void setFlagListener(FlagListener flagListener);

        void setTextListener(TextListener textListener);

        void setArrivedListener(ArrivedListener arrivedListener);

        void setVoiceListener(VoiceListener voiceListener);

        void setIntSupplier(IntSupplier intSupplier);

        void setDynamicRouteListener(DynamicRouteListener listener);

        void setMissionListener(NaviMissionListener listener);

        void setRouteCallback(RouteCallback listener);

        void setRouteMessage(RouteResult routeResult, String originName);

        void updateLocation(DIDILocation location);

        void showText(String destination);

        void setDriverRoutes(List<DriverRouteParamReq.WayPoint> wayPoints);

        void setRoutes(List<MapElement> routeLines, int i, int textColor, int index, int startPadding);

        /**
         * Five int parameters follow the list, so a call with them in the wrong order still
         * compiles; setRoutes above has the same exposure with its four ints.
         */
        void setBounds(List<DidiMap.ViewBounds> fitPadding, int index, int isSelected, int camera, int contentInfo, int processName);

        void setRoutePoints(List<MapElement> routeLines, List<LatLng> routeInfo, int speed);

        /**
         * Starts with the same three parameters as the shorter form, then adds bounds and four
         * more ints.
         */
        void setRoutePoints(List<MapElement> routeLines, List<LatLng> routeInfo, int speed, List<DidiMap.ViewBounds> fitPadding, int index, int isSelected, int startPadding, int processName);

        void setVisible(boolean visible);

        void setInfo(boolean visible, int speed, String locale);

        void setTextVisible(boolean visible, String destination);

        /**
         * Six booleans in a row, so only their position tells them apart.
         */
        void setFlags(boolean speed, boolean route, boolean visible, boolean show, boolean moveTo, boolean startNavigation);

        boolean hasRoute(RouteResult routeResult);

        boolean startScene(String sceneId, boolean enabled, WakeupListener wakeupCallback, WakeScene initScene, boolean wakeupEnabled);

        boolean isRunning();

        float getZoom();

        void setZoomEnabled(boolean delay);

        void setMuted(boolean muted);

        boolean isMuted();

        TrafficEvent getTrafficEvent(long markerId);

        void resetTraffic();

        void setTrafficText(String navInfo);

        void setTrafficVisible(boolean trafficVisible);

        /**
         * hasTraffic and isTrafficAt take an int, while getTrafficEvent, getTrafficPoints and
         * setTrafficPoint take long marker ids. Passing a long id to hasTraffic needs an explicit
         * narrowing cast, which can drop the high bits.
         */
        boolean hasTraffic(int eventId);

        void setAutoZoom(boolean autoZoom);

        boolean isAutoZoom();

        LatLng getCenter();

        void setFollow(boolean follow);

        void clearOverlay();

        void setOverlayColor(int color);

        void setOverlayText(String text);

        void setOverlayEnabled(boolean enabled);

        void setLoading(boolean loading);

        boolean isLoading();

        String getAddress();

        RouteSummary getRouteSummary();

        void setRouteSummaryVisible(boolean visible);

        void setSpeedLimit(int color);

        void setSpeedEnabled(boolean enabled);

        boolean isSpeedEnabled();

        void onClear();

        /**
         * onClear() above must be implemented, but onClear(true) or onClear(false) does nothing
         * unless this overload is also overridden.
         */
        default void onClear(boolean isClear) {
        }

        int getRouteIndex(int index);

        void clearRouteState();

        void setRouteState(boolean valid);

        List<TrafficEventRoutePoint> getTrafficPoints(long markerId);

        void clearTrafficPoints();

        void setTrafficLevel(int level);

        void setTrafficPoint(long markerId, boolean discovered);

        void setTrafficName(String name);

        void setTrafficEnabled(boolean enabled);

        void clearTraffic();

        void setTrafficTitle(String navInfo);

        void setTrafficShown(boolean shown);

        boolean isTrafficAt(int index);

        String getTrafficTip();

        /**
         * Empty default body, so the activated flag is ignored by implementations that do not
         * override it.
         */
        default void setTrafficTip(boolean activated) {
        }

        void setCompact(boolean compact);

        boolean isCompact();

        /**
         * setCollapsed has the same signature in NavigationView, as do refresh, setLabelVisible,
         * setSwapEnabled, clearOverlay, setOverlayEnabled, isEmpty, clearArrival and
         * setTitle(String). A class implementing both interfaces satisfies each pair with one
         * method.
         */
        void setCollapsed(boolean collapsed);

        boolean isCollapsed();

        void setExpanded(boolean expanded);

        boolean isExpanded();

        void setHighlighted(boolean poiId);

        boolean isHighlighted();

        SegmentInfo getSegment(String segmentId);

        void clearSegments();

        void setSegmentIndex(int index);

        void setSegmentEnabled(boolean enabled);

        String getSegmentTitle();

        int getSwapCount(int speed);

        void resetSwap();

        void setSwapEnabled(boolean enabled);

        void clearText();

        void setTextColor(int destination);

        void setTextShown(boolean navInfo);

        void resetFlag();

        boolean applyFlag(boolean enabled);

        void clearArrival();

        void setArrivalDelay(int delay);

        void setArrivalText(String text);

        void setArrivalShown(boolean shown);

        /**
         * The elements are boxed Long values, so assigning one to a long unboxes it and throws
         * NullPointerException if that element is null.
         */
        List<Long> getTimestamps();

        int getIndex();

        void clearVoice();

        void setVoiceVolume(int volume);

        void setVoiceEnabled(boolean enabled);

        void clearCounter();

        void setCounter(int count);

        void setCounterEnabled(boolean enabled);

        void setPulse(boolean pulse);

        boolean isPulsing();

        NavigationAdapter.ViewMode getViewMode();

        void setViewModeLocked(boolean locked);

        boolean isEmpty();

        String getNotice();

        void setNoticeVisible(boolean visible);

        String getHint();

        /**
         * TextListener, RouteListener, RouteSupplier, ToggleCallback, ToggleListener, IntSupplier,
         * VoidListener and IntPairListener each have exactly one abstract method, so each can be
         * implemented with a lambda.
         */
        interface TextListener {
            void onText(String text);
        }

        interface TrafficDialogListener {
            void onNotifyTrafficDialogEvent(ClickBlockBubbleParam clickTrafficData);

            void show(TrafficBubble marker);

            /**
             * Overloads the one-argument show by an extra boolean. A caller that wants the
             * animation choice must use this form.
             */
            void show(TrafficBubble marker, boolean isShowAnimation);

            void setVisible(boolean visible);
        }

        interface RouteListener {
            void onRoute(RouteResult routeResult);
        }

        interface RouteSupplier {
            List<MapElement> getRoutes();
        }

        /**
         * Four abstract methods. onVoice(null) resolves to the VoiceInfo form, because it is the
         * only one-argument onVoice.
         */
        interface VoiceListener {
            void onVoiceStart();

            void onVoiceLost(NavLostVoicesInfo lostVoices);

            void onVoice(VoiceInfo info);

            void onVoice(String text, String mapUUID);
        }

        interface DialogListener {
            void onDialog(RouteResult routeResult, String tips);

            void onDialog(String tips);
        }

        interface ArriveCallback {
            void onArrive();

            void onDismiss();

            void onArrive(String info, NavArrivedEventBackInfo arrivedEventBackInfo);
        }

        /**
         * ToggleCallback and ToggleListener have the same shape but are distinct types. A lambda
         * fits either one, but an object of one type cannot be passed where the other is expected,
         * since setToggleCallback and setToggleListener each require their own type.
         */
        interface ToggleCallback {
            void onToggle(boolean fromWeb);
        }

        interface ToggleListener {
            void onToggle(boolean fromWeb);
        }

        /**
         * Inside this interface the simple name IntSupplier means this nested type, whose method
         * is get. A java.util.function.IntSupplier, whose method is getAsInt, is therefore not
         * accepted by setIntSupplier.
         */
        interface IntSupplier {
            int get();
        }

        interface VoidListener {
            void onEvent();
        }

        interface IntPairListener {
            void onIntPair(int speed, int routeLine);
        }

        /**
         * Eight abstract methods: five boolean queries and three void actions, all of which an
         * implementer must write.
         */
        interface StateProvider {
            boolean isPlaying();

            boolean isPaused();

            boolean isStopped();

            boolean isIdle();

            boolean isWaiting();

            void start();

            void stop();

            void resume();
        }

        /**
         * Four abstract methods, three of them boolean queries, so it cannot be a lambda.
         */
        interface FlagListener {
            boolean isOn();

            boolean isOff();

            void toggle();

            boolean isReady();
        }

        /**
         * onNav(null) does not compile, because both the NavInfo and String overloads accept null
         * and neither is more specific.
         */
        interface NavListener {
            void onNav(NavInfo navInfo);

            void onNav(String endPoint);
        }

        /**
         * Shares onDismiss() with ArriveCallback, but its arrival methods use a different name and
         * parameters. A single class can implement both interfaces, and one onDismiss body then
         * serves both.
         */
        interface ArrivedListener {
            void onArrived();

            void onDismiss();

            void onArrived(NavArrivedEventBackInfo arrivedInfo, boolean showArrivedInfo);
        }
    }
}
