/*
 * Room data access for the track table: inserts return the new row ids, reads select by phone, and
 * deletes either empty the table or drop rows up to an id.
 */
package com.didi.sdk.business.core.locationreport.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TrackDao {


    public static long NO_ID = -1;

    @Insert
    public long insert(Track track);

    @Insert
    public long[] insertAll(List<Track> tracks);

    /**
     * 根据手机号查询历史数据，最多 limit 条
     */
    @Query("SELECT * FROM track " +
            " WHERE phone == :phone LIMIT :limit")
    public List<Track> findByPhoneWithLimit(String phone, long limit);

    /**
     * 根据手机号查询历史数据，任意一条
     */
    @Query("SELECT * FROM track " +
            " WHERE phone == :phone LIMIT 1")
    public Track findByPhone(String phone);

    /**
     * 清空轨迹表
     */
    @Query("DELETE " +
            " FROM track")
    public int clear();

    /**
     * Removes every row with id at or below the given one and returns how many went, e.g. ids 1 to
     * 10 with lastOldestId 4 leave ids 5 to 10 and return 4.
     */
    @Query("DELETE " +
            " FROM track WHERE id <= :lastOldestId")
    public int deleteUpToId(long lastOldestId);

}
