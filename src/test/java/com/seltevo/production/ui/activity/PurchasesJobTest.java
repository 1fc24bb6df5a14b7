/*
 * Drives the purchase screens as a producer would, then checks what the test backend stored and
 * what the screens show. addPurchase fills the add form, picks the one supplied input on the
 * product chooser, hands the chooser's result back by hand and saves. The test seeds one supplied
 * input first, adds an order through addPurchase, and then reads the order from the backend, from
 * the refreshed list row and from the details screen.
 */
package com.seltevo.production.ui.activity;

import static com.seltevo.production.ui.activity.InputsJobTest.last;
import static com.seltevo.production.ui.activity.InputsJobTest.str;
import static com.seltevo.production.ui.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.seltevo.aac.TestBackend;
import com.seltevo.aac.Touch;
import com.seltevo.storage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J35: purchase orders of suppliers' inputs, from the storage_goods routes, as a producer. */
@RunWith(RobolectricTestRunner.class)
public class PurchasesJobTest {

    /** Adds a purchase of count pieces of the first supplied input at the price, from the purchase list. */
    static void addPurchase(PurchaseActivity purchases, String name, String count, String price) {
        Touch.tap(purchases.ll_barMenu, "添加");
        // Robolectric only records the started intent, so next() has to build the form from it
        // before its fields can be filled.
        AddPurchaseActivity add = next();
        edits(add.ll_main_layout).get(0).setText(name);
        pick(add.selectItemView, "采购类型", "化肥");
        Touch.tap(add.iv_add);
        SelectCompanyProductActivity choose = next();
        // The chooser loads its rows from the backend, so this waits for exactly one row: the
        // single input that was seeded as supplied.
        until(() -> count(choose.mRvProductList) == 1);
        Touch.tapRow(choose.mRvProductList, 0, "复合肥");
        Touch.tap(choose.ll_barMenu, "确定");
        // Robolectric does not deliver a finished screen's result by itself; without this the form
        // never receives the chosen product and its product list stays empty.
        returnResult(choose, add);
        until(() -> count(add.mRvProduct) == 1);
        EditText quantity = row(add.mRvProduct, 0).findViewById(R.id.et_count);
        quantity.setText("."); // the start of a count such as ".5"
        quantity.setText(count);
        ((EditText) row(add.mRvProduct, 0).findViewById(R.id.et_price)).setText(price);
        Touch.tap(add.ll_barMenu, "保存");
        // The form finishing is the sign that the save went through, and the caller then reads the
        // stored order with last("purchase").
        until(add::isFinishing);
    }

    @Test
    public void purchaseOfSuppliedInputsAddedListedAndShown() {
        TestBackend.start();
        producer();
        JsonObject supplied = SuppliersJobTest.suppliedInput("复合肥", "丰收农资", "118");
        PurchaseActivity purchases = route("storage_goods/purchase/main");
        addPurchase(purchases, "春季化肥采购", "10", "115");
        JsonObject order = last("purchase");
        assertEquals("春季化肥采购", str(order, "name"));
        assertEquals("3", str(order, "purchaseType"));
        // The amount is count times price: 10 × 115 = 1150.
        assertEquals("1150", str(order, "amount"));
        JsonObject item = order.getAsJsonArray("childList").get(0).getAsJsonObject();
        assertEquals(str(supplied, "productId"), str(item, "productId"));
        assertEquals(str(supplied, "suplierId"), str(item, "suplierId"));
        assertEquals("10", str(item, "count"));

        // Refreshing makes the list ask the backend again, so the order saved on the other screen
        // appears.
        purchases.refreshLayout.autoRefresh();
        until(() -> count(purchases.mRvPurchaseList) == 1);
        // shown() ends each text with '|', so the row must start with the name, the type and the
        // amount, in that order.
        assertTrue(shown(row(purchases.mRvPurchaseList, 0)), shown(row(purchases.mRvPurchaseList, 0)).startsWith("春季化肥采购|化肥|1150 元|"));

        Touch.tapRow(purchases.mRvPurchaseList, 0, "春季化肥采购");
        PurchaseInfoActivity details = next();
        until(() -> count(details.mRvProduct) == 1);
        String shown = shown(details.ll_main_layout);
        // The details screen puts two spaces before 元, unlike the list row.
        assertTrue(shown, shown.contains("春季化肥采购") && shown.contains("1150  元"));
        assertEquals("复合肥", ((android.widget.TextView) row(details.mRvProduct, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("丰收农资", ((android.widget.TextView) row(details.mRvProduct, 0).findViewById(R.id.tv_company)).getText().toString());
    }
}
