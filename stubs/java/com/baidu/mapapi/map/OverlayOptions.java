/* Stand-in for the Baidu map SDK's com.baidu.mapapi.map.OverlayOptions, not served by any registry:
   the description of something to draw on the map (a marker or a polygon). */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    OverlayOptions() {
    }

    abstract Overlay newOverlay();
}
