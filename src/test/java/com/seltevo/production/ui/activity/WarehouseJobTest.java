/*
 * Walks a purchased input through storage: a warehouse is added and switched on, a purchase is
 * submitted and booked into it, and the stock-in is confirmed. A picking of 4 is then booked out
 * and its stock-out confirmed. The storage page stays open for the whole test and is refreshed
 * after each change, so its rows can be compared with the backend's records. The closing checks
 * follow 10 in and 4 out to 6 left in the batch, on the product row and in the change history.
 */
package com.seltevo.production.ui.activity;

import static com.seltevo.production.ui.activity.InputsJobTest.last;
import static com.seltevo.production.ui.activity.InputsJobTest.str;
import static com.seltevo.production.ui.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SearchView;

import com.google.gson.JsonObject;
import com.seltevo.aac.TestBackend;
import com.seltevo.aac.Touch;
import com.seltevo.storage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J36: warehouses and their stock, from the storage_goods routes, as a producer. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseJobTest {

    /** Adds a warehouse from the warehouse list the storage page opens. */
    static void addWarehouse(WarehouseMainActivity storage, String name) {
        Touch.tap(storage.getWindow().getDecorView(), "仓库");
        WarehouseActivity warehouses = next();
        Touch.tap(warehouses.ll_barMenu, "添加");
        AddWarehouseActivity add = next();
        edits(add.ll_main_layout).get(0).setText(name);
        // The second text field is the warehouse code.
        edits(add.ll_main_layout).get(1).setText("CK-01");
        Touch.tap(add.ll_barMenu, "保存");
        // The list is checked only after the form has finished, so the new warehouse is already
        // stored when its row is awaited.
        until(() -> add.isFinishing() && count(warehouses.mRvPurchaseList) == 1);
        // switched on from its details, opened by its row
        Touch.tapRow(warehouses.mRvPurchaseList, 0, name);
        WarehouseInfoActivity details = next();
        // detailsInfo is filled once the details have loaded, and the status text is read only
        // after that.
        until(() -> details.detailsInfo != null);
        assertTrue(shown(details.ll_main_layout), shown(details.ll_main_layout).contains(name + "|") && shown(details.ll_main_layout).contains("未启用"));
        Touch.tap(details.getWindow().getDecorView(), "启用仓库");
        // Switching on stores status "1" and closes the details screen, so both are awaited
        // together.
        until(() -> details.isFinishing() && "1".equals(str(last("warehouse"), "status")));
    }

    /** Submits the purchase and books its goods into the only warehouse, then confirms the stock-in. */
    static void stockIn(PurchaseActivity purchases, WarehouseMainActivity storage) {
        purchases.refreshLayout.autoRefresh();
        until(() -> count(purchases.mRvPurchaseList) == 1);
        Touch.tapRow(purchases.mRvPurchaseList, 0, "春季化肥采购");
        PurchaseInfoActivity order = next();
        until(() -> order.detailsInfo != null);
        Touch.tap(order.getWindow().getDecorView(), "提交审核");
        // Submitting sets the order's status to 1, and only then is the 采购入仓 button shown.
        until(() -> order.detailsInfo.status == 1 && order.intowarehouse_btn.isShown());
        Touch.tap(order.getWindow().getDecorView(), "采购入仓");
        TraceDeliveryInfoActivity receipt = next();
        until(() -> count(receipt.mRvProduct) == 1);
        // The row's warehouse field is tapped; with a single warehouse switched on, there is one
        // to pick.
        Producer.tapField(Touch.row(receipt.mRvProduct, 0), "选择仓库");
        Touch.tap(receipt.getWindow().getDecorView(), "提交入库");
        until(receipt::isFinishing);
        // The stock-in result goes back to the order screen, as the app would deliver it.
        returnResult(receipt, order);

        Touch.tap(storage.getWindow().getDecorView(), "入库");
        WarehouseInActivity stockIns = next();
        until(() -> count(stockIns.mRvPurchaseList) == 1);
        // pulling up asks for page 2, which holds nothing more: the stock-in stays listed once
        stockIns.refreshLayout.autoLoadmore();
        // The load-more request has to be answered before the count is read, otherwise the count
        // would be checked before page 2 arrives.
        TestBackend.finishRequests();
        assertEquals(1, count(stockIns.mRvPurchaseList));
        Touch.tapRow(stockIns.mRvPurchaseList, 0, "采购入库");
        WarehouseInInfoActivity stockIn = next();
        until(() -> stockIn.detailsInfo != null);
        Touch.tap(stockIn.getWindow().getDecorView(), "确认入库");
        until(stockIn::isFinishing);
    }

    /** Types a name into the storage page's search box and sends it with the keyboard's search key. */
    static void search(WarehouseMainActivity storage, String name) {
        SearchView box = storage.main_product_search;
        // A collapsed SearchView has to be expanded first; its parts are platform views, so their
        // ids are looked up by name.
        if (box.isIconified()) Touch.tap(box.findViewById(storage.getResources().getIdentifier("android:id/search_button", null, null)));
        EditText text = box.findViewById(storage.getResources().getIdentifier("android:id/search_src_text", null, null));
        text.setText(name);
        // Sending IME_ACTION_SEARCH acts like the keyboard's search key and submits the typed
        // text.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void warehouseStockedInFromPurchaseAndOutByPicking() {
        TestBackend.start();
        producer();
        SuppliersJobTest.suppliedInput("复合肥", "丰收农资", "118");
        WarehouseMainActivity storage = route("storage_goods/warehouse/main");
        addWarehouse(storage, "一号仓库");
        JsonObject warehouse = last("warehouse");
        assertEquals("一号仓库", str(warehouse, "name"));

        PurchaseActivity purchases = route("storage_goods/purchase/main");
        PurchasesJobTest.addPurchase(purchases, "春季化肥采购", "10", "115");
        stockIn(purchases, storage);
        // After the stock-in the purchase is expected at status "2".
        assertEquals("2", str(last("purchase"), "status"));
        // The stock-in leaves one batch record holding the whole count of 10, in the new
        // warehouse.
        JsonObject batch = last("traceStockdetail");
        assertEquals("10", str(batch, "count"));
        assertEquals(str(warehouse, "id"), str(batch, "warehouseId"));

        storage.refreshLayout.autoRefresh();
        until(() -> count(storage.mRvmyProductList) == 1);
        // The product row lists the product, its batch count and what remains, using the unit of
        // the seeded input.
        assertTrue(shown(row(storage.mRvmyProductList, 0)), shown(row(storage.mRvmyProductList, 0)).startsWith("复合肥|1 批次|剩余：10 袋|"));
        // the search box sends the typed name: another product's name finds no stock, this one's its row
        search(storage, "尿素");
        // 尿素 was never stocked, so the page shows its empty text instead of rows.
        until(() -> shown(storage.getWindow().getDecorView()).contains("你还没有库存"));
        search(storage, "复合肥");
        // The empty text has to disappear and the row has to come back before the row can be
        // tapped.
        until(() -> !shown(storage.getWindow().getDecorView()).contains("你还没有库存") && shown(row(storage.mRvmyProductList, 0)).startsWith("复合肥|"));
        Touch.tapRow(storage.mRvmyProductList, 0, "复合肥");
        WarehouseDetailsBatchNoListActivity batches = next();
        until(() -> count(batches.mRvmyProductList) == 1);
        String shown = shown(row(batches.mRvmyProductList, 0));
        assertTrue(shown, shown.contains(str(batch, "batchNo")) && shown.contains("10 袋") && shown.contains("一号仓库") && shown.contains("正常"));

        // out: a picking of 4 (J37) booked out of the warehouses, the stock-out confirmed on its screen
        PickingActivity pickings = route("storage_goods/picking/main");
        // The PickingJobTest helpers add a picking of 4 and book it out, which creates the
        // stock-out listed below.
        PickingJobTest.addPicking(pickings, "施肥领用", "4");
        PickingJobTest.bookOut(PickingJobTest.open(pickings, "施肥领用"));
        Touch.tap(storage.getWindow().getDecorView(), "出库");
        WarehouseOutActivity stockOuts = next();
        until(() -> count(stockOuts.mRvPurchaseList) == 1);
        Touch.tapRow(stockOuts.mRvPurchaseList, 0, "领用出库");
        WarehouseOutInfoActivity stockOut = next();
        until(() -> stockOut.detailsInfo != null);
        // Before confirming, the button offers 确认出库.
        assertEquals("确认出库", stockOut.submit_btn.getText().toString());
        Touch.tap(stockOut.ll_btn, "确认出库");
        // Confirming sets the status to 1 and hides the button.
        until(() -> stockOut.detailsInfo.status == 1 && !stockOut.submit_btn.isShown());

        // what the server computed adds up: 10 in, 4 out, 6 left in the batch and in the product's stock
        assertEquals("6", str(last("traceStockdetail"), "count"));
        storage.refreshLayout.autoRefresh();
        until(() -> shown(row(storage.mRvmyProductList, 0)).startsWith("复合肥|1 批次|剩余：6 袋|锁定：0 袋"));
        Touch.tap(storage.getWindow().getDecorView(), "库存变动");
        WarehouseChangeActivity changes = next();
        // The history lists the stock-in first and the stock-out second, each with its running
        // total of 10 and then 6.
        until(() -> count(changes.mRvPurchaseList) == 2);
        String in = shown(row(changes.mRvPurchaseList, 0)), out = shown(row(changes.mRvPurchaseList, 1));
        assertTrue(in, in.contains("入库|变动量：10  袋|总数量：10  袋"));
        assertTrue(out, out.contains("出库|变动量：4  袋|总数量：6  袋"));
    }
}
