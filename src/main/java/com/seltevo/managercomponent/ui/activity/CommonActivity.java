/*
 * Shows a titled screen that ends on an empty-data state. initData reads an int "type" from the
 * launch extras and picks one of five titles for the navigator bar. initNotDatea then registers
 * the top container with LoadSir and shows the empty callback with a fixed no-data message. The
 * back icon wired in initListener closes the screen, and no presenter is used.
 */
package com.seltevo.managercomponent.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.managercomponent.R;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.xiaojinzi.component.anno.RouterAnno;

/**
 * 公用页面
 */
@RouterAnno(
        desc = "公共页面",
        //页面跳转的路径
        hostAndPath = "manager/common/home",
        interceptorNames = {"user.isLogin"}
)
public class CommonActivity extends BaseActivity {
    /**顶部导航*/
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    Context context;
    // Created on the first initNotDatea call and reused afterwards. A later call first shows
    // success, then switches back to the empty state.
    private LoadService loadOrderService;
    TextView mTvEmpty;
    /**父类整体容器*/
    @BindView(com.seltevo.aac.R.id.ll_top_main)
    LinearLayout ll_top_main;
    //类型
    int type = 0;
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.manager_activity_common;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context  =  this;
        // Expects the intent to carry extras. A missing "type" reads as 0 and, like any value
        // outside 1 to 5, leaves the bar title untouched.
        Bundle bundle  =  getIntent().getExtras();
        type = bundle.getInt("type");
        if(type==1){//系统消息
            ll_barMenu.setMidText("系统消息");
        }else if(type==2){//服务消息
            ll_barMenu.setMidText("服务消息");
        }else if(type==3){//预警消息
            ll_barMenu.setMidText("预警消息");
        }else if(type==4){//设备告警
            ll_barMenu.setMidText("设备告警");
        }else if(type==5){//农业社区
            ll_barMenu.setMidText("农业社区");
        }

        initNotDatea();
    }

    /**暂无数据页面*/
    void initNotDatea(){
        if(loadOrderService==null){
            loadOrderService  =  LoadSir.getDefault().
                    register(ll_top_main, new Callback.OnReloadListener() {
                        @Override
                        public void onReload(View v) {
                        }
                    }).setCallBack(EmptyCallback.class, new Transport() {
                        @Override
                        public void order(Context context, View view) {
                            mTvEmpty  =  (TextView) view.findViewById(R.id.tv_empty);
                            mTvEmpty.setText("暂无数据！");
                        }
                    });
        }else{
            loadOrderService.showSuccess();
        }

        if(loadOrderService!=null){
            loadOrderService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter is created; the screen makes no requests.
        return  null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
