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
import com.seltevo.component.storage_goods.entity.ProductData;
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

    @Test
    public void pickingAddedThenUpdatedSubmittedAndShown() {
        TestBackend.start();
        producer();
        JsonObject input = SuppliersJobTest.enabledInput("复合肥"), batch = new JsonObject();
        batch.add("productId", input.get("id"));
        batch.addProperty("productName", "复合肥");
        batch.addProperty("meterType", 1);
        batch.addProperty("unit", "2");
        batch.addProperty("batchNo", "B1-1");
        batch.addProperty("count", 10);
        batch.addProperty("status", 0);
        batch.addProperty("companyNo", company());
        TestBackend.SERVER.add("traceStockdetail", batch);

        PickingActivity pickings = route("storage_goods/picking/main");
        JsonObject stored = addPicking(pickings, "施肥领用", "4");
        assertEquals("施肥领用", str(stored, "name"));
        assertEquals("2", str(stored, "purchaseType"));
        JsonObject item = stored.getAsJsonArray("childList").get(0).getAsJsonObject();
        assertEquals(str(input, "id"), str(item, "productId"));
        assertEquals("4", str(item, "count"));
        pickings.refreshLayout.autoRefresh();
        until(() -> count(pickings.mRvPickingList) == 1);
        assertTrue(shown(row(pickings.mRvPickingList, 0)).startsWith("施肥领用|"));

        // no screen of the app updates, submits or shows a picking (the list opens the add form
        // again): the presenter calls those screens would make
        Recorder view = new Recorder();
        PickingData.SavePickingInfo edit = picking(stored);
        edit.name = "春季施肥领用";
        edit.remark = "二号田";
        presenter().updatePicking(app(), Message.obtain(view), edit);
        until(() -> view.messages.size() == 1);
        assertEquals(1002, view.messages.get(0).arg1);
        PickingData.UpdateStatusParam submit = new PickingData.UpdateStatusParam();
        submit.id = edit.id;
        submit.status = 1;
        presenter().updatePickingStatus(app(), Message.obtain(view), submit);
        until(() -> view.messages.size() == 2);
        assertEquals(1003, view.messages.get(1).arg1);
        ProductData.PurchaseInfoParam which = new ProductData.PurchaseInfoParam();
        which.id = edit.id;
        presenter().getPickingDetails(app(), Message.obtain(view), which);
        until(() -> view.messages.size() == 3);
        PickingData.PickingDetailsInfo details = (PickingData.PickingDetailsInfo) view.messages.get(2).obj;
        assertEquals("春季施肥领用", details.name);
        assertEquals("二号田", details.remark);
        assertEquals(Integer.valueOf(1), details.status);
        assertEquals("复合肥", details.childList.get(0).productName);
        assertEquals(4, details.childList.get(0).count.intValue());
        assertTrue(view.shown.isEmpty());
    }
}
