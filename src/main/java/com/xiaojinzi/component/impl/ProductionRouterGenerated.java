/*
 * Registers the pages of the "production" host by filling the inherited routerBeanMap from
 * initMap. getHost names the host, and initMap first runs the superclass setup and then builds one
 * RouterBean per page: the path key, which starts with that host, a description text, the target
 * class and, for some pages, the single interceptor name "user.isLogin". The blocks share no state
 * except routerBeanMap. Each block's path and routerBean live only inside its own braces, so a
 * block can be added, removed or moved without touching the others.
 */
package com.xiaojinzi.component.impl;

import com.seltevo.production.ui.activity.AddDemandActivity;
import com.seltevo.production.ui.activity.AddFarmAreaActivity;
import com.seltevo.production.ui.activity.AddFarmCalendarActivity;
import com.seltevo.production.ui.activity.AddFarmProductionPlanActivity;
import com.seltevo.production.ui.activity.AddInfoReportActivity;
import com.seltevo.production.ui.activity.AddOrUpdateMyExpertActivity;
import com.seltevo.production.ui.activity.AddProductPlanActivity;
import com.seltevo.production.ui.activity.AddQuestionActivity;
import com.seltevo.production.ui.activity.DemandDetailsActivity;
import com.seltevo.production.ui.activity.DisasterReportActivity;
import com.seltevo.production.ui.activity.ExpertSysUserListActivity;
import com.seltevo.production.ui.activity.ExpertUserDetailsActivity;
import com.seltevo.production.ui.activity.ExpertUserListActivity;
import com.seltevo.production.ui.activity.FarmAreaManagerActivity;
import com.seltevo.production.ui.activity.FarmControlActivity;
import com.seltevo.production.ui.activity.FarmSceneListActivity;
import com.seltevo.production.ui.activity.FarmSceneStatusManagerActivity;
import com.seltevo.production.ui.activity.FarmSensorActivity;
import com.seltevo.production.ui.activity.FarmSensorRecordListActivity;
import com.seltevo.production.ui.activity.HouseDetailActivity;
import com.seltevo.production.ui.activity.HouseVideoDetailActivity;
import com.seltevo.production.ui.activity.InfoReportActivity;
import com.seltevo.production.ui.activity.MainActivity;
import com.seltevo.production.ui.activity.MarketControlListActivity;
import com.seltevo.production.ui.activity.MyDemandListActivity;
import com.seltevo.production.ui.activity.OnlineAskManagerActivity;
import com.seltevo.production.ui.activity.OpenOnlineAskActivity;
import com.seltevo.production.ui.activity.PolicyListActivity;
import com.seltevo.production.ui.activity.ProductMenuActivity;
import com.seltevo.production.ui.activity.ProductPlanTraceDetailsListActivity;
import com.seltevo.production.ui.activity.ProductPlanTraceListActivity;
import com.seltevo.production.ui.activity.QuestionDetailsActivity;
import com.seltevo.production.ui.activity.QuestionManagerActivity;
import com.seltevo.production.ui.activity.RealTimeControlMenuActivity;
import com.seltevo.production.ui.activity.SelectUserActivity;
import com.seltevo.production.ui.activity.ServicesMenuActivity;
import com.seltevo.production.ui.activity.StrategyManagerActivity;
import com.seltevo.production.ui.activity.SubsidyApplicationActivity;
import com.seltevo.production.ui.activity.SubsidyApprovalActivity;
import com.seltevo.production.ui.activity.WebActivity;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes of the "production" host, written from the pages' @RouterAnno (path, desc, target,
 * interceptor names). "production/warningdetail/page" is the manager's page and stays in
 * ManagerRouterGenerated.
 */
final class ProductionRouterGenerated extends ModuleRouterImpl{

    /**
     * Every key put by initMap starts with "production/", which matches this return value.
     * Changing the host here without rewriting those keys would leave the two out of step.
     */
    @Override
    public String getHost() {
        return "production";
    }

    /**
     * All forty paths in this method are different strings, so no block puts over another block's
     * key. A new page needs a path that is not yet listed below, or its put would use an existing
     * key.
     */
    @Override
    public void initMap() {
        // Calling the superclass first keeps its setup ahead of every entry added below, whatever
        // that setup does to routerBeanMap.
        super.initMap();
        {
            // com.seltevo.production.ui.activity.AddDemandActivity
            String path = "production/demand/add";
            // The braces scope path and routerBean to this block, so every block reuses the same
            // local names without clashing. A fresh bean is made for each block, so no two paths
            // share one bean.
            RouterBean routerBean = new RouterBean();
            // The desc is only stored on the bean. The key used for the put is the path string
            // alone.
            routerBean.setDesc("添加.编辑页面");
            // The target is a class literal backed by an import, so renaming or moving a page
            // class breaks compilation here instead of leaving a stale entry.
            routerBean.setTargetClass(AddDemandActivity.class);
            {
                // A capacity of 1 fits the single name added next. A page with more interceptors
                // would add more names, and they would reach the bean in the order they were
                // added.
                List<String> list = new ArrayList<>(1);
                // Only the string is stored here. Nothing in this file checks that an interceptor
                // of this name exists, so a misspelt name still compiles.
                list.add("user.isLogin");
                // The list is attached before the put below, so the bean is fully set up by the
                // time it enters routerBeanMap.
                routerBean.setInterceptorNames(list);
            }
            // The key is the full path including the host prefix. No path is set on the bean
            // itself in this method.
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.AddOrUpdateMyExpertActivity
            String path = "production/demand/addorupdate";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("添加.编辑我的专家页面");
            routerBean.setTargetClass(AddOrUpdateMyExpertActivity.class);
            // Unlike the add page above, this bean gets no interceptor names, so its entry carries
            // no "user.isLogin" guard.
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.DemandDetailsActivity
            String path = "production/demand/home/details";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("需求详情页面");
            routerBean.setTargetClass(DemandDetailsActivity.class);
            // "production/demand/home/details" is a separate whole-string key. In this method it
            // has no link to "production/demand/add" or any other demand path.
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.MyDemandListActivity
            String path = "production/demand/mylist";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("我的需求列表页面");
            routerBean.setTargetClass(MyDemandListActivity.class);
            {
                List<String> list = new ArrayList<>(1);
                list.add("user.isLogin");
                routerBean.setInterceptorNames(list);
            }
            // This uses the same guarded shape as the add page: a one-name list set before the
            // put.
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.DisasterReportActivity
            String path = "production/disasterreport/add";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("灾情上报");
            routerBean.setTargetClass(DisasterReportActivity.class);
            // This entry has the plain shape used by every unguarded page: a description and a
            // target, with no interceptor list.
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.ExpertSysUserListActivity
            String path = "production/expertsysuser/home";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("选择系统专家列表页面");
            routerBean.setTargetClass(ExpertSysUserListActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.ExpertUserListActivity
            String path = "production/expertuser/home";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("专家列表页面");
            routerBean.setTargetClass(ExpertUserListActivity.class);
            {
                List<String> list = new ArrayList<>(1);
                list.add("user.isLogin");
                routerBean.setInterceptorNames(list);
            }
            // "production/expertuser/home" asks for "user.isLogin", while
            // "production/expertsysuser/home" and "production/expertuserdetails/home" do not. Each
            // entry's guard is set on its own and is not taken from similar paths.
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.ExpertUserDetailsActivity
            String path = "production/expertuserdetails/home";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("专家详情页面");
            routerBean.setTargetClass(ExpertUserDetailsActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.AddFarmAreaActivity
            String path = "production/farmarea/main/add";
            // "production/farmarea/main/add" is put before "production/farmarea/main". The order
            // has no effect, because the two keys are different strings.
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("区域区域地块添加");
            routerBean.setTargetClass(AddFarmAreaActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.FarmAreaManagerActivity
            String path = "production/farmarea/main";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("基地区域地块管理");
            routerBean.setTargetClass(FarmAreaManagerActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.FarmControlActivity
            String path = "production/farmcontrol/main";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("生产监测控制");
            routerBean.setTargetClass(FarmControlActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.FarmSceneStatusManagerActivity
            String path = "production/scenemanager/main";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("场景状态管理");
            routerBean.setTargetClass(FarmSceneStatusManagerActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.FarmSensorActivity
            String path = "production/farmsensor/main";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("环境监测");
            routerBean.setTargetClass(FarmSensorActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.FarmSensorRecordListActivity
            String path = "production/farmsensorrecord/main";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("环境监测历史记录");
            routerBean.setTargetClass(FarmSensorRecordListActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.HouseDetailActivity
            String path = "production/houseDetail/main";
            // This key keeps a capital D in "houseDetail", unlike the all-lowercase keys around
            // it. A caller's path string has to use exactly this spelling to equal the key.
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("场景详情页面");
            routerBean.setTargetClass(HouseDetailActivity.class);
            {
                List<String> list = new ArrayList<>(1);
                list.add("user.isLogin");
                routerBean.setInterceptorNames(list);
            }
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.HouseVideoDetailActivity
            String path = "production/housevidel/main";
            // The key is stored exactly as "production/housevidel/main". A caller has to build
            // that same string, letter for letter, to match it.
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("场景视频详情页面");
            routerBean.setTargetClass(HouseVideoDetailActivity.class);
            {
                List<String> list = new ArrayList<>(1);
                list.add("user.isLogin");
                routerBean.setInterceptorNames(list);
            }
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.MainActivity
            String path = "production/main";
            // "production/main" is the only key here with a single segment after the host.
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("生产者页面");
            routerBean.setTargetClass(MainActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.MarketControlListActivity
            String path = "production/marketcontrol/main";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("市场监控");
            routerBean.setTargetClass(MarketControlListActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.OnlineAskManagerActivity
            String path = "production/openonlineask/main";
            // "production/openonlineask/main" is login-guarded, but
            // "production/openonlineask/main/list" below is not. The guards are set per key, not
            // per path prefix.
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("策略管理页面");
            routerBean.setTargetClass(OnlineAskManagerActivity.class);
            {
                List<String> list = new ArrayList<>(1);
                list.add("user.isLogin");
                routerBean.setInterceptorNames(list);
            }
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.OpenOnlineAskActivity
            String path = "production/openonlineask/main/list";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("管理者在线质询服务页面");
            routerBean.setTargetClass(OpenOnlineAskActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.AddFarmCalendarActivity
            String path = "production/order/add";
            // The target is whatever class literal is given, whatever the path words say. Here
            // "production/order/add" points at AddFarmCalendarActivity.
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("添加任务计划");
            routerBean.setTargetClass(AddFarmCalendarActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.PolicyListActivity
            String path = "production/policy/add";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("政策列表");
            routerBean.setTargetClass(PolicyListActivity.class);
            {
                List<String> list = new ArrayList<>(1);
                list.add("user.isLogin");
                routerBean.setInterceptorNames(list);
            }
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.AddProductPlanActivity
            String path = "production/product/add";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("添加生产排程计划");
            routerBean.setTargetClass(AddProductPlanActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.AddFarmProductionPlanActivity
            String path = "production/productionplan/main/add";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("添加.编辑农事计划");
            routerBean.setTargetClass(AddFarmProductionPlanActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.AddInfoReportActivity
            String path = "production/productionreport/add/main";
            // "production/productionreport/add/main" and "production/productionreport/main" both
            // carry the login guard, each set in its own block.
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("新增生产信息上报");
            routerBean.setTargetClass(AddInfoReportActivity.class);
            {
                List<String> list = new ArrayList<>(1);
                list.add("user.isLogin");
                routerBean.setInterceptorNames(list);
            }
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.InfoReportActivity
            String path = "production/productionreport/main";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("生产信息上报");
            routerBean.setTargetClass(InfoReportActivity.class);
            {
                List<String> list = new ArrayList<>(1);
                list.add("user.isLogin");
                routerBean.setInterceptorNames(list);
            }
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.SubsidyApplicationActivity
            String path = "production/productionsubsidy/add/main";
            // In the subsidy pair, both "production/productionsubsidy/add/main" and
            // "production/productionsubsidy/main" get their own one-name "user.isLogin" list.
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("新增补贴申请");
            routerBean.setTargetClass(SubsidyApplicationActivity.class);
            {
                List<String> list = new ArrayList<>(1);
                list.add("user.isLogin");
                routerBean.setInterceptorNames(list);
            }
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.SubsidyApprovalActivity
            String path = "production/productionsubsidy/main";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("补贴申请");
            routerBean.setTargetClass(SubsidyApprovalActivity.class);
            {
                List<String> list = new ArrayList<>(1);
                list.add("user.isLogin");
                routerBean.setInterceptorNames(list);
            }
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.ProductMenuActivity
            String path = "production/productmenu/main";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("二级菜单页面");
            routerBean.setTargetClass(ProductMenuActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.ProductPlanTraceListActivity
            String path = "production/producttrace/main";
            // The trace list page is guarded. Its sub path "production/producttrace/main/record"
            // below gets no interceptor names.
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("计划溯源档案");
            routerBean.setTargetClass(ProductPlanTraceListActivity.class);
            {
                List<String> list = new ArrayList<>(1);
                list.add("user.isLogin");
                routerBean.setInterceptorNames(list);
            }
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.ProductPlanTraceDetailsListActivity
            String path = "production/producttrace/main/record";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("计划溯源档案详情");
            routerBean.setTargetClass(ProductPlanTraceDetailsListActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.RealTimeControlMenuActivity
            String path = "production/realtimecontrol/main";
            // The realtime menu page is guarded. "production/farmsensor/main" and
            // "production/farmcontrol/main" above are not.
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("实时监控二级菜单页面");
            routerBean.setTargetClass(RealTimeControlMenuActivity.class);
            {
                List<String> list = new ArrayList<>(1);
                list.add("user.isLogin");
                routerBean.setInterceptorNames(list);
            }
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.FarmSceneListActivity
            String path = "production/scenelist/main";
            // This is a plain entry with no interceptor list, like the other scene pages.
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("场景控制详情页面");
            routerBean.setTargetClass(FarmSceneListActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.SelectUserActivity
            String path = "production/selectuser/home";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("选择用户列表页面");
            routerBean.setTargetClass(SelectUserActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.ServicesMenuActivity
            String path = "production/services/main";
            // This is a plain entry with a description and a target only.
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("增值服务单页面");
            routerBean.setTargetClass(ServicesMenuActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.StrategyManagerActivity
            String path = "production/strategymanager/home";
            // This bean gets no interceptor names, unlike the guarded
            // "production/openonlineask/main" entry above.
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("策略管理页面");
            routerBean.setTargetClass(StrategyManagerActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.QuestionManagerActivity
            String path = "production/sysadviceservice/main";
            // "production/sysadviceservice/main" is guarded. The add and details paths under it,
            // below, get no interceptor names.
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("专家咨询");
            routerBean.setTargetClass(QuestionManagerActivity.class);
            {
                List<String> list = new ArrayList<>(1);
                list.add("user.isLogin");
                routerBean.setInterceptorNames(list);
            }
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.AddQuestionActivity
            String path = "production/sysadviceservice/main/add";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("添加专家咨询");
            routerBean.setTargetClass(AddQuestionActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.QuestionDetailsActivity
            String path = "production/sysadviceservice/main/details";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("专家咨询详情");
            routerBean.setTargetClass(QuestionDetailsActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.production.ui.activity.WebActivity
            String path = "production/webview/main";
            // This is the last block. It has a description and a target only, with no guard.
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("webview页面");
            routerBean.setTargetClass(WebActivity.class);
            // After this put, initMap returns with the forty production entries added on top of
            // whatever the superclass setup left in routerBeanMap.
            routerBeanMap.put(path, routerBean);
        }
    }

}
