/*
 * Shows one subsidy record, fetched by the id passed in the intent, and lets a reviewer approve or
 * reject it. initData reads the extras and asks FarmPresenter for the detail; each reply comes
 * back as a Message to handleMessage, which fills the views and image grid and picks which action
 * controls to show. From the commit button, a bottom picker with a custom layout collects the
 * decision and reason, and reviewStatus sends it. The shared fields infoId, from, isAgree and info
 * carry state between these steps. After a review reply, an event is posted and the screen closes.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seltevo.aac.R;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.entity.PolicyData;
import com.seltevo.production.entity.SubsidyData;
import com.seltevo.production.presenter.FarmPresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 补贴详情
 */
public class SubsidyDetailActivity extends BaseActivity<FarmPresenter> implements IView {


    /**
     * Set to this activity in initData, before any request is sent; toasts, Glide and the
     * presenter calls all use it.
     */
    Context context;
    /**
     * Record id read from the extras; an empty value ends the screen before any request.
     */
    String infoId = "";
    /**
     * Caller role from the extras; only "manager" and "production" enable an action control, and
     * only while the record's status is "0".
     */
    String from = "";
    /**
     * Review choice: "" means nothing picked, "1" agree, "2" disagree; it is sent as
     * reviewedStatus and cleared each time the picker is opened.
     */
    String isAgree = "";
    /**
     * Last detail received; the edit action serialises it to JSON for SubsidyApplicationActivity.
     */
    SubsidyData.SubsidyListResult.ListBean info;
    /**
     * Full image addresses built from the record's servicePath and each comma-separated cover
     * entry, in order.
     */
    List<String> imagePath = new ArrayList<>();

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;
    @BindView(R.id.tv_subsidy_title)
    TextView mTvSubsidyTitle;
    @BindView(R.id.tv_subsidy_money)
    TextView mTvSubsidyMoney;
    @BindView(R.id.ll_middle)
    PercentLinearLayout mLlMiddle;
    @BindView(R.id.tv_time_text)
    TextView mTvTimeText;
    @BindView(R.id.tv_subsidy_time)
    TextView mTvSubsidyTime;
    @BindView(R.id.ll_bottom)
    PercentLinearLayout mLlBottom;
    @BindView(R.id.tv_subsidy_basis)
    TextView mTvSubsidyBasis;
    @BindView(R.id.tv_subsidy_basis_text)
    TextView mTvSubsidyBasisText;
    @BindView(R.id.tv_type_text)
    TextView mTvTypeText;
    @BindView(R.id.tv_state_text)
    TextView mTvStateText;
    @BindView(R.id.ll_bottom_text)
    PercentLinearLayout mLlBottomText;
    @BindView(R.id.item_layout)
    PercentLinearLayout mItemLayout;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.rv_image)
    RecyclerView mRvImage;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;

    /**
     * Both are created in initAdpater, which runs only when the record has a non-empty cover.
     */
    CommonAdapter imageAdapter;
    GridLayoutManager layoutManage;
    /**
     * Replaced by a new picker on every commit tap, so each review starts with a fresh layout.
     */
    private OptionsPickerView pvCustomOptions;


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // The presenter can report text through this; it shows as a centred toast.
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // A what of 1 carries the detail object in obj; a what of 2 signals a finished review.
        switch (message.what) {
            case 1:
                info= (SubsidyData.SubsidyListResult.ListBean) message.obj;
                if (info != null) {
                    // Manager with pending status "0": show the review button and hide the edit
                    // text. Production with status "0": show the edit text. In all other cases the
                    // edit text is hidden, and the button keeps its layout default.
                    if(from!=null&&from.equals("manager")&&info.status!=null&&info.status.equals("0")){
                        mBtnCommit.setVisibility(View.VISIBLE);
                        mLlBarMenu.getRightText().setVisibility(View.GONE);
                    }else if(from!=null&&from.equals("production")&&info.status!=null&&info.status.equals("0")) {
                        mLlBarMenu.getRightText().setVisibility(View.VISIBLE);
                    }else {
                        mLlBarMenu.getRightText().setVisibility(View.GONE);
                    }
                    mTvSubsidyTitle.setText(info.name);
                    // The amount is shown with the yuan suffix appended, e.g. 150 becomes "150元".
                    mTvSubsidyMoney.setText(info.money+"元");
                    mTvSubsidyTime.setText(info.createDate);
                    mTvSubsidyBasisText.setText(info.policyName);
                    mTvContent.setText(info.content);
                    if(info.cover!=null&&!info.cover.isEmpty()) {
                        // Example: servicePath "S/" and cover "a.jpg,b.jpg" add "S/a.jpg" and
                        // "S/b.jpg" to imagePath.
                        String[] temp = info.cover.split(",");
                        for (String str : temp) {
                            imagePath.add(info.servicePath + str);
                        }
                        // Without images the grid is never set up and stays empty.
                        initAdpater();
                    }
                }

                break;
            // The review succeeded: toast, notify listeners, then close.
            case 2:
                AlertHelper.getInstance(context).showCenterToast("审批成功！");
                android.os.Message msg=new android.os.Message();
                msg.what=1000;
                // Subscribers registered under this tag get an android.os.Message with what 1000.
                EventBus.getDefault().post(msg, "PRODUCT_SUBSIDY_ADD_REFRESH");
                finish();
                break;
        }
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.production_activity_subsidy_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        // The extras must hold "infoId"; "from" defaults to "" when absent.
        Bundle bundle = getIntent().getExtras();
        infoId = bundle.getString("infoId", "");
        from = bundle.getString("from", "");
        if(infoId.isEmpty()) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
        }else {
            // The request result arrives later through handleMessage, case 1.
            getSubsidyDetail();
        }

    }

    void initAdpater() {
        // Columns follow the image count: 1 image gives 1 column, 2 give 2, and any other count
        // gives 3, so 5 images fill a row of 3 and a row of 2.
        if (imagePath.size() == 1) {
            layoutManage = new GridLayoutManager(context, 1);
        } else if (imagePath.size() == 2) {
            layoutManage = new GridLayoutManager(context, 2);
        } else {
            layoutManage = new GridLayoutManager(context, 3);
        }
        layoutManage.setOrientation(LinearLayout.VERTICAL);
        mRvImage.setItemAnimator(new DefaultItemAnimator());
        // Reuses the spacing decoration defined in SubsidyApplicationActivity, with a value of 2.
        mRvImage.addItemDecoration(new SubsidyApplicationActivity.SpacesItemDecoration(2));
        mRvImage.setLayoutManager(layoutManage);
        // With nested scrolling off, the grid moves with the surrounding NestedScrollView instead
        // of scrolling on its own.
        mRvImage.setNestedScrollingEnabled(false);

        // Each cell loads its address into iv_show_image through Glide, with a loading placeholder
        // and an error drawable.
        imageAdapter = new CommonAdapter<String>(context, R.layout.production_image_item, imagePath) {
            @Override
            protected void convert(ViewHolder holder, String info, int position) {
                ImageView imageView = holder.getView(R.id.iv_show_image);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.sys_default_loading);
                // Null entries leave the cell without a load request.
                if (info != null) {
                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(info).into(imageView);
                }
            }
        };
        mRvImage.setAdapter(imageAdapter);
    }

    private void getSubsidyDetail() {
        // The detail query carries the record id plus the logged-in user's id and company number.
        PolicyData.PolicyDetailParm parm=new PolicyData.PolicyDetailParm();
        parm.id=infoId;
        parm.companyNo= CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parm.userId= CommDateGlobal.getLoginResultInfo(context).id;
        // Message.obtain(this) targets this view, so the presenter's reply is delivered to
        // handleMessage.
        mPresenter.getSubsidyDetail(context, Message.obtain(this),parm);
    }


    @Override
    public void initListener() {
        // The back arrow closes the screen.
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // Edit action: it hands the current record as JSON, with type "1", to
        // SubsidyApplicationActivity and closes this screen.
        mLlBarMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("info", ComCheckhelper.getObjectToJson(info));
                bundle.putString("type", "1");
                Intent intent = new Intent(SubsidyDetailActivity.this, SubsidyApplicationActivity.class);
                intent.putExtras(bundle);
                ArtUtils.startActivity(intent);
                finish();
            }
        });

        mBtnCommit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
            // The picker is rebuilt on every tap, so its layout starts fresh and isAgree is
            // cleared to match.
            isAgree = "";
            initReviewPicker();
            pvCustomOptions.show();
            }
        });
    }

    /**
     * The options listener does nothing; the custom layout's own controls do all the work, and the
     * picker is closed through dismiss.
     */
    private  void initReviewPicker(){
        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

            }
        }).setLayoutRes(R.layout.production_layout_review, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                final EditText mEtReason = v.findViewById(R.id.et_reason);
                final ImageView mIvAgree = v.findViewById(R.id.iv_agree);
                final ImageView mIvDisagree = v.findViewById(R.id.iv_disagree);
                final LinearLayout mLlAgree = v.findViewById(R.id.ll_agree);
                final LinearLayout mLlDisagree = v.findViewById(R.id.ll_disagree);
                // Agree hides the reason field and moves the check mark to the agree row.
                mLlAgree.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        mEtReason.setVisibility(View.GONE);
                        mIvAgree.setVisibility(View.VISIBLE);
                        mIvDisagree.setVisibility(View.INVISIBLE);
                        isAgree="1";
                    }
                });
                // Disagree shows the reason field, which the submit check then requires.
                mLlDisagree.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        mEtReason.setVisibility(View.VISIBLE);
                        mIvAgree.setVisibility(View.INVISIBLE);
                        mIvDisagree.setVisibility(View.VISIBLE);
                        isAgree="2";
                    }
                });
                // Submit without a choice only warns. Disagree with empty text warns and marks the
                // field with a red required hint. Any other case sends the review and closes the
                // picker.
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!isAgree.isEmpty()){
                            if(isAgree.equals("2")&&mEtReason.getText().toString().isEmpty()){
                                AlertHelper.getInstance(context).showCenterToast("请填写不通过原因！");
                                mEtReason.setHint("必填");
                                mEtReason.setHintTextColor(getResources().getColor(R.color.common_red));
                            }else {
                                reviewStatus(mEtReason.getText().toString());
                                pvCustomOptions.dismiss();
                            }
                        }else {
                            AlertHelper.getInstance(context).showCenterToast("请选择是否通过！");
                        }

                    }
                });
                // Cancel closes the picker without sending anything; isAgree keeps its value until
                // the next tap resets it.
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions.dismiss();
                    }
                });
            }
        }).setLineSpacingMultiplier(2f)
                .setSelectOptions(0)
                .build();
    }



    @Override
    public FarmPresenter obtainPresenter() {
        // The presenter is built from the application component obtained through this activity.
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    /**
     * Sends the decision in isAgree with the reason as reviewedOpinion, passed through
     * isNullOrEmptyToStr. Success returns as case 2 in handleMessage.
     */
    private void reviewStatus(String reply){
        PolicyData.PolicyDetailParm parm=new PolicyData.PolicyDetailParm();
        parm.id=infoId;
        parm.reviewedStatus=isAgree;
        parm.userId= CommDateGlobal.getLoginResultInfo(context).id;
        parm.reviewedOpinion=ComCheckhelper.isNullOrEmptyToStr(reply);
        parm.companyNo= CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        mPresenter.reviewStatus(context, Message.obtain(this),parm);
    }


}
