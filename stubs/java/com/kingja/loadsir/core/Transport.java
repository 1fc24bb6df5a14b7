/* Stand-in for the LoadSir library (com.kingja.loadsir), not served by any registry: a change the app
 * applies to a state's own view (LoadService.setCallBack), e.g. the text of the empty page. */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
