/*
 * Menu editor that lets the user pick which entries appear on the home page. It loads the chosen
 * list and the full list from shared preferences as JSON, strips the "更多" entry and any
 * already-chosen names from the full list, and shows both in five-column grids. Tapping moves an
 * entry between the two lists, with at most 14 chosen. Saving re-appends "更多", writes the chosen
 * list back under the same key and posts an event so the home menu refreshes.
 */
package com.seltevo.aac.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltevo.aac.R;
import com.seltevo.aac.ui.adapter.FunctionSelectPointAdapter;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.user.entity.MenuData;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * interceptorNames ties this route to the interceptor registered as "user.isLogin", so it runs
 * before the screen opens.
 */
@RouterAnno(
        host = "app",
        interceptorNames = "user.isLogin",
        path = "/menu/edit",
        desc = "首页"
)
/**
 * 首页菜单编辑
 */
public class MainSelfMenuListActivity extends BaseActivity<UserPresenter> implements IView {
    Context context;
    View view;
    @BindView(R.id.mRvMenuList)
    RecyclerView mRvMenu;
    @BindView(R.id.mRvAddMenuList)
    RecyclerView mRvAddMenuList;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    private FunctionSelectPointAdapter mMainSelectMenuAdapter,mMainAllMenuAdapter;//首页菜单列表适配器
    /**
     * Chosen entries, changed in place by the click handlers and then serialized by saveDate.
     */
    private List<MenuData.MenuAuth> mMenuDatas=new ArrayList<>();
    /**
     * Available entries not yet chosen; stays empty if nothing is stored.
     */
    private List<MenuData.MenuAuth> mMenuAllDatas=new ArrayList<>();
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_main_self_menu_list;

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context=this;
        initAdpater();
    }

    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * 初使化适配器
     */
    void initAdpater(){

        String mSelect_menu_str=SharedPreHelper.getStringSF(context, Constant.SGY_ISADD_WEATHER_MENU_FLAG);
        // An empty or missing stored string, or JSON that parses to null or an empty list, keeps
        // the empty default list.
        if (!ComCheckhelper.isNullOrEmpty(mSelect_menu_str)){
            List<MenuData.MenuAuth> tempList=new Gson().fromJson(mSelect_menu_str, new TypeToken<List<MenuData.MenuAuth>>(){}.getType());
            if (tempList!=null&&!tempList.isEmpty()){
                mMenuDatas=tempList;

            }
        }

        //获取所有服务列表
        String mSelect_all_menu_str=SharedPreHelper.getStringSF(context, Constant.SGY_SELECT_MENU_FLAG);
        if (!ComCheckhelper.isNullOrEmpty(mSelect_all_menu_str)){
            List<MenuData.MenuAuth> tempList=new Gson().fromJson(mSelect_all_menu_str, new TypeToken<List<MenuData.MenuAuth>>(){}.getType());
            if (tempList!=null&&!tempList.isEmpty()){
                mMenuAllDatas=tempList;
            }

        }
        //将当前已经选中的菜单  从menu总列表中删除
        if (mMenuDatas!=null&&mMenuDatas.size()>0){
            Iterator<MenuData.MenuAuth> iterator_more=mMenuDatas.iterator();
            while (iterator_more.hasNext()) {
                // The "更多" entry is the one saveDate appends; it is dropped so it is neither shown
                // nor counted toward the limit.
                if ("更多".equals(iterator_more.next().name)){
                    iterator_more.remove();
                }
            }
            Iterator<MenuData.MenuAuth> iterator_all=mMenuAllDatas.iterator();
            while (iterator_all.hasNext()) {
                MenuData.MenuAuth obj_all = iterator_all.next();
                // Each full-list entry is compared by name against every chosen entry; entries
                // with empty names never match.
                Iterator<MenuData.MenuAuth> iterator_select=mMenuDatas.iterator();
                while (iterator_select.hasNext()) {
                    MenuData.MenuAuth obj = iterator_select.next();
                    if ("更多".equals(obj.name)){
                        iterator_select.remove();
                    }
                    if (!ComCheckhelper.isNullOrEmpty(obj.name)&&obj.name.equals(obj_all.name)) {
                        iterator_all.remove();
                    }
                }
            }

        }
        mMainSelectMenuAdapter=new FunctionSelectPointAdapter(context, mMenuDatas,0);
        mRvMenu.setLayoutManager(new GridLayoutManager(context,5));
        mRvMenu.setNestedScrollingEnabled(false);//禁用嵌套滚动
        mRvMenu.setAdapter(mMainSelectMenuAdapter);

        mMainAllMenuAdapter=new FunctionSelectPointAdapter(context, mMenuAllDatas,1);
        mRvAddMenuList.setLayoutManager(new GridLayoutManager(context,5));
        mRvAddMenuList.setNestedScrollingEnabled(false);//禁用嵌套滚动
        mRvAddMenuList.setAdapter(mMainAllMenuAdapter);
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDate();
            }
        });
        // The adapters are created in initAdpater, so this must run after initData.
        mMainSelectMenuAdapter.setOnItemClickLitener(new FunctionSelectPointAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Read the entry at position and append it to the available list before removing
                // it from the chosen list.
                mMenuAllDatas.add(mMenuDatas.get(position));
                mMenuDatas.remove(position);
                mMainSelectMenuAdapter.notifyDataSetChanged();
                mMainAllMenuAdapter.notifyDataSetChanged();
            }
        });
        mMainAllMenuAdapter.setOnItemClickLitener(new FunctionSelectPointAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // A size above 13 means 14 are already chosen: at 13 the tap adds the 14th, at 14
                // it shows a toast and moves nothing.
                if (mMenuDatas.size()>13){
                    AlertHelper.getInstance(context).showCenterToast("最多选择14个菜单");
                }else {
                    mMenuDatas.add(mMenuAllDatas.get(position));
                    mMenuAllDatas.remove(position);
                    mMainAllMenuAdapter.notifyDataSetChanged();
                    mMainSelectMenuAdapter.notifyDataSetChanged();
                }

            }
        });




    }


    void saveDate(){
        List<MenuData.MenuAuth> menu_temp=new ArrayList<>();
        // An empty selection is saved as an empty JSON array without the "更多" entry.
        if (mMenuDatas!=null&&!mMenuDatas.isEmpty()){
            MenuData.MenuAuth menuAuth=new MenuData.MenuAuth();
            menuAuth.name="更多";
            menuAuth.code="d63g79iu_gengduo";
            menuAuth.url="app/menu/edit";
            menuAuth.ismenu=1;
            menuAuth.icon="";
            // Appended last, so the saved list ends with an entry pointing at this editor's route;
            // initAdpater strips it again on the next load.
            mMenuDatas.add(menuAuth);

        }
        String json=new Gson().toJson(mMenuDatas);
        // Same key initAdpater reads, so the next visit starts from this selection.
        SharedPreHelper.setStringSF(context, Constant.SGY_ISADD_WEATHER_MENU_FLAG, json);
        //调用刷新首页菜单UI
        android.os.Message message = new android.os.Message();
        message.what = 1001;
        // Posts what 1001 under the home-menu refresh tag before closing the editor.
        EventBus.getDefault().post(message, "REFRESH_REFRESH_MAINMMENU_MESSAGE");
        finish();
    }

    /**
     * The IView callbacks are left empty; this screen shows no loading state or messages.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {

    }
}
