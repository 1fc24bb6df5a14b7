/*
 * Screen for creating, editing or viewing a farm production plan, chosen by the integer "type"
 * extra: 1 creates, 2 edits and 3 shows read-only rows with a button that switches to editing.
 * initData parses the plan from the "info" extra outside create mode, builds the form and asks the
 * presenter for the company's farms. The farm list that arrives in handleMessage rebuilds the form
 * so the stored scene name can be shown. Form widgets write straight into the shared planInfo
 * object through their callbacks, and the two-level farm and scene picker sets its farmId and
 * sceneId. The submit button checks planInfo and passes it to the presenter's add or update call,
 * and the matching success message closes the page.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.common.CrPage.EditCommonView;
import android.xdzs.com.customview.common.CrPage.EditMulView;
import android.xdzs.com.customview.common.CrPage.SelectItemCommonView;
import android.xdzs.com.customview.common.CrPage.SelectItemView;
import android.xdzs.com.customview.entity.OptionPickerData;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.seltevo.aac.R;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.production.entity.FarmData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.entity.ProductionPlanDate;
import com.seltevo.production.presenter.FarmPresenter;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * @Title: 添加/编辑农事计划
 */
@RouterAnno(desc = "添加.编辑农事计划",hostAndPath = "production/productionplan/main/add")
public class AddFarmProductionPlanActivity extends BaseActivity<FarmPresenter> implements IView {

    /**
     * Activity context handed to the alert helper, the presenter and the custom views; it is set
     * at the start of initData, before any of them is used.
     */
    Context context;

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.ll_main_layout)
    LinearLayout ll_main_layout;
    @BindView(R.id.ll_main_layout_end)
    LinearLayout ll_main_layout_end;
    @BindView(com.seltevo.production.R.id.tv_push_bt)
    Button tv_push_bt;

    /**
     * Rebuilt by every initLayout call; in view mode only edit01 and editMulView are created, the
     * other widgets keep the instances from the last editable build.
     */
    EditCommonView editTitleView;
    EditCommonView edit01;
    SelectItemCommonView farmView;
    SelectItemView selectLeavelItemView;
    EditMulView editMulView;

    /**
     * True when the form takes input and the button saves. initData sets it true, and only view
     * mode (3) turns it off until the button switches to editing.
     */
    boolean isEidt = false;
    //页面类型：1--创建，   2--编辑， 3--查看
    int into_type = 1;

    /**
     * Plan being filled in: an empty instance for create, otherwise replaced in initData by the
     * plan parsed from the "info" extra. Every widget callback and the picker write into this
     * object, and savePlanInfo sends it as it stands.
     */
    ProductionPlanDate.SysEventProductionPlan planInfo = new ProductionPlanDate.SysEventProductionPlan();
    /**
     * Options for the plan-type selector, parsed from a JSON string kept in shared preferences;
     * its commonData list feeds selectLeavelItemView.
     */
    OptionPickerData task_json = new OptionPickerData();


    int sceneId;//场景id
    public String farm_name = "";//场景name
    int farmId;//基地id
    /**
     * Farms from the last non-empty farm reply, each holding its scenes in childList. It is null
     * until that reply arrives, and both the picker and setFarmDate read it.
     */
    List<FarmData.TraceFarmInfo> listTypeLeaveOne = null;


    //农场场景 弹框
    private OptionsPickerView pvCustomOptions;
    //一级分类
    private List<FarmData.TraceFarmInfo> options1Items = new ArrayList<>();
    //二级分类
    private List<List<FarmData.TraceSceneInfo>> options2Items = new ArrayList<>();

    /**
     * Scene name resolved by setFarmDate for display in edit and view mode; it keeps its previous
     * value, empty at first, when no farm and scene match.
     */
    String FarmName = "";

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_add_production_plan ;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        context =AddFarmProductionPlanActivity.this;

        isEidt = true;
        // A missing "type" extra reads as 0. That value is neither 1 nor 3, so it takes the edit
        // path and parses "info".
        // A menu opens the page without a type: that is an add.
        into_type = getIntent().getExtras().getInt("type", 1);

        task_json = ComCheckhelper.getJsonToObject( SharedPreHelper.getStringSF(context,
                Constant.SGY_GLOBAL_MISSION), OptionPickerData.class);

        // Outside create mode the plan comes from the "info" extra. View mode (3) also shows "修
        // 改" and blocks input until the button is pressed.
        if(into_type!=1){
            planInfo = ComCheckhelper.getJsonToObject(getIntent().getExtras().getString("info"),
                    ProductionPlanDate.SysEventProductionPlan.class);
            if(into_type==3){
                tv_push_bt.setText("修  改");
                isEidt = false;
            }else{
                tv_push_bt.setText("保  存");
            }
        }


        // The form is built before any farm list exists, so the scene name is still blank here;
        // handleMessage rebuilds it once the list arrives.
        initLayout();
        getFarmDetailsList();//获取基地场景列表
    }

    @Override
    public void initListener() {


        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        tv_push_bt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
              // Create mode and edit mode save on a press. In view mode the first press only
              // switches to edit mode (type 2) and rebuilds the form with editable widgets, so
              // saving takes a second press.
              if(into_type==1){
                  savePlanInfo();
              }else if(isEidt){
                  savePlanInfo();
              }else{
                  into_type = 2;
                  isEidt = true;
                  initLayout();
              }
            }
        });

    }

    @Override
    public FarmPresenter obtainPresenter() {
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage( String message) {
        // Any loading indicator is hidden before the message appears as a centered toast.
        AlertHelper.getInstance(context).hideLoading();
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage( Message message) {
        // Dispatches on message.what: 1 carries the farm list, 2 and 3 close the page after an add
        // or an update.
        switch (message.what){
            //场景分类
            case 1:
                // Only a reply whose arg1 is 1100 is read; any other arg1 leaves the farm list as
                // it was.
                if(message.arg1==1100){
                    FarmData.FarmScrenDetailsResult farmSort = (FarmData.FarmScrenDetailsResult) message.obj;
                    // A missing or empty list keeps the previous listTypeLeaveOne and only asks
                    // the user to add farm scenes.
                    if(farmSort==null||farmSort.list==null||farmSort.list.size()==0){
                        AlertHelper.getInstance(context).showToast("请添加基地场景信息");
                    }else{
                        listTypeLeaveOne = farmSort.list;
                        // Rebuilding now lets setFarmDate resolve FarmName from the plan's stored
                        // farmId and sceneId.
                        initLayout() ;
                    }
                }
                break;
            //添加-成功回调
            case 2:
                AlertHelper.getInstance(context).showToast("添加成功!");
                finish();
                break;
            //修改-成功回调
            case 3:
                AlertHelper.getInstance(context).showToast("修改成功!");
                finish();
                break;

        }
    }
    
    /**
     * Checks run in order and stop at the first failure: the plan must exist, its title must be
     * non-null and its sceneId non-zero. In create mode sceneId stays 0 until a scene is picked,
     * so an unpicked scene is rejected.
     */
    void savePlanInfo(){
        if(planInfo==null){
            AlertHelper.getInstance(context).showToast("参数错误！");
        }else  if(planInfo.title==null){
            AlertHelper.getInstance(context).showToast("请填写计划名称");
        }else  if(planInfo.sceneId==0){
            AlertHelper.getInstance(context).showToast("请选择计划场景");
        }else{
            // The company number and user id of the logged-in account are written onto the plan on
            // every save.
            planInfo.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
            planInfo.userId = CommDateGlobal.getLoginResultInfo(context).id;
            // Create records the creating user and calls addProductionPlan; edit records the
            // updating user and calls updateProductionPlan. Message.obtain(this) targets this
            // view, whose handleMessage closes the page on case 2 or 3.
            if(into_type==1){
                //创建人
                planInfo.createUserId = CommDateGlobal.getLoginResultInfo(context).user.id;
                planInfo.createUserName = CommDateGlobal.getLoginResultInfo(context).user.name;
                mPresenter.addProductionPlan(context, Message.obtain(this), planInfo);
            }else{
                //修改人
                planInfo.updateUserId = CommDateGlobal.getLoginResultInfo(context).user.id;
                planInfo.updateUserName = CommDateGlobal.getLoginResultInfo(context).user.name;
                mPresenter.updateProductionPlan(context, Message.obtain(this), planInfo);
            }

        }
 
    } 

    @Subscriber(mode = ThreadMode.MAIN, tag="REFRESH_SELCET_USER_MESSAGE")
    public void onReceive(android.os.Message message) {
        int what = message.what;

    }
    
  //----------------------农场场景选择--------------------------  
    
    
    //显示农场场景
    void initShowFarm(){
        // initdata fills the picker lists from listTypeLeaveOne. With no list yet it only starts a
        // new request, and the picker opens over whatever lists it already holds.
        initdata();
        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            // options2 indexes the scene list of farm options1, so 0 and 1 pick the second scene
            // of the first farm. A negative or out-of-range position, as for a farm without
            // scenes, or a null entry shows a retry toast and changes nothing.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if(options2<0||options2>=options2Items.get(options1).size()
                        ||options2Items.get(options1).get(options2)==null){
                    AlertHelper.getInstance(context).showToast("请重新选择！");
                }else{
                    final String tx = options2Items.get(options1).get(options2).getPickerViewText();
                    // The selection goes into both the activity fields and planInfo, so
                    // savePlanInfo's sceneId check passes once a scene has been picked.
                    sceneId = options2Items.get(options1).get(options2).sceneId;
                    farmId = options1Items.get(options1).farmId;
                    planInfo.farmId = farmId;
                    planInfo.sceneId = sceneId;
                    farm_name = tx ;
                    // post queues the text update on the row's main-thread message queue instead
                    // of setting it inside the picker callback.
                    farmView.post(new Runnable() {
                        @Override
                        public void run() {
                            farmView.setTextValue(ComCheckhelper.isNullOrEmptyToStr(tx));
                        }
                    }) ;
                }
            }
        })
                .setLayoutRes(com.seltevo.production.R.layout.production_layout_pickerview_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own confirm and cancel buttons in place
                        // of the picker's default ones.
                        final TextView tv_ok = (TextView) v.findViewById(com.seltevo.production.R.id.tv_ok);
                        final TextView ivCancel =  (TextView) v.findViewById(com.seltevo.production.R.id.iv_cancel);
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel positions to onOptionsSelect
                                // before the picker closes; cancel closes it without passing
                                // anything.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();

                            }
                        });
                    }
                })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .build();

        // Two-level linkage: entry i of options2Items holds the scenes of farm i in options1Items.
        pvCustomOptions.setPicker(options1Items, options2Items);//二级选择器
        pvCustomOptions.show();
    }


    //设置农场信息
    void setFarmDate(){

        // Create mode has nothing to resolve. Otherwise it finds the farm whose farmId matches the
        // plan, then that farm's scene with the plan's sceneId; farmId 7 with sceneId 12 sets
        // FarmName to the name of scene 12 under farm 7. Nothing changes while the list is null or
        // farmId is 0.
        if(into_type!=1){
            if(planInfo.farmId!=0&&listTypeLeaveOne!=null){
                for(FarmData.TraceFarmInfo farmItem:listTypeLeaveOne){
                    if(planInfo.farmId == farmItem.farmId){
                    for(FarmData.TraceSceneInfo item:farmItem.childList){
                            if(planInfo.sceneId==item.sceneId){
                                FarmName = item.sceneName;
                            }
                    }
                        
                    }
                }
            }
        }
    }

    //获取基地列表
    void getFarmDetailsList(){

        // Requests page 1 with at most 100 farms for the logged-in company and user; handleMessage
        // reads the list in case 1.
        FarmData.FarmInfoParam search = new FarmData.FarmInfoParam();
        search.pageNo = 1;
        search.pageSize = 100;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo ;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getFarmDetailsList(context,Message.obtain(this),search);
    }



    //初始化数据
    void initdata(){

        //判断是不是有基地是否为空
        if(listTypeLeaveOne==null||listTypeLeaveOne.size()==0){
                 // With no farm list, a new request is started instead of filling the picker
                 // lists.
                 getFarmDetailsList();
        }else{
            // options1Items becomes the farm list itself, and a copy of each farm's scene list is
            // appended to options2Items in the same order, so a farm's position in one list finds
            // its scenes in the other.
            options1Items =  listTypeLeaveOne;
            for(FarmData.TraceFarmInfo fType : listTypeLeaveOne){
                List<FarmData.TraceSceneInfo> newTwoList = new ArrayList<>();
                newTwoList.addAll(fType.childList);
                options2Items.add(newTwoList);
            }
        }
    }


    //初始化布局
    void initLayout(){

        // The button text follows isEidt: "保  存" saves, "修  改" switches to editing.
        if(isEidt){
            tv_push_bt.setText("保  存");
        }else{
            tv_push_bt.setText("修  改");
        }

        // Both containers are cleared first because initLayout runs more than once: at start,
        // after the farm list arrives, and when view mode switches to edit. Without this, widgets
        // would stack up.
        ll_main_layout.removeAllViews();
        ll_main_layout_end.removeAllViews();

        // View mode shows only the scene name and the plan content as read-only rows, then returns
        // before any editable widget is built.
        if(into_type==3){

            edit01 = new EditCommonView(context,new EditCommonView.ICallBack() {
                @Override
                public void onFocusChange(boolean flag) {

                }

                @Override
                public void onClickItem(String  s) {

                }
            });
            // setFarmDate must run before the row is filled so that FarmName holds the current
            // scene name.
            setFarmDate();
            edit01.setOnlyShow("基地场景",FarmName);
            ll_main_layout.addView(edit01);


            editMulView = new EditMulView(context , new EditMulView.ICallBack() {
                @Override
                public void onClickItem(String s) {
                    planInfo.planContent = s;
                }
            });
            editMulView.setOnlyShow("任务内容",planInfo.planContent);
            ll_main_layout_end.addView(editMulView);
            return;
        }




        // The title editor writes each entry into planInfo.title, which savePlanInfo requires to
        // be non-null.
        editTitleView = new EditCommonView(context,new EditCommonView.ICallBack() {
            @Override
            public void onFocusChange(boolean falg) {

            }

            @Override
            public void onClickItem( String s) {
                planInfo.title = s;
            }
        });
        // Edit mode starts from the stored title and create mode starts empty; view mode has
        // already returned above.
        if(into_type==2){
            editTitleView.setTextValue("计划名称","请输入",25,true,planInfo.title);
        }else if (into_type==1){
            editTitleView.setTextValue("计划名称","请输入",25,true);
        }
        ll_main_layout.addView(editTitleView);


        //计划类型
        selectLeavelItemView = new SelectItemView( context,
                new SelectItemView.ICallBack() {
                    @Override
                    public void CodeBack(String code) {
                       planInfo.planType = code ;
                    }
                });
        // The type selector lists task_json.commonData, is given the current planInfo.planType,
        // and writes the chosen code back.
        selectLeavelItemView.setTextValue("计划类型:" ,"请选择",
                task_json.commonData,true,planInfo.planType );
        ll_main_layout.addView(selectLeavelItemView);



        //基地场景
        farmView = new SelectItemCommonView(context, new SelectItemCommonView.ICallBack() {
            @Override
            public void BackContent(String s) {

            }

            @Override
            public void clickBack() {
                // Tapping the scene row opens the farm and scene picker, whose onOptionsSelect
                // then sets this row's text.
                initShowFarm() ;
            }
        });
        if(into_type==1){
            farmView.setTextValue("基地场景","","请选择");
        }else{
            setFarmDate();
            farmView.setTextValue("基地场景",FarmName,"请选择");
        }
        ll_main_layout.addView(farmView);


        //计划内容
        editMulView = new EditMulView(context , new EditMulView.ICallBack() {
            @Override
            public void onClickItem(String s) {
                planInfo.planContent = s;
            }
        });
        // The content editor is empty in create mode and starts from planInfo.planContent
        // otherwise.
        if(into_type==1){
            editMulView.setTextValue("计划内容","请输入", 250 , false);
        }else{
            editMulView.setTextValue("计划内容","请输入", 250,false,planInfo.planContent);
        }
        ll_main_layout_end.addView(editMulView);

    }

}
