/*
 * Robolectric tests for map helpers and for image loading into an ImageView. The route test builds
 * its input with route(), a DataOutputStream writer that mirrors the decoder's byte layout. It
 * feeds one TrafficParser a good answer and then several bad ones, showing that bad input leaves
 * the earlier results in place. The image test serves a picture from a local MockWebServer and
 * pumps the main looper until the view has a drawable.
 */
package com.didi.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.twohundredfortyninejqmaw.MapVendorSelector;
import com.didi.hawiinav.outer.traffic.TrafficParser;
import com.didi.nav.driving.glidewrapper.RequestWrapperBuilder;
import com.didi.navi.core.model.traffic.TrafficEvent;
import com.didi.sdk.map.common.base.util.SensingTypeChecker;
import com.didi.sdk.walknavigationline.util.DistanceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** Rules the map jobs rest on: vendor choice, sensing radii, route/traffic bytes, walk-line distance. */
@RunWith(RobolectricTestRunner.class)
public class MapRulesTest {

    @Test
    public void vendorOfThisAppIsThePassedOneOrDidi() {
        Application app = RuntimeEnvironment.getApplication();
        // A non-null vendor comes back as given, even with a null context; null falls back to the
        // default constant.
        assertSame(MapVendor.GOOGLE, MapVendorSelector.selectMapVendor(MapVendor.GOOGLE, app));
        assertSame(MapVendor.DIDI, MapVendorSelector.selectMapVendor(null, app));
        assertSame(MapVendor.EMPTY_MAP, MapVendorSelector.selectMapVendor(MapVendor.EMPTY_MAP, null));
    }

    @Test
    @Config(qualifiers = "xhdpi") // density 2: limits are in dp
    public void sensingRadiusIsTheTypeLimitInDp() {
        Application app = RuntimeEnvironment.getApplication();
        String sync = SensingTypeChecker.SYNC_DEPARTURE_SENSING_TYPE;
        // Distances are in pixels and are divided by the density before the dp limit applies. The
        // limit is inclusive: 170 px is 85 dp and passes, while 171 px is 85.5 dp and fails.
        assertTrue(SensingTypeChecker.isDistanceAllowed(170, 1, app, sync));      // 85 dp = limit of type 1
        assertFalse(SensingTypeChecker.isDistanceAllowed(171, 1, app, sync));
        // 190 px is 95 dp, which is within the limit for type 5 with the destination sensing type.
        assertTrue(SensingTypeChecker.isDistanceAllowed(190, 5, app, SensingTypeChecker.DESTINATION_SENSING_TYPE));
        assertFalse(SensingTypeChecker.isDistanceAllowed(121, 15, app, null));    // 60 dp for type 15
        assertFalse(SensingTypeChecker.isDistanceAllowed(1, 12, app, sync));      // no limit for type 12
        // A negative distance and a null context both answer false rather than throwing.
        assertFalse(SensingTypeChecker.isDistanceAllowed(-1, 3, app, sync));
        assertFalse(SensingTypeChecker.isDistanceAllowed(0, 3, null, sync));
    }

    @Test
    public void routeBytesGiveFirstSegmentEventsSummaryAndImage() throws IOException {
        // One parser is reused for the whole test, so its fields carry over from call to call.
        TrafficParser parser = new TrafficParser(null);
        // The first segment has three image bytes and two events. The second segment's single
        // event and its image {9} must not appear in the result.
        byte[] image = parser.parseRouteBytes(route(new byte[]{1, 2, 3}, 2));

        assertArrayEquals(new byte[]{1, 2, 3}, image);
        assertEquals("seg0", parser.routeSummary);
        assertEquals(2, parser.trafficEvents.size());
        // For event index 1: id is 10 + 1 = 11, start is 20 * 1 = 20 and end is 20 * 1 + 10 = 30.
        // The four doubles are the same for every event.
        TrafficEvent e = parser.trafficEvents.get(1);
        assertEquals(Arrays.asList(11, 2, 3, 1, 40, 20, 30),
                Arrays.asList(e.eventId, e.eventType, e.informType, e.shapeType, e.speed, e.startCoord, e.endCoord));
        assertEquals(39.9, e.startPoint.latitude, 1e-9);
        assertEquals(116.3, e.startPoint.longitude, 1e-9);
        assertEquals(39.91, e.endPoint.latitude, 1e-9);
        assertEquals(116.31, e.endPoint.longitude, 1e-9);

        // no segments, a truncated answer, or no events: null, and the last events stay
        byte[] full = route(null, 1);
        // A segment count of 0.
        assertNull(parser.parseRouteBytes(new byte[]{0, 0, 0, 0}));
        assertNull(parser.parseRouteBytes(Arrays.copyOf(full, full.length - 3)));
        // The first segment has zero events while the second still has one, so the null result
        // depends on the first segment alone.
        assertNull(parser.parseRouteBytes(route(null, 0)));
        assertNull(parser.parseRouteBytes(null));
        assertEquals(2, parser.trafficEvents.size());
        assertEquals("seg0", parser.routeSummary);
    }

    @Test
    public void walkLineDistanceIsHaversine() {
        // 111.19 matches an arc of 0.001 degree on the mean Earth radius of 6371 km, so the result
        // is in metres.
        assertEquals(111.19, DistanceUtil.INSTANCE.distanceBetween(new LatLng(39.9, 116.3), new LatLng(39.901, 116.3)), 0.01);
        // along a parallel the distance shrinks with cos(latitude)
        assertEquals(111.19 * Math.cos(Math.toRadians(60)),
                DistanceUtil.INSTANCE.distanceBetween(new LatLng(60, 10), new LatLng(60, 10.001)), 0.01);
        // A null point gives 0 instead of an exception.
        assertEquals(0.0, DistanceUtil.INSTANCE.distanceBetween(null, new LatLng(39.9, 116.3)), 0.0);
    }

    @Test
    public void imageRequestThroughRequestWrapperBuilderReachesTheImageView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MockWebServer server = new MockWebServer();
        // A red 2x2 PNG.
        server.enqueue(new MockResponse().setBody(new Buffer().write(Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAYAAABytg0kAAAAEUlEQVR42mP4z8DwH4QZYAwAR8oH+Rq28akAAAAASUVORK5CYII=", Base64.DEFAULT))));
        server.start();
        try {
            ImageView view = new ImageView(app);
            view.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            new RequestWrapperBuilder<Bitmap>(app, null, null, null, null, null)
                    .load(server.url("/nav/icon.png").toString()).into(view);
            // Robolectric runs main-looper tasks only when the looper is idled. The loop idles it
            // every 20 ms until the drawable is set or 10 s have passed.
            long end = System.currentTimeMillis() + 10000;
            while (view.getDrawable() == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // takeRequest returns null if no request came within 1 s, so this line also fails when
            // the image never left for the server.
            assertEquals("/nav/icon.png", server.takeRequest(1, TimeUnit.SECONDS).getPath());
            assertTrue(view.getDrawable() instanceof BitmapDrawable);
            // Pixel (0,0) is read as ARGB, where 0xffff0000 is opaque red. This shows the decoded
            // picture is what the view holds.
            assertEquals(0xffff0000, ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0));
        } finally {
            server.shutdown();
        }
    }

    /** Two segments ("seg0" with events 10.., image; "seg1"), laid out as the route decoder reads them. */
    private static byte[] route(byte[] image, int events) throws IOException {
        // Layout: an int segment count, then for each segment a writeUTF name (two-byte length
        // plus bytes), an int event count, seven ints and four doubles per event, and an int image
        // length (-1 for none) followed by the image bytes.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(2);
        for (int s = 0; s < 2; s++) {
            out.writeUTF("seg" + s);
            // The second segment always has exactly one event, whatever events is.
            out.writeInt(s == 0 ? events : 1);
            for (int i = 0; i < (s == 0 ? events : 1); i++) {
                for (int v : new int[]{10 + i, 2, 3, 1, 40, 20 * i, 20 * i + 10}) {
                    out.writeInt(v);
                }
                for (double d : new double[]{39.9, 116.3, 39.91, 116.31}) {
                    out.writeDouble(d);
                }
            }
            byte[] img = s == 0 ? image : new byte[]{9};
            // A null image is written as length -1 with no bytes after it.
            out.writeInt(img == null ? -1 : img.length);
            if (img != null) {
                out.write(img);
            }
        }
        return bytes.toByteArray();
    }
}
