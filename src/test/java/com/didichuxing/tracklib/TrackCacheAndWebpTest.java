/*
 * Exercises a time-ordered sample cache and a little-endian WebP header reader under Robolectric.
 * The cache tests use at to build TimestampedData samples relative to the current clock. They
 * check that trimming removes expired entries only from the head, that range, latest-N and
 * minimum-interval rules hold, and that a cache built with false stores one sample per timestamp.
 * The WebP test builds a 30-byte RIFF/VP8X header by hand, reads it field by field, then reads it
 * again through the decoder's bounds.
 */
package com.didichuxing.tracklib;

import static org.junit.Assert.*;

import android.graphics.Rect;

import com.didichuxing.tracklib.cache.CacheCollection;
import com.didichuxing.tracklib.model.TimestampedData;
import com.didichuxing.tracklib.util.TrackerUtils;
import com.zenvinia.bucket.animation.io.ByteBufferReader;
import com.zenvinia.bucket.animation.loader.BytesLoader;
import com.zenvinia.bucket.webp.decode.WebpFrameSeqDecoder;
import com.zenvinia.bucket.webp.io.LittleEndianReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

/** The track cache's expiry trim and range queries; the WebP reader's RIFF container. */
@RunWith(RobolectricTestRunner.class)
public class TrackCacheAndWebpTest {

    /**
     * The lambda is the sample's getTimeStamp, so each sample carries nothing but its time.
     */
    private static TimestampedData at(long t) {
        return () -> t;
    }

    /**
     * Keeps list order, so assertArrayEquals checks the order of the result as well as its
     * contents.
     */
    private static long[] times(List<TimestampedData> list) {
        return list.stream().mapToLong(TimestampedData::getTimeStamp).toArray();
    }

    @Test
    public void expiryTrimDropsOnlyOldHeads() {
        long now = System.currentTimeMillis();
        // The last entry, now-4000, is older than the now-100 entry ahead of it, which lets the
        // assertions below show that trimming looks only at the head.
        Queue<TimestampedData> q = new ArrayDeque<>(Arrays.asList(at(now - 5000), at(now - 3000), at(now - 100), at(now - 4000)));
        // With expiry 2000, the heads now-5000 and now-3000 are both more than 2000 ms old and are
        // removed. The head now-100 is fresh, so trimming stops there, and now-4000 survives
        // behind it, leaving 2.
        TrackerUtils.trimExpired(q, 2000);
        assertEquals(2, q.size()); // stops at the first fresh head
        assertEquals(now - 100, q.peek().getTimeStamp());
        TrackerUtils.trimExpired(q, 0); // non-positive expiry keeps everything
        assertEquals(2, q.size());

        CacheCollection<TimestampedData> cache = new CacheCollection<>(2000);
        cache.add(at(now - 5000));
        cache.add(at(now - 1000));
        assertEquals(1, cache.size()); // the expired entry was trimmed on add
        // The newest entry is now-1000, which is within 2000 ms but older than 500 ms. An empty
        // cache never reports expired.
        assertFalse(cache.isExpired(2000));
        assertTrue(cache.isExpired(500));
        assertFalse(new CacheCollection<>(2000).isExpired(0));
    }

    @Test
    public void rangeAndLastQueries() {
        long now = System.currentTimeMillis();
        CacheCollection<TimestampedData> cache = new CacheCollection<>(60_000);
        // Samples are added oldest first, at now-400, now-300, now-200 and now-100.
        for (long d : new long[]{400, 300, 200, 100}) cache.add(at(now - d));
        // The range now-400 to now-200 yields now-400 and now-300 but not now-200, so the lower
        // bound is inclusive and the upper bound exclusive.
        assertArrayEquals(new long[]{now - 400, now - 300}, times(cache.getInRange(now - 400, now - 200)));
        assertTrue(cache.getInRange(now - 200, now - 400).isEmpty());
        assertTrue(cache.getInRange(0, now).isEmpty());
        // getLast returns the newest entries in oldest-first order. Asking for more than are held
        // (10 of 4) returns all of them.
        assertArrayEquals(new long[]{now - 200, now - 100}, times(cache.getLast(2)));
        assertEquals(4, cache.getLast(10).size());

        cache.setMinIntervalMillis(1000); // a sample closer than the minimum interval is dropped
        // now-50 is only 50 ms after the latest sample, now-100, which is under the 1000 ms
        // minimum, so the latest stays now-100.
        cache.add(at(now - 50));
        assertEquals(now - 100, cache.getLatest().getTimeStamp());
        CacheCollection<TimestampedData> unique = new CacheCollection<>(60_000, false);
        unique.add(at(now));
        // The second add carries the same timestamp as the first, and with false in the
        // constructor it is not stored.
        unique.add(at(now));
        assertEquals(1, unique.size());
    }

    /**
     * Layout in 30 bytes: "RIFF", a size of 22 (the 30 bytes less the 8 of tag and size), "WEBP",
     * "VP8X" with chunk length 10, a flags byte, three reserved bytes, then width-1 and height-1
     * as 24-bit values.
     */
    private static byte[] webpVp8x(int width, int height) {
        ByteBuffer b = ByteBuffer.allocate(30).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(22).put("WEBP".getBytes()).put("VP8X".getBytes()).putInt(10);
        b.put((byte) 0).put(new byte[3]);
        // Example: a height of 70000 is stored as 69999, which needs 17 bits, so the third height
        // byte is used too.
        int w = width - 1, h = height - 1;
        b.put((byte) w).put((byte) (w >> 8)).put((byte) (w >> 16));
        b.put((byte) h).put((byte) (h >> 8)).put((byte) (h >> 16));
        return b.array();
    }

    /**
     * The loader's open returns a fresh stream on every call. getBounds reports the canvas as a
     * rectangle from the origin.
     */
    private static Rect bounds(byte[] bytes) {
        return new WebpFrameSeqDecoder(new BytesLoader() {
            @Override
            protected InputStream open() {
                return new ByteArrayInputStream(bytes);
            }
        }, null).getBounds();
    }

    @Test
    public void riffHeaderAndCanvasSize() throws Exception {
        byte[] webp = webpVp8x(300, 70000);
        // The reader advances as it reads: after "RIFF" matches, readInt32 returns the size 22,
        // and the next four bytes are "WEBP", so "WEBQ" does not match.
        LittleEndianReader r = new LittleEndianReader(new ByteBufferReader(ByteBuffer.wrap(webp)));
        assertTrue(r.matchesFourCC("RIFF"));
        assertEquals(22, r.readInt32());
        assertFalse(r.matchesFourCC("WEBQ"));
        // isWebp gets its own reader over a fresh wrap, because r has already moved past the
        // header.
        assertTrue(WebpFrameSeqDecoder.isWebp(new ByteBufferReader(ByteBuffer.wrap(webp))));

        assertEquals(new Rect(0, 0, 300, 70000), bounds(webp));
        byte[] notWebp = webp.clone();
        // Overwriting the first byte breaks the RIFF tag. isWebp then rejects the data, and the
        // bounds come back as an empty rectangle rather than an exception.
        notWebp[0] = 'X';
        assertFalse(WebpFrameSeqDecoder.isWebp(new ByteBufferReader(ByteBuffer.wrap(notWebp))));
        assertEquals(new Rect(0, 0, 0, 0), bounds(notWebp));
    }
}
