/* Stand-in for the AMap (高德) search SDK's com.amap.api.services.geocoder.GeocodeResult, not served by
   any registry: the answer to an address-to-point search, which the app never makes. */
package com.amap.api.services.geocoder;

public class GeocodeResult {
    private GeocodeResult() {
    }
}
