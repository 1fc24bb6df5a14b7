/*
 * Robolectric tests that drive storage and demand screens as a producer against TestBackend's
 * server, then check both the screens and the rows the server stored. last and str read the last
 * stored row of a kind and one of its fields as text. They fall back to an empty object and "", so
 * a missing row fails an assertion instead of throwing. The second test runs one lifecycle in
 * order: a category added and renamed, an input added in it, edited and switched on, a second
 * input deleted, then the category switched off and deleted. Each step relies on the state the
 * previous step left.
 */
package com.seltevo.production.ui.activity;

import static com.seltevo.production.ui.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonObject;
import com.seltevo.aac.TestBackend;
import com.seltevo.aac.Touch;
import com.seltevo.storage.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J33: input categories and inputs, from the storage_goods routes, as a producer. */
@RunWith(RobolectricTestRunner.class)
public class InputsJobTest {

    /** The app's requests under way end while it is there (see TestBackend.finishRequests). */
    @After
    public void finishRequests() {
        TestBackend.finishRequests();
    }

    static JsonObject last(String kind) {
        List<JsonObject> rows = TestBackend.SERVER.rows(kind);
        // With no stored rows it returns an empty object, so str on it gives "".
        return rows.isEmpty() ? new JsonObject() : rows.get(rows.size() - 1);
    }

    static String str(JsonObject o, String field) {
        // getAsString renders numbers as text, for example a status of 1 becomes "1", which is why
        // the assertions compare strings.
        return o.has(field) ? o.get(field).getAsString() : "";
    }

    static void systemCategory(int id, String name, String parent) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("name", name);
        // pid links a child to its parent's id: 蔬菜 gets "0" and its two children get "600".
        c.addProperty("pid", parent);
        TestBackend.SERVER.add("syscategory", c);
    }

    /** The system category picker, as a demand's form opens it: a name tapped, then confirmed. */
    @Test
    public void systemCategoryPickedByItsName() {
        TestBackend.start();
        producer();
        systemCategory(600, "蔬菜", "0");
        systemCategory(601, "番茄", "600");
        systemCategory(602, "黄瓜", "600");
        MyDemandListActivity demands = route("production/demand/mylist");
        Touch.tap(demands.mLlBarMenu.getRightImage());
        AddDemandActivity demand = next();
        Touch.tap(demand.ll_main_layout, "系统品类");
        SelectCategotyListActivity categories = next();
        // Three categories were seeded, but the wait expects the picker to list two rows.
        until(() -> count(categories.mRvmyProductList) == 2);
        Touch.tap(categories.mRvmyProductList, "黄瓜");
        Touch.tap(categories.mLlBarMenu, "确定");
        until(categories::isFinishing);
        // The assertion message is the shown text, so a failure prints what the form displayed.
        // The expected part is the field label followed by the chosen name.
        assertTrue(shown(demand.ll_main_layout), shown(demand.ll_main_layout).contains("系统品类|黄瓜|"));
    }

    @Test
    public void categoryAndInputAddedEditedSwitchedDeleted() {
        TestBackend.start();
        producer();
        ProductCategoryActivity categories = route("storage_goods/productcategory/main");
        Touch.tap(categories.ll_barMenu, "添加");
        AddCategoryActivity addCategory = next();
        edits(addCategory.ll_main_layout).get(0).setText("肥料");
        Touch.tap(addCategory.ll_barMenu, "保存");
        // Waits for both the form to close and the list to show its one category before the server
        // row is read.
        until(() -> addCategory.isFinishing() && count(categories.mRvHouseList) == 1);
        assertEquals("肥料", str(last("traceCategory"), "typeName"));
        // renamed from its sheet
        Touch.tapRow(categories.mRvHouseList, 0, "更多");
        // 更多 opens a sheet whose 修改 reopens AddCategoryActivity on this category.
        Touch.tap(dialog().getWindow().getDecorView(), "修改");
        AddCategoryActivity editCategory = next();
        edits(editCategory.ll_main_layout).get(0).setText("复合肥料");
        Touch.tap(editCategory.ll_barMenu, "保存");
        // The rename is confirmed on the server row rather than on screen.
        until(() -> "复合肥料".equals(str(last("traceCategory"), "typeName")));

        // an input in it
        ProductActivity products = route("storage_goods/product/main");
        Touch.tap(products.getWindow().getDecorView(), "添加");
        AddProductActivity add = next();
        edits(add.editView1).get(0).setText("复合肥");
        edits(add.editView2).get(0).setText("复肥");
        edits(add.cost_editView).get(0).setText("120");
        // Each pick takes a field label and an option. The stored codes for 化肥 and 袋 are checked
        // below as usageType "3" and unit "2".
        pick(add.selectItemView1, "货品用途:", "化肥");
        pick(add.selectItemView2, "计量类型:", "计数");
        pick(add.selectItemView3, "计量单位:", "袋");
        edits(add.special_editView).get(0).setText("50kg/袋");
        Producer.tapField(add.ll_click, "请选择...");
        AddProductCategoryActivity chooseCategory = next();
        until(() -> count(chooseCategory.mRvHouseList) == 1);
        // Ticking the only row's check box chooses the category, and the form then shows its name
        // in tv_name.
        Touch.tap(Touch.row(chooseCategory.mRvHouseList, 0).findViewById(R.id.check_box));
        until(() -> "复合肥料".contentEquals(add.tv_name.getText()));
        Touch.tap(add.getWindow().getDecorView(), "保存");
        until(() -> add.isFinishing() && count(products.mRvList) == 1);
        JsonObject input = last("product");
        assertEquals("复合肥", str(input, "name"));
        assertEquals("3", str(input, "usageType"));
        assertEquals("2", str(input, "unit"));
        // typeId ties the input to the renamed category's stored id.
        assertEquals(str(last("traceCategory"), "id"), str(input, "typeId"));
        // A newly added input is listed as 未启用, with its price per unit and its spec.
        assertTrue(shown(row(products.mRvList, 0)), shown(row(products.mRvList, 0)).contains("复合肥|化肥|复合肥料|120元/袋|50kg/袋|未启用"));

        // edited from its details, opened by its row
        Touch.tapRow(products.mRvList, 0, "复合肥");
        AddProductActivity details = next();
        // productInfo is set once the details have loaded, and editing starts only after that.
        until(() -> details.productInfo != null);
        Touch.tap(details.ll_barMenu, "修改");
        edits(details.editView1).get(0).setText("复合肥 45%");
        Touch.tap(details.getWindow().getDecorView(), "保存");
        until(() -> details.isFinishing() && shown(row(products.mRvList, 0)).contains("复合肥 45%"));
        // Only the name was changed, and costPrice is still "120", so the edit keeps fields it did
        // not touch.
        assertEquals("120", str(last("product"), "costPrice"));

        // switched on from its details: it can be picked now, and no longer deleted
        Touch.tapRow(products.mRvList, 0, "复合肥 45%");
        AddProductActivity switchOn = next();
        until(() -> switchOn.productInfo != null);
        Touch.tap(switchOn.getWindow().getDecorView(), "启用货品");
        tapInDialog("确定");
        // After confirming, the stored status becomes "1" and the button offers the reverse
        // action, 停用货品.
        until(() -> "1".equals(str(last("product"), "status")));
        assertEquals("停用货品", switchOn.submit_btn.getText().toString());
        // The list is reloaded so the row shows its new state, 正常.
        products.refreshLayout.autoRefresh();
        until(() -> shown(row(products.mRvList, 0)).contains("正常"));
        swipeMenu(products.mRvList, 0, "删除");
        tapInDialog("确定");
        // Deleting a switched-on input is refused with a toast, and the producer still has one
        // product.
        assertEquals("该货品已启用，不可删除！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, mine("product").size());

        // one not yet switched on is deleted
        JsonObject other = new JsonObject();
        other.addProperty("name", "尿素");
        other.addProperty("status", 0);
        // companyNo from company() makes 尿素 one of the producer's products, so mine("product")
        // counts it and the list shows it.
        other.addProperty("companyNo", company());
        TestBackend.SERVER.add("product", other);
        products.refreshLayout.autoRefresh();
        until(() -> count(products.mRvList) == 2);
        // Row 1 is swiped; the wait below expects the delete to succeed and to leave one product.
        swipeMenu(products.mRvList, 1, "删除");
        tapInDialog("确定");
        until(() -> mine("product").size() == 1 && count(products.mRvList) == 1 && "删除成功！".equals(ShadowToast.getTextOfLatestToast()));

        // the category: switched off from its sheet, then deleted
        Touch.tapRow(categories.mRvHouseList, 0, "更多");
        // state_check in the sheet switches the category off, which is stored as status "2" and
        // listed as 已停用.
        Touch.tap(dialog().findViewById(R.id.state_check));
        until(() -> "2".equals(str(last("traceCategory"), "status")) && shown(row(categories.mRvHouseList, 0)).contains("已停用"));
        Touch.tapRow(categories.mRvHouseList, 0, "更多");
        Touch.tap(dialog().getWindow().getDecorView(), "删除");
        tapInDialog("确定");
        until(() -> mine("traceCategory").isEmpty());
    }
}
