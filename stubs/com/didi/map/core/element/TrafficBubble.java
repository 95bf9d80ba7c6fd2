// Stand-in for the DiDi map renderer core's com.didi.map.core.element.TrafficBubble (data type only named by contracts).
package com.didi.map.core.element;

public class TrafficBubble {
}
