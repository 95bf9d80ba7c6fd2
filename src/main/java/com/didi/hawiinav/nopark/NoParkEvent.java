/*
 * Value object describing one event along a route. It holds a display state, a flash state, two
 * text lines, and start, end and icon points, each given both as a LatLng and as a coordinate
 * index, with float offsets for start and icon. It also holds event, route and link ids and a
 * force-update flag. Events come only from Builder.build(), which copies every builder field into
 * a new instance. Because the class exposes getters but no setters, an event's fields cannot be
 * reassigned after construction.
 */
package com.didi.hawiinav.nopark;

import com.didi.map.outer.model.LatLng;

public class NoParkEvent {
    /**
     * Values meant for state. Neither the builder nor build() checks that a given int matches one
     * of them.
     */
    public static final int STATE_HIDDEN = 0;
    public static final int STATE_SHOWN = 1;
    public static final int STATE_FLASHING = 2;
    /**
     * Values meant for flashState. They are numbered from 3, so none of them equals a state
     * constant.
     */
    public static final int FLASH_NONE = 3;
    public static final int FLASH_PART = 4;
    public static final int FLASH_ALL = 5;

    /**
     * Indices that name the three points an event carries: start, end and icon.
     */
    public static final int COORD_START = 0;
    public static final int COORD_END = 1;
    public static final int COORD_ICON = 2;

    private int state;
    private int flashState;

    private String topContent;
    private String bottomContent;

    private LatLng startPos;
    private LatLng endPos;
    private LatLng iconPos;

    /**
     * Each index pairs with the LatLng of the same point. Start and icon also carry an offset, but
     * the end point has none.
     */
    private int startCoorIdx;
    private float startOffset;
    private int endCoorIdx;
    private int iconCoorIdx;

    private float iconOffset;

    private int eventId;

    private long routeId;

    private long linkId;

    private boolean forceUpdate;

    /**
     * Private, so the only way to get an instance is Builder.build(). Until build() assigns the
     * fields, they hold Java defaults.
     */
    private NoParkEvent() {

    }

    public int getState() {
        return state;
    }

    public int getFlashState() {
        return flashState;
    }

    public String getTopContent() {
        return topContent;
    }

    public String getBottomContent() {
        return bottomContent;
    }

    public LatLng getStartPos() {
        return startPos;
    }

    public int getStartCoorIdx() {
        return startCoorIdx;
    }

    public LatLng getEndPos() {
        return endPos;
    }

    public int getEndCoorIdx() {
        return endCoorIdx;
    }

    public int getIconCoorIdx() {
        return iconCoorIdx;
    }

    public LatLng getIconPos() {
        return iconPos;
    }

    public int getEventId() {
        return eventId;
    }

    public long getRouteId() {
        return routeId;
    }

    public long getLinkId() {
        return linkId;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public float getStartOffset() {
        return startOffset;
    }

    public float getIconOffset() {
        return iconOffset;
    }

    /**
     * Prints every field except startOffset and iconOffset, so two events that differ only in
     * their offsets print identically.
     */
    @Override
    public String toString() {
        return "NoParkEvent{" +
                "state=" + state +
                ", flashState=" + flashState +
                ", topContent='" + topContent + '\'' +
                ", bottomContent='" + bottomContent + '\'' +
                ", startPos=" + startPos +
                ", startCoorIdx=" + startCoorIdx +
                ", endPos=" + endPos +
                ", endCoorIdx=" + endCoorIdx +
                ", iconCoorIdx=" + iconCoorIdx +
                ", iconPos=" + iconPos +
                ", eventId=" + eventId +
                ", routeId=" + routeId +
                ", linkId=" + linkId +
                ", forceUpdate=" + forceUpdate +
                '}';
    }

    /**
     * Fields that are never set keep 0, 0.0f, false or null, and build() passes those values
     * through unchanged. Each setter returns this, so calls can be chained. The same builder can
     * be built again to produce further events that share the settings already made.
     */
    public static class Builder {
        private int state;
        private int flashState;

        private String topContent;
        private String bottomContent;

        private LatLng startPos;
        private int startCoorIdx;
        private LatLng endPos;
        private int endCoorIdx;

        private LatLng iconPos;
        private int iconCoorIdx;

        private int eventId;

        private long routeId;

        private long linkId;

        private boolean forceUpdate;

        private float startOffset;

        private float iconOffset;


        /**
         * Accepts any int, and nothing here limits it to the STATE_* values.
         */
        public Builder setState(int state) {
            this.state = state;
            return this;
        }

        /**
         * Accepts any int, and nothing here limits it to the FLASH_* values.
         */
        public Builder setFlashState(int flashState) {
            this.flashState = flashState;
            return this;
        }

        public Builder setTopContent(String topContent) {
            this.topContent = topContent;
            return this;
        }

        public Builder setBottomContent(String bottomContent) {
            this.bottomContent = bottomContent;
            return this;
        }

        /**
         * Stores the reference as given. Any event built afterwards holds that same LatLng object.
         */
        public Builder setStartPos(LatLng startPos) {
            this.startPos = startPos;
            return this;
        }

        public Builder setStartCoorIdx(int startCoorIdx) {
            this.startCoorIdx = startCoorIdx;
            return this;
        }

        public Builder setEndPos(LatLng endPos) {
            this.endPos = endPos;
            return this;
        }

        public Builder setEndCoorIdx(int endCoorIdx) {
            this.endCoorIdx = endCoorIdx;
            return this;
        }

        public Builder setIconCoorIdx(int iconCoorIdx) {
            this.iconCoorIdx = iconCoorIdx;
            return this;
        }

        public Builder setIconPos(LatLng iconPos) {
            this.iconPos = iconPos;
            return this;
        }

        public Builder setEventId(int eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setRouteId(long routeId) {
            this.routeId = routeId;
            return this;
        }

        public Builder setLinkId(long linkId) {
            this.linkId = linkId;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder setStartOffset(float startOffset) {
            this.startOffset = startOffset;
            return this;
        }

        public Builder setIconOffset(float iconOffset) {
            this.iconOffset = iconOffset;
            return this;
        }

        /**
         * Each call returns a new event and copies all sixteen builder fields. The copy order
         * differs from the order of the setters, but no assignment reads another field, so the
         * order has no effect. Events built from one builder share the same LatLng and String
         * references.
         */
        public NoParkEvent build() {
            NoParkEvent event = new NoParkEvent();
            event.state = state;
            event.topContent = topContent;
            event.bottomContent = bottomContent;
            event.startPos = startPos;
            event.startCoorIdx = startCoorIdx;
            event.startOffset = startOffset;
            event.endPos = endPos;
            event.endCoorIdx = endCoorIdx;
            event.iconOffset = iconOffset;
            event.iconPos = iconPos;
            event.iconCoorIdx = iconCoorIdx;
            event.flashState = flashState;
            event.eventId = eventId;
            event.routeId = routeId;
            event.linkId = linkId;
            event.forceUpdate = forceUpdate;
            return event;
        }
    }
}
