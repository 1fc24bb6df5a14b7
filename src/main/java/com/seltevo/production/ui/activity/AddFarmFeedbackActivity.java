/*
 * Drives a screen that submits a farm-work feedback record. It builds its form rows at runtime
 * into two bound containers and collects the record type, activity type, completed content,
 * consumed products and images. On submit it uploads each selected image through the presenter,
 * then posts the feedback once the count of successful uploads for the current round equals the
 * number of selected images. Option lists are parsed from JSON cached in shared preferences, and
 * the task and agenda ids come from the "info" extra. Consumed products arrive as event-bus
 * messages after iv_add opens a product selection route, and their counts are edited in place in
 * the RecyclerView.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.SelectClickItemView;
import android.xdzs.com.customview.common.CrPage.CheckBoxView;
import android.xdzs.com.customview.common.CrPage.EditMulView;
import android.xdzs.com.customview.common.CrPage.InputImgView;
import android.xdzs.com.customview.common.CrPage.SelectItemCommonView;
import android.xdzs.com.customview.entity.OptionPickerData;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.luck.picture.lib.entity.LocalMedia;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.production.entity.FarmData;
import com.seltevo.component.production.entity.FarmScreneData;
import com.seltevo.component.storage_goods.entity.ProductData;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.supertextlayout.SuperButton;
import com.seltevo.production.R;
import com.seltevo.production.presenter.FarmPresenter;
import com.xiaojinzi.component.impl.Router;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 生产模块/添加农事反馈
 */
public class AddFarmFeedbackActivity extends BaseActivity<FarmPresenter> implements IView {
    /**
     * The bound fields below are assigned by the view binding class from the layout returned by
     * initView, so they are null before binding and again after unbind.
     */
    @BindView(com.seltevo.aac.R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu; //头部
    @BindView(R.id.tv_push_bt)
    SuperButton tv_push_bt; //按钮
    @BindView(R.id.ll_main_layout_start)
    LinearLayout ll_main_layout_start; //start布局
    @BindView(com.seltevo.aac.R.id.ll_main_layout_end)
    LinearLayout ll_main_layout_end; //end布局
    @BindView(R.id.mRvProduct)
    RecyclerView mRvProduct;
    /**
     * The adapter over farmConsume is created in initAdpater, and this class notifies it whenever
     * it adds or removes entries.
     */
    CommonAdapter mProductListAdapter;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.tv_not_product)
    TextView tv_not_product;

    /**
     * The source record is parsed from the "info" extra, and its taskId and agendaId are copied
     * into the feedback just before posting.
     */
    public FarmScreneData.FarmDataListResult.mList info = new FarmScreneData.FarmDataListResult.mList();

    OptionPickerData mFarmMission = new OptionPickerData();     //任务列表
    OptionPickerData mFarmOperative = new OptionPickerData();   //类型列表
    OptionPickerData mFarmUnitJson = new OptionPickerData();    //单位

    OptionPickerData mFarmBreeding = new OptionPickerData();    //养殖任务集合
    OptionPickerData mFarmPlanting = new OptionPickerData();    //种植任务集合

    /**
     * Form callbacks fill taskType, eventType and content on this object as the user edits, and
     * addFarmFeedback fills the remaining fields just before sending it.
     */
    public FarmData.FarmFeedback feedback = new FarmData.FarmFeedback();
    Context context;

    CheckBoxView selectItemView3;   //事件类型

    InputImgView inputImgView; //图片上传
    /**
     * Holds the server file names from successful uploads in the current round, which are later
     * joined into imgUrl; it is cleared on each submit tap and by showMessage.
     */
    List<String> ImgName = new ArrayList<>();
    /**
     * Holds the local paths reported by the image input view, and its size is the number of
     * successful uploads a submit waits for.
     */
    List<String> SelectList = new ArrayList<>();

    OptionPickerData unit_json = new OptionPickerData();//单位
    /**
     * Holds the consumed products shown in mRvProduct; list rows write their count straight into
     * these entries, and the list itself is sent as productList.
     */
    public List<FarmData.EventProductParam> farmConsume = new ArrayList<>();

    EditMulView editMulView;
    EditMulView editMulView1;
    SelectItemCommonView farmView;

    //类型
    private OptionsPickerView pvCustomOptions;
    /**
     * These are the entries for the single-level type picker, taken from mFarmMission.commonData
     * by setData.
     */
    private List<OptionPickerData.CommonData> options1Items = new ArrayList<>();
    SelectClickItemView framItemView = null;
    /**
     * Counts successful upload replies in the current round, reset to 0 on every submit tap.
     */
    int number = 0;
    /**
     * Incremented on every submit tap and stamped into each upload Message as arg2, so replies
     * from an earlier tap are ignored. For example, after two taps, round-1 replies carry arg2 1
     * while uploadRound is 2, and handleMessage drops them.
     */
    int uploadRound = 0;   //本轮上传的序号

    @Override
    public int initView(final Bundle savedInstanceState) {
        return R.layout.production_add_farm_feedback;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        Bundle bundle = getIntent().getExtras();
        // Each option list is parsed from a JSON string under a constant preference key: the
        // mission key feeds three fields and the unit key feeds two.
        mFarmMission = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_MISSION), OptionPickerData.class);
        mFarmOperative = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_OPERATIVE), OptionPickerData.class);
        mFarmUnitJson = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_UNIT), OptionPickerData.class);
        unit_json = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_UNIT), OptionPickerData.class);
        mFarmBreeding = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_MISSION), OptionPickerData.class);
        mFarmPlanting = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_MISSION), OptionPickerData.class);

        if (bundle != null) {
            if (!bundle.containsKey("info")){
                AlertHelper.getInstance(context).showCenterToast("参数错误！");
                finish();
            }
            info = ComCheckhelper.getJsonToObject(bundle.getString("info"), FarmScreneData.FarmDataListResult.mList.class);
        }

        // Order matters here: setData needs mFarmMission, initLayout may close the screen when
        // activity types are missing, and initAdpater binds the product list.
        setData();
        initLayout();
        initAdpater();
    }

    void setData() {
        options1Items = mFarmMission.commonData;
    }

    /**
     * Builds a fresh picker on each click of the type row. Choosing entry i stores
     * options1Items[i].num as feedback.taskType and shows that entry's text in the row.
     */
    void initShowFarm() {
        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                final String tx = options1Items.get(options1).getPickerViewText();
                // Only the first level is used, so options2 and options3 are ignored, and options1
                // indexes options1Items.
                feedback.taskType = options1Items.get(options1).num;
                // Queues the text update on the row view instead of setting it directly inside the
                // picker callback.
                framItemView.post(new Runnable() {
                    @Override
                    public void run() {
                        framItemView.setTextValue(ComCheckhelper.isNullOrEmptyToStr(tx));
                    }
                });
            }
        }).setLayoutRes(R.layout.sy_cr_layout_common_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tv_ok = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                tvTitle.setText("选择类型");
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onOptionsSelect with the current wheel position, so it
                        // must run before dismiss for the choice to be stored.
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
                .setSubmitText("确定")
                .setCancelText("取消")
                .build();

        pvCustomOptions.setPicker(options1Items);//一级选择器
        pvCustomOptions.show();
    }

    /**
     * Adds the type row, the hidden related-record row, the activity-type checkboxes and the
     * content editor to the start container in that order, and puts the image input in the end
     * container.
     */
    public void initLayout() {
        framItemView = new SelectClickItemView(context, new SelectClickItemView.ICallBack() {
            @Override
            public void clear() {
            }

            @Override
            public void clickBack() {
                initShowFarm();
            }
        });
        framItemView.setTextValue("记录类型","","请选择");
        ll_main_layout_start.addView(framItemView);

        farmView = new SelectItemCommonView(context, new SelectItemCommonView.ICallBack() {
            @Override
            public void clickBack() {
                // The related-record row only warns when no type is chosen; otherwise its click
                // does nothing here.
                if(ComCheckhelper.isNullOrEmpty(feedback.taskType)){
                    AlertHelper.getInstance(context).showToast("请选择类型");
                }
            }

            @Override
            public void BackContent(String code) {
            }
        });
        farmView.setTextValue("关联记录","","请选择");
        // Starts hidden; its text is set from the event-bus message with what 1001.
        farmView.setVisibility(View.GONE);
        ll_main_layout_start.addView(farmView);

        selectItemView3 = new CheckBoxView(context, new CheckBoxView.ICallBack() {
            @Override
            public void CodeBack(String code) {
                feedback.eventType = code;
            }
        });
        // Without an activity-type configuration the screen closes, and the return stops the
        // remaining rows from being added.
        if(mFarmOperative == null || mFarmOperative.checkBoxData == null){
            AlertHelper.getInstance(context).showToast("到基础配置里面设置活动类型！");
            finish();
            return;
        }
        // Rebuilds the checkbox entries from commonData by copying name and num, so the checkbox
        // list matches the picker entries one for one.
        mFarmOperative.checkBoxData.clear();
        for (OptionPickerData.CommonData it:mFarmOperative.commonData){
            OptionPickerData.CheckBoxData data = new OptionPickerData.CheckBoxData();
            data.name = it.name;
            data.num = it.num;
            mFarmOperative.checkBoxData.add(data);
        }
        selectItemView3.setTextValue("活动类型","请选择", mFarmOperative.checkBoxData,true, false);
        ll_main_layout_start.addView(selectItemView3);

        //完成内容
        editMulView1 = new EditMulView(context, new EditMulView.ICallBack() {
            @Override
            public void onClickItem(String content) {
                feedback.content = content;
            }
        });
        editMulView1.setTextValue("完成内容", "请输入", 25, true);
        ll_main_layout_start.addView(editMulView1);

        inputImgView = new InputImgView(context, new InputImgView.ICallBack() {
            @Override
            public void CodeBack(List<String> code) {
                // Keeps whatever list the image view reports, and submit later reads its size and
                // paths.
                SelectList = code;
            }
        });

        inputImgView.setValue("图片上传", 6);
        ll_main_layout_end.addView(inputImgView);
    }

    @Override
    public void initListener() {
        //头部
        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        tv_push_bt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Counters and names are reset and the round advanced before validation, so even a
                // tap that fails validation starts a new round and invalidates older replies.
                number = 0;
                ImgName.clear();
                uploadRound++;
                // The checks run in order and stop at the first field that is still null; only
                // null counts as missing here.
                if (feedback.content == null) {
                    AlertHelper.getInstance(context).showToast("请输入完成内容");
                } else if (feedback.taskType == null) {
                    AlertHelper.getInstance(context).showToast("请选择任务类型");
                } else if (feedback.eventType == null) {
                    AlertHelper.getInstance(context).showToast("请选择事件类型");
                } else {
                    // Any consumed product with a null count blocks the submit; the row watcher
                    // sets count to null when its field is emptied.
                    if (farmConsume.size()> 0) {
                        for (FarmData.EventProductParam item: farmConsume){
                            if(item.count == null){
                                AlertHelper.getInstance(context).showToast("请填写损耗数量");
                                return;
                            }
                        }
                    }
                    if (SelectList.size() <= 0) {
                        AlertHelper.getInstance(context).showToast("请上传记录反馈图片");
                    } else {
                        // Starts one upload per selected path, all at once; the results are
                        // gathered in handleMessage under what 2.
                        for (String path : SelectList) {
                                uploadMultiFile(path);
                        }
                    }
                }
            }
        });

        // Picking products requires a chosen type first; the selection route is opened with type
        // 4, and its picks are handled by onReceive.
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ComCheckhelper.isNullOrEmpty(feedback.taskType)){
                    AlertHelper.getInstance(context).showToast("请选择记录类型！");
                    return;
                }

                Router.with(context)
                        .hostAndPath("storage_goods/selectproduct/main")
                        .putInt("type", 4)
                        .navigate();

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
    }

    /**
     * Besides showing the text, this drops any file names collected so far in the current round.
     */
    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showToast(message);
        ImgName.clear();
    }

    /**
     * what 1 marks a completed add and closes the screen; what 2 carries the reply to a single
     * image upload.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1://添加
                AlertHelper.getInstance(context).showToast("添加成功！");
                finish();
                break;
            case 2://图片上传
                if (message.arg2 != uploadRound) {
                    break; // a result from an earlier submit
                }
                final UpLoadResult picName = (UpLoadResult) message.obj;
                // A reply with no result or no filePath is not counted, so number cannot reach
                // SelectList's size and this round posts nothing.
                if (picName == null || picName.filePath == null) {
                    AlertHelper.getInstance(context).showToast("路径错误！");
                    return;
                }
                ImgName.add(picName.fileName);
                AlertHelper.getInstance(context).showToast("上传成功！");
                number++;
                // With 3 selected images, the third counted reply brings number to 3 and triggers
                // the post.
                if (number == SelectList.size()) {
                    addFarmFeedback();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //结果回调
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 10086 carries the picture selector's result; for each item the
                // compressed path is preferred, then the cropped path, then the original.
                case 10086:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 原图path
                    // 2.media.getCutPath();裁剪后path，需判断media.isCut();切勿直接使用
                    // 3.media.getCompressPath();压缩后path，需判断media.isCompressed();切勿直接使用
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    //单选或者多选
                    ArrayList<String> newlist = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        String path;
                        if (media.isCompressed()) {
                            path = media.getCompressPath();
                        } else if (media.isCut()) {
                            path = media.getCutPath();
                        } else {
                            path = media.getPath();
                        }
                        newlist.add(path);
                    }
                    // Hands both the resolved paths and the picker's media list to the image input
                    // view.
                    inputImgView.loadImageDate(newlist, selectList);
                    break;
            }

        }
    }

    /**
     * 上传图片
     *
     * */
    private void uploadMultiFile(String filename) {
        UpLoadFile file = new UpLoadFile();
        // The company number and user id are read from the stored login result, and files go to
        // the "agric" folder.
        file.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        file.userId = CommDateGlobal.getLoginResultInfo(context).id;
        file.file = filename;
        file.folder = "agric";
        Message msg = Message.obtain(this);
        // Stamps the current round so handleMessage can tell this reply apart from replies to
        // earlier taps.
        msg.arg2 = uploadRound;
        mPresenter.uploadMultiFile(context, msg, file);
    }

    /**
     * 增加农事反馈
     * */
    void addFarmFeedback() {
        if (ImgName == null || ImgName.size() <= 0) {
            AlertHelper.getInstance(context).showToast("请上传记录反馈图片");
            return;
        }

        String img = "";
        for (String it : ImgName) {
            img += it + ",";
        }
        feedback.imgUrl = img.substring(0, img.length() - 1);
        feedback.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        feedback.userId = CommDateGlobal.getLoginResultInfo(context).id;
        // The numeric user id becomes a string by concatenation with an empty string.
        feedback.createUserId = CommDateGlobal.getLoginResultInfo(context).user.id + "";
        feedback.createUserName = CommDateGlobal.getLoginResultInfo(context).user.name;

        feedback.taskId = info.taskId;
        feedback.agendaId = info.agendaId;
        feedback.productList = farmConsume;

        // A successful add comes back through handleMessage as what 1.
        mPresenter.addFarmFeedback(context, Message.obtain(this), feedback);
    }

    /**
     * 初始化产品列表
     * */
    void initAdpater() {
        // farmConsume is set at declaration, so the RecyclerView setup always runs.
        if (farmConsume != null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRvProduct.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.app_line_bg)));
            mRvProduct.setItemAnimator(new DefaultItemAnimator());
            mRvProduct.setLayoutManager(mLayoutManager);
            mRvProduct.setNestedScrollingEnabled(false);
            mProductListAdapter = new CommonAdapter<FarmData.EventProductParam>(this, R.layout.production_list_farm_record_item, farmConsume) {
                @Override
                protected void convert(ViewHolder holder, FarmData.EventProductParam info, final int position) {
                    // Holders are kept out of recycling, and each bind attaches a watcher that
                    // writes into farmConsume at the bound position.
                    holder.setIsRecyclable(false);
                    ImageView iv_delete = (ImageView) holder.getView(R.id.iv_delete);
                    holder.setText(R.id.et_count_unit, ComCheckhelper.isNullOrEmptyToStr(info.unit));
                    LogHelper.e("et_count_unit=======",info.unit);
                    final EditText editCount = (EditText) holder.getView(R.id.et_count);
                    holder.setText(R.id.tv_title, ComCheckhelper.isNullOrEmptyToStr(info.name));
                    // Shows the stored count, or an empty field for a new product.
                    holder.setText(R.id.et_count, ComCheckhelper.isNullOrEmptyToStr(info.count));


                    editCount.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Empty text clears the stored count, so clearing the field leaves
                            // count null. Typing "5" and then deleting it leaves count null.
                            if (ComCheckhelper.isNullOrEmpty(s.toString())) {
                                farmConsume.get(position).count = null;
                                return;
                            }
                            // Stores non-empty text as the count unchanged; typing "12" stores
                            // "12".
                            if (s.length() > 0) {
                                farmConsume.get(position).count = s.toString();
                            }
                        }
                    });


                    iv_delete.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            // Removes the entry at the bound position and rebinds every row, so
                            // the remaining rows get their new positions. The empty-state label
                            // shows once the list is empty.
                            farmConsume.remove(position);
                            if (farmConsume != null && farmConsume.size() > 0) {
                                tv_not_product.setVisibility(View.GONE);
                            } else {
                                tv_not_product.setVisibility(View.VISIBLE);
                            }
                            mProductListAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            mRvProduct.setAdapter(mProductListAdapter);
        }
    }

    /**
     * Receives event-bus messages tagged TRACE_RECORD_MENU on the main thread: what 1001 sets the
     * related record's id and name, and what 4001 adds a consumed product.
     */
    @Subscriber(tag = "TRACE_RECORD_MENU", mode = ThreadMode.MAIN)
    public void onReceive(android.os.Message msg) {
        switch (msg.what) {
            case 1001://关联记录
                ProductData.Product_Check_Box box4 = (ProductData.Product_Check_Box) msg.obj;
                FarmData.EventProductParam info4 = new FarmData.EventProductParam();
                feedback.taskRecordId = box4.id;
                farmView.setTextValue(box4.name);
                tv_not_product.setVisibility(View.GONE);
                mProductListAdapter.notifyDataSetChanged();
                break;
            case 4001:
                ProductData.Product_Check_Box box5 = (ProductData.Product_Check_Box) msg.obj;
                FarmData.EventProductParam info5 = new FarmData.EventProductParam();
                info5.id = box5.id;
                info5.name = box5.name;
                // Resolves the unit name by matching the product's other code against each unit's
                // num, where the last match wins and no match leaves unit null.
                for (OptionPickerData.CommonData it : unit_json.commonData) {
                    if (box5.other.equals(it.num)) {
                        info5.unit = it.name;
                    }
                }
                farmConsume.add(info5);
                tv_not_product.setVisibility(View.GONE);
                mProductListAdapter.notifyDataSetChanged();
                break;

        }
    }


    @Override
    protected void onDestroy() {
        // Drops the reference to the image input view before the base teardown runs.
        if (inputImgView != null)
            inputImgView = null;
        super.onDestroy();
    }

}
