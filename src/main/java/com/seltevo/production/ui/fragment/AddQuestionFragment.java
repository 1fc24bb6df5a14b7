/*
 * Collects a consultation question (a type, a title, a body and pictures) and submits it through
 * QuestionPresenter. The type picker sets selectTypeVal. The submit button runs saveQuestion,
 * which validates the form and asks for confirmation. After confirmation, addQuestionImg starts a
 * numbered upload round. Each upload result comes back in handleMessage with its round number in
 * arg2 and its file name is added to UrlImage; once every picture has a result, addQuestion builds
 * the request. A success reply clears the form and finishes the activity. A host may call
 * hideSelectUserView or hideSelectUserAndTypeView first to preset the answerer and category, which
 * changes questionType.
 */
package com.seltevo.production.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.common.CrPage.InputImgView;
import android.xdzs.com.customview.common.uitl.CommonUtil;

import butterknife.BindView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.production.entity.QuestionData;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.production.R;
import com.seltevo.production.presenter.QuestionPresenter;

import java.util.ArrayList;
import java.util.List;

public class AddQuestionFragment extends BaseFragment<QuestionPresenter> implements IView {
    @BindView(R.id.ll_advice)
    LinearLayout ll_advice;
    @BindView(R.id.mVisitTypeName)
    TextView mVisitTypeName;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.ll_main_layout)
    LinearLayout ll_main_layout;

    @BindView(R.id.et_title)
    EditText et_title;


    @BindView(R.id.et_content)
    EditText et_content;
    /**
     * Rebuilt by initTypeOptionPicker each time the type row is tapped while the picker is not
     * showing.
     */
    private OptionsPickerView pvTypeOptions;
    private Context mContext;
    ColorDialog dialog;

    @BindView(R.id.mExportUserName)
    TextView mExportUserName;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;

    @BindView(R.id.tv_user_title)
    TextView tv_user_title;


    @BindView(R.id.iv_user_right)
    ImageView iv_user_right;


    @BindView(R.id.view_user_line)
    View view_user_line;


    /**
     * Parallel to visitTypeVal: the picker index selects both the label and the value, so index 2
     * gives "水产" and selectTypeVal 3.
     */
    private String[] visitType = {"种植", "养殖", "水产"};
    private int[] visitTypeVal = {1, 2, 3};
    /**
     * Filled from visitType in initData and handed to the picker, so picker indexes line up with
     * visitTypeVal.
     */
    List<String> visitList = new ArrayList<>();
    String selectType = "";
    int selectTypeVal = 0;//0 未选，1 种植，2 养殖，3 水产

    /**
     * Stays 0 unless hideSelectUserAndTypeView sets it; when positive, addQuestion sends it as
     * questionType.
     */
    int catId = 0;//问题Classify
    String catName = "";

    InputImgView inputImgView;
    /**
     * Current picture paths, replaced wholesale by the InputImgView callback on every change.
     */
    List<String> uploadPicList = new ArrayList<>();
    List<String> image = new ArrayList<>();
    /**
     * Results gathered in the current round; addQuestion runs when its size reaches
     * uploadPicList's size.
     */
    List<String> uploadSuccessPicList = new ArrayList<>();
    /**
     * Incremented per confirmed submit and stored in each upload Message's arg2, so handleMessage
     * can drop results from earlier rounds.
     */
    int uploadRound = 0;   //本轮上传的序号
    /**
     * Comma-terminated list of image names, built from http entries and upload results, trimmed in
     * addQuestion.
     */
    String UrlImage = "";
    List<String> updatePicList = new ArrayList<>();
    /**
     * Null means no answerer was preset, which addQuestion maps to questionType 2.
     */
    String selectUserId;
    String selectUserName;

    /**
     * Cached so that repeated initView calls return the same inflated view.
     */
    View view;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try{
            // A View can have only one parent, so the cached view is detached from its old
            // container before it is returned for reuse.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);

                }
            }

            if (view == null) {
                // attachToRoot is false because the fragment framework attaches the returned view
                // itself.
                view = LayoutInflater.from(getActivity()).inflate(R.layout.production_fragment_add_question, container, false);
            }

            // mContext is used by initData, the dialogs and the requests, so initView has to run
            // before them.
            mContext = getActivity();
        }catch (InflateException ex){

        }

        // This is null if inflation threw, because the exception is swallowed.
        return view;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        for (String type : visitType) {
            visitList.add(type);
        }


        // The callback copies the view's full current path list into uploadPicList, so removals
        // are reflected too.
        inputImgView = new InputImgView(mContext, new InputImgView.ICallBack() {
            @Override
            public void CodeBack(List<String> code) {
                uploadPicList.clear();
                uploadPicList.addAll(code);

                for(String path :uploadPicList){
                    System.out.println("uploadPicList======="+path);
                }
            }
        });

        inputImgView.setValue("上传图片", image, 6);
        // The picture picker is appended as the last child of the main layout.
        ll_main_layout.addView(inputImgView);

    }

    @Override
    public void initListener() {

        ll_advice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while the picker is open closes it; otherwise a new picker is built and
                // shown.
                if (pvTypeOptions != null && pvTypeOptions.isShowing()) {
                    pvTypeOptions.dismiss();
                } else {
                    initTypeOptionPicker();
                }

            }
        });

        //选择问答人已停用
        ll_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // saveQuestion's checks and its confirmation come first; the images are uploaded
                // after the confirmation.
                saveQuestion();
            }
        });
    }


    private void initTypeOptionPicker() {
        pvTypeOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes visitList and visitTypeVal alike, so label and stored value
                // always match.
                final String tx = visitList.get(options1);
                selectType = tx;
                selectTypeVal = visitTypeVal[options1];
                // The label update is posted to the view's message queue rather than set inline.
                mVisitTypeName.post(new Runnable() {
                    @Override
                    public void run() {
                        mVisitTypeName.setText(tx);
                    }
                });
            }
        }).setLayoutRes(R.layout.production_layout_pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tv_ok = (TextView)v.findViewById(R.id.tv_ok);
                TextView ivCancel = (TextView)v.findViewById(R.id.iv_cancel);
                TextView tv_title = (TextView)v.findViewById(R.id.tv_title);
                tv_title.setText("选择咨询类型");
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the current wheel selection to onOptionsSelect above
                        // before the picker closes.
                        pvTypeOptions.returnData();
                        pvTypeOptions.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTypeOptions.dismiss();
                    }
                });
            }
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setLineSpacingMultiplier(2.f)
                .setSelectOptions(1)
                .build();
        pvTypeOptions.setPicker(visitList);
        pvTypeOptions.show();
    }

    void   saveQuestion(){
        // Checks run in order (type, title, content) and the first failure shows a toast and
        // stops.
        if(selectTypeVal==0){
            AlertHelper.getInstance(mContext).showToast("请选择咨询类型！");
            return;
        }
        String title = et_title.getText().toString();
        if(ComCheckhelper.isNullOrEmpty(title)){
            AlertHelper.getInstance(mContext).showToast("请输入提问主题！");
            return;
        }
        String content = et_content.getText().toString();
        if(ComCheckhelper.isNullOrEmpty(content)){
            AlertHelper.getInstance(mContext).showToast("请输入提问内容！");
            return;
        }
        dialog = new ColorDialog(mContext);
        dialog.setTitle("提示");
        dialog.setContentText("问题是否表达清晰，确认提交吗？");
        dialog.setColor("#65a031");
        // The button labelled "取消" is the positive one and only dismisses; "确定" is wired as the
        // negative listener and continues the submit.
        dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                dialog.dismiss();
            }
        }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                dialog.dismiss();
                // 确认提交发布
                addQuestionImg();
            }
        })  .show();
    }

    /**
     * 上传文件
     */
    private void uploadMultiFile(String file) {
        UpLoadFile upLoad = new UpLoadFile();
        upLoad.companyNo = CommDateGlobal.getLoginResultInfo(getActivity()).user.companyNo;
        upLoad.userId = CommDateGlobal.getLoginResultInfo(getActivity()).id;
        upLoad.file = file;
        upLoad.folder = "visit";
        Message msg = Message.obtain(this);
        // The round number travels with the request so that handleMessage can match the reply.
        msg.arg2 = uploadRound;
        mPresenter.uploadMultiFile(getActivity(), msg, upLoad);
    }


    /**
     * Presets the answerer. With isHideUser the row and its divider are hidden; otherwise the name
     * is shown and the arrow is hidden.
     */
    public void hideSelectUserView(String id,String name,boolean isHideUser){
        selectUserId = id;
        selectUserName = name;
        if(isHideUser){
            ll_user.setVisibility(View.GONE);
            view_user_line.setVisibility(View.GONE);
        }else{
            iv_user_right.setVisibility(View.INVISIBLE);
            mExportUserName.setText(ComCheckhelper.isNullOrEmptyToStr(name));
        }
    }

    public void hideSelectUserAndTypeView(String id,String name,String typeid,String typeName,boolean isHideUser){
        selectUserId = id;
        selectUserName = name;
        catName = typeName;
        // Integer.parseInt throws NumberFormatException if typeid is null or not a number.
        catId = Integer.parseInt(typeid);
        tv_user_title.setText("咨询人员");
        iv_user_right.setVisibility(View.INVISIBLE);
        if(isHideUser){
            ll_user.setVisibility(View.GONE);
            view_user_line.setVisibility(View.GONE);
            // This must run after initListener, because setOnClickListener makes the row clickable
            // again.
            ll_advice.setClickable(false);
            ll_advice.setFocusable(false);
        }else{
            mExportUserName.setText(ComCheckhelper.isNullOrEmptyToStr(name)+"  ("+ComCheckhelper.isNullOrEmptyToStr(typeName)+")");
        }
    }

    void   addQuestionImg(){
        // Per-round state is reset before the round number is raised.
        UrlImage = "";
        updatePicList.clear();
        uploadRound++;
        uploadSuccessPicList.clear();
        // Entries starting with "http" add their last segment to UrlImage; all others go to
        // updatePicList.
        for(String url:uploadPicList){
            if(url.startsWith("http")){
                UrlImage += CommonUtil.getLastString(url)+",";
            }else{
                updatePicList.add(url);
            }
        }

        // One upload per entry; with three entries, addQuestion waits for three successful
        // results. An empty list submits straight away.
        if(uploadPicList!=null&&uploadPicList.size()!=0){
            for(int i=0;i<uploadPicList.size();i++){
                uploadMultiFile(uploadPicList.get(i));
            }
        }else{
            addQuestion();
        }
    }

    void   addQuestion(){
        // The loading dialog is closed through hideLoading or showMessage when the presenter
        // reports back.
        AlertHelper.getInstance(mContext).showLoading(getActivity(), "提交中...");
        QuestionData.AddQuestionParam  addQuestionParam = new QuestionData.AddQuestionParam();
        addQuestionParam.userId = CommDateGlobal.getLoginResultInfo(mContext).id;
        addQuestionParam.companyNo = CommDateGlobal.getLoginResultInfo(mContext).user.companyNo;
        addQuestionParam.title = et_title.getText().toString();
        addQuestionParam.content = et_content.getText().toString();
        //咨询行为类型 1 种植 2 养殖 3 水产
        addQuestionParam.visitType = selectTypeVal;

        if (!ComCheckhelper.isNullOrEmpty(UrlImage)) {
            // 去掉末尾的逗号
            int indx = UrlImage.lastIndexOf(",");
            if (indx != -1) {
                UrlImage = UrlImage.substring(0, indx) + UrlImage.substring(indx + 1, UrlImage.length());
            }
            addQuestionParam.fileUrl = UrlImage;
        }
        // questionType is catId when a category was preset, else 2 with no answerer, else 1; ""+
        // turns a null name into "null".
        if(catId>0){
            addQuestionParam.replayUserId = ""+selectUserId;
            addQuestionParam.replayUserName = ""+selectUserName;
            addQuestionParam.questionType = catId;
        }else{
            if(selectUserId==null){
                // 未指定答题人
                addQuestionParam.replayUserId = "";
                addQuestionParam.replayUserName = "";
                addQuestionParam.questionType = 2;
            }else{
                addQuestionParam.replayUserId = ""+selectUserId;
                addQuestionParam.replayUserName = ""+selectUserName;
                addQuestionParam.questionType = 1;
            }
        }
        addQuestionParam.questionUserId = ""+CommDateGlobal.getLoginResultInfo(mContext).id;
        addQuestionParam.questionUserName = CommDateGlobal.getLoginResultInfo(mContext).name;
        addQuestionParam.source = 1;

        mPresenter.addQuestion(mContext, Message.obtain(this), addQuestionParam);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public QuestionPresenter obtainPresenter() {
        // getActivity().getApplication() must be an App, or the cast throws ClassCastException.
        return new QuestionPresenter(((App) getActivity().getApplication()).getAppComponent());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(getActivity()).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        // The message text is ignored; only the loading dialog is closed.
        AlertHelper.getInstance(getActivity()).hideLoading();
    }

    @Override
    public void handleMessage(Message message) {
        // what 1 is the add-question reply (arg1 1 means success); what 2 is one upload result.
        switch (message.what) {
            case 1:
                if (message.arg1 == 1) {
                    AlertHelper.getInstance(getActivity()).showToast("提交成功！");
                    et_content.setText("");
                    et_title.setText("");
                    selectUserId = null;
                    selectUserName = null;
                    mExportUserName.setText("");
                    mVisitTypeName.setText("");
                    getActivity().finish();
                }
                break;
            case 2:
                if (message.arg2 != uploadRound) {
                    break; // a result from an earlier submit
                }
                UpLoadResult result = (UpLoadResult) message.obj;
                // A missing result or filePath empties the gathered list and shows a retry toast.
                if(result==null||result.filePath==null){
                    uploadSuccessPicList.clear();
                    AlertHelper.getInstance(mContext).showToast("上传失败，请重新操作！");
                    return;
                }
                uploadSuccessPicList.add(result.fileName);
                UrlImage += result.fileName + ",";
                // With three pictures, addQuestion runs on the third successful result of the
                // round.
                if (uploadSuccessPicList.size() == uploadPicList.size()) {
                    addQuestion();
                }
                break;
        }
    }


    /**
     * Converts the selected media to their paths and passes both lists to the picture view.
     */
    public void loadImageDate(List<LocalMedia> selectList){
        ArrayList<String> newlist = new ArrayList<>();
        for(LocalMedia media:selectList){
            newlist.add(media.getPath());
        }
        inputImgView.loadUrlImageDate(newlist,selectList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
