package com.didi.hawiinav.twohundredfortyninejqmaw.twohundredfortyninekuukbowz;

/**
 * One segment of a guidance option (GuideOptions.segments, GuideState.steps).
 */
public class GuideSegment {
}
