/*
 * Checks stock bookkeeping end to end through ProductPresenter, WarehousePresenter and
 * TestBackend's in-memory server. Each test makes a new product, creates purchase or picking
 * orders for it straight on the server, books them in or out through the presenters, confirms the
 * resulting stock-in or stock-out, and then reads the product's batches and changes back as the
 * storage page does. The helpers must run in that order: an order must exist before booking, and a
 * booking before confirming, because bookIn and bookOut take the newest stock row as the one just
 * made.
 */
package com.seltevo.production.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seltevo.aac.TestBackend;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.storage_goods.entity.PickingData;
import com.seltevo.component.storage_goods.entity.PurchaseData;
import com.seltevo.component.storage_goods.entity.WarehouseDate;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The stock rules the warehouse screens rest on, through the presenters and the server: goods
 * booked in from a purchase or out for a picking move only when their stock-in or stock-out is
 * confirmed, once; a stock-out takes the oldest batches first and never more than is in stock.
 */
@RunWith(RobolectricTestRunner.class)
public class StockRulesTest {

    /** The app's requests under way end while it is there (see TestBackend.finishRequests). */
    @After
    public void finishRequests() {
        TestBackend.finishRequests();
    }

    /**
     * Both presenters share the app component of the logged-in application, so they reach the same
     * server as the direct TestBackend.SERVER calls.
     */
    private ProductPresenter products;
    private WarehousePresenter warehouses;
    private String companyNo, userId;
    /**
     * Id of this test's own product; every order line and stock lookup refers to it.
     */
    private int product;

    /** The answer a screen would get: the delivered message, or the message it is shown instead. */
    private Object call(Consumer<Message> request) {
        // Collects whatever reaches the screen first: a String when the presenter shows a message,
        // or the Message when it delivers a result, so callers cast according to the outcome they
        // expect.
        List<Object> answer = new ArrayList<>();
        request.accept(Message.obtain(new IView() {
            public void showLoading() {
            }

            public void hideLoading() {
            }

            public void showMessage(String message) {
                answer.add(message);
            }

            public void handleMessage(Message message) {
                answer.add(message);
            }
        }));
        // Blocks until either callback has fired, within the wait limit of 10; only the first
        // answer is returned and any later ones are ignored.
        TestBackend.waitFor(() -> !answer.isEmpty(), 10);
        return answer.get(0);
    }

    @Before
    public void setUp() {
        TestBackend.start();
        // Logging in before the presenters are built lets companyNo come from the stored login
        // info, and orders made with it belong to the logged-in user's company.
        TestBackend.loginAs(RuntimeEnvironment.getApplication(), "2");
        companyNo = CommDateGlobal.getLoginResultInfo(RuntimeEnvironment.getApplication()).user.companyNo;
        userId = CommDateGlobal.getLoginResultInfo(RuntimeEnvironment.getApplication()).id;
        products = new ProductPresenter(ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()));
        warehouses = new WarehousePresenter(ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()));
        JsonObject input = new JsonObject();
        // The nanoTime suffix makes the product name new on every run, so batches and stock
        // details from other tests never match this product.
        input.addProperty("name", "尿素 " + System.nanoTime());
        product = TestBackend.SERVER.add("product", input).get("id").getAsInt();
    }

    /** An order (a purchase, or with picking a picking) of one line of the product: meterType 1 counts, 2 weighs. */
    private int order(boolean picking, int meterType, String quantity) {
        // For example, order(false, 1, "10") stores
        // {"childList":[{"id":product,"name":"尿素","meterType":1,"count":"10"}],"companyNo":...},
        // and with meterType 2 the quantity goes under "weight" instead of "count".
        JsonObject order = new JsonObject(), line = new JsonObject();
        line.addProperty("id", product);
        line.addProperty("name", "尿素");
        line.addProperty("meterType", meterType);
        line.addProperty(meterType == 1 ? "count" : "weight", quantity);
        JsonArray lines = new JsonArray();
        lines.add(line);
        order.add("childList", lines);
        order.addProperty("companyNo", companyNo);
        if (picking) {
            // Pickings are stored under the "purchase" kind as well; pickingType "2" is the only
            // thing that sets them apart here.
            order.addProperty("pickingType", "2");
        }
        return TestBackend.SERVER.add("purchase", order).get("id").getAsInt();
    }

    /**
     * Relies on the server appending new rows at the end; an empty kind would throw
     * IndexOutOfBoundsException.
     */
    private static int lastId(String kind) {
        List<JsonObject> rows = TestBackend.SERVER.rows(kind);
        return rows.get(rows.size() - 1).get("id").getAsInt();
    }

    /** Books a purchase's goods in and returns the stock-in (a draft until confirmed). */
    private int bookIn(int purchase) {
        PurchaseData.SavePurchaseInfo in = new PurchaseData.SavePurchaseInfo();
        in.id = purchase;
        // arg1 1004 is the answer expected for a successful booking; the stock-in itself is then
        // read from the server as its newest row.
        assertEquals(1004, ((Message) call(m -> products.addInWarehousePurchase(null, m, in))).arg1);
        return lastId("traceStockin");
    }

    private int bookOut(int picking) {
        PickingData.SavePickingInfo out = new PickingData.SavePickingInfo();
        out.id = picking;
        assertEquals(1004, ((Message) call(m -> products.addInWarehousePicking(null, m, out))).arg1);
        return lastId("traceStockout");
    }

    private Object confirmIn(int stockIn) {
        WarehouseDate.SureWarehouseInParam sure = new WarehouseDate.SureWarehouseInParam();
        sure.inId = stockIn;
        // Status 1 is the confirming status; confirmOut uses the same value.
        sure.status = 1;
        return call(m -> warehouses.updateWarehouseInStatus(null, m, sure));
    }

    private Object confirmOut(int stockOut) {
        WarehouseDate.SureWarehouseOutParam sure = new WarehouseDate.SureWarehouseOutParam();
        sure.outId = stockOut;
        sure.status = 1;
        return call(m -> warehouses.updateWarehouseOutStatus(null, m, sure));
    }

    /** The product's stock as the storage page reads it: its batches, their quantities added up. */
    private WarehouseDate.WarehouseDetailsList.ProductDetailsInfo stock() {
        WarehouseDate.WarehouseDetailsListParam search = new WarehouseDate.WarehouseDetailsListParam();
        search.productId = "" + product;
        search.pageNo = 1;
        search.pageSize = 10;
        WarehouseDate.WarehouseDetailsList list = (WarehouseDate.WarehouseDetailsList) ((Message) call(m -> warehouses.getWarehouseDetailsGroupList(null, m, search))).obj;
        // The search is by this product's id, so the first entry of the first page is its single
        // group; childList holds its batches.
        return list.list.get(0);
    }

    @Test
    public void goodsMoveOnlyWhenConfirmedAndOnlyOnce() {
        int stockIn = bookIn(order(false, 1, "10"));
        // Booking alone writes no stock detail for the product: goods move only on confirmation.
        assertTrue(TestBackend.SERVER.rows("traceStockdetail").stream().noneMatch(d -> d.get("productId").getAsInt() == product));
        assertEquals(1003, ((Message) confirmIn(stockIn)).arg1);
        // A second confirmation still answers 1003, but the check below shows it adds no second
        // batch of 10.
        assertEquals(1003, ((Message) confirmIn(stockIn)).arg1);
        assertEquals(1, stock().childList.size());
        assertEquals(10, stock().count.intValue());
    }

    @Test
    public void stockOutTakesTheOldestBatchesFirstAndAddsUp() {
        confirmIn(bookIn(order(false, 1, "10")));
        confirmIn(bookIn(order(false, 1, "5")));
        assertEquals(15, stock().count.intValue());
        // 10 + 5 = 15 in stock and 12 out: the older batch gives all 10 and the newer gives 2,
        // leaving 0 and 3.
        assertEquals(1005, ((Message) confirmOut(bookOut(order(true, 1, "12")))).arg1);
        WarehouseDate.WarehouseDetailsList.ProductDetailsInfo left = stock();
        assertEquals(3, left.count.intValue());
        assertEquals(0, left.childList.get(0).count.intValue());
        assertEquals(3, left.childList.get(1).count.intValue());
        // the changes: +10, +5, -10, -2; each names what its batch has left
        WarehouseDate.WarehouseDetailsListParam search = new WarehouseDate.WarehouseDetailsListParam();
        search.productId = "" + product;
        WarehouseDate.WarehouseChangeList changes = (WarehouseDate.WarehouseChangeList) ((Message) call(m -> warehouses.getWarehouseChageList(null, m, search))).obj;
        int in = 0, out = 0;
        for (WarehouseDate.WarehouseChangeList.WarehouseChangeInfo c : changes.list) {
            // changeType "1" counts as an inflow; any other value is counted as an outflow.
            if ("1".equals(c.changeType)) in += c.count; else out += c.count;
        }
        assertEquals(15, in);
        assertEquals(12, out);
        // The third and fourth changes are the two outflow steps: -10 leaves the first batch at 0,
        // and -2 leaves the second at 3.
        assertEquals(0, changes.list.get(2).remainCount);
        assertEquals(3, changes.list.get(3).remainCount);
    }

    @Test
    public void stockOutBeyondTheStockIsRefusedAndMovesNothing() {
        confirmIn(bookIn(order(false, 1, "5")));
        int stockOut = bookOut(order(true, 1, "6"));
        Object answer = confirmOut(stockOut);
        // Here call returns the shown String, not a Message; the message text is passed as the
        // assertion message so a failure shows what came back.
        assertTrue(String.valueOf(answer), String.valueOf(answer).startsWith("库存不足"));
        assertEquals(5, stock().count.intValue());
        WarehouseDate.WarehouseOutDetailsInfoParam which = new WarehouseDate.WarehouseOutDetailsInfoParam();
        which.outId = "" + stockOut;
        // Status 0 means the refused stock-out stays unconfirmed and can be confirmed later.
        assertEquals(0, ((WarehouseDate.WarehouseOutDetailsInfo) ((Message) call(m -> warehouses.getWarehouseOutDetails(null, m, which))).obj).status);
    }

    @Test
    public void weighedGoodsMoveByWeight() {
        // Weighed goods: 25.5 in minus 5.5 out leaves 20.
        confirmIn(bookIn(order(false, 2, "25.5")));
        confirmOut(bookOut(order(true, 2, "5.5")));
        WarehouseDate.WarehouseDetailsList.ProductDetailsInfo left = stock();
        // compareTo ignores scale, so 20 and 20.0 compare equal whatever scale the server returns.
        assertEquals(0, new java.math.BigDecimal("20").compareTo(left.weight));
        assertEquals(2, left.meterType);
    }
}
