/*
 * Shows a labelled row that opens a bottom-sheet dialog listing CheckBoxData items for single or
 * multiple selection. The caller's list is held as mData and edited in place by the dialog, while
 * mDataOld keeps a field-by-field snapshot of the last confirmed state. Each open first copies
 * that snapshot back into mData, so edits made in a cancelled dialog are dropped. Confirm copies
 * mData into the snapshot, writes the chosen names into the row and reports the chosen nums,
 * comma-joined, through ICallBack. One of the setTextValue overloads must run before the row is
 * tapped, since they install the click listeners.
 */
package android.xdzs.com.customview.common.CrPage;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.R;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import android.xdzs.com.customview.entity.OptionPickerData.CheckBoxData;
import android.xdzs.com.customview.helper.StringHelper;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.seltevo.networklib.widget.smoothcheckbox.SmoothCheckBox;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CheckBoxView extends LinearLayout {
    TextView nametext;
    TextView tv_name;
    TextView tv_userName_line;
    ImageView imageView;
    View v;
    Dialog dialog;
    boolean isPut;
    List<CheckBoxData> mData = new ArrayList<>();
    List<CheckBoxData> mDataOld =new ArrayList<>();
    CommonAdapter mCheckBoxAdapter;
    /**
     * Index of the selected item in single-choice mode, or -1 for none; it is held in a
     * one-element array so the anonymous click listeners inside show can update it.
     */
    final int[] currentNum = {-1};
    private NiftyDialogBuilder dialogBuilder;
    /**
     * Receives the comma-joined nums of the selection; it may stay null, and every call site
     * checks it first.
     */
    ICallBack icallBack=null;
    Context context;
    /**
     * Inflates no child layout and stores no context, so the row views stay null; setTextValue and
     * show depend on the fields set by the two-argument constructor.
     */
    public CheckBoxView(Context context) {
        super(context);
    }
    public CheckBoxView(Context context, ICallBack iCallBack) {
        super(context);
        init_layout(context);
        this.context=context;
        this.icallBack=iCallBack;
    }
    void init_layout(Context context){
        this.context=context;
        v = LayoutInflater.from(context).inflate(R.layout.view_mypage_spinner, null,false);
        nametext = (TextView) v.findViewById(R.id.titletext);
        tv_name=(TextView)v.findViewById(R.id.tv_name);
        tv_userName_line = (TextView) v.findViewById(R.id.tv_userName_line);
        imageView = (ImageView) v.findViewById(R.id.imageView1);
        v.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.addView(v);
    }
    /**
     * Keeps a reference to the caller's list rather than a copy, so ticks made in the dialog
     * change the caller's objects, while mDataOld gets new CheckBoxData copies. The row text
     * starts empty with only the hint, even if items arrive already checked.
     */
    public void setTextValue(String name,String hint,final List<CheckBoxData> sex,final boolean multiple,boolean isPut){
        nametext.setText(StringHelper.updateTextWidth(name));
        this.isPut=isPut;
        mData=sex;
        mDataOld.clear();
        for(CheckBoxData item:sex){
            CheckBoxData it=new CheckBoxData();
            it.isChecked=item.isChecked;
            it.num=item.num;
            it.name=item.name;
            mDataOld.add(it);
        }
        tv_userName_line.setVisibility(View.VISIBLE);
        tv_userName_line.setTextColor(getResources().getColor(R.color.et_line));
        tv_name.setHint(hint);
        // Both the arrow icon and the text open the dialog, restoring the confirmed snapshot into
        // mData first.
        imageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ChangeData(mData,mDataOld);
                show(mData,multiple);
            }
        });
        tv_name.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ChangeData(mData,mDataOld);
                show(mData,multiple);
            }
        });

    }
    /**
     * Precondition: code must not be null, since it is split on commas. Ticks each item whose num
     * equals one of the codes and shows their names joined by commas; for example code "2,5" over
     * items with nums 1, 2, 5 named A, B, C ticks B and C and shows "B,C". Items already ticked in
     * the list stay ticked but are left out of the text. The callback gets code as given, before
     * any matching.
     */
    public void setTextValue(String name,String hint, final List<CheckBoxData> sex, final boolean multiple, boolean isPut, final String code){
        nametext.setText(StringHelper.updateTextWidth(name));
        this.isPut=isPut;
        mData=sex;
        tv_userName_line.setVisibility(View.VISIBLE);
        tv_userName_line.setTextColor(getResources().getColor(R.color.et_line));
        tv_name.setHint(hint);
        if(icallBack!=null){
            icallBack.CodeBack(code);
        }
        String[] codes=code.split(",");
        int count=codes.length;
        String Thing="";
        mDataOld.clear();
            for (CheckBoxData item : sex) {
                for (int i = 0; i < count; i++) {
                    if (codes[i].equals(item.num)){
                        item.isChecked=true;
                       Thing+=item.name+",";
                    }
                }
                CheckBoxData it=new CheckBoxData();
                it.isChecked=item.isChecked;
                it.num=item.num;
                it.name=item.name;
                mDataOld.add(it);
            }
            // Drops the trailing comma; when nothing matched, the row keeps showing its hint.
            if(!"".equals(Thing)) {
                Thing = Thing.substring(0, Thing.length() - 1);
                tv_name.setText(Thing);
            }
        imageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ChangeData(mData,mDataOld);
                show(mData,multiple);
            }
        });
        tv_name.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ChangeData(mData,mDataOld);
                show(mData,multiple);
            }
        });
    }

    /**
     * Builds a new dialog on every call. currentNum is set to the last ticked index found by the
     * scan, so with items 1 and 3 ticked it becomes 3.
     */
    public void show(final List<CheckBoxData> dialogData, final boolean multiple) {
        dialog=new Dialog(context, R.style.ActionSheetDialogStyle);
        currentNum[0] =-1;
        for (int i=0;i<dialogData.size();i++){
            if(dialogData.get(i).isChecked){
                currentNum[0] =i;
            }
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.cr_layout_dialog_checkbox, null);
        RecyclerView CheckBoxList=(RecyclerView)inflate.findViewById(R.id.CheckboxList);
        TextView tv_confirm=(TextView)inflate.findViewById(R.id.tv_confirm);
        TextView tv_cancel=(TextView)inflate.findViewById(R.id.tv_cancel);
        // Joins the names and nums of ticked items in list order, so items A/1 and C/3 give "A,C"
        // and "1,3"; with none ticked both stay empty and the callback receives an empty string.
        tv_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String tx_name="";
                String tx_code="";
                for (CheckBoxData item : dialogData) {
                    if(item.isChecked) {
                        tx_name += item.name+",";
                        tx_code+=item.num+",";
                    }
                }
                if((!"".equals(tx_name)&&!"".equals(tx_code))){
                    tx_name=tx_name.substring(0, tx_name.length() - 1);
                    tx_code=tx_code.substring(0, tx_code.length() - 1);
                }
                if(icallBack!=null){
                    icallBack.CodeBack(tx_code);
                }
                tv_name.setTextColor(getResources().getColor(R.color.et_line));
                tv_name.setText(tx_name);
                // On a required field an empty result replaces the row text with the red prompt.
                if("".equals(tx_name)&&isPut) {
                    HintText();
                }
                // Saves the confirmed state as the new snapshot; cancel skips this, so the next
                // open reverts to the last confirmed state.
                ChangeData(mDataOld,mData);
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // The list and adapter are built only when the dialog has a window; the sheet sits at the
        // bottom at full screen width.
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = getResources().getDisplayMetrics().widthPixels;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.y=0;
            dialogWindow.setAttributes(lp);
            dialog.show();
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            CheckBoxList.setItemAnimator(new DefaultItemAnimator());
            CheckBoxList.setLayoutManager(mLayoutManager);
            CheckBoxList.setNestedScrollingEnabled(false);
                // The adapter binds dialogData itself, so ticks are written straight into the
                // caller's items.
                mCheckBoxAdapter=new CommonAdapter<CheckBoxData>(context, R.layout.cr_layout_smooth_checkbox_item, dialogData) {
                    @Override
                    protected void convert(ViewHolder holder, final CheckBoxData info, final int position) {
                        holder.setText(R.id.tv_farm_thing, info.name);
                        final SmoothCheckBox scb_checkbox = holder.getView(R.id.scb_checkbox);
                        if (info.isChecked) {
                            scb_checkbox.setChecked(true);
                        } else {
                            scb_checkbox.setChecked(false);
                        }
                        scb_checkbox.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Single mode: tapping the selected row clears everything, and
                                // tapping another row leaves only that row ticked. With currentNum
                                // 2, tapping row 2 gives no selection and -1, while tapping row 4
                                // ticks only row 4 and sets 4.
                                if (!multiple) {
                                    for (final CheckBoxData it : dialogData) {
                                        it.isChecked=false;
                                    }
                                    if(currentNum[0]!=-1){
                                        if(currentNum[0]==position){
                                            for (final CheckBoxData it : dialogData) {
                                                it.isChecked=false;
                                            }
                                            scb_checkbox.setChecked(false);
                                            currentNum[0] =-1;
                                        }
                                        else if(currentNum[0]!=position){
                                            for (final CheckBoxData it : dialogData) {
                                                it.isChecked=false;
                                            }
                                            dialogData.get(position).isChecked = true;
                                            currentNum[0] =position;
                                        }
                                    }else{
                                        dialogData.get(position).isChecked = true;
                                        currentNum[0] =position;
                                    }

                                } else {
                                    // Multiple mode just flips the tapped item.
                                    if (info.isChecked) {
                                        info.isChecked = false;
                                    } else {
                                        info.isChecked = true;
                                    }
                                }
                                // Rebinds all rows so the boxes match the list after a single-mode
                                // tap unticks other rows.
                                notifyDataSetChanged();
                            }
                        });
                    }
                };
            CheckBoxList.setAdapter(mCheckBoxAdapter);
        }
    }
    /**
     * Sets the row's text, not its hint, to a fixed prompt in red; the next confirm resets the
     * color.
     */
    public void HintText() {
        tv_name.setText("必选");
        tv_name.setTextColor(getResources().getColor(R.color.red));
    }
    /**
     * Copies name, num and isChecked from mData2 into the objects of mData1 by index, keeping
     * mData1's own objects; mData2 must be at least as long as mData1.
     */
    public void ChangeData(List<CheckBoxData> mData1,List<CheckBoxData> mData2 ){
        int count=mData1.size();
        for (int i=0;i<count;i++){
            mData1.get(i).name=mData2.get(i).name;
            mData1.get(i).num=mData2.get(i).num;
            mData1.get(i).isChecked=mData2.get(i).isChecked;
        }
    }


    public interface ICallBack {
        public void CodeBack(String code);
    }
}
