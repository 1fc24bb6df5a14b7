/* Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), not served by any registry: receives
 * the picker's own layout (Builder.setLayoutRes) once it is inflated, to wire its buttons. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
