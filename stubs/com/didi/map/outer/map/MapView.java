// Stand-in for the DiDi map renderer's view (com.didi.map.outer.map.MapView): a plain FrameLayout that hosts a DidiMap.
package com.didi.map.outer.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final DidiMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new DidiMap(this);
    }

    public DidiMap getMap() {
        return map;
    }
}
