/*
 * Loads the control groups for one farm, scene and control category through FarmPresenter and
 * lists them in a RecyclerView inside a pull-to-refresh layout. LoadSir switches that layout
 * between its content and an empty notice. Each row shows an image and either a two-position or a
 * three-position SegmentControl, depending on how many child switches the group has. Tapping a
 * segment stores the matching child in curryControlCatgoryInfo and then calls saveSwithStatu,
 * which reads that field to send the command. Replies come back through handleMessage; case 2
 * reloads the whole list after 500 ms.
 */
package com.seltevo.production.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.seltevo.aac.R;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.production.entity.FarmControlData;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.SegmentControl;
import com.seltevo.production.presenter.FarmPresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 设备开关模块
 */

public class HouseSwitchChildFragment extends BaseFragment<FarmPresenter> implements IView {
    /**
     * Created once by initShowLading around refreshLayout; serviceProductSuccess uses it to show
     * either the list or the empty notice.
     */
    private LoadService loadOrderService;
    TextView mTvEmpty;
    View view;
    Context context;
    @BindView(R.id.ll_sysmsg)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_data_node)
    RecyclerView mRvHouseList;
    /**
     * Filled from the arguments in initData; falg chooses which pair of segment views every row
     * uses.
     */
    int controlCategory,sceneId,farmId,falg;
    CommonAdapter mSupplierProductAdapter;
    /**
     * The same list object is handed to the adapter, so serviceProductSuccess clears and refills
     * it in place rather than replacing it.
     */
    private List<FarmControlData.FarmControlGroupNameResult.GroupControlInfo> mDatas = new ArrayList<>();
    /**
     * Set by the segment click handlers; curryControlCatgoryInfo must be assigned before
     * saveSwithStatu runs because its id goes into the request.
     */
    FarmControlData.FarmControlGroupNameResult.GroupControlInfo curryGroupInfo ;
    FarmControlData.ControlCatgoryInfo curryControlCatgoryInfo ;
    int curryGroupIndex;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(com.seltevo.production.R.layout.production_fragment_house_switch_child, container, false);
            }

            context=getActivity();

        } catch (InflateException e) {

        }
        return view;
    }

    /**
     * Packs the four ints into the fragment arguments under the keys that initData reads back; a
     * fragment made any other way has no arguments for initData to read.
     */
    public static HouseSwitchChildFragment getInstance(int controlCategory,int farmId,int sceneId,int falg) {
        HouseSwitchChildFragment sf = new HouseSwitchChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("controlCategory",controlCategory);
        bundle.putInt("sceneId",sceneId);
        bundle.putInt("farmId",farmId);
        bundle.putInt("falg",falg);
        LogHelper.e("curry=2342==",""+sceneId);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context=getActivity();
        controlCategory=getArguments().getInt("controlCategory");
        sceneId=getArguments().getInt("sceneId");
        farmId=getArguments().getInt("farmId");
        falg=getArguments().getInt("falg");
        LogHelper.e("curry=2342==",""+sceneId);
        initShowLading();
        initAdpater();
        getSwithcList(1);
    }

    void initAdpater(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvHouseList.setItemAnimator(new DefaultItemAnimator());
        mRvHouseList.setLayoutManager(mLayoutManager);
        // Nested scrolling is turned off so that the list does not take part in nested scrolling
        // with its enclosing views.
        mRvHouseList.setNestedScrollingEnabled(false);
        mSupplierProductAdapter = new CommonAdapter<FarmControlData.FarmControlGroupNameResult.GroupControlInfo>(getActivity(),com.seltevo.production.R.layout.production_fragment_hourse_switch_list_item,mDatas) {
            @Override
            protected void convert(ViewHolder holder, FarmControlData.FarmControlGroupNameResult.GroupControlInfo info, final int position) {
                holder.setText(com.seltevo.production.R.id.tv_name,""+info.groupName);
                RequestOptions requestOptions = new RequestOptions();
                ImageView imageView=holder.getView(com.seltevo.production.R.id.iv_item);
                RelativeLayout ll_switch_button=holder.getView(com.seltevo.production.R.id.ll_switch_button);
                holder.getView(com.seltevo.production.R.id.switch_view);
                SegmentControl mSegmentHorzontal,switch_button;
                // With falg 2 the row uses switch_button2 and switch_button4; with any other value
                // it uses switch_button1 and switch_button. The unused pair is hidden in both
                // cases.
                if (falg==2){
                    mSegmentHorzontal=holder.getView(com.seltevo.production.R.id.switch_button2);
                    switch_button=holder.getView(com.seltevo.production.R.id.switch_button4);
                    holder.getView(com.seltevo.production.R.id.switch_button2).setVisibility(View.VISIBLE);
                    holder.getView(com.seltevo.production.R.id.switch_button4).setVisibility(View.VISIBLE);
                    holder.getView(com.seltevo.production.R.id.switch_button1).setVisibility(View.GONE);
                    holder.getView(com.seltevo.production.R.id.switch_button).setVisibility(View.GONE);
                }else{
                    mSegmentHorzontal=holder.getView(com.seltevo.production.R.id.switch_button1);
                    switch_button=holder.getView(com.seltevo.production.R.id.switch_button);
                    holder.getView(com.seltevo.production.R.id.switch_button2).setVisibility(View.GONE);
                    holder.getView(com.seltevo.production.R.id.switch_button4).setVisibility(View.GONE);
                    holder.getView(com.seltevo.production.R.id.switch_button1).setVisibility(View.VISIBLE);
                    holder.getView(com.seltevo.production.R.id.switch_button).setVisibility(View.VISIBLE);
                }
                // A group with a null or empty child list gets neither control, only its name.
                if (info.childList != null && info.childList.size() > 0) {
                    // getStatus returns 1, 2 or 0 according to which child is currently switched
                    // on.
                    int status=getStatus(info);
                    // With one or two children the row uses the two-position control. Index 1
                    // means on; status 2 falls into the else branch and shows as index 0, the same
                    // as off.
                    if (info.childList.size() < 3) {//只有开关
                        String url=getUrl(info);
                        Glide.with(context).setDefaultRequestOptions(requestOptions).load(url).into(imageView);
                        ll_switch_button.setVisibility(View.VISIBLE);
                        mSegmentHorzontal.setVisibility(View.GONE);
                        if (status==1) {
                            switch_button.setSelectedIndex(1);
                        } else {
                            switch_button.setSelectedIndex(0);
                        }
                        switch_button.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
                            @Override
                            public void onSegmentControlClick(int index) {
                                // For each name, child 0 is tried before child 1, and the first
                                // match wins. Example: children ["开","关"] and a tap on index 0;
                                // child 0 is not "关" but child 1 is, so child 1 is stored and
                                // status 0 is sent. Index 1 only matches "开". When no branch
                                // matches, no command is sent, but the image below is still
                                // reloaded.
                                if (index==0&&"关".equals(info.childList.get(0).name)) {//关
                                    curryControlCatgoryInfo=info.childList.get(0);
                                    saveSwithStatu(0);
                                }else if (index==0&&info.childList.size()>1&&"关".equals(info.childList.get(1).name)){
                                    curryControlCatgoryInfo=info.childList.get(1);
                                    saveSwithStatu(0);
                                }else if (index==0&&"停".equals(info.childList.get(0).name)){//停
                                    curryControlCatgoryInfo=info.childList.get(0);
                                    saveSwithStatu(0);
                                }else if (index==0&&info.childList.size()>1&&"停".equals(info.childList.get(1).name)) {
                                    curryControlCatgoryInfo=info.childList.get(1);
                                    saveSwithStatu(0);
                                }else if (index==1&&"开".equals(info.childList.get(0).name)){//开
                                    curryControlCatgoryInfo=info.childList.get(0);
                                    saveSwithStatu(1);
                                } else  if (index==1&&info.childList.size()>1&&"开".equals(info.childList.get(1).name)){
                                    curryControlCatgoryInfo=info.childList.get(1);
                                    saveSwithStatu(1);
                                }
                                curryGroupInfo=info;
                                curryGroupIndex=position;
                                // getUrl reads the switchStatus values already held in info, which
                                // the tap does not change, so the row only reflects the new state
                                // once the reply triggers a list reload.
                                String  url=getUrl(info);
                                Glide.with(context).setDefaultRequestOptions(requestOptions).load(url).into(imageView);
                            }
                        });
                    } else {
                        // With three or more children the three-position control is used: index 0
                        // goes with "关" and status 0, index 1 with "停" and status 2, index 2 with
                        // "开" and status 1. Only children 0 to 2 are checked.
                        ll_switch_button.setVisibility(View.GONE);
                        mSegmentHorzontal.setVisibility(View.VISIBLE);
                        // When the group is on, getUrl1 gets 2 and picks the second image;
                        // otherwise it gets 0 and picks the first.
                        String  url=getUrl1(info,status==1?2:0);
                        Glide.with(context).setDefaultRequestOptions(requestOptions).load(url).into(imageView);
                        // Maps the status to a segment index: 1 to 2, 0 to 0, 2 to 1. Any other
                        // value leaves the selection unchanged.
                        if (status==1) {
                            mSegmentHorzontal.setSelectedIndex(2);
                        }else if (status==0) {
                            mSegmentHorzontal.setSelectedIndex(0);
                        }else if (status==2) {
                            mSegmentHorzontal.setSelectedIndex(1);
                        }
                        mSegmentHorzontal.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
                            @Override
                            public void onSegmentControlClick(int index) {
                                // The first two checks are separate if statements, not part of the
                                // else-if chain. So for index 0, each of children 0, 1 and 2 named
                                // "关" sends its own command, and the last match stays in
                                // curryControlCatgoryInfo. For indexes 1 and 2 the chain stops at
                                // the first child with the wanted name.
                                if (index==0&&"关".equals(info.childList.get(0).name)) {//关
                                    curryControlCatgoryInfo=info.childList.get(0);
                                    saveSwithStatu(0);
                                }
                                if (index==0&&"关".equals(info.childList.get(1).name)) {//关
                                    curryControlCatgoryInfo=info.childList.get(1);
                                    saveSwithStatu(0);
                                }
                                if (index==0&&"关".equals(info.childList.get(2).name)){
                                    curryControlCatgoryInfo=info.childList.get(2);
                                    saveSwithStatu(0);
                                }else if (index==1&&"停".equals(info.childList.get(0).name)) {//停
                                    curryControlCatgoryInfo=info.childList.get(0);
                                    saveSwithStatu(2);
                                }else  if (index==1&&"停".equals(info.childList.get(1).name)){
                                    curryControlCatgoryInfo=info.childList.get(1);
                                    saveSwithStatu(2);
                                }else  if (index==1&&"停".equals(info.childList.get(2).name)){
                                    curryControlCatgoryInfo=info.childList.get(2);
                                    saveSwithStatu(2);
                                }else if (index==2&&"开".equals(info.childList.get(0).name)) {//开
                                    curryControlCatgoryInfo=info.childList.get(0);
                                    saveSwithStatu(1);
                                }else  if (index==2&&"开".equals(info.childList.get(1).name)){
                                    curryControlCatgoryInfo=info.childList.get(1);
                                    saveSwithStatu(1);
                                }else  if (index==2&&"开".equals(info.childList.get(2).name)){
                                    curryControlCatgoryInfo=info.childList.get(2);
                                    saveSwithStatu(1);
                                }
                                curryGroupInfo=info;
                                curryGroupIndex=position;
                                // The image follows the tapped index: index 2 shows the second
                                // image, indexes 0 and 1 show the first.
                                String url=getUrl1(info,index);
                                Glide.with(context).setDefaultRequestOptions(requestOptions).load(url).into(imageView);
                            }
                        });
                    }
                } else {
                    ll_switch_button.setVisibility(View.GONE);
                    mSegmentHorzontal.setVisibility(View.GONE);
                }
                holder.getView(com.seltevo.production.R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        };
        mRvHouseList.setAdapter(mSupplierProductAdapter);
    }
    /**
     * Walks the children, and the first child with switchStatus 1 decides: "开" gives image 1, "停"
     * or "关" give image 0. A child that does not match sets image 0 and the loop goes on, so when
     * no child is on the result is image 0. Example: [{"关",0},{"开",1}] sets image 0, then image 1
     * and stops. A null image array or one with only one entry throws inside the loop; the
     * exception is caught and the last url assigned, or "", is returned. An empty child list
     * returns "".
     */
    String getUrl(FarmControlData.FarmControlGroupNameResult.GroupControlInfo info){
        String url="";
        try {
            for (FarmControlData.ControlCatgoryInfo info1:info.childList){
                if (info.imageArr!=null&&info.imageArr.length>0&&info1.switchStatus==1&&"开".equals(info1.name)){
                    url=info.imageServicePath+info.imageArr[1];
                    break;
                }else if (info.imageArr!=null&&info.imageArr.length>0&&info1.switchStatus==1&&"停".equals(info1.name)){
                    url=info.imageServicePath+info.imageArr[0];
                    break;
                }else if (info.imageArr!=null&&info.imageArr.length>0&&info1.switchStatus==1&&"关".equals(info1.name)){
                    url=info.imageServicePath+info.imageArr[0];
                    break;
                }else{
                    url=info.imageServicePath+info.imageArr[0];
                }

            }
        }catch (Exception ex){
            LogHelper.e("curry===","没数据");
        }
        return url;
    }
      /**
       * Returns imageServicePath plus imageArr[1] when index is 2 and there are at least two
       * images, otherwise imageArr[0]. It returns "" when the child list is empty or there are no
       * images.
       */
      String getUrl1(FarmControlData.FarmControlGroupNameResult.GroupControlInfo info,int index){
        String url="";
        // only the first child is looked at
        for (FarmControlData.ControlCatgoryInfo info1:info.childList){
            if (info.imageArr!=null&&info.imageArr.length>1&&index==2){
                url=info.imageServicePath+info.imageArr[1];
                break;
            }else if (info.imageArr!=null&&info.imageArr.length>0){
                url=info.imageServicePath+info.imageArr[0];
                break;
            }
        }
        return url;
    }
      /**
       * The first child with switchStatus 1 sets the result: "开" gives 1, "停" gives 2, "关" gives
       * 0. The result is also 0 when no child is on or the group has no images, even if a child is
       * switched on.
       */
      int getStatus(FarmControlData.FarmControlGroupNameResult.GroupControlInfo info){
        int  status=0;
        for (FarmControlData.ControlCatgoryInfo info1:info.childList){
            if (info.imageArr!=null&&info.imageArr.length>0&&info1.switchStatus==1&&"开".equals(info1.name)){
                status=1;
            break;
            }else if (info.imageArr!=null&&info.imageArr.length>0&&info1.switchStatus==1&&"停".equals(info1.name)){
                status=2;
                break;
            }else if (info.imageArr!=null&&info.imageArr.length>0&&info1.switchStatus==1&&"关".equals(info1.name)){
                status=0;
                break;
            }
        }
        return status;
    }
    /**
     * Returns the status of the first child whose status is not 1, or 1 when every child has
     * status 1 or the list is empty.
     */
    int getItemStatus(FarmControlData.FarmControlGroupNameResult.GroupControlInfo info){
        int status=1;
        for (FarmControlData.ControlCatgoryInfo info1:info.childList){
            if (info1.status!=1){
                status=info1.status;
                break;
            }
        }
        return status;
    }
    /**
     * status is 0, 1 or 2, as chosen by the click handlers. A loading dialog opens before the
     * request; hideLoading or showMessage closes it.
     */
    void saveSwithStatu(int status){
        FarmControlData.FarmControlSwitchStatusParam statusParam=new FarmControlData.FarmControlSwitchStatusParam();
        statusParam.id=curryControlCatgoryInfo.id;
        statusParam.switchStatus=status;
        statusParam.companyNo= CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        statusParam.userId=CommDateGlobal.getLoginResultInfo(context).id;
        AlertHelper.getInstance(context).showLoading(getActivity(),"发送指令中...");
        mPresenter.saveSwithStatus(context,Message.obtain(this),statusParam);
    }
    @Override
    public void setData(Object data) {

    }
    @Override
    public void initListener() {
        // Pull-down and load-more both reload the full list. There is no paging: each reply
        // replaces every row.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh( RefreshLayout refreshlayout) {//下拉
                getSwithcList(1);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore( RefreshLayout refreshlayout) {//上拉
                getSwithcList(1);
            }
        });

    }
    /**
     * Builds the request from the fields read in initData plus the company and user ids of the
     * stored login. Message.obtain(this) routes the reply back to this fragment's handleMessage.
     */
    void  getSwithcList(int falg){
        FarmControlData.FarmControlParam  farmControlParam=new FarmControlData.FarmControlParam();
        farmControlParam.farmId=farmId;
        farmControlParam.sceneId=sceneId;
        farmControlParam.controlCategory=controlCategory;
        farmControlParam.companyNo= CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        farmControlParam.userId=CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getFarmControlGroupNameList(context,Message.obtain(this),farmControlParam );

    }

    @Override
    public FarmPresenter obtainPresenter() {
        return  new FarmPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }
    /**
     * The guard keeps LoadSir registration to a single time. Retrying from the LoadSir screen
     * shows the loading state and requests the list again. The Transport sets the empty text each
     * time EmptyCallback is shown.
     */
    void  initShowLading(){
        if(loadOrderService==null){
            loadOrderService=  LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getSwithcList(1);
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty=(TextView)view.findViewById(com.seltevo.production.R.id.tv_empty);
                    mTvEmpty.setText("没有控制设备信息！");
                }
            });
        }
    }
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Closes the dialog opened by saveSwithStatu.
        AlertHelper.getInstance(context).hideLoading();
    }
    @Override
    public void showMessage(@NonNull String message) {
        // Besides the toast, this closes the send dialog and stops both refresh spinners, so a
        // failed request does not leave them running. The null check covers a layout that was
        // never bound.
        AlertHelper.getInstance(context).showCenterToast(message);
        AlertHelper.getInstance(context).hideLoading();
        if (refreshLayout!=null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }
    @Override
    public void handleMessage(@NonNull Message message) {
        // Case 1 delivers the list, case 2 follows a switch command that succeeded, and case 3
        // follows one that failed.
        switch (message.what){
            case 1:
                serviceProductSuccess(message.obj);
                if (refreshLayout!=null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                break;
            case 2:
                // Waits 500 ms and then, on the main thread, reloads the list so the rows show the
                // new switch state, and shows the success toast.
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                                getSwithcList(2);
                                AlertHelper.getInstance(context).showToast("发送指令成功！");
                            }
                        });
                break;
            case 3:
                AlertHelper.getInstance(context).showToast("发送指令失败！");
                break;
        }
    }
    public void serviceProductSuccess(Object obj){
        // A non-empty list replaces mDatas and shows the content. A null result or an empty list
        // shows the empty notice and leaves the earlier rows in mDatas.
        FarmControlData.FarmControlGroupNameResult groupNameResult=(FarmControlData.FarmControlGroupNameResult)obj;
        if(groupNameResult!=null&&groupNameResult.list!=null&&groupNameResult.list.size()>0){
            LogHelper.e("curry=个数=",""+groupNameResult.list.size());
            if(loadOrderService!=null){
                loadOrderService.showSuccess();
            }
            mDatas.clear();
            mDatas.addAll(groupNameResult.list);
            mSupplierProductAdapter.notifyDataSetChanged();
        }else{
            if(loadOrderService!=null){
                loadOrderService.showCallback(EmptyCallback.class);
            }
        }
    }
}
