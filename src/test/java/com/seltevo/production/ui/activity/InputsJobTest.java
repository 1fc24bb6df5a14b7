package com.seltevo.production.ui.activity;

import static com.seltevo.production.ui.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.seltevo.aac.TestBackend;
import com.seltevo.storage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J33: input categories and inputs, from the storage_goods routes, as a producer. */
@RunWith(RobolectricTestRunner.class)
public class InputsJobTest {

    static JsonObject last(String kind) {
        List<JsonObject> rows = TestBackend.SERVER.rows(kind);
        return rows.isEmpty() ? new JsonObject() : rows.get(rows.size() - 1);
    }

    static String str(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsString() : "";
    }

    @Test
    public void categoryAndInputAddedEditedSwitchedDeleted() {
        TestBackend.start();
        producer();
        ProductCategoryActivity categories = route("storage_goods/productcategory/main");
        tap(categories.ll_barMenu.getRightText());
        AddCategoryActivity addCategory = next();
        edits(addCategory.ll_main_layout).get(0).setText("肥料");
        tap(addCategory.ll_barMenu.getRightText());
        until(() -> addCategory.isFinishing() && count(categories.mRvHouseList) == 1);
        assertEquals("肥料", str(last("traceCategory"), "typeName"));
        // renamed from its sheet
        tap(row(categories.mRvHouseList, 0).findViewById(R.id.tv_add));
        tap(dialog().findViewById(R.id.ll_update));
        AddCategoryActivity editCategory = next();
        edits(editCategory.ll_main_layout).get(0).setText("复合肥料");
        tap(editCategory.ll_barMenu.getRightText());
        until(() -> "复合肥料".equals(str(last("traceCategory"), "typeName")));

        // an input in it
        ProductActivity products = route("storage_goods/product/main");
        tap(products.ll_barMenu.getRightText());
        AddProductActivity add = next();
        edits(add.editView1).get(0).setText("复合肥");
        edits(add.editView2).get(0).setText("复肥");
        edits(add.cost_editView).get(0).setText("120");
        pick(add.selectItemView1, 1);
        pick(add.selectItemView2, 0);
        pick(add.selectItemView3, 1);
        edits(add.special_editView).get(0).setText("50kg/袋");
        tap(add.ll_click);
        AddProductCategoryActivity chooseCategory = next();
        until(() -> count(chooseCategory.mRvHouseList) == 1);
        tap(row(chooseCategory.mRvHouseList, 0).findViewById(R.id.check_box));
        until(() -> "复合肥料".contentEquals(add.tv_name.getText()));
        tap(add.ll_barMenu.getRightText());
        until(() -> add.isFinishing() && count(products.mRvList) == 1);
        JsonObject input = last("product");
        assertEquals("复合肥", str(input, "name"));
        assertEquals("3", str(input, "usageType"));
        assertEquals("2", str(input, "unit"));
        assertEquals(str(last("traceCategory"), "id"), str(input, "typeId"));
        assertTrue(shown(row(products.mRvList, 0)), shown(row(products.mRvList, 0)).contains("复合肥|化肥|复合肥料|120元/袋|50kg/袋|未启用"));

        // edited from its details
        tap(row(products.mRvList, 0).findViewById(R.id.item_layout));
        AddProductActivity details = next();
        until(() -> details.productInfo != null);
        tap(details.ll_barMenu.getRightText());
        edits(details.editView1).get(0).setText("复合肥 45%");
        tap(details.ll_barMenu.getRightText());
        until(() -> details.isFinishing() && shown(row(products.mRvList, 0)).contains("复合肥 45%"));
        assertEquals("120", str(last("product"), "costPrice"));

        // switched on from its details: it can be picked now, and no longer deleted
        tap(row(products.mRvList, 0).findViewById(R.id.item_layout));
        AddProductActivity switchOn = next();
        until(() -> switchOn.productInfo != null);
        assertEquals("启用货品", switchOn.submit_btn.getText().toString());
        tap(switchOn.submit_btn);
        tapInDialog("确定");
        until(() -> "1".equals(str(last("product"), "status")));
        assertEquals("停用货品", switchOn.submit_btn.getText().toString());
        products.refreshLayout.autoRefresh();
        until(() -> shown(row(products.mRvList, 0)).contains("正常"));
        swipeMenu(products.mRvList, 0, "删除");
        tapInDialog("确定");
        assertEquals("该货品已启用，不可删除！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, mine("product").size());

        // one not yet switched on is deleted
        JsonObject other = new JsonObject();
        other.addProperty("name", "尿素");
        other.addProperty("status", 0);
        other.addProperty("companyNo", company());
        TestBackend.SERVER.add("product", other);
        products.refreshLayout.autoRefresh();
        until(() -> count(products.mRvList) == 2);
        swipeMenu(products.mRvList, 1, "删除");
        tapInDialog("确定");
        until(() -> mine("product").size() == 1 && count(products.mRvList) == 1);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());

        // the category: switched off from its sheet, then deleted
        tap(row(categories.mRvHouseList, 0).findViewById(R.id.tv_add));
        ((CompoundButton) dialog().findViewById(R.id.state_check)).setChecked(false);
        until(() -> "2".equals(str(last("traceCategory"), "status")) && shown(row(categories.mRvHouseList, 0)).contains("已停用"));
        tap(row(categories.mRvHouseList, 0).findViewById(R.id.tv_add));
        tap(dialog().findViewById(R.id.ll_delete));
        tapInDialog("确定");
        until(() -> mine("traceCategory").isEmpty());
    }
}
