/*
 * Keeps timestamped records in a concurrent queue and remembers the last one accepted. add checks
 * each record against that latest one, first for minimum spacing and then, optionally, for a
 * repeated timestamp. It then queues the record and hands the queue and expiry to
 * TrackerUtils.trimExpired. Readers copy, drain, or select records by time range or by count from
 * the tail.
 */
package com.didichuxing.tracklib.cache;

import com.didichuxing.tracklib.model.TimestampedData;
import com.didichuxing.tracklib.util.TrackerLog;
import com.didichuxing.tracklib.util.TrackerUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CacheCollection<T extends TimestampedData> {
    private static final String TAG = "CacheCollection";

    private Queue<T> queue = new ConcurrentLinkedQueue<>();

    /**
     * Holds the last accepted record, not the current queue tail. clear and drain leave it set, so
     * later adds still compare against it.
     */
    private T latest;
    private long expireMillis;
    private long minIntervalMillis = 0;

    private boolean allowDuplicates = true;

    public CacheCollection(long expireMillis) {
        this(expireMillis, true);
    }

    public CacheCollection(long expireMillis, boolean allowDuplicates) {
        this.expireMillis = expireMillis;
        this.allowDuplicates = allowDuplicates;
    }

    public void add(T t) {
        if (t == null) {
            return;
        }

        if (!isIntervalElapsed(t)) {
            return;
        }

        if (!isNewTimestamp(t)) {
            return;
        }

        queue.add(t);
        TrackerUtils.trimExpired(queue, expireMillis);
        latest = t;
    }

    private boolean isNewTimestamp(T t) {
        if (allowDuplicates || latest == null) {
            return true;
        }

        // Only the previous accepted record is compared, so a timestamp equal to an older entry
        // still gets in.
        return t.getTimeStamp() != latest.getTimeStamp();
    }

    private boolean isIntervalElapsed(T t) {
        if (minIntervalMillis <= 0 || latest == null) {
            return true;
        }

        // Example with minIntervalMillis 1000 and latest at 5000: a record at 5400 (delta 400) is
        // dropped and one at 6000 passes. Records at 5000 or 4000 (delta zero or negative) also
        // pass, so equal and out-of-order timestamps are not held back here.
        long delta = t.getTimeStamp() - latest.getTimeStamp();
        if (delta > 0 && delta < minIntervalMillis) {
            return false;
        }

        return true;
    }

    public void setAllowDuplicates(boolean allowDuplicates) {
        this.allowDuplicates = allowDuplicates;
    }

    public List<T> getAll() {
        return new ArrayList<>(queue);
    }

    public List<T> drain() {
        List<T> list = new LinkedList<>();
        for (T t; (t = queue.poll()) != null; ) {
            list.add(t);
        }

        return list;
    }

    public void clear() {
        queue.clear();
    }

    public long getExpireMillis() {
        return expireMillis;
    }

    public void setExpireMillis(long expireMillis) {
        this.expireMillis = expireMillis;
    }

    public boolean isEmpty() {
        return queue.isEmpty();
    }

    public int size() {
        return queue.size();
    }

    public T peekHead() {
        return queue.peek();
    }

    public void setMinIntervalMillis(long minIntervalMillis) {
        this.minIntervalMillis = minIntervalMillis;
    }

    public T getLatest() {
        return latest;
    }

    public boolean isExpired(long timeoutMillis) {
        T head = peekHead();
        // Ages the oldest queued record against wall-clock time; an empty cache never counts as
        // expired.
        return head != null &&
                (System.currentTimeMillis() - head.getTimeStamp()) >= timeoutMillis;
    }

    public List<T> getInRange(long start, long end) {
        TrackerLog.log("[CacheCollection]" + " start" +
                "Millis: " + start + " endMillis: " + end + " size: " + queue.size());
        List<T> list = new LinkedList<>();
        // Bounds of zero or less, or an empty or reversed range, give an empty list rather than an
        // error.
        if (start <= 0 || end <= 0 || end <= start) {
            return list;
        }

        Iterator<T> iterator = queue.iterator();
        for (T ts = null; iterator.hasNext(); ) {
            ts = iterator.next();
            // Half-open range: a record at exactly start is included, and one at exactly end is
            // not.
            if (ts.getTimeStamp() >= start && ts.getTimeStamp() < end) {

                list.add(ts);
            }
        }

        return list;
    }

    public List<T> getLast(int size) {
        List<T> list = new ArrayList<>(size);
        // Example: 5 queued and size 3 gives skip 2, returning the 3rd to 5th records in queue
        // order. A size above the count gives skip 0 and all records. A negative size makes the
        // ArrayList constructor throw IllegalArgumentException.
        int skip = queue.size() - size;
        if (skip < 0) {
            skip = 0;
        }
        int counter = 0;
        for (T t : queue) {
            counter++;
            if (counter > skip) {
                list.add(t);
            }
        }

        return list;
    }

    public long getMinIntervalMillis() {
        return minIntervalMillis;
    }
}
