/*
 * Builds a form screen for adding a policy with a title, a keyword, a department, details and at
 * least one image, plus attachments picked through FolderActivity, and the file button stops at
 * three. The input widgets are created in code and write straight into the shared policyAddParm as
 * the user types or picks. On start, the department and keyword lists are fetched. On submit, once
 * the required fields pass, every attachment and image is uploaded, and handleMessage collects the
 * replies by message.what, joins the returned names into policyAddParm.img and cover, and sends
 * the add once both sets have fully reported.
 */
package com.seltevo.managercomponent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.xdzs.com.customview.MyPageEditMulView;
import android.xdzs.com.customview.MyPageEditView;
import android.xdzs.com.customview.common.CrPage.InputImgView;
import android.xdzs.com.customview.common.CrPage.SelectItemView;
import android.xdzs.com.customview.entity.OptionPickerData;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.UploadFileUtil;
import com.seltevo.component.user.entity.FileInfo;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.managercomponent.R;
import com.seltevo.managercomponent.entity.PolicyData;
import com.seltevo.managercomponent.persenter.ManagerPresenter;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.xiaojinzi.component.anno.RouterAnno;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Registered with the component router under this hostAndPath, so other modules open the screen by
 * that path rather than by class.
 */
@RouterAnno(
        desc = "发布政策",
        hostAndPath = "manager/publish/policy/add"
)
public class PublishPolicyActivity extends BaseActivity<ManagerPresenter> implements IView {

    /**
     * The bound views below are filled by PublishPolicyActivity_ViewBinding from the layout and
     * stay null until that binding has run.
     */
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;

    @BindView(R.id.ll_main_layout)
    LinearLayout mLlMainLayout;

    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;

    @BindView(R.id.submit_btn)
    Button mSubmitBtn;

    @BindView(R.id.submit_btn_right)
    Button mSubmitBtnRight;
    @BindView(R.id.tv_upload_file)
    ImageView mTvUploadFile;
    @BindView(R.id.rv_upload_file)
    RecyclerView mRvUploadFile;
    @BindView(R.id.ll_btn)
    PercentLinearLayout mLlBtn;
    @BindView(R.id.ll_upload_file)
    LinearLayout mLlUpLoadFile;

    /**
     * The form widgets are built in initLayout rather than taken from the layout, and each one
     * writes its value into policyAddParm through its callback.
     */
    MyPageEditView editNameView;
    SelectItemView selectPolicyLevel;
    SelectItemView selectDept;
    MyPageEditMulView editMulView = null;
    /**
     * Set to this in initData and cleared in onDestroy; the alert helper and every login lookup
     * read it.
     */
    Context context;
    InputImgView inputImgView;

    /**
     * These hold the comma-joined uploaded names for images and attachments, and both are reset to
     * empty on each submit.
     */
    String UrlImage = "";
    String UrlFile = "";
    /**
     * The initial list handed to InputImgView; nothing else in this class adds to it.
     */
    List<String> image = new ArrayList<>();
    /**
     * Holds the local paths of the chosen images and is replaced wholesale by the InputImgView
     * callback; its size is the number of image replies the add waits for.
     */
    List<String> imagePaths = new ArrayList<String>();
    /**
     * Holds the names from successful image replies; when its size equals imagePaths.size(), the
     * images are done.
     */
    List<String> uploadSuccessPicList = new ArrayList<>();
    /**
     * showLevelList backs the keyword picker and showDeptList backs the department picker;
     * handleMessage refills both in place.
     */
    List<OptionPickerData.CommonData> showLevelList = new ArrayList<>();
    List<OptionPickerData.CommonData> showDeptList = new ArrayList<>();
    /**
     * filePaths counts successful attachment replies against filelist, which holds the picked
     * attachments and is also the adapter's backing list.
     */
    List<String> filePaths = new ArrayList<>();
    List<FileInfo> filelist = new ArrayList<>();
    /**
     * The single request body, filled piece by piece by the widget callbacks and upload replies,
     * and sent by addPolicy.
     */
    PolicyData.PolicyAddParm policyAddParm = new PolicyData.PolicyAddParm();
    CommonAdapter mFileAdapter;


    @Override
    public void showLoading() {
        AlertHelper.getInstance(context).showLoading(this, "请稍等....");
    }


    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }


    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }


    @Override
    public void handleMessage(Message message) {
        // Dispatches on what: 1 is either the add result or the department list, 2 is an image
        // upload reply, 3 is an attachment upload reply, and 4 is the keyword list.
        switch (message.what) {
            case 1:  //添加政策 / 获取政策分类
                // An arg1 of 1001 marks a successful add: a message with what 1010 is posted under
                // the ADD_POLICE_REFRESH tag for listeners to reload, and then the screen closes.
                // The break sits inside this branch so that the list parsing below is skipped.
                if (message.arg1 == 1001) {
                    AlertHelper.getInstance(context).showCenterToast("添加成功！");
                    android.os.Message msg = new android.os.Message();
                    msg.what = 1010;
                    EventBus.getDefault().post(msg, "ADD_POLICE_REFRESH");
                    finish();
                    break;
                }
                // Any other what 1 reply is read as the department list. A null result or an empty
                // list only shows a toast and keeps the previous entries.
                PolicyData.PolicyTypeResult policyInfo = (PolicyData.PolicyTypeResult) message.obj;
                if (policyInfo != null && policyInfo.list.size() > 0) {
                    // The list is cleared and refilled in place rather than replaced, so the same
                    // list object handed to selectDept in initLayout is the one that gets the
                    // entries.
                    showDeptList.clear();
                    for (int i = 0; i < policyInfo.list.size(); i++) {
                        OptionPickerData.CommonData commonData = new OptionPickerData.CommonData();
                        commonData.name = policyInfo.list.get(i).name;
                        commonData.num = policyInfo.list.get(i).id;
                        showDeptList.add(commonData);
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("暂时可选项");

                }
                break;
            case 2:
                // Each successful image reply appends its fileName plus a comma. Once the success
                // count equals the number of selected images, the last comma is cut and the joined
                // names go out with the add. For example, a.jpg and b.jpg give "a.jpg,b.jpg," and
                // then "a.jpg,b.jpg". The add is sent once the attachments have reported too.
                UpLoadResult result = (UpLoadResult) message.obj;
                // A reply counts as success only when both result and its filePath are non-null,
                // and it is the fileName that gets stored and joined.
                if (result != null && result.filePath != null) {
                    uploadSuccessPicList.add(result.fileName);
                    UrlImage += result.fileName + ",";
                    if (uploadSuccessPicList.size() == imagePaths.size()) {
                        int indx = UrlImage.lastIndexOf(",");
                        if (indx != -1) {
                            UrlImage = UrlImage.substring(0, indx) + UrlImage.substring(indx + 1, UrlImage.length());
                        }
                        UrlImage.substring(0, UrlImage.length() - 1);
                        policyAddParm.img = UrlImage;
                        // With no attachments, both sizes are 0, so the add goes out right after
                        // the last image reply.
                        if (filePaths.size() == filelist.size()) addPolicy();
                    }
                } else {
                    // A failed image reply empties the success list and shows a toast, so that
                    // submit never reaches the add; tapping submit again restarts every upload
                    // from cleared state.
                    uploadSuccessPicList.clear();
                    AlertHelper.getInstance(context).showToast("上传失败，请重新操作！");
                }
                break;
            case 3:
                // Attachment names are joined the same way as images and stored in cover once
                // every file in filelist has reported; the add goes out here if the images are done.
                UpLoadResult fileUpload = (UpLoadResult) message.obj;
                if (fileUpload != null && fileUpload.filePath != null) {
                    // The attachment path counts toward completion, while its fileName is what
                    // goes into cover.
                    filePaths.add(fileUpload.filePath);
                    UrlFile += fileUpload.fileName + ",";
                    if (filePaths.size() == filelist.size()) {
                        int indx = UrlFile.lastIndexOf(",");
                        if (indx != -1) {
                            UrlFile = UrlFile.substring(0, indx) + UrlFile.substring(indx + 1, UrlFile.length());
                        }
                        UrlFile.substring(0, UrlFile.length() - 1);
                        policyAddParm.cover = UrlFile;
                        // Images must be non-empty and fully reported. Whichever set completes
                        // last sends the add: here when the attachments finish after the images,
                        // and in case 2 when the images finish last.
                        if (!imagePaths.isEmpty() && uploadSuccessPicList.size() == imagePaths.size()) addPolicy();
                    }
                } else {
                    uploadSuccessPicList.clear();
                    AlertHelper.getInstance(context).showToast("上传失败，请重新操作！");
                }
                break;
            case 4:  //获取关键词
                PolicyData.KeyWordsResult keyWordsResult = (PolicyData.KeyWordsResult) message.obj;
                // Same pattern as the department list: keyword entries are copied into
                // showLevelList in place, and an empty or null result only shows a toast.
                if (keyWordsResult != null && keyWordsResult.list.size() > 0) {
                    showLevelList.clear();
                    for (int i = 0; i < keyWordsResult.list.size(); i++) {
                        OptionPickerData.CommonData commonData = new OptionPickerData.CommonData();
                        commonData.name = keyWordsResult.list.get(i).name;
                        commonData.num = keyWordsResult.list.get(i).id;
                        showLevelList.add(commonData);
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("暂时可选项");

                }
                break;
        }

    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.manager_activity_publish_policy;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Set first because initLayout and both fetch methods below read it.
        context = this;

        // Shows the bottom button bar and labels the main submit button.
        mLlBtn.setVisibility(View.VISIBLE);
        mSubmitBtn.setVisibility(View.VISIBLE);
        mSubmitBtn.setText("确认");

        // The widgets are built before the fetches start so that the picker lists they hold exist
        // when the replies arrive; the attachment adapter is set up last.
        initLayout();
        getPolicyType();
        getKeywordsList();
        initFileAdpater();
    }

    /**
     * Adds five widgets to mLlMainLayout, and the addView order is the on-screen order: title,
     * keyword, department, details, images.
     */
    public void initLayout() {
        editNameView = new MyPageEditView(context, new MyPageEditView.ICoallBack() {
            @Override
            public void onFocusChange(boolean falg) {
            }

            @Override
            public void onClickItem(String s) {
                policyAddParm.name = s;
            }
        });
        editNameView.setTextValue("政策标题", "", 40, "请输入政策标题");
        mLlMainLayout.addView(editNameView);

        selectPolicyLevel = new SelectItemView(context, new SelectItemView.ICallBack() {
            @Override
            public void CodeBack(String code) {
                policyAddParm.keyId = code;
            }
        });
        // Passes the still-empty showLevelList and the current keyId, which is unset at this
        // point.
        selectPolicyLevel.setTextValue("关键词", "请选择", showLevelList, true, policyAddParm.keyId);
        mLlMainLayout.addView(selectPolicyLevel);

        selectDept = new SelectItemView(context, new SelectItemView.ICallBack() {
            @Override
            public void CodeBack(String code) {
                policyAddParm.catId = code;
            }
        });
        selectDept.setTextValue("政策部门", "请选择", showDeptList, true, policyAddParm.catId);
        mLlMainLayout.addView(selectDept);

        editMulView = new MyPageEditMulView(context, new MyPageEditMulView.ICoallBack() {
            @Override
            public void onClickItem(String s) {
                policyAddParm.content = s;
            }
        });
        editMulView.setTextValue("详情", "", true, 1, 250, "请输入政策详情");
        mLlMainLayout.addView(editMulView);


        inputImgView = new InputImgView(context, new InputImgView.ICallBack() {
            @Override
            public void CodeBack(List<String> data) {
                // Clearing before addAll keeps imagePaths equal to the widget's latest selection
                // instead of piling up older picks.
                imagePaths.clear();
                imagePaths.addAll(data);
            }
        });
        inputImgView.setValue("上传图片", image, 1);
        mLlMainLayout.addView(inputImgView);

    }

    @Override
    public void initListener() {

        // The back arrow closes the screen without saving anything.
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        mSubmitBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Fields are checked in form order, and the first empty one shows its toast and
                // stops the submit.
                if (ComCheckhelper.isNullOrEmpty(policyAddParm.name)) {
                    AlertHelper.getInstance(context).showToast("请填写政策标题");
                } else if (ComCheckhelper.isNullOrEmpty(policyAddParm.keyId)) {
                    AlertHelper.getInstance(context).showToast("请选择关键词");
                } else if (ComCheckhelper.isNullOrEmpty(policyAddParm.catId)) {
                    AlertHelper.getInstance(context).showToast("请选择政策部门");
                } else if (ComCheckhelper.isNullOrEmpty(policyAddParm.content)) {
                    AlertHelper.getInstance(context).showToast("请填写政策详情");
                } else {
                    // Attachment progress is reset before any upload starts, so counts from an
                    // earlier attempt cannot complete this one.
                    filePaths.clear();
                    UrlFile = "";
                    policyAddParm.cover = null;
                    // One upload request is sent for each picked attachment, and the replies are
                    // counted in case 3.
                    if (filelist != null && !filelist.isEmpty()) {
                        for (FileInfo fileInfo : filelist)
                            uploadFile(fileInfo.getFilePath());
                    }

                    uploadSuccessPicList.clear();
                    UrlImage = "";
                    // At least one image is required for the add; with none, only the toast shows,
                    // and case 3 will not send because imagePaths is empty.
                    if (imagePaths.size() <= 0) {
                        AlertHelper.getInstance(context).showToast("请上传图片");
                    } else {
                        for (String url : imagePaths) {
                            uploadMultiFile(url);
                        }
                    }

                }
            }
        });


        mTvUploadFile.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // More than 2 means three files are already picked; for example, with 3 in
                // filelist the toast shows and the picker is not opened.
                if (filelist.size() > 2) {

                    AlertHelper.getInstance(context).showCenterToast("文件已达最大上传数量");

                } else {
                    /**
                     * 调文件管理系统选择文件
                     */
                    Intent intent = new Intent(PublishPolicyActivity.this, FolderActivity.class);
                    // Request code 999 is matched in onActivityResult.
                    startActivityForResult(intent, 999);
                }
            }
        });
    }

    private void initFileAdpater() {
        LinearLayoutManager layoutManage = new LinearLayoutManager(context);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mRvUploadFile.setItemAnimator(new DefaultItemAnimator());
        // Each row gets a 2-pixel gap from SpacesItemDecoration.
        mRvUploadFile.addItemDecoration(new SpacesItemDecoration(2));
        mRvUploadFile.setLayoutManager(layoutManage);
        mRvUploadFile.setNestedScrollingEnabled(false);
        // The adapter works directly on filelist, so changing filelist and then calling
        // notifyDataSetChanged redraws the rows.
        mFileAdapter = new CommonAdapter<FileInfo>(context, R.layout.manager_adapter_folder_data_rv_item, filelist) {
            @Override
            protected void convert(ViewHolder holder, FileInfo fileInfo, final int position) {
                ImageView imageView = holder.getView(R.id.iv_cover);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.sys_default_loading);
                requestOptions.error(R.drawable.sys_default_loading);

                // The extension check is case-sensitive: names ending in .png, .jpg or .gif show
                // the file itself, while anything else, including "A.PNG", shows a type icon from
                // UploadFileUtil.
                if (fileInfo.getFileName().endsWith(".png") || fileInfo.getFileName().endsWith(".jpg") || fileInfo.getFileName().endsWith(".gif")) {
                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(fileInfo.getFilePath()).into(imageView);
                } else {
                    Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(UploadFileUtil.getFileTypeImageId(mContext, fileInfo.getFilePath())).into(imageView);
                }

                holder.setText(R.id.tv_content, fileInfo.getFileName());
                holder.setText(R.id.tv_size, UploadFileUtil.FormetFileSize(fileInfo.getFileSize()));
                holder.setText(R.id.tv_time, fileInfo.getTime());
                holder.getView(R.id.ll_remove).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_remove).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Removes the row at the position captured when it was bound, redraws, and
                        // rechecks the limit so the upload row returns once fewer than three files
                        // remain.
                        filelist.remove(position);
                        mFileAdapter.notifyDataSetChanged();
                        if (filelist.size() > 2) {
                            setIsShow(mLlUpLoadFile, false);
                        } else {
                            setIsShow(mLlUpLoadFile, true);
                        }
                    }
                });
            }
        };
        mRvUploadFile.setAdapter(mFileAdapter);
    }

    private void addPolicy() {
        // Shows a saving dialog and stamps companyNo and userId from the login info at send time;
        // the outcome comes back as what 1 with arg1 1001.
        AlertHelper.getInstance(context).showLoading(this, "保存中...");
        policyAddParm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        policyAddParm.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.addPolicy(context, Message.obtain(this), policyAddParm);
    }

    /**
     * Requests only page 1 with 99 entries, so any departments beyond the first 99 are not
     * offered.
     */
    private void getPolicyType() {
        PolicyData.PolicyTypeParm parm = new PolicyData.PolicyTypeParm();
        parm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parm.userId = CommDateGlobal.getLoginResultInfo(context).id;
        parm.page = 1;
        parm.pageSize = 99;
        mPresenter.getPolicyType(context, Message.obtain(this), parm);

    }

    private void getKeywordsList() {
        PolicyData.PolicyTypeParm parm = new PolicyData.PolicyTypeParm();
        parm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parm.userId = CommDateGlobal.getLoginResultInfo(context).id;
        parm.page = 1;
        parm.pageSize = 99;
        mPresenter.getKeywordsList(context, Message.obtain(this), parm);
    }

    //上传文件
    private void uploadMultiFile(final String filePath) {
        // Called once for each selected image at submit, with the same company, user and folder
        // fields as the attachment upload.
        UpLoadFile upLoad = new UpLoadFile();
        upLoad.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        upLoad.userId = CommDateGlobal.getLoginResultInfo(context).id;
        upLoad.file = filePath;
        upLoad.folder = "agirc";
        mPresenter.uploadMultiFile(context, Message.obtain(this), upLoad);
    }

    //上传文件
    private void uploadFile(final String filePath) {
        // Called once for each attachment at submit.
        UpLoadFile upLoad = new UpLoadFile();
        upLoad.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        upLoad.userId = CommDateGlobal.getLoginResultInfo(context).id;
        upLoad.file = filePath;
        upLoad.folder = "agirc";
        mPresenter.uploadFile(context, Message.obtain(this), upLoad);
    }

    @Override
    public ManagerPresenter obtainPresenter() {
        return new ManagerPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 10086 with RESULT_OK carries PictureSelector picks; their local paths are handed
        // to inputImgView together with the media list.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            ArrayList<String> newlist = new ArrayList<>();

            for (LocalMedia media : selectList) {
                newlist.add(media.getPath());
            }
            inputImgView.loadUrlImageDate(newlist, selectList);
        }
        // FolderActivity answers with result code 999 and a FileInfo under "data"; a null or empty
        // path is rejected with a toast.
        if (requestCode == 999 && resultCode == 999) {
            FileInfo fileInfo = data.getParcelableExtra("data");
            if (fileInfo.getFilePath() != null && !fileInfo.getFilePath().isEmpty() && !fileInfo.getFilePath().equals("")) {

                filelist.add(fileInfo);
                mFileAdapter.notifyDataSetChanged();
            } else {
                AlertHelper.getInstance(context).showCenterToast("选择的文件无效！");
            }
            // At three or more files the upload row is hidden, and the early return skips the
            // super call.
            if (filelist.size() > 2) {
                setIsShow(mLlUpLoadFile, false);
                return;
            } else {
                setIsShow(mLlUpLoadFile, true);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * GONE takes the layout out of the arrangement entirely rather than leaving a blank space.
     */
    void setIsShow(LinearLayout layout, boolean isShow) {
        if (isShow) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the widget and context references before the base teardown.
        if (inputImgView != null) {
            inputImgView = null;
        }
        context = null;
        super.onDestroy();
    }

    /**
     * Each item gets the space on its left, right and bottom, and only position 0 also gets it on
     * top. With a space of 2, the first row has 2 above it and each following row gets only the
     * previous row's bottom 2 as its gap.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            } else {
                outRect.top = 0;
            }
        }
    }
}
