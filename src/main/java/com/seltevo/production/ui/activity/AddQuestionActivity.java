/*
 * Hosts AddQuestionFragment, which is declared in the layout, and configures it from the launching
 * intent and from the results of screens it opens. initData reads up to three optional extras;
 * each one presets the recipient in the fragment, some also preset a category, and each sets the
 * bar title. onActivityResult passes picked images or a chosen expert on to the fragment. The
 * class is reachable through the router path in its annotation.
 */
package com.seltevo.production.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.seltevo.aac.R;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.production.entity.QuestionData;
import com.seltevo.component.user.entity.ExpertUserData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.presenter.QuestionPresenter;
import com.seltevo.production.ui.fragment.AddQuestionFragment;
import com.xiaojinzi.component.anno.RouterAnno;

import java.lang.ref.WeakReference;
import java.util.List;

@RouterAnno(desc = "添加专家咨询",hostAndPath = "production/sysadviceservice/main/add")
public class AddQuestionActivity extends BaseActivity<QuestionPresenter> implements IView{

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;


    private MyHandler myHandler = new MyHandler(this);
    /**
     * Holds the activity only through a WeakReference, so queued messages do not keep a destroyed
     * activity alive. onDestroy also drops every pending message.
     */
    private static class MyHandler extends Handler {

        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            AddQuestionActivity demoActivity = (AddQuestionActivity) reference.get();
            if (demoActivity != null) {
                int what = msg.what;

            }
        }
    }

    /**
     * Found in the layout by fm_addFragment. Every extra and every result is forwarded to it.
     */
    AddQuestionFragment addQuestionFragment;
    Context mContext;
    FragmentManager fragmentManager;
    /**
     * These four values come with the stateVal extra. stateVal and stateNameVal go to the fragment
     * as the preset type, and userId and userName as the preset user.
     */
    String stateVal;
    String stateNameVal;
    String userId;
    String userName;
    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_activity_question_add;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        final Bundle bundle = getIntent().getExtras();
        // mContext is the application context, not the activity. It is what every AlertHelper call
        // in this class receives.
        mContext = this.getApplicationContext();
        fragmentManager = getSupportFragmentManager();
        // The fragment is looked up before the extras check, since each extra below is applied to
        // it.
        addQuestionFragment = (AddQuestionFragment) fragmentManager
                .findFragmentById(com.seltevo.production.R.id.fm_addFragment);
        // Extras are required: with none, the screen shows an error toast and closes at once.
        if (bundle == null) {
            AlertHelper.getInstance(mContext).showToast("参数错误！");
            finish();
            return;
        }
        if (bundle.containsKey("info")){
            ExpertUserData.ExpertInfo expertInfo = ComCheckhelper.getJsonToObject(bundle.getString("info"), ExpertUserData.ExpertInfo.class);
            // The expert's display name is aliasName when present, otherwise nickName passed
            // through isNullOrEmptyToStr.
            String expertName = ComCheckhelper.isNullOrEmpty(expertInfo.aliasName) ?
                    ComCheckhelper.isNullOrEmptyToStr(expertInfo.nickName) : expertInfo.aliasName;
            addQuestionFragment.hideSelectUserView(expertInfo.expertId + "", expertName,false);
            ll_barMenu.setMidText("专家咨询");
        }
        // The extras are independent checks, not alternatives. If several are present, each is
        // applied in turn and the last one sets the title.
        if (bundle.containsKey("onlineInfo")){
            QuestionData.AskCatQuestionInfo onlineInfo=ComCheckhelper.getJsonToObject(bundle.getString("onlineInfo"), QuestionData.AskCatQuestionInfo.class);
            addQuestionFragment.hideSelectUserAndTypeView(onlineInfo.userId+"",onlineInfo.userName,
                    onlineInfo.catId,onlineInfo.catName,false);
            ll_barMenu.setMidText("咨询留言");
        }

        if (bundle.containsKey("stateVal")){
            stateVal = bundle.getString("stateVal");
            stateNameVal = bundle.getString("stateNameVal");
            userId=bundle.getString("userId");
            userName=bundle.getString("userName");
            addQuestionFragment.hideSelectUserAndTypeView( userId,userName, stateVal, stateNameVal,false);
            ll_barMenu.setMidText("咨询留言");
        }
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(mContext).hideLoading();
    }

    @Override
    public void showMessage(String s) {
        AlertHelper.getInstance(mContext).showCenterToast(s);
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image picker results arrive with RESULT_OK under request code 1002 or 10086 and are
        // passed to the fragment as a LocalMedia list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1002:
                case 10086:
                    // 图片选择
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    addQuestionFragment.loadImageDate(selectList);
                    break;
                default:
                    break;
            }
        } else if (resultCode == 1111 &&
                requestCode == 1111) {
            // The expert picker replies with 1111 as both request and result code. Its JSON is
            // handled like the info extra in initData, and an empty reply changes nothing.
            String itemJson = data.getExtras().getString("info");
            if (!ComCheckhelper.isNullOrEmpty(itemJson)) {
                ExpertUserData.ExpertInfo expertInfo = ComCheckhelper.getJsonToObject(itemJson,
                        ExpertUserData.ExpertInfo.class);
                String expertName = ComCheckhelper.isNullOrEmpty(expertInfo.aliasName) ?
                        ComCheckhelper.isNullOrEmptyToStr(expertInfo.nickName) : expertInfo.aliasName;
                addQuestionFragment.hideSelectUserView(expertInfo.expertId + "", expertName, false);

            }
        }
    }

    @Override
    public QuestionPresenter obtainPresenter() {
        return new QuestionPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message from the handler.
        myHandler.removeCallbacksAndMessages(null);
    }

}
