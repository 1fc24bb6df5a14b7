/*
 * Shows a paged, pull-to-refresh list of question records for one mode held in `state`, plus a
 * picker over a farm list. getQuestionList builds a request from the logged-in user's id and
 * company number and hands it to the presenter together with Message.obtain(this), so replies come
 * back through handleMessage. handleMessage sends question pages to serviceFarmScrenSuccess and
 * farm lists to serviceFarmSuccess. Those methods fill mDatas and mFarmDatas, which the adapter
 * and picker read. pageNo is shared by the refresh, load-more, picker and reload paths. initData
 * must run before initListener's callbacks can fire, because it builds loadOrderService and the
 * adapter they depend on.
 */
package com.seltevo.production.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.production.entity.FarmData;
import com.seltevo.component.production.entity.QuestionData;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.production.R;
import com.seltevo.production.presenter.QuestionPresenter;
import com.xiaojinzi.component.impl.Router;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionFragment extends BaseFragment<QuestionPresenter> implements IView {

    @BindView(R.id.mRvList)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_search)
    RelativeLayout ll_search;
    @BindView(R.id.tv_farm_name)
    TextView tv_farm_name;
    View view;
    /**
     * Next page number to request. Setting it to 1 restarts paging, and a non-empty reply sets it
     * to the reply's page plus one.
     */
    int pageNo=1;
    private LoadService loadOrderService;
    Context context;

    private CommonAdapter mMyHouseListAdapter;
    /**
     * Passed by reference into the list adapter, so it must be changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<QuestionData.QuestionInfo> mDatas=new ArrayList<>();

    /**
     * Options for the farm picker. Once a farm list has arrived, index 0 is always the synthetic
     * entry added by serviceFarmSuccess.
     */
    private List<FarmData.FarmResult.FarmInfo> mFarmDatas=new ArrayList<>();
    private OptionsPickerView pvCustomOptions;

    String farmName;
    /**
     * Written only by the picker's selection callback.
     */
    int farmId;
    int state=-1; // 1  我的提问   2  抄送给我     3  我的回答    4  最新回复
    /**
     * Read only by the state 4 branch of getQuestionList, where it becomes the reply-user filter.
     */
    int answerUserId;

    /**
     * Loads each photo address with Picasso and uses sys_default both while loading and on error.
     * Image view creation is left to the base adapter.
     */
    private NineGridImageViewAdapter<String> nineGridViewAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String photo) {
            Picasso.with(context).load(photo).placeholder(R.drawable.sys_default).error(R.drawable.sys_default)
                    .into(imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }
    };

    /**
     * The mode travels as a string argument and is parsed in initData with Integer.parseInt, so it
     * must be a decimal integer such as "1" or "4", or parsing throws NumberFormatException.
     */
    public static MyQuestionFragment getInstance(String state){
        MyQuestionFragment fragment=new MyQuestionFragment();
        Bundle bundle=new Bundle();
        bundle.putString("state",state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The inflated view is cached across view re-creation. A view still attached to its
            // old parent cannot be added to a new one, so it is detached first.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.production_fragment_question_my_list, container, false);
            }
            context=getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Without a "state" argument, state stays -1 and getQuestionList takes its last branch,
        // sending questionType -1.
        if(getArguments()!=null){
            if(getArguments().containsKey("state")){
                state=Integer.parseInt(getArguments().getString("state"));
            }
        }
        ComCheckhelper.closeKeyboard(getActivity());

        // LoadSir wraps refreshLayout only once. Its reload callback shows the loading page and
        // re-requests the current pageNo, and the empty page's text is replaced with the
        // no-questions message.
        if(loadOrderService==null){
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getQuestionList();
                }
            }).setCallBack(EmptyCallback.class,new Transport() {
                @Override
                public void order(Context context, View view) {
                    ((TextView)view.findViewById(R.id.tv_empty)).setText("没有提问信息！");
                }
            });
        }
        // Must follow the LoadSir registration, because initAdpater ends with
        // loadOrderService.showSuccess().
        initAdpater();

        getQuestionList();
    }

     /**
      * Every branch asks for 10 rows of page pageNo for the current user and company and differs
      * only in the filter field and presenter call. State 1 filters by asker, 2 by answerUserId, 3
      * by replier, 4 by answerUserId as replier, and any other value is sent as questionType.
      */
     void getQuestionList(){

        if(state==1){
            // 我的提问
            QuestionData.QuestionListParam listParam=new QuestionData.QuestionListParam();
            listParam.userId=CommDateGlobal.getLoginResultInfo(context).id;
            listParam.companyNo=CommDateGlobal.getLoginResultInfo(context).user.companyNo;
            listParam.questionUserId=CommDateGlobal.getLoginResultInfo(context).id;
            listParam.pageNo=pageNo;
            listParam.pageSize=10;
            mPresenter.getQuestionList(context, Message.obtain(this),listParam);
        }else   if(state==2){
            //2  抄送给我
            QuestionData.QuestionListParam listParam=new QuestionData.QuestionListParam();
            listParam.userId=CommDateGlobal.getLoginResultInfo(context).id;
            listParam.companyNo=CommDateGlobal.getLoginResultInfo(context).user.companyNo;
            listParam.answerUserId=CommDateGlobal.getLoginResultInfo(context).id;
            listParam.pageNo=pageNo;
            listParam.pageSize=10;
            mPresenter.getQuestionListByUser(context, Message.obtain(this),listParam);

        }else   if(state==3){
            //3  我的回答
            QuestionData.QuestionListParam listParam=new QuestionData.QuestionListParam();
            listParam.userId=CommDateGlobal.getLoginResultInfo(context).id;
            listParam.companyNo=CommDateGlobal.getLoginResultInfo(context).user.companyNo;
            listParam.replayUserId=CommDateGlobal.getLoginResultInfo(context).id;
            listParam.pageNo=pageNo;
            listParam.pageSize=10;
            mPresenter.getQuestionListByUser(context, Message.obtain(this),listParam);
        }else   if(state==4){
            //4  最新回复
            QuestionData.QuestionListParam listParam=new QuestionData.QuestionListParam();
            listParam.userId=CommDateGlobal.getLoginResultInfo(context).id;
            listParam.companyNo=CommDateGlobal.getLoginResultInfo(context).user.companyNo;
            // answerUserId is an int, while the param field takes a string. 0 becomes "0" if
            // initShowDate was never called.
            listParam.replayUserId=answerUserId+"";
            listParam.pageNo=pageNo;
            listParam.pageSize=10;
            mPresenter.getQuestionList(context, Message.obtain(this),listParam);
        }else{

            QuestionData.QuestionListParam listParam=new QuestionData.QuestionListParam();
            listParam.userId=CommDateGlobal.getLoginResultInfo(context).id;
            listParam.companyNo=CommDateGlobal.getLoginResultInfo(context).user.companyNo;
            listParam.questionType=state;
            listParam.pageNo=pageNo;
            listParam.pageSize=10;
            mPresenter.getQuestionList(context, Message.obtain(this),listParam);
        }


    }
    /**
     * Switches mode from outside and reloads from page 1. For example, initShowDate(4, 25)
     * requests replies filtered by replayUserId "25". The item layout stays the one initAdpater
     * chose when it ran.
     */
    public  void initShowDate(int status,int userId){
        state=status;
        answerUserId=userId;
        initPurchaseOrderList();
    }
    public  void initPurchaseOrderList(){
        pageNo=1;
        getQuestionList();
    }
    void initAdpater(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.setNestedScrollingEnabled(false);
        // The row layout is picked once, from state at the time the adapter is built.
        if(state==4) {
            mMyHouseListAdapter = new CommonAdapter<QuestionData.QuestionInfo>(getActivity(), R.layout.production_question_myanswer_item, mDatas) {
                @Override
                protected void convert(ViewHolder holder, final QuestionData.QuestionInfo info, int position) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.error(R.drawable.sys_default);
                    requestOptions.centerCrop();

                    // String concatenation turns a null field into the text "null" rather than
                    // throwing.
                    holder.setText(R.id.tv_name, "" + info.questionUserName);
                    ImageView imageView = holder.getView(R.id.iv_header);
                    // The header image is requested only when userInfo is present. Its address is
                    // serviceFilePath with the avatar path appended.
                    if (info.userInfo != null) {
                        Glide.with(context)
                                .setDefaultRequestOptions(requestOptions)
                                .load(info.serviceFilePath + info.userInfo.avatar)
                                .into(imageView);
                    }
                    holder.setText(R.id.tv_replay_date, "" + info.createTime);
                    holder.setText(R.id.tv_title, "" + info.title);

                    TextView tvCount = holder.getView(R.id.tv_questioncontent);

                    Spanned spanned = null;

                    // From API 24 the two-argument form with flags 0 is used, giving legacy HTML
                    // parsing. Older versions use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        spanned = Html.fromHtml(info.content, 0);
                    } else {
                        spanned = Html.fromHtml(info.content);
                    }
                    tvCount.setText(spanned);

                    // Both branches set all three views and the count text, because recycled
                    // holders keep the previous row's state. Skipping one branch would leave
                    // another question's repliers visible.
                    if (info.userList != null && info.userList.size() != 0) {
                        holder.getView(R.id.tv_not_defalut).setVisibility(View.GONE);
                        holder.getView(R.id.mRvUserList).setVisibility(View.VISIBLE);
                        holder.getView(R.id.ll_mRvUserList).setVisibility(View.VISIBLE);
                        RecyclerView childRv = holder.getView(R.id.mRvUserList);
                        initChildTypeAdpater(childRv, info.userList);
                        // Shows the reply count followed by "次回复>". For example, 3 gives "3 次回复>".
                        holder.setText(R.id.tv_replay_count, info.replayCount + " 次回复>");
                    } else {
                        holder.getView(R.id.tv_not_defalut).setVisibility(View.VISIBLE);
                        holder.getView(R.id.mRvUserList).setVisibility(View.GONE);
                        holder.getView(R.id.ll_mRvUserList).setVisibility(View.GONE);
                        holder.setText(R.id.tv_replay_count, "");
                    }

                    // The details screen receives the whole question serialized to JSON under the
                    // key "info".
                    holder.getView(R.id.ll_question_top).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 跳转页面
                            Router.with(context).hostAndPath("production/sysadviceservice/main/details")
                                    .putString("info", ComCheckhelper.getObjectToJson(info))
                                    .navigate();
                        }
                    });

                }
            };
        }else {
            mMyHouseListAdapter = new CommonAdapter<QuestionData.QuestionInfo>(getActivity(), R.layout.production_fragment_question_my_list_item, mDatas) {
                @Override
                protected void convert(ViewHolder holder, final QuestionData.QuestionInfo info, int position) {

                    holder.setText(R.id.tv_title, "" + info.title);
                    holder.setText(R.id.tv_advice_type, "" + info.visitTypeName);
                    holder.setText(R.id.tv_time, "" + info.createTime);
                    holder.setText(R.id.tv_source, "" + info.sourceName);

                    // Same recycling rule as the other layout. Both branches reset visibility and
                    // the count text.
                    if(info.userList!=null&&info.userList.size()!=0){
                        holder.getView(R.id.tv_not_defalut).setVisibility(View.GONE);
                        holder.getView(R.id.mRvUserList).setVisibility(View.VISIBLE);
                        holder.getView(R.id.ll_mRvUserList).setVisibility(View.VISIBLE);
                        RecyclerView childRv=holder.getView(R.id.mRvUserList);
                        initChildTypeAdpater(childRv,info.userList);
                        // Here the count is labelled with "人 回复>".
                        holder.setText(R.id.tv_replay_count,info.replayCount+" 人 回复>");
                    }else {
                        holder.getView(R.id.tv_not_defalut).setVisibility(View.VISIBLE);
                        holder.getView(R.id.mRvUserList).setVisibility(View.GONE);
                        holder.getView(R.id.ll_mRvUserList).setVisibility(View.GONE);
                        holder.setText(R.id.tv_replay_count,"");
                    }

                    holder.getView(R.id.ll_question_top).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 跳转页面
                            Router.with(context).hostAndPath("production/sysadviceservice/main/details")
                                    .putString("info",ComCheckhelper.getObjectToJson(info))
                                    .navigate();
                        }
                    });

                }
            };
        }

        mRvList.setAdapter(mMyHouseListAdapter);
        loadOrderService.showSuccess();
    }
    /**
     * Rebuilt on every bind of the parent row. It gives each question a horizontal,
     * non-nested-scrolling strip with one avatar per listed user.
     */
    void initChildTypeAdpater(RecyclerView childRv, List<QuestionData.QuestionInfo.UserListBean> list){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        childRv.setItemAnimator(new DefaultItemAnimator());
        childRv.setLayoutManager(mLayoutManager);
        childRv.setNestedScrollingEnabled(false);
        CommonAdapter<QuestionData.QuestionInfo.UserListBean> mChildTypeAdapter = new CommonAdapter<QuestionData.QuestionInfo.UserListBean>(getActivity(), R.layout.production_fragment_question_my_list_user_item, list) {
            @Override
            protected void convert(ViewHolder holder, final QuestionData.QuestionInfo.UserListBean info, int position) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.centerCrop();

                ImageView imageView= holder.getView(R.id.iv_header);
                // Unlike the header image, the avatar value is loaded as given, with no base path
                // prefixed.
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(info.avatar).into(imageView);

            }
        };

        childRv.setAdapter(mChildTypeAdapter);
    }



    /**
     * Returns num copies of one fixed image address. Zero or a negative num gives an empty list.
     */
    public  List<String> getImglist(int num) {
        List<String> imageDataList = new ArrayList<>();
        for(int i=0;i<num;i++) {
            imageDataList.add("http://img.zcool.cn/community/0117e2571b8b246ac72538120dd8a4.jpg@1280w_1l_2o_100sh.jpg");
        }
        return imageDataList;
    }


    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1. The old rows are cleared only when the
                // page-1 reply arrives.
                pageNo=1;
                getQuestionList();
            }
        });

        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only after a non-empty farm list has been received.
                if(mFarmDatas==null ||mFarmDatas.size()<=0){
                    return;
                }
                initPop();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests pageNo as last set by a successful reply, so a load-more after page 2
                // asks for page 3.
                getQuestionList();
            }
        });
    }

    void initPop(){
        pvCustomOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // options1 indexes mFarmDatas directly, so 0 selects the synthetic entry with id
                // -1.
                String tx = mFarmDatas.get(options1).name;
                farmName = ComCheckhelper.isNullOrEmptyToStr(tx);
                farmId=mFarmDatas.get(options1).id;
                tv_farm_name.setText(mFarmDatas.get(options1).name);
                // This requests again from page 1, so the response replaces the list.
                pageNo=1;
                getQuestionList();

            }
        })
                .setLayoutRes(R.layout.production_layout_pickerview_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_ok = (TextView) v.findViewById(R.id.tv_ok);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel position to the selection
                                // listener above, which then reloads the list. Dismissing happens
                                // afterwards.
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
                .isDialog(true)
                .build();

        // Hands the shared list itself to the picker. A farm reply arriving while the picker is
        // open changes the same list.
        pvCustomOptions.setPicker(mFarmDatas);

        pvCustomOptions.show();
    }

    @Override
    public QuestionPresenter obtainPresenter() {
        // Requires the hosting application object to be an App, since its component supplies the
        // presenter's dependencies.
        return new QuestionPresenter(((App) getActivity().getApplication()).getAppComponent());

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);

    }

    @Override
    public void handleMessage(Message message) {
        // Only what == 1 is handled. arg1 10001 marks a farm-list reply, and any other arg1 is
        // treated as a question page. Other what values are ignored.
        switch (message.what) {
            case 1:
                if(message.arg1==10001){
                    // 农场列表接口成功
                    serviceFarmSuccess(message.obj);
                }else {
                    // 问题列表接口成功
                    serviceFarmScrenSuccess(message.obj);
                    // Both indicators are stopped because the same reply path serves refresh and
                    // load-more.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                break;

            default:
                break;
        }
    }
    /**
     * Appends a non-empty page, clearing first when it is page 1. For example, a reply with pageNo
     * 2 and 10 rows adds them after the existing rows and sets pageNo to 3.
     */
    public void serviceFarmScrenSuccess(Object obj){
        QuestionData.QuestionResult questionResult=(QuestionData.QuestionResult) obj;
        if (questionResult != null && questionResult.list != null && questionResult.list.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            // The clear keys off the reply's page number, not the local pageNo.
            if(questionResult.pageNo==1){
                mDatas.clear();
            }
            mDatas.addAll(questionResult.list);
            mMyHouseListAdapter.notifyDataSetChanged();

            // Advancing only on non-empty replies means an empty later page leaves pageNo
            // unchanged, so the next load-more asks for it again.
            pageNo = questionResult.pageNo + 1;

        } else if (pageNo==1&&loadOrderService!=null) {
            // The empty page replaces the list only when page 1 was being requested. An empty
            // later page keeps the rows already shown.
            loadOrderService.showCallback(EmptyCallback.class);
        }
    }

    /**
     * Replaces the farm options only when the reply has rows, so an empty or null reply keeps the
     * previous list. The new list starts with an entry named "全部" with id -1, followed by the
     * returned farms in order.
     */
    public void serviceFarmSuccess(Object obj){
        FarmData.FarmResult farmResult =(FarmData.FarmResult ) obj;

        if (farmResult != null && farmResult.list != null && farmResult.list.size() > 0) {
            mFarmDatas.clear();
            FarmData.FarmResult.FarmInfo farmInfo=new  FarmData.FarmResult.FarmInfo();
            farmInfo.name="全部";
            farmInfo.id=-1;
            mFarmDatas.add(farmInfo);
            mFarmDatas.addAll(farmResult.list);
        }
    }
}
