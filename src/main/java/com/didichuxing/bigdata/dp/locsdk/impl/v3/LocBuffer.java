/*
 * Filters network location responses by their consistency with recently accepted points. Each
 * response is reduced to its highest-confidence candidate. addLocations accepts the candidate when
 * the buffer is empty, when more than 60 s have passed since the last acceptance, or when it lies
 * within 10 km of every buffered point. It rejects the candidate only when it is farther than 10
 * km from all buffered points. A candidate near some but not all points is accepted and restarts
 * the buffer with that point alone.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.EvilTransform;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

class LocBuffer implements ILocBuffer {
    public Queue<LonLat> recentPoints;
    public final long timeWindowMillis = 60 * 1000;
    /**
     * Meters, compared with EvilTransform.distanceMeters between the candidate and each buffered
     * point.
     */
    public final long distanceThresholdMeters = 10000;
    /**
     * Enforced only by addPoint, which drops the oldest point first; the reset paths leave exactly
     * one point.
     */
    public final int maxSize = 10;
    /**
     * Wall-clock milliseconds of the last acceptance, or 0 after clear.
     */
    public long lastUpdateTime;

    public LocBuffer() {
        this.recentPoints = new LinkedList<LonLat>();
        this.lastUpdateTime = 0;
        recentPoints.clear();
    }

    @Override
    public void clear() {
        this.recentPoints.clear();
        this.lastUpdateTime = 0;
    }

    public final void addPoint(LonLat point) {
        if (this.recentPoints.size() >= maxSize) {
            this.recentPoints.poll();
        }

        this.recentPoints.add(point);
    }

    @Override
    public boolean addLocations(LocationServiceResponse response) {
        //获取定位信息
        if (response == null || response.locations.size() <= 0) {
            return false;
        }

        LonLat point = pickBestLocation(response);
        if (this.recentPoints.size() <= 0) {
            //可以接受
            lastUpdateTime = System.currentTimeMillis();
            this.recentPoints.add(point);
            return true;
        }

        long now = System.currentTimeMillis();
        // The window runs from the last acceptance, and rejections do not move it, so after
        // repeated rejections the first candidate arriving after 60 s is accepted.
        if (now - lastUpdateTime > timeWindowMillis) {
            //时间到了，清空数据后一定可以接受
            this.recentPoints.clear();
            this.recentPoints.add(point);
            lastUpdateTime = now;
            return true;
        }


        //距离检查
        int unmatchCount = 0;
        for (LonLat cachePoint : this.recentPoints) {
            double distance = EvilTransform.distanceMeters(point.lon, point.lat, cachePoint.lon, cachePoint.lat);
            if (distance > distanceThresholdMeters) {
                unmatchCount++;
            }
        }

        if (unmatchCount <= 0) {
            //区域满足，接受
            addPoint(point);
            lastUpdateTime = now;
            return true;
        } else if (unmatchCount == this.recentPoints.size()) {
            //所有区间都不满足，拒绝替换
            return false;
        } else {
            //部分区间不满足，清空后重头计数
            this.recentPoints.clear();
            this.recentPoints.add(point);
            lastUpdateTime = now;
            return true;
        }
    }

    /**
     * The caller ensures the list is non-empty. Only strictly higher confidence replaces the
     * current best, so on ties the earliest candidate wins; its GCJ coordinates are returned.
     */
    public final LonLat pickBestLocation(LocationServiceResponse response) {
        List<location_info_t> locations = response.locations;
        location_info_t bestLocation = locations.get(0);

        for (int i = 1; i < locations.size(); i++) {
            if (locations.get(i).confidence > bestLocation.confidence) {
                bestLocation = locations.get(i);
            }
        }

        return new LonLat(bestLocation.lon_gcj, bestLocation.lat_gcj);
    }

    public class LonLat {
        public double lon;
        public double lat;

        public LonLat(double lon, double lat) {
            this.lon = lon;
            this.lat = lat;
        }
    }
}
