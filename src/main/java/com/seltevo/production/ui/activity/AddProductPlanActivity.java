/*
 * Screen for adding, viewing or editing one production scheduling plan, with the mode taken from
 * the "parentType" extra: 1 builds an empty add form, and any other value loads an existing plan
 * from the "info" JSON extra and shows it read-only until the user switches to editing. Every
 * editable widget writes straight into the shared planParam through its callback, and
 * addProductPlan validates that object before sending it to the presenter's add or edit call.
 * Farm/scene and product option lists are requested during initData and arrive later through
 * handleMessage, which also handles save results by posting an EventBus message and closing the
 * screen. A separate status button toggles an existing plan's status between "1" and "2" after a
 * confirmation dialog.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.MyPageEditMulView;
import android.xdzs.com.customview.MyPageEditView;
import android.xdzs.com.customview.MyPageItemView;
import android.xdzs.com.customview.common.CrPage.SelectItemCommonView;
import android.xdzs.com.customview.common.CrPage.SelectItemView;
import android.xdzs.com.customview.entity.OptionPickerData;

import butterknife.BindView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.seltevo.aac.R;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.production.entity.FarmData;
import com.seltevo.component.user.entity.MenuData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.entity.ProductData;
import com.seltevo.production.presenter.FarmPresenter;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/***
 * 描述：添加生产排程计划
 *
 */
@RouterAnno(
        desc = "添加生产排程计划",
        hostAndPath = "production/product/add"
)
public class AddProductPlanActivity   extends BaseActivity<FarmPresenter> implements IView {

    /**
     * Set to this activity in initData and used as the context for every helper, view and
     * presenter call.
     */
    Context context;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.submit_btn_right)
    Button mSubmitBtnRight;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    /**
     * Resolved from the production module's R class, while the other bindings use
     * com.seltevo.aac.R.
     */
    @BindView(com.seltevo.production.R.id.ll_btn)
    PercentLinearLayout mLlBtn;
    @BindView(R.id.ll_main_layout)
    LinearLayout mLlMainLayout;
    /**
     * These widgets are created anew on each initLayout call, so any earlier instances are
     * discarded when the layout is rebuilt.
     */
    MyPageEditView editNameView,editRemarkView;            //计划名称、备注
    SelectItemView selectTypeItem,selectProductItem,selectStartTime,selectEndTime;
    SelectItemCommonView farmView ;      //所属基地
    MyPageEditMulView editMulView = null;//计划内容


    /**基地及场景列表**/
    List<FarmData.TraceFarmInfo> listTypeLeaveOne = null;

    /**
     * type 1 means add and type 2 means view or edit, as initTitleView branches; farmId and
     * sceneId are filled only by the farm/scene picker.
     */
    int type = 0, farmId, sceneId;
    /**
     * Parsed from the "info" extra and read only when type is not 1, both to prefill planParam and
     * to build the read-only rows.
     */
    ProductData.ProductPlanResult.ListBean planData;
    /**
     * String form of the plan status: "1" makes the button offer disabling, anything else offers
     * enabling, and it is flipped locally after each status request.
     */
    String status;
    /**
     * False shows the read-only rows and true the editable form; the back and right-hand bar
     * buttons switch between them for an existing plan.
     */
    boolean isEdit;
    /**基地场景选择器**/
    private OptionsPickerView pvCustomOptions;
    private List<FarmData.TraceFarmInfo> options1Items = new ArrayList<>();
    /**
     * One scene list per farm, kept parallel to options1Items so the picker's second column
     * follows the chosen farm.
     */
    private List<List<FarmData.TraceSceneInfo>> options2Items = new ArrayList<>();

    /**
     * @param savedInstanceState
     * @return 返回视图布局文件
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_activity_common_layout;
    }

    /**
     * 描述：初始化数据
     *
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        // getExtras() must not be null here; a missing "parentType" key yields 0, which takes the
        // existing-plan branch below.
        type = getIntent().getExtras().getInt("parentType");
        // The plan-type options are loaded from JSON stored in shared preferences, replacing the
        // empty object made by the field initializer; its commonData feeds the plan type selector.
        task_json = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_AFRIC_PAICHEN_TYPE_GRADE), OptionPickerData.class);
        planData = ComCheckhelper.getJsonToObject(getIntent().getExtras().getString("info", ""), ProductData.ProductPlanResult.ListBean.class);
        // In add mode only the owner fields are filled; everything else stays empty until the form
        // callbacks set it.
        if (type == 1) {
            planParam.userId= CommDateGlobal.getLoginResultInfo(context).id;
            planParam.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        } else {
            // For an existing plan every field, including id, is copied into planParam so the edit
            // form starts prefilled and the save request targets the same plan.
            isEdit = false;
            planParam.id =planData.id;
            planParam.title =planData.title;
            planParam.planType =planData.planType;
            planParam.productId =planData.productId;
            planParam.productName =planData.productName;
            planParam.farmId =planData.farmId;
            planParam.farmName =planData.farmName;
            planParam.sceneId =planData.sceneId;
            planParam.sceneName =planData.sceneName;
            planParam.beginDate =planData.beginDate;
            planParam.endDate =planData.endDate;
            planParam.remark =planData.remark;
            planParam.userId= planData.createUserId;
            planParam.companyNo = planData.companyNo;
            planParam.planContent =planData.planContent;


            // The status button exists only for an existing plan; its label is chosen from the
            // current status.
            mLlBtn.setVisibility(View.VISIBLE);
            mSubmitBtn.setVisibility(View.VISIBLE);
            status = planData.status + "";
            if ("1".equals(status)) {
                mSubmitBtn.setText("停用排程计划");
            } else {
                mSubmitBtn.setText("启用排程计划");
            }
        }

        // The layout is built before the product and farm requests return; their results reach
        // handleMessage later and fill showTypeList and listTypeLeaveOne.
        initLayout();
        permission();
        getProductList();
        getFarmDetailsList();
        initTitleView();
    }

    /**
     * Sets the title, right-hand action and button visibility for the current type and isEdit
     * pair; a type matching none of the three branches leaves the bar unchanged.
     */
    void initTitleView() {
        if (type == 1) {
            mLlBarMenu.setMidText("添加排程计划");
            mLlBarMenu.setRightText("保存");
            mLlBtn.setVisibility(View.GONE);
            mSubmitBtn.setVisibility(View.GONE);
        } else if (type == 2 && isEdit) {
            mLlBarMenu.setMidText("修改排程计划");
            mLlBarMenu.setRightText("保存");
            mLlBtn.setVisibility(View.GONE);
            mSubmitBtn.setVisibility(View.GONE);
            mLlBarMenu.getLeftText().setVisibility(View.VISIBLE);
            mLlBarMenu.setLeftText("返回");
        } else if (type == 2 && !isEdit) {
            mLlBarMenu.setMidText("查看排程计划");
            mLlBarMenu.setRightText("编辑");
            mLlBtn.setVisibility(View.VISIBLE);
            mSubmitBtn.setVisibility(View.VISIBLE);
            mLlBarMenu.getLeftText().setVisibility(View.GONE);
            mLlBarMenu.setLeftText("");
        }
    }

    private MenuData.MenuAuth mMenuDatas = null;
    private Map<String, String> PermissionMap = new HashMap<>();
    /**
     * Copies the code of each child menu entry into PermissionMap, using the code as both key and
     * value; nothing is added when mMenuDatas is null or has no children.
     */
    void permission() {
        if (null != mMenuDatas && mMenuDatas.children.size() > 0) {
            for (MenuData.MenuAuth item : mMenuDatas.children) {
                LogHelper.e("Curry=====权限", item.code);
                PermissionMap.put(item.code, item.code);
            }
        }
    }

    /**
     * Rebuilds the whole form from scratch: read-only rows from planData when viewing an existing
     * plan, otherwise editable widgets bound to planParam.
     */
    private void initLayout() {
        if(type == 2 && isEdit == false){
            mLlMainLayout.removeAllViews();

            MyPageItemView itemView = new MyPageItemView(context);
            itemView.setTextValue("计划名称", ComCheckhelper.isNullOrEmptyToStr(planData.title));
            mLlMainLayout.addView(itemView);

            MyPageItemView itemView1 = new MyPageItemView(context);
            itemView1.setTextValue("计划类型", ComCheckhelper.isNullOrEmptyToStr(planData.planTypeName));
            mLlMainLayout.addView(itemView1);

            MyPageItemView itemView2 = new MyPageItemView(context);
            itemView2.setTextValue("产品名称", ComCheckhelper.isNullOrEmptyToStr(planData.productName));
            mLlMainLayout.addView(itemView2);

            MyPageItemView itemView3 = new MyPageItemView(context);
            itemView3.setTextValue("基地场景", ComCheckhelper.isNullOrEmptyToStr(planData.farmName + planData.sceneName));
            mLlMainLayout.addView(itemView3);

            MyPageItemView itemView4 = new MyPageItemView(context);
            itemView4.setTextValue("开始时间", ComCheckhelper.isNullOrEmptyToStr(planData.beginDate));
            mLlMainLayout.addView(itemView4);

            MyPageItemView itemView5 = new MyPageItemView(context);
            itemView5.setTextValue("结束时间", ComCheckhelper.isNullOrEmptyToStr(planData.endDate));
            mLlMainLayout.addView(itemView5);

            MyPageItemView itemView6 = new MyPageItemView(context);
            itemView6.setTextValue("备注", ComCheckhelper.isNullOrEmptyToStr(planData.remark));
            mLlMainLayout.addView(itemView6);

            editMulView = new MyPageEditMulView(context);
            // The multi-line widget is reused for display here without a callback, so edits in it
            // are not written anywhere.
            editMulView.setTextValue("计划内容", planData.planContent);
            mLlMainLayout.addView(editMulView);

        }else{

            // In the editable form each callback writes its value into planParam immediately;
            // nothing is sent until addProductPlan runs.
            mLlMainLayout.removeAllViews();
            editNameView = new MyPageEditView(context, new MyPageEditView.ICoallBack() {
                @Override
                public void onClickItem(String content) {
                    planParam.title = content;
                }
                @Override
                public void onFocusChange(boolean falg) {
                }
            });
            editNameView.setTextValue("计划名称", planParam.title, 40, "请输入计划名称");
            mLlMainLayout.addView(editNameView);

            selectTypeItem = new SelectItemView(context, new SelectItemView.ICallBack() {
                @Override
                public void CodeBack(String name) {
                    planParam.planType = name;
                }
            });
            // Options come from task_json.commonData, and the current planType is passed as the
            // preselected value.
            selectTypeItem.setTextValue("计划类型", planParam.planType, task_json.commonData, true, planParam.planType);
            mLlMainLayout.addView(selectTypeItem);

            selectProductItem = new SelectItemView(context, new SelectItemView.ICallBack() {
                @Override
                public void CodeBack(String name) {
                    // The callback string is a product id in decimal text, so parseInt throws on
                    // anything non-numeric. The name is then looked up by matching num, so "12"
                    // sets productId 12 and the name of the entry whose num is "12"; with no
                    // match, productName keeps its previous value.
                    if(name!=null) {
                        planParam.productId = Integer.parseInt(name);
                    }
                    for (OptionPickerData.CommonData info : showTypeList) {
                        if (info.num.equals(name)) {
                            planParam.productName = info.name;
                            break;
                        }
                    }

                }
            });
            selectProductItem.setTextValue("产品名称", planParam.productName, showTypeList, true, planParam.productId+"");
            mLlMainLayout.addView(selectProductItem);

            farmView = new SelectItemCommonView(context, new SelectItemCommonView.ICallBack() {
                @Override
                public void clickBack() {
                    // Tapping the farm row opens a new farm/scene picker built from the latest
                    // loaded farm list.
                    initShowFarm();
                }
                @Override
                public void BackContent(String content) {
                }
            });
            // Farm and scene names are joined with no separator, and each null becomes empty
            // through the helper.
            farmView.setTextValue("基地场景", ComCheckhelper.isNullOrEmptyToStr(planParam.farmName) + ComCheckhelper.isNullOrEmptyToStr(planParam.sceneName), "请选择");
            mLlMainLayout.addView(farmView);

            selectStartTime = new SelectItemView(context, new SelectItemView.ICallBack() {
                @Override
                public void CodeBack(String name) {
                    planParam.beginDate = name;
                }
            });
            selectStartTime.setTextValue("开始时间", planParam.beginDate, true, 2);
            mLlMainLayout.addView(selectStartTime);

            selectEndTime = new SelectItemView(context, new SelectItemView.ICallBack() {
                @Override
                public void CodeBack(String name) {
                    planParam.endDate = name;
                }
            });
            selectEndTime.setTextValue("结束时间", planParam.endDate, true, 2);
            mLlMainLayout.addView(selectEndTime);

            editRemarkView = new MyPageEditView(context, new MyPageEditView.ICoallBack() {
                @Override
                public void onClickItem(String content) {
                    planParam.remark = content;
                }
                @Override
                public void onFocusChange(boolean falg) {
                }
            });
            editRemarkView.setTextValue("备注", planParam.remark, 40, "请输入备注");
            mLlMainLayout.addView(editRemarkView);

            editMulView = new MyPageEditMulView(context, new MyPageEditMulView.ICoallBack() {
                @Override
                public void onClickItem(String content) {
                    planParam.planContent = content;
                }
            });

            editMulView.setTextValue("计划内容", planParam.planContent, true, 1, 250, "请输入计划内容");
            mLlMainLayout.addView(editMulView);

        }

    }


    /**
     * 描述：选择基地场景
     *
     */
    void initShowFarm() {
        //选项选择器
        initdata();
        // A new picker is built on each tap; initdata must run first so both option lists are
        // filled before setPicker.
        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options2Items.get(options1).isEmpty() || options2Items.get(options1).get(options2) == null) {
                    AlertHelper.getInstance(context).showToast("请重新选择！");
                } else {
                    final String firstTx = options1Items.get(options1).getPickerViewText();
                    final String secondTx = options2Items.get(options1).get(options2).getPickerViewText();
                    // The ids are kept as ints in the fields and written to planParam as decimal
                    // strings, for example farmId 7 becomes "7".
                    sceneId = options2Items.get(options1).get(options2).sceneId;     //场景id
                    farmId = options1Items.get(options1).farmId;
                    planParam.farmId = farmId+"";
                    planParam.farmName = firstTx;
                    planParam.sceneId = sceneId+"";
                    planParam.sceneName = secondTx;
                    // The label update is posted to the row's message queue so it runs after the
                    // current picker callback has finished.
                    farmView.post(new Runnable() {
                        @Override
                        public void run() {
                            farmView.setTextValue(firstTx + secondTx);
                        }
                    });

                }

            }
        }).setLayoutRes(com.seltevo.production.R.layout.production_layout_pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout supplies its own buttons: OK calls returnData, which delivers
                // the selection to onOptionsSelect, and then dismisses the picker.
                final TextView tv_ok = (TextView) v.findViewById(com.seltevo.production.R.id.tv_ok);
                TextView ivCancel = (TextView) v.findViewById(com.seltevo.production.R.id.iv_cancel);
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
        }).setSubmitText("确定")
                .setCancelText("取消")
                .build();
        // options1Items and options2Items must line up index by index, one scene list per farm.
        pvCustomOptions.setPicker(options1Items, options2Items);
        pvCustomOptions.show();
    }

    /**
     * When no farm list has arrived yet it returns without changing either list. Otherwise each
     * farm's childList is copied into a new list and appended, so farms A with scenes s1 and s2
     * and B with s3 give [[s1, s2], [s3]].
     */
    void initdata() {
        if (null == listTypeLeaveOne || listTypeLeaveOne.size() == 0) {
            return;
        }
        options1Items = listTypeLeaveOne;
        for (FarmData.TraceFarmInfo fType:listTypeLeaveOne) {

            List<FarmData.TraceSceneInfo> newTwoList = new ArrayList<>();
            newTwoList.addAll(fType.childList);

            options2Items.add(newTwoList);
        }
    }

    @Override
    public void initListener() {

        // While editing an existing plan, back returns to the read-only view, rebuilt from
        // planData; values already written into planParam stay there. Otherwise it closes the
        // screen.
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(isEdit){
                    isEdit=false;
                    initTitleView();
                    initLayout();
                }else{
                    finish();
                }
             }
        });

        // The "返回" text does the same as the back icon.
        mLlBarMenu.getLeftText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(isEdit){
                    isEdit=false;
                    initTitleView();
                    initLayout();
                }else{
                    finish();
                }
             }
        });

        // In add mode this saves. For an existing plan the first press switches to the editable
        // form and the next press saves.
        mLlBarMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    addProductPlan();
                } else {
                    if (!isEdit) {
                        isEdit = true;
                        initTitleView();
                        initLayout();
                    } else {
                        addProductPlan();
                    }
                }
            }
        });

        mSubmitBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The positive slot carries the cancel label and only dismisses the dialog; the
                // negative slot carries the confirm label and performs the status change.
                final ColorDialog dialog = new ColorDialog(context);
                dialog.setTitle("提示");
                dialog.setContentText("你确定修改排程计划状态吗？");
                dialog.setColor("#35BBFF");
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                     }
                }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        // A status of "1" sends a request for "2", and any other status sends "1".
                        // The local status and button label change at once, without waiting for
                        // the reply.
                        if ("1".equals(status)) {
                            statusFarmBase(planData.id, "2");
                            status = "2";
                            mSubmitBtn.setText("启用排程计划");
                        } else {
                            statusFarmBase(planData.id, "1");
                            status = "1";
                            mSubmitBtn.setText("停用排程计划");
                        }


                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    /**
     * Checks run in a fixed order and only the first missing field is reported; remark and plan
     * content are optional. Type 1 then calls add, and any other type calls edit with the same
     * planParam.
     */
    private void addProductPlan() {
        if ( ComCheckhelper.isNullOrEmpty(planParam.title)) {
            AlertHelper.getInstance(context).showToast("请填写计划名称");
        }else if ( ComCheckhelper.isNullOrEmpty(planParam.planType)) {
            AlertHelper.getInstance(context).showToast("请选择计划类型");
        }else if ( ComCheckhelper.isNullOrEmpty(planParam.productName)) {
            AlertHelper.getInstance(context).showToast("请选择产品");
        }else if ( ComCheckhelper.isNullOrEmpty(planParam.farmId)) {
            AlertHelper.getInstance(context).showToast("请选择基地");
        }else if ( ComCheckhelper.isNullOrEmpty(planParam.sceneId)) {
            AlertHelper.getInstance(context).showToast("请选择场景");
        }  else if ( ComCheckhelper.isNullOrEmpty(planParam.beginDate)) {
            AlertHelper.getInstance(context).showToast("请选择开始时间");
        }else if ( ComCheckhelper.isNullOrEmpty(planParam.endDate)) {
            AlertHelper.getInstance(context).showToast("请选择结束时间");
        } else {
            if (type == 1) {
                mPresenter.addProductPlan(context, Message.obtain(this), planParam);
            } else {
                mPresenter.editProductPlan(context,Message.obtain(this), planParam);
            }
        }
    }

    /**================================产品列表============================================================**/
    ProductData.AddProductPlanParam planParam = new ProductData.AddProductPlanParam();
    OptionPickerData task_json = new OptionPickerData();
    List<OptionPickerData.CommonData> showTypeList = new ArrayList<>();          //产品选项
    /**
     * Never advanced in the code shown, so only the first page of products is requested.
     */
    int pageNo = 1;
    /**
     * Turns each returned product into a picker option, with productName as name and the id as
     * decimal text in num, and appends it to showTypeList.
     */
    public void servicePurchaseOrderSuccess(Object obj) {
        ProductData.ProductResult  info = (ProductData.ProductResult)obj;
        for (int i = 0; i < info.list.size(); i++) {
            OptionPickerData.CommonData  commonData=new OptionPickerData.CommonData();
            commonData.name = info.list.get(i).productName;
            commonData.num = info.list.get(i).productId+"";
            showTypeList.add(commonData);
        }
    }


    /**
     * 描述：获取基地信息
     */
    void getFarmDetailsList() {
        // Only the first page of at most 100 farms is requested, with scenes supplied inside each
        // farm's childList.
        FarmData.FarmInfoParam search = new FarmData.FarmInfoParam();
        search.pageNo = 1;
        search.pageSize = 100;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getFarmDetailsList(context, Message.obtain(this), search);
    }

    /**
     * 描述：获取企业拥有的产品
     */
    void getProductList() {
        ProductData.ProductCategoryParam search = new ProductData.ProductCategoryParam();
        search.pageNo = pageNo;
        search.pageSize = 10;
        search.usageType = "";
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getProductList(context, Message.obtain(this), search);
    }


    /**
     * Left empty, so only hideLoading affects the loading indicator.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message msg) {
        // Presenter replies are told apart by what: 1 farm list, 2 product list, 3 add succeeded,
        // 4 edit succeeded.
        switch (msg.what) {

            case 1:
                // The farm list is accepted only when arg1 is 1100; an empty or missing list asks
                // the user to add farm scene data.
                if (msg.arg1 == 1100) {
                    FarmData.FarmScrenDetailsResult farmResultInfo = (FarmData.FarmScrenDetailsResult) msg.obj;
                    if (null != farmResultInfo && farmResultInfo.list != null && farmResultInfo.list.size() != 0) {
                        listTypeLeaveOne = farmResultInfo.list;
                    } else {
                        AlertHelper.getInstance(context).showToast("请添加基地场景信息");
                    }
                }
                break;
            case 2:
                servicePurchaseOrderSuccess(msg.obj);
                break;
            case 3:
                // Both success cases post a Message with what 1005 under the "PRODUCT_PLAN_ADD"
                // tag for subscribers, then close the screen.
                AlertHelper.getInstance(context).showCenterToast("添加成功！");
                android.os.Message messages2 = new android.os.Message();
                messages2.what =1005;
                EventBus.getDefault().post(messages2, "PRODUCT_PLAN_ADD");
                finish();
                break;

            case 4:
                AlertHelper.getInstance(context).showCenterToast("修改成功！");
                android.os.Message messages = new android.os.Message();
                messages.what =1005;
                EventBus.getDefault().post(messages, "PRODUCT_PLAN_ADD");
                finish();
                break;
        }
    }

    @Override
    public FarmPresenter obtainPresenter() {
        // Builds the presenter from the application component obtained from this activity.
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * @descirbe 修改排程计划状态
     **/

    void statusFarmBase(String Id, String status) {
        ProductData.UpdateStatusParam info = new ProductData.UpdateStatusParam();
        info.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        info.userId = CommDateGlobal.getLoginResultInfo(context).id;
        info.id = Id;
        info.status = status;
        mPresenter.updatesPlanStates(context,Message.obtain(this), info);
    }

}
