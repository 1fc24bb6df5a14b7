/*
 * Robolectric tests of pickings, which take goods out of stock, following their effect through to
 * the warehouse screens. addPicking creates a picking through its form and returns the last stored
 * purchase row; open reloads the list and opens a row by its leading name; bookOut submits and
 * books out an opened draft. The test seeds an input and a stock batch of 10, then adds two
 * pickings and edits the first. It books that one out, confirms the resulting stock-out and checks
 * that 7 remain and that a change of 3 is recorded.
 */
package com.seltevo.production.ui.activity;

import static com.seltevo.production.ui.activity.InputsJobTest.last;
import static com.seltevo.production.ui.activity.InputsJobTest.str;
import static com.seltevo.production.ui.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltevo.aac.TestBackend;
import com.seltevo.aac.Touch;
import com.seltevo.storage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

/** J37: pickings (taking goods out of stock), from the storage_goods route, as a producer. */
@RunWith(RobolectricTestRunner.class)
public class PickingJobTest {

    /** Adds a picking of count pieces of the first product in stock, from the picking list; returns it as stored. */
    static JsonObject addPicking(PickingActivity pickings, String name, String count) {
        Touch.tap(pickings.ll_barMenu, "添加");
        AddPickingActivity add = next();
        edits(add.ll_main_layout).get(0).setText(name);
        // iv_add opens the stock picker. Its first row must be 复合肥, the only batch seeded.
        Touch.tap(add.iv_add);
        SelectStockProductActivity stock = next();
        until(() -> count(stock.mRvList) >= 1);
        Touch.tapRow(stock.mRvList, 0, "复合肥");
        Touch.tap(stock.ll_barMenu, "确定");
        // The count can only be typed once the picker has closed and the form lists the chosen
        // product.
        until(() -> stock.isFinishing() && count(add.mRvProduct) == 1);
        ((EditText) Touch.row(add.mRvProduct, 0).findViewById(R.id.et_count)).setText(count);
        Touch.tap(add.ll_barMenu, "保存");
        until(add::isFinishing);
        // The picking is stored under the kind purchase, and the last such row is returned.
        return last("purchase");
    }

    /** Opens the listed picking of that name by its row, its details loaded into the form. */
    static AddPickingActivity open(PickingActivity pickings, String name) {
        pickings.refreshLayout.autoRefresh();
        until(() -> count(pickings.mRvPickingList) >= 1);
        int at = 0;
        // The row's shown text must start with the name followed by "|", so looking for 施肥领用 skips
        // a row that starts 春季施肥领用| or 除草领用|.
        while (!shown(row(pickings.mRvPickingList, at)).startsWith(name + "|")) {
            at++;
        }
        Touch.tapRow(pickings.mRvPickingList, at, name);
        AddPickingActivity picking = next();
        // detailsInfo is set once the picking's details have loaded into the form.
        until(() -> picking.detailsInfo != null);
        return picking;
    }

    /** Submits the opened draft, then books its goods out of the warehouses. */
    static void bookOut(AddPickingActivity picking) {
        Touch.tap(picking.ll_barMenu, "提交");
        // status goes to 1 after 提交 and to 2 after 出库. Once booked out, the bar's right text is
        // hidden.
        until(() -> picking.status == 1);
        Touch.tap(picking.ll_barMenu, "出库");
        until(() -> picking.status == 2 && !picking.ll_barMenu.getRightText().isShown());
    }

    @Test
    public void pickingOpenedFromItsRowChangedSavedSubmittedAndBookedOut() {
        TestBackend.start();
        producer();
        // The batch refers to the id of the input from SuppliersJobTest.enabledInput and holds 10
        // pieces in the producer's company.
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
        String id = str(addPicking(pickings, "施肥领用", "4"), "id");
        // The Supplier rereads the server each time it is called, so every assertion sees the row
        // as last saved. It finds the row by id because a second picking is stored after this one.
        Supplier<JsonObject> stored = () -> mine("purchase").stream().filter(r -> id.equals(str(r, "id"))).findFirst().get();
        addPicking(pickings, "除草领用", "2");
        // Pickings are stored with purchaseType "2".
        assertEquals("2", str(stored.get(), "purchaseType"));

        // opened by its row: its goods and counts in the form, a draft's actions on the bar
        AddPickingActivity picking = open(pickings, "施肥领用");
        View item = Touch.row(picking.mRvProduct, 0);
        assertEquals("复合肥", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("4", ((EditText) item.findViewById(R.id.et_count)).getText().toString());
        assertEquals("施肥领用", edits(picking.ll_main_layout).get(0).getText().toString());

        // changed and saved: the same picking, still a draft of type 2
        edits(picking.ll_main_layout).get(0).setText("春季施肥领用");
        ((EditText) item.findViewById(R.id.et_count)).setText("3");
        Touch.tap(picking.ll_barMenu, "保存");
        until(() -> picking.detailsInfo.name.equals("春季施肥领用"));
        // childList holds the goods lines; the first line's count must now be "3".
        assertEquals("3", str(stored.get().getAsJsonArray("childList").get(0).getAsJsonObject(), "count"));
        assertEquals("2", str(stored.get(), "purchaseType"));
        // Saving keeps it a draft, with status "0".
        assertEquals("0", str(stored.get(), "status"));

        bookOut(picking);
        JsonObject stockOut = last("traceStockout");
        // The stock-out created by booking out points back to the picking through sourceId.
        assertEquals(id, str(stockOut, "sourceId"));

        // the rows name their status: this one is out, the other still a draft
        pickings.refreshLayout.autoRefresh();
        // The two rows are joined, so the order of the list is not assumed.
        until(() -> (shown(row(pickings.mRvPickingList, 0)) + shown(row(pickings.mRvPickingList, 1))).contains("已出仓"));
        String rows = shown(row(pickings.mRvPickingList, 0)) + "/" + shown(row(pickings.mRvPickingList, 1));
        // Each name must be followed by its status field: 已出仓 for the booked-out picking and 草稿
        // for the other.
        assertTrue(rows, rows.matches(".*春季施肥领用\\|.*\\|已出仓\\|.*") && rows.matches(".*除草领用\\|.*\\|草稿\\|.*"));

        // the stock-out listed on 出库, opened and confirmed: 3 of the 10 taken, in the stock and its changes
        WarehouseMainActivity storage = route("storage_goods/warehouse/main");
        Touch.tap(storage.ll_barMenu.getRootView(), "出库");
        WarehouseOutActivity stockOuts = next();
        until(() -> count(stockOuts.mRvPurchaseList) == 1);
        // The stock-out row begins with its type and the quantity 3.
        assertTrue(shown(Touch.row(stockOuts.mRvPurchaseList, 0)), shown(Touch.row(stockOuts.mRvPurchaseList, 0)).startsWith("领用出库|3 | "));
        Touch.tapRow(stockOuts.mRvPurchaseList, 0, "领用出库");
        WarehouseOutInfoActivity out = next();
        until(() -> out.detailsInfo != null);
        // The stock-out stays a draft until it is confirmed here.
        assertTrue(shown(out.ll_main_layout), shown(out.ll_main_layout).contains("草稿"));
        assertEquals("复合肥", ((TextView) Touch.row(out.mRvProduct, 0).findViewById(R.id.tv_title)).getText().toString());
        Touch.tap(out.ll_btn, "确认出库");
        until(() -> out.detailsInfo.status == 1 && shown(out.ll_main_layout).contains("已出库"));
        storage.refreshLayout.autoRefresh();
        // One batch with 10 − 3 = 7 袋 left.
        until(() -> shown(row(storage.mRvmyProductList, 0)).startsWith("复合肥|1 批次|剩余：7 袋"));
        Touch.tap(storage.ll_barMenu.getRootView(), "库存变动");
        WarehouseChangeActivity changes = next();
        until(() -> count(changes.mRvPurchaseList) == 1);
        String change = shown(Touch.row(changes.mRvPurchaseList, 0));
        // The change row records the 3 taken out and the total of 7.
        assertTrue(change, change.contains("出库|变动量：3  袋|总数量：7  袋"));
    }
}
