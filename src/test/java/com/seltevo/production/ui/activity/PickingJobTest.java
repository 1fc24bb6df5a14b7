package com.seltevo.production.ui.activity;

import static com.seltevo.production.ui.activity.InputsJobTest.last;
import static com.seltevo.production.ui.activity.InputsJobTest.str;
import static com.seltevo.production.ui.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.seltevo.aac.TestBackend;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.storage_goods.entity.PickingData;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.production.presenter.ProductPresenter;
import com.seltevo.storage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J37: pickings (taking goods out of stock), from the storage_goods route, as a producer. */
@RunWith(RobolectricTestRunner.class)
public class PickingJobTest {

    /** Adds a picking of count pieces of the first product in stock, from the picking list; returns it as stored. */
    static JsonObject addPicking(PickingActivity pickings, String name, String count) {
        tap(pickings.ll_barMenu.getRightText());
        AddPickingActivity add = next();
        edits(add.ll_main_layout).get(0).setText(name);
        tap(add.iv_add);
        SelectStockProductActivity stock = next();
        until(() -> count(stock.mRvList) >= 1);
        tap(row(stock.mRvList, 0).findViewById(R.id.item_layout));
        tap(stock.ll_barMenu.getRightText());
        until(() -> stock.isFinishing() && count(add.mRvProduct) == 1);
        ((EditText) row(add.mRvProduct, 0).findViewById(R.id.et_count)).setText(count);
        tap(add.ll_barMenu.getRightText());
        until(add::isFinishing);
        return last("purchase");
    }

    /** What the picking's screens would send: its id, company and user. */
    static PickingData.SavePickingInfo picking(JsonObject stored) {
        PickingData.SavePickingInfo info = new PickingData.SavePickingInfo();
        info.id = stored.get("id").getAsInt();
        info.companyNo = CommDateGlobal.getLoginResultInfo(app()).user.companyNo;
        info.userId = CommDateGlobal.getLoginResultInfo(app()).id;
        return info;
    }

    static ProductPresenter presenter() {
        return new ProductPresenter(ArtUtils.obtainAppComponentFromContext(app()));
    }
}
