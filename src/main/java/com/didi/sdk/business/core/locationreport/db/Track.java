/*
 * Defines one row of the Room table track: a phone and city plus order, location and sensor data
 * whose fields @Embedded flattens into columns of the same row. The nested factories build each
 * part from live sources: the map controller for the order, a DIDILocation for the fix and a
 * SensorInfo for the sensors. The map extra point data is a protobuf message that needs a Room
 * type converter, such as MapDataTypeConverter, to become a byte column.
 */
package com.didi.sdk.business.core.locationreport.db;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.didi.mapbizinterface.protobuf.MapTrackExtraPointData;
import com.didi.sdk.foundation.tools.SensorInfo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import mapcontroller.MapController;
import mapmanager.MapManager;

/**
 * 历史轨迹数据
 */
@Entity(tableName = "track")
public final class Track {

    /**
     * Boxed so it can stay null before insert, letting Room assign the next id; with autoGenerate
     * the ids keep increasing, which lets TrackDao.deleteUpToId remove the oldest rows by id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public Long id;

    @ColumnInfo(name = "phone")
    public String phone;

    /**
     * The city of the fix.
     */
    @ColumnInfo(name = "city_id")
    public int cityId;

    @Embedded
    public OrderData order;

    @Embedded
    public LocationData location;

    @Embedded
    public SensorData sensor;

    @ColumnInfo(name = "map_extra_point_data")
    public MapTrackExtraPointData mapExtraPointData;

    /**
     * 类型：TYPE_DEFAULT, 默认状态
     */
    public static final int TYPE_NONE = 0, TYPE_DEFAULT = 0;

    /**
     * 类型：TYPE_ORDER, 订单状态
     */
    public static final int TYPE_ORDER = 1;

    /**
     * 订单相关信息
     */
    public static final class OrderData {

        @ColumnInfo(name = "track_id")
        public String trackId;

        @ColumnInfo(name = "flag_carpool")
        public final int carpool;

        @ColumnInfo(name = "order_status")
        public final int orderStatus;

        /**
         * Room builds rows through this constructor, matching its parameter names to the final
         * fields carpool and orderStatus.
         */
        public OrderData(int orderStatus, String trackId, int carpool) {
            this.carpool = carpool;
            this.orderStatus = orderStatus;
            this.trackId = trackId;
        }

        /**
         * Reads the current order from the map controller; for a carpool the carpool track id is
         * used and carpool is 1, otherwise the plain track id and 0. With no controller the result
         * has a null track id, carpool 0 and status 0.
         */
        public static OrderData fromCurrentOrder() {
            final MapController controller = MapManager.getInstance().getMapController().getController();
            String tempTrackId = null;
            int tempCarpool = 0;
            int tempOrderStatus = 0;
            if (controller != null) {
                tempTrackId = controller.isCarpool() ? controller.getCarpoolTrackId() : controller.getTrackId();
                tempCarpool = controller.isCarpool() ? 1 : 0;
                tempOrderStatus = controller.getOrderStatus();
            }

            return new OrderData(tempOrderStatus, tempTrackId, tempCarpool);
        }

    }

    /**
     * 定位相关信息
     */
    public static final class LocationData {

        @ColumnInfo(name = "lat")
        public double latitude;

        @ColumnInfo(name = "lng")
        public double longitude;

        @ColumnInfo(name = "timestamp")
        public long timestamp;

        @ColumnInfo(name = "accuracy")
        public double accuracy;

        @ColumnInfo(name = "speed")
        public double speed;

        /**
         * 航向
         */
        @ColumnInfo(name = "direction")
        public double direction;

        /**
         * 位置的来源: network, gps 等
         */
        @ColumnInfo(name = "provider")
        public String provider;

        public static LocationData from(DIDILocation location) {
            // A null fix gives null, so callers get no location part rather than an exception.
            if (location == null) {
                return null;
            }
            final LocationData data = new LocationData();
            data.latitude = location.getLatitude();
            data.longitude = location.getLongitude();
            data.timestamp = location.getTime();
            data.accuracy = location.getAccuracy();
            data.speed = location.getSpeed();
            // The fix's bearing is stored in the direction column.
            data.direction = location.getBearing();
            data.provider = location.getProvider();
            return data;
        }

    }

    /**
     * 传感器相关信息
     */
    public static final class SensorData {

        @ColumnInfo(name = "accelerometer_x")
        public float accelerometerX;

        @ColumnInfo(name = "accelerometer_y")
        public float accelerometerY;

        @ColumnInfo(name = "accelerometer_z")
        public float accelerometerZ;

        @ColumnInfo(name = "orientation_yaw")
        public float yaw;

        @ColumnInfo(name = "orientation_roll")
        public float roll;

        @ColumnInfo(name = "orientation_pitch")
        public float pitch;

        /**
         * Dereferences sensor without a check, so the argument must be non-null.
         */
        public static SensorData from(SensorInfo sensor) {
            final SensorData data = new SensorData();
            data.accelerometerX = sensor.getAccelerometerX();
            data.accelerometerY = sensor.getAccelerometerY();
            data.accelerometerZ = sensor.getAccelerometerZ();
            data.yaw = sensor.getYaw();
            data.roll = sensor.getRoll();
            data.pitch = sensor.getPitch();
            return data;
        }

    }

}
