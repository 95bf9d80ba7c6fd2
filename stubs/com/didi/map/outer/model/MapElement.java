// Stand-in for the DiDi map renderer SDK's com.didi.map.outer.model.MapElement (data type only named by contracts).
package com.didi.map.outer.model;

public class MapElement {
}
