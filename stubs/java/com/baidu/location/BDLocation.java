/* Stand-in for the Baidu location SDK's com.baidu.location.BDLocation, not served by any registry
   (the SDK reads the device's radios and asks its maker's servers): a location fix. The app's
   listener reads nothing from it. */
package com.baidu.location;

public class BDLocation {
}
