/* Stand-in for the AllenVersionChecker library (com.allenliu.versionchecklib.v2), not served by
 * any registry: getInstance().downloadOnly(UIData) gives the DownloadBuilder whose
 * excuteMission(context) shows the new-version dialog. */
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    /** A mission for the version the app's own check found: no further request is made. */
    public DownloadBuilder downloadOnly(UIData uiData) {
        return new DownloadBuilder(uiData);
    }
}
