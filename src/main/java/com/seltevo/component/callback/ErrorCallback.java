/*
 * Gives LoadSir the error-state layout to show in place of the wrapped content.
 */
package com.seltevo.component.callback;

import com.kingja.loadsir.callback.Callback;
import com.seltevo.component.R;

public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.common_layout_error;

    }
}
