/*
 * Feeds a two-level expandable list of expert users grouped by category. Each group is a
 * CategoryInfo entry, and its children come from that entry's childList. Group rows show the
 * category name, the child count and an open or closed arrow. Child rows show a name (the alias if
 * set, else the nickname), three text fields, a Glide-loaded avatar and an "added" marker. Row
 * clicks and long clicks go to listener interfaces the caller sets. The caller's list is kept by
 * reference, so changes to it appear once the list is notified.
 */
package com.seltevo.production.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.user.entity.ExpertUserData;
import com.seltevo.component.widget.CustomExpandableListView;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.percentsupport.PercentRelativeLayout;
import com.seltevo.production.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainFriendsAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private CustomExpandableListView listView;
    private onItemClickListener onItemClickListener;
    private onGroupItemClickListener onGroupItemClickListener;
    private onGroupCheckBoxClickListener onGroupCheckBoxClickListener;
    private SparseBooleanArray mCheckStates;//用于记录子条目选中状态
    /**
     * This default is overwritten by the constructor with the caller's list.
     */
    private List<ExpertUserData.CategoryInfo> mDatas = new ArrayList();
    private boolean showCheckBox;
    /**
     * Public and replaced wholesale by setSelectID; getSelectID hands out the live map.
     */
    public Map<String, String> selectID = new HashMap<String, String>();

    public boolean isShowCheckBox() {

        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public Map<String, String> getSelectID() {
        return selectID;
    }

    public void setSelectID(Map<String, String> selectID) {
        this.selectID = selectID;
    }

    /**
     * The list is stored as given; a null list makes getGroupCount throw on the first layout.
     */
    public MainFriendsAdapter(List<ExpertUserData.CategoryInfo> datas, Context mContext) {
        mCheckStates = new SparseBooleanArray();
        mDatas = datas;
        context = mContext;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A negative index or a null childList gives 0; for example, a group whose childList holds
        // 3 users reports 3.
        return i >= 0 ? mDatas.get(i).childList == null ? 0 : mDatas.get(i).childList.size() : 0;
    }

    @Override
    public Object getGroup(int i) {
        return mDatas.get(i);
    }

    /**
     * Reads childList without a null check; a null list reports 0 children through
     * getChildrenCount, so no position should reach this call.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        //一级list的索引获取二级list
        return mDatas.get(groupPosition).childList.get(childPosition);
    }

    @Override
    public long getGroupId(int i) {
        // Because hasStableIds returns true, typeId must be unique per category and stay fixed
        // across refreshes for the list to keep expansion state.
        return mDatas.get(i).typeId;
    }

    @Override
    public long getChildId(int i, int i1) {
        // The user id serves as the child id; a user listed under two categories gets the same id
        // in both.
        return mDatas.get(i).childList.get(i1).userId;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
        // Tag 0 marks a view inflated from the group layout; any recycled view with another tag is
        // replaced by a fresh inflation.
        if (convertView == null || (int) convertView.getTag() != 0) {
            convertView = inflater.inflate(R.layout.production_expert_group, null);
            convertView.setTag(0);
        }
        TextView groupName = convertView.findViewById(R.id.group_title);
        TextView tv_friends_num = convertView.findViewById(R.id.tv_friends_num);
        ImageView right_icon = convertView.findViewById(R.id.right_icon);
        CheckBox cb_group_item = convertView.findViewById(R.id.cb_group_item);
        LinearLayout ll_group_item = convertView.findViewById(R.id.ll_group_item);
        LinearLayout ll_check_button = convertView.findViewById(R.id.ll_check_button);
        // The check button is always hidden, while the count and arrow are always shown.
        ll_check_button.setVisibility(View.GONE);
        right_icon.setVisibility(View.VISIBLE);
        tv_friends_num.setVisibility(View.VISIBLE);
        // Same rule as getChildrenCount: a null childList shows "0".
        tv_friends_num.setText(mDatas.get(groupPosition).childList==null?"0":(mDatas.get(groupPosition).childList.size()+""));

        // isExpanded is the state captured when this row was last bound, and that is what the
        // listener receives.
        ll_group_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onGroupItemClickListener) {
                    onGroupItemClickListener.onClick(v, groupPosition, isExpanded);
                }
            }
        });

        ll_group_item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // With no listener the long click is still consumed by returning true.
                if (null == onGroupItemClickListener) {
                    return true;
                } else {
                    return onGroupItemClickListener.onLongClick(view, groupPosition, isExpanded);
                }
            }
        });


        // Both branches set the same name; only the arrow image differs.
        if (isExpanded) {
            //在展开状态
            groupName.setText(mDatas.get(groupPosition).typeName);
            right_icon.setImageResource(R.drawable.iv_friends_open);
        } else {
            groupName.setText(mDatas.get(groupPosition).typeName);
            right_icon.setImageResource(R.drawable.iv_friends_close);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, ViewGroup parent) {
        // Recycled child views are reused without a tag check.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.production_expert_group_child, null);
        }
        final TextView text = convertView.findViewById(R.id.tv_name);
        final TextView tvPhone = convertView.findViewById(R.id.tv_phone);
        final TextView tvNickName = convertView.findViewById(R.id.tv_nick_name);
        final TextView tvRemark = convertView.findViewById(R.id.tv_remark);
        final ImageView iv_isadd = convertView.findViewById(R.id.iv_isadd);
        final CheckBox mCbItem = convertView.findViewById(R.id.cb_item);
        final RoundedImageView mIvIcon = convertView.findViewById(R.id.iv_icon);

        final PercentRelativeLayout mLlItem = convertView.findViewById(R.id.ll_item);

        // The child checkbox is hidden on every bind.
        mCbItem.setVisibility(View.GONE);

        // The views named phone, nick name and remark receive the title, employment unit and
        // synopsis.
        tvPhone.setText(mDatas.get(groupPosition).childList.get(childPosition).eduTitles);
        tvNickName.setText(mDatas.get(groupPosition).childList.get(childPosition).employmentUnit);
        tvRemark.setText(mDatas.get(groupPosition).childList.get(childPosition).synopsis);
        //加载头像，失败时显示默认头像

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.drawable.rc_default_portrait);
        // The avatar address is servicePath followed by avatar; for example, base/ plus a.png
        // gives base/a.png. A failed load shows the default portrait.
        Glide.with(context).setDefaultRequestOptions(requestOptions).load(mDatas.get(groupPosition).childList.get(childPosition).servicePath + mDatas.get(groupPosition).childList.get(childPosition).avatar).into(mIvIcon);
        //某一个条目的名字

        String name = "";
        // A non-empty alias wins; otherwise the nickname is shown as is.
        if (ComCheckhelper.isNullOrEmpty(mDatas.get(groupPosition).childList.get(childPosition).aliasName)) {
            name = mDatas.get(groupPosition).childList.get(childPosition).nickName;
        } else {
            name = mDatas.get(groupPosition).childList.get(childPosition).aliasName;
        }
        text.setText(name);

        // Only a positive isAddSelf shows the marker; 0 or a negative value hides it.
        if (mDatas.get(groupPosition).childList.get(childPosition).isAddSelf > 0) {
            iv_isadd.setVisibility(View.VISIBLE);
        } else {
            iv_isadd.setVisibility(View.GONE);
        }

        mLlItem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // onItemClickListener has no null check here, unlike the group listener, so it
                // must be set before a child row is tapped or long-pressed.
                onItemClickListener.onClick(v, groupPosition, childPosition);
            }
        });

        mLlItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return onItemClickListener.onLongClick(view, groupPosition, childPosition);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Every child reports as selectable, which the list needs before it delivers child clicks.
        return true;
    }


    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for child rows, which are identified by group and child position.
     */
    public interface onItemClickListener {
        void onClick(View view, int groupPosition, int childPosition);

        boolean onLongClick(View view, int groupPosition, int childPosition);
    }

    public void setOnGroupItemClickListener(onGroupItemClickListener onGroupItemClickListener) {
        this.onGroupItemClickListener = onGroupItemClickListener;
    }

    /**
     * Callbacks for group rows; they receive the expansion state captured at bind time.
     */
    public interface onGroupItemClickListener {
        void onClick(View view, int groupPosition, boolean isExpanded);

        boolean onLongClick(View view, int groupPosition, boolean isExpanded);
    }

    //组checkbox监听
    public interface onGroupCheckBoxClickListener {
        void onClick(View view, int groupPosition);

        boolean onLongClick(View view, int groupPosition);
    }

    public void setOnGroupCheckBoxClickListener(onGroupCheckBoxClickListener onGroupCheckBoxClickListener) {
        this.onGroupCheckBoxClickListener = onGroupCheckBoxClickListener;
    }

}
