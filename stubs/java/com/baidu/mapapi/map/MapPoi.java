/* Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapPoi, not served by any registry: a named
   place of the base map that was tapped. The stand-in draws no base map, so none is ever tapped. */
package com.baidu.mapapi.map;

public final class MapPoi {
    private MapPoi() {
    }
}
