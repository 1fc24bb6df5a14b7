/*
 * Covers suppliers and the inputs they supply, first through the screens and then as seed helpers
 * for other tests. enabledInput and suppliedInput write records straight into the test backend,
 * under the logged-in producer's company, and return them. PurchasesJobTest and WarehouseJobTest
 * use them to skip the screens. The test adds a supplier with a picture, checks its list row and
 * details, and edits it. It then links the input to the supplier through the two pickers and
 * checks the stored link and its list row.
 */
package com.seltevo.production.ui.activity;

import static com.seltevo.production.ui.activity.InputsJobTest.last;
import static com.seltevo.production.ui.activity.InputsJobTest.str;
import static com.seltevo.production.ui.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonObject;
import com.seltevo.aac.TestBackend;
import com.seltevo.aac.Touch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J34: suppliers and their inputs, from the storage_goods routes, as a producer. */
@RunWith(RobolectricTestRunner.class)
public class SuppliersJobTest {

    /** An input switched on (J33), so that it can be picked. */
    static JsonObject enabledInput(String name) {
        JsonObject input = new JsonObject();
        input.addProperty("name", name);
        // status 1 is what makes the input count as switched on, so it can be picked on the
        // product pickers.
        input.addProperty("status", 1);
        input.addProperty("usageType", "3");
        input.addProperty("meterType", "1");
        input.addProperty("unit", "2");
        // Records carry the producer's companyNo, because mine() and the company's screens only
        // see rows of that company.
        input.addProperty("companyNo", company());
        // The returned record is the stored one, whose id the later checks compare with the links.
        return TestBackend.SERVER.add("product", input);
    }

    /** An input switched on (J33) that a supplier supplies at a price (J34); returns the supplier's input. */
    static JsonObject suppliedInput(String name, String supplierName, String price) {
        JsonObject input = enabledInput(name), supplier = new JsonObject(), link = new JsonObject();
        supplier.addProperty("name", supplierName);
        supplier.addProperty("companyNo", company());
        // The stored supplier replaces the local object, so its fields assigned by the backend,
        // such as companyId, can be read.
        supplier = TestBackend.SERVER.add("suplierCustomer", supplier);
        link.add("productId", input.get("id"));
        // The link takes the supplier's companyId as its suplierId.
        link.add("suplierId", supplier.get("companyId"));
        link.add("productName", input.get("name"));
        link.addProperty("price", price);
        link.addProperty("companyNo", company());
        // The link record is returned, so callers can compare its productId and suplierId with a
        // purchase item.
        return TestBackend.SERVER.add("suplierProduct", link);
    }

    @Test
    public void supplierAddedWithItsInputListedShownAndPicked() throws Exception {
        TestBackend.start();
        producer();
        JsonObject input = enabledInput("复合肥");
        SupplierManagementActivity suppliers = route("storage_goods/supplier/main");
        Touch.tap(suppliers.getWindow().getDecorView(), "添加");
        AddSupplierActivity add = next();
        Touch.text(add.ll_main_layout, "供应商名称");
        edits(add.editView1).get(0).setText("丰收农资");
        edits(add.editView2).get(0).setText("张三");
        edits(add.tel_editView).get(0).setText("13800138000");
        edits(add.editView3).get(0).setText("91330100MA0000000X");
        edits(add.editView4).get(0).setText("杭州市");
        edits(add.editMulView1).get(0).setText("化肥、种子");
        // pickPicture answers the picker with a small temporary file, which the save then sends to
        // the backend as the logo.
        pickPicture(add);
        Touch.tap(add.getWindow().getDecorView(), "保存");
        // Both conditions are needed: the form finishing shows the save went through, and the list
        // holding one row shows it reloaded.
        until(() -> add.isFinishing() && count(suppliers.mRvList) == 1);
        JsonObject supplier = last("suplierCustomer");
        assertEquals("丰收农资", str(supplier, "name"));
        // The stored logo name must point to a file the backend actually received.
        assertTrue(TestBackend.SERVER.file(str(supplier, "logo")) != null);
        // Row texts are joined with '|', so this checks the order name, contact, phone, address
        // and the 正常 status.
        assertTrue(shown(row(suppliers.mRvList, 0)).contains("丰收农资|张三|13800138000|杭州市|正常"));

        Touch.tapRow(suppliers.mRvList, 0, "丰收农资");
        SupplierDetailActivity details = next();
        until(() -> "丰收农资".contentEquals(details.tv_company_name.getText()));
        assertEquals("张三", details.tv_link_name.getText().toString());
        assertEquals("化肥、种子", details.scope_text.getText().toString());
        // edited from the details, its picture kept
        Touch.tap(details.ll_barMenu, "修改");
        AddSupplierActivity edit = next();
        edits(edit.editView2).get(0).setText("李四");
        Touch.tap(edit.getWindow().getDecorView(), "保存");
        until(() -> edit.isFinishing() && "李四".contentEquals(details.tv_link_name.getText()));
        // Editing only the contact must leave the stored logo unchanged.
        assertEquals(str(supplier, "logo"), str(last("suplierCustomer"), "logo"));

        // an input it supplies: the input and the supplier picked on their pickers
        SupplierProductActivity supplied = route("storage_goods/supplierproduct/main");
        Touch.tap(supplied.getWindow().getDecorView(), "添加");
        AddSupplierProductActivity addInput = next();
        edits(addInput.editView1).get(0).setText("复合肥 50kg");
        // The product row shows 请选择... until something is picked, and tapping it opens the product
        // picker.
        Producer.tapField(addInput.product_click, "请选择...");
        SelectProductActivity pickInput = next();
        until(() -> count(pickInput.mRvList) == 1);
        Touch.tapRow(pickInput.mRvList, 0, "复合肥");
        // The picker finishes itself after a row tap, and the chosen name shows up on the form's
        // product row.
        until(() -> pickInput.isFinishing() && "复合肥".contentEquals(addInput.product_name.getText()));
        Producer.tapField(addInput.supplier_click, "请选择...");
        SelectSupplierManagementActivity pickSupplier = next();
        until(() -> count(pickSupplier.mRvList) == 1);
        Touch.tapRow(pickSupplier.mRvList, 0, "丰收农资");
        until(() -> pickSupplier.isFinishing() && "丰收农资".contentEquals(addInput.supplier_name.getText()));
        edits(addInput.cost_editView).get(0).setText("118");
        Touch.tap(addInput.getWindow().getDecorView(), "保存");
        until(() -> addInput.isFinishing() && count(supplied.mRvList) == 1);
        JsonObject link = last("suplierProduct");
        assertEquals(str(input, "id"), str(link, "productId"));
        assertEquals(str(supplier, "id"), str(link, "suplierId"));
        // The row shows the link's name, the product and the supplier, then the price of 118
        // followed by 元/袋.
        assertTrue(shown(row(supplied.mRvList, 0)), shown(row(supplied.mRvList, 0)).contains("复合肥 50kg|名称：|复合肥|供应商：|丰收农资||118元/袋"));
    }
}
