/*
 * Shows the logged-in user's experts, grouped by category, in an expandable list with a pinned
 * header, and lets the user chat with, view, edit, move or delete an expert. initData registers
 * the loading and empty state wrapper, creates the adapter over mDatas, builds the add popup and
 * attaches the list listeners, then asks UserPresenter for the grouped list. The reply comes back
 * through handleMessage and replaces the contents of mDatas in place. Reply codes 1018 and 1019
 * and the tagged event-bus message all call getExpertUserList, so a refresh always refetches the
 * whole list instead of patching rows locally.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hb.dialog.myDialog.ActionSheetDialog;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.seltevo.aac.R;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.user.entity.ExpertUserData;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.component.widget.CustomExpandableListView;
import com.seltevo.component.widget.popup.EasyPopup;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.ui.adapter.MainFriendsAdapter;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Navigation to this route passes through the interceptor registered under the name user.isLogin
 * before the page opens.
 */
@RouterAnno(desc = "专家列表页面", hostAndPath = "production/expertuser/home", interceptorNames = "user.isLogin")
public class ExpertUserListActivity extends BaseActivity<UserPresenter> implements IView {
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.explistview)
    CustomExpandableListView mExplistview;
    /**
     * Set to this activity at the start of initData; every helper below reads it, so none of them
     * may run before initData assigns it.
     */
    Context context;
    private MainFriendsAdapter mMyExpertAdapter;
    /**
     * The same list object is handed to the adapter's constructor; later code only clears and
     * refills it and never reassigns the field.
     */
    private List<ExpertUserData.CategoryInfo> mDatas = new ArrayList<ExpertUserData.CategoryInfo>();
    private LoadService loadOrderService;
    /**
     * Pinned group header above the list, refilled by both the header data listener and the group
     * click handler.
     */
    private View headView;
    /**
     * Recorded when "delete" is chosen from the long-press sheet.
     */
    int mGroupPosition, mGroupChildPosition;
    /**
     * Popup anchored to the navigation bar's right icon, holding the add-category and add-expert
     * actions.
     */
    private EasyPopup mDaySelectPop;
    TextView tv_add_category, tv_add_expert;
    View view;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_expertuser_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;

        ll_barMenu.setMidText("我的专家库");
        // Registers the wrapper only once, so a second initData call does not wrap rl_content
        // again.
        if (loadOrderService == null) {
            // A reload shows the loading state and refetches; the result ends in
            // serviceProductSuccess, which switches to the empty or success state.
            loadOrderService = LoadSir.getDefault().register(rl_content, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getExpertUserList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView tv = (TextView) view.findViewById(com.seltevo.production.R.id.tv_empty);
                    tv.setText("没有专家信息！");
                }
            });
        }
        // refreshUI must come first because it creates mMyExpertAdapter, which initFriendsData and
        // the setShowCheckBox call below dereference.
        refreshUI();
        initPop();
        // Until the reply arrives, the adapter shows whatever mDatas holds, which is empty on
        // first entry.
        getExpertUserList();
        initFriendsData();
        mMyExpertAdapter.setShowCheckBox(false);

        mMyExpertAdapter.notifyDataSetChanged();


    }

    /**
     * tv_add_category and tv_add_expert are assigned only here, and initListener attaches click
     * handlers to them, so this must run before initListener.
     */
    void initPop() {
        mDaySelectPop = new EasyPopup(context)
                .setContentView(com.seltevo.production.R.layout.production_layout_select_expert_pop)
                .setAnimationStyle(com.seltevo.production.R.style.common_QQPopAnim)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                //设置PopupWindow的背景是否允许变暗
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                //创建PopupWindow
                .createPopup();

        tv_add_category = (TextView) mDaySelectPop.getView(com.seltevo.production.R.id.tv_add_category);
        tv_add_expert = (TextView) mDaySelectPop.getView(com.seltevo.production.R.id.tv_add_expert);
    }


    /**
     * The first call creates the adapter bound to mDatas and sets it on the list; later calls only
     * notify it of changes.
     */
    private void refreshUI() {
        if (mMyExpertAdapter == null) {
            mMyExpertAdapter = new MainFriendsAdapter(mDatas, context);
            mExplistview.setAdapter(mMyExpertAdapter);
        } else {
            mMyExpertAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Wires the pinned header and all click handlers; it requires mMyExpertAdapter to already
     * exist.
     */
    private void initFriendsData() {
        headView = View.inflate(context, com.seltevo.production.R.layout.production_expert_group, null);
        CheckBox cb_group_item = (CheckBox) headView.findViewById(com.seltevo.production.R.id.cb_group_item);
        cb_group_item.setVisibility(View.GONE);
        mExplistview.setHeaderView(headView);//设置头布局
        mExplistview.setGroupDataListener(new CustomExpandableListView.HeaderDataListener() {
            @Override
            public void setData(int groupPosition, boolean collapsEnable) {
                // Negative positions are skipped, so the header is filled only for a real group.
                if (groupPosition >= 0) {
                    String groupData = ((ExpertUserData.CategoryInfo) mMyExpertAdapter.getGroup(groupPosition)).typeName;
                    ((TextView) headView.findViewById(com.seltevo.production.R.id.group_title)).setText(groupData);
                    TextView tvFriendsNum = ((TextView) headView.findViewById(com.seltevo.production.R.id.tv_friends_num));
                    // Shows the child count: a null childList gives "0"; a group holding 3 experts
                    // gives "3".
                    tvFriendsNum.setText(((ExpertUserData.CategoryInfo) mMyExpertAdapter.getGroup(groupPosition)).childList == null ? "0" : ((ExpertUserData.CategoryInfo) mMyExpertAdapter.getGroup(groupPosition)).childList.size() + "");
                    ImageView righticon = (ImageView) headView.findViewById(com.seltevo.production.R.id.right_icon);
                    righticon.setImageResource(com.seltevo.production.R.drawable.iv_friends_open);
                    righticon.setVisibility(View.VISIBLE);
                    tvFriendsNum.setVisibility(View.VISIBLE);
                }
            }
        });
        mExplistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Chat is started only when the RongIM instance is available; otherwise the tap
                // does nothing.
                if (RongIM.getInstance() != null) {
                    // Compares the tapped expert's userId with the logged-in user's user.id; a
                    // match shows a toast instead of opening a conversation with oneself.
                    if (mDatas.get(groupPosition).childList.get(childPosition).userId.intValue() == CommDateGlobal.getLoginResultInfo(context).user.id) {
                        AlertHelper.getInstance(context).showCenterToast("不能对自己发起会话");
                    } else {
                        // Opens a private conversation whose target id is the expert's userId as a
                        // string, titled with the alias name.
                        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, mDatas.get(groupPosition).childList.get(childPosition).userId + "", mDatas.get(groupPosition).childList.get(childPosition).aliasName);
                    }
                }

                // Returning false reports the click as not consumed.
                return false;
            }
        });
        // Group taps toggle expansion here: an expanded group is collapsed with the right-pointing
        // icon, a collapsed one is expanded with the down icon, and the header's checkbox and
        // check-button row stay hidden.
        mMyExpertAdapter.setOnGroupItemClickListener(new MainFriendsAdapter.onGroupItemClickListener() {
            @Override
            public void onClick(View view, int groupPosition, boolean isExpanded) {

                String groupData = ((ExpertUserData.CategoryInfo) mMyExpertAdapter.getGroup(groupPosition)).typeName;
                ((TextView) headView.findViewById(com.seltevo.production.R.id.group_title)).setText(groupData);

                ImageView righticon = (ImageView) headView.findViewById(com.seltevo.production.R.id.right_icon);
                CheckBox cb_group_item = (CheckBox) headView.findViewById(com.seltevo.production.R.id.cb_group_item);
                cb_group_item.setVisibility(View.GONE);
                LinearLayout ll_check = (LinearLayout) headView.findViewById(com.seltevo.production.R.id.ll_check_button);
                ll_check.setVisibility(View.GONE);
                if (isExpanded) {
                    righticon.setImageResource(com.seltevo.production.R.drawable.ic_right);
                    righticon.setVisibility(View.VISIBLE);
                    mExplistview.collapseGroup(groupPosition);
                } else {
                    righticon.setImageResource(com.seltevo.production.R.drawable.ic_bottom);
                    righticon.setVisibility(View.VISIBLE);
                    mExplistview.expandGroup(groupPosition);
                }

            }

            @Override
            public boolean onLongClick(View view, int groupPosition, boolean isExpanded) {

                return false;
            }
        });
        // A tap opens the expert detail route with intoType 1 and the expert record serialized to
        // JSON under "info".
        mMyExpertAdapter.setOnItemClickListener(new MainFriendsAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, int groupPosition, int childPosition) {
                Router.with(context).hostAndPath("production/expertuserdetails/home")
                        .putInt("intoType", 1)
                        .putString("info", ComCheckhelper.getObjectToJson(mDatas.get(groupPosition).childList.get(childPosition)))
                        .navigate();

            }

            // A long press offers a sheet with three actions: edit, move to another category, and
            // delete.
            @Override
            public boolean onLongClick(View view, int groupPosition, int childPosition) {

                ActionSheetDialog dialog = new ActionSheetDialog(context).builder()
                        .setTitle("请选择")
                        .addSheetItem("编辑资料", null,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Edit reuses the same extras as the detail page (intoType
                                        // 1 and the JSON record) but navigates to the
                                        // add-or-update route.
                                        Router.with(context).hostAndPath("production/demand/addorupdate")
                                                .putInt("intoType", 1)
                                                .putString("info", ComCheckhelper.getObjectToJson(mDatas.get(groupPosition).childList.get(childPosition)))
                                                .navigate();
                                    }
                                }).addSheetItem("移动分类", null, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                                // Adds one sheet item per entry of mDatas, in list order and
                                // including the expert's current category; for example, 3
                                // categories give 3 choices.
                                ActionSheetDialog moveDialog = new ActionSheetDialog(context).builder().setTitle("移动专家到");
                                for (int i = 0; i < mDatas.size(); i++) {
                                    // The copy is needed because the anonymous listener may only
                                    // capture an effectively final local, and i changes on each
                                    // pass.
                                    int temp = i;
                                    moveDialog.addSheetItem(mDatas.get(i).typeName, null, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // Sends the chosen category's typeId as a string,
                                            // together with the expert record, to be saved as the
                                            // expert's new category.
                                            removeMyExpert(mDatas.get(temp).typeId + "", mDatas.get(groupPosition).childList.get(childPosition));
                                        }
                                    });
                                }
                                moveDialog.show();
                            }
                        }).addSheetItem("删除专家", null, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                mGroupPosition = groupPosition;
                                mGroupChildPosition = childPosition;
                                // Deletion is keyed by the expert record's id, not by its userId.
                                deleteMyExpert(mDatas.get(groupPosition).childList.get(childPosition).id + "");
                            }
                        });

                dialog.show();
                // Returning false reports the long click as not consumed.
                return false;
            }
        });

    }

    @Override
    public void initListener() {

        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Opens the add popup anchored to the same right icon that was tapped.
        ll_barMenu.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // vertical gravity, horizontal gravity, x offset, y offset
                mDaySelectPop.showAtAnchorView(ll_barMenu.getRightImage(),
                        2,
                        4, -15, 0);

            }
        });
        tv_add_expert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before navigating, so it is not left open when the user
                // returns.
                mDaySelectPop.onDismiss();
                Router.with(context).hostAndPath("production/expertsysuser/home").navigate();
            }
        });

        tv_add_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDaySelectPop.onDismiss();
                Router.with(context).hostAndPath("storage_goods/expertcategory/main").navigate();
            }
        });
    }

    /**
     * Builds the request from the stored login result: userId from its id and companyNo from its
     * user.
     */
    void getExpertUserList() {
        ExpertUserData.ExpertInfoParam search = new ExpertUserData.ExpertInfoParam();
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        // The result is expected back in handleMessage, where what 1 hands it to
        // serviceProductSuccess.
        mPresenter.getExpertUserGroupList(context, Message.obtain(this), search);
    }

    void deleteMyExpert(String id) {
        ExpertUserData.ExpertEditInfoParam search = new ExpertUserData.ExpertEditInfoParam();
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.id = id;
        mPresenter.deleteMyExpertInfo(context, Message.obtain(this), search);
    }


    /**
     * Moves an expert by sending an update that carries its existing id, phone, alias and remark
     * together with the new category.
     */
    void removeMyExpert(String category, ExpertUserData.ExpertInfo info) {
        ExpertUserData.ExpertEditInfoParam search = new ExpertUserData.ExpertEditInfoParam();
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.id = info.id + "";
        search.phone = info.phone;
        search.aliasName = info.aliasName;
        search.remark = info.remark;
        search.category = category;
        mPresenter.updateMyExpertInfo(context, Message.obtain(this), search);
    }

    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(((App) getApplication()).getAppComponent());
    }

    /**
     * Loading state is shown through loadOrderService, so these callbacks are left empty.
     */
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
        switch (message.what) {
            case 1:
                serviceProductSuccess(message.obj);
                break;
            // Both of these codes trigger a full refetch of the list.
            case 1019:
                getExpertUserList();
                break;
            case 1018:
                getExpertUserList();
                break;
            default:
                break;
        }
    }

    /**
     * A null result, a null list and an empty list all show the empty state and leave mDatas with
     * its previous rows. A non-empty list shows the success state, then clears and refills mDatas
     * so it stays the same object that was passed to the adapter, and notifies the adapter.
     */
    public void serviceProductSuccess(Object obj) {
        ExpertUserData.ExpertGroupUserResult info = (ExpertUserData.ExpertGroupUserResult) obj;
        if (info == null) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
            return;
        }
        if (info.list == null || info.list.size() == 0) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        } else {
            if (info.list != null) {
                if (loadOrderService != null) {
                    loadOrderService.showSuccess();
                }
                mDatas.clear();
                mDatas.addAll(info.list);

                mMyExpertAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Delivered on the main thread for this tag only; a message with what 10101 refetches the
     * list, and any other value is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_EXPERT_FREASH_LIST_MESSAGE")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 10101:
                getExpertUserList();
                break;
            default:
                break;
        }
    }
}
