/*
 * Registers nine screen routes under the host "storage_goods" by filling the inherited
 * routerBeanMap, keyed by a path string, with one RouterBean per screen. Each bean holds a
 * description and the Activity class to open. getHost supplies the host name, and initMap fills
 * the map after the parent's initMap has run. No route here sets interceptor names, so each bean
 * carries only a description and a target class.
 */
package com.xiaojinzi.component.impl;

import com.seltevo.production.ui.activity.ExpertCategoryActivity;
import com.seltevo.production.ui.activity.PickingActivity;
import com.seltevo.production.ui.activity.ProductActivity;
import com.seltevo.production.ui.activity.ProductCategoryActivity;
import com.seltevo.production.ui.activity.PurchaseActivity;
import com.seltevo.production.ui.activity.SelectProductActivity;
import com.seltevo.production.ui.activity.SupplierManagementActivity;
import com.seltevo.production.ui.activity.SupplierProductActivity;
import com.seltevo.production.ui.activity.WarehouseMainActivity;
import com.xiaojinzi.component.bean.RouterBean;

final class Storage_goodsRouterGenerated extends ModuleRouterImpl{

    /**
     * The returned host matches the first segment of every path put in initMap, for example
     * "storage_goods" in "storage_goods/picking/main".
     */
    @Override
    public String getHost() {
        return "storage_goods";
    }

    @Override
    public void initMap() {
        // The parent's initMap runs before any put, so the entries below are added on top of
        // whatever it has already placed in routerBeanMap.
        super.initMap();
        {
            // com.seltevo.production.ui.activity.ProductCategoryActivity
            String path = "storage_goods/productcategory/main";
            // Each route gets a new bean. All nine paths differ, so no put replaces an earlier
            // entry.
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("投入品分类管理页面");
            // The target is stored as a Class object, so the bean names the screen to open without
            // creating an Activity instance.
            routerBean.setTargetClass(ProductCategoryActivity.class);
            // Keys are the full path strings, so "storage_goods/product/main" and
            // "storage_goods/productcategory/main" are two separate entries even though one starts
            // like the other.
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.SupplierManagementActivity
            String path = "storage_goods/supplier/main";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("供应商管理页面");
            routerBean.setTargetClass(SupplierManagementActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.ProductActivity
            String path = "storage_goods/product/main";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("投入品管理页面");
            routerBean.setTargetClass(ProductActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.SelectProductActivity
            String path = "storage_goods/selectproduct/main";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("选择产品");
            routerBean.setTargetClass(SelectProductActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.WarehouseMainActivity
            String path = "storage_goods/warehouse/main";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("仓储管理页面");
            routerBean.setTargetClass(WarehouseMainActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.PurchaseActivity
            String path = "storage_goods/purchase/main";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("采购管理页面");
            routerBean.setTargetClass(PurchaseActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.SupplierProductActivity
            String path = "storage_goods/supplierproduct/main";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("供应商产品管理页面");
            routerBean.setTargetClass(SupplierProductActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.PickingActivity
            String path = "storage_goods/picking/main";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("领用管理页面");
            routerBean.setTargetClass(PickingActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.ExpertCategoryActivity
            String path = "storage_goods/expertcategory/main";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("专家分类管理页面");
            routerBean.setTargetClass(ExpertCategoryActivity.class);
            // This is the last of the nine puts. A tenth route would need its own block with a
            // path distinct from the nine above, or its put would replace an existing entry.
            routerBeanMap.put(path, routerBean);
        }
    }

}
