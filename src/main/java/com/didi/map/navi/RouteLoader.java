package com.didi.map.navi;

import java.util.List;

public interface RouteLoader {

    /**
     * Load route sections by path id.
     *
     * @param pathId path identifier
     * @return list of route sections
     */
    List<RouteSegment> load(String pathId);
}
