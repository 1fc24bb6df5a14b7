/* Stand-in for the Baidu location SDK's com.baidu.location.LocationClient, not served by any registry
   (the SDK reads the device's radios and asks its maker's servers). The app only makes one and
   gives it options; it never starts it, so this keeps the options and locates nothing. */
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }
}
