package com.seltevo.production.presenter;

import android.content.Context;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.production.entity.AnswerData;
import com.seltevo.component.production.entity.QuestionData;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.networklib.di.component.AppComponent;
import com.seltevo.networklib.mvp.BasePresenter;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.production.entity.AdviceData;
import com.seltevo.production.model.QuestionRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter for the expert question screens (questions, answers, online ask categories and their
 * service users). A successful reply reaches the target's handleMessage with what 1 and the data
 * in obj; arg1 tells the results of one screen apart: 1 a question added, 10005 an answer added,
 * 1102 a question's details. Uploads and the service users of a category come with what 2. A
 * failed reply only shows the server's message.
 */
public class QuestionPresenter extends BasePresenter<QuestionRepository> {
    private RxErrorHandler mErrorHandler;

    public QuestionPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(QuestionRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * 问答列表 (by category, by asker or by the user to answer).
     */
    public void getQuestionList(Context context, Message msg, QuestionData.QuestionListParam search) {
        request(mModel.getQuestionList(search), msg, 1, 0);
    }

    /**
     * 抄送给我、我的回答
     */
    public void getQuestionListByUser(Context context, Message msg, QuestionData.QuestionListParam search) {
        request(mModel.getQuestionListByUser(search), msg, 1, 0);
    }

    public void getQuestionDetails(Context context, Message msg, QuestionData.QuestionDetailsParam search) {
        request(mModel.getQuestionDetails(search), msg, 1, 1102);
    }

    public void getQuestionAnswerList(Context context, Message msg, AnswerData.AnswerListParam search) {
        request(mModel.getQuestionAnswerList(search), msg, 1, 0);
    }

    public void addQuestion(Context context, Message msg, QuestionData.AddQuestionParam param) {
        request(mModel.addQuestion(param), msg, 1, 1);
    }

    public void addQuestionAnswer(Context context, Message msg, AnswerData.AddAnswerParam param) {
        request(mModel.addQuestionAnswer(param), msg, 1, 10005);
    }

    /**
     * 多文件上传: one file per call, the UpLoadResult in obj.
     */
    public void uploadMultiFile(Context context, Message msg, UpLoadFile upLoad) {
        request(mModel.uploadMultiFile(upLoad), msg, 2, 0);
    }

    /**
     * 问答分类
     */
    public void getAskCatList(Context context, Message msg, QuestionData.AskCatInfoParam parma) {
        request(mModel.getAskCatList(parma), msg, 1, 0);
    }

    /**
     * 分类下的咨询人员
     */
    public void getSysUserList(Context context, Message msg, AdviceData.AskCatServiceUserParma parma) {
        request(mModel.getSysUserList(parma), msg, 2, 0);
    }

    /**
     * The pipeline of every request: io thread, 3 retries 2 s apart, loading shown on subscribe
     * and hidden on termination, the reply on the main thread.
     */
    private void request(Observable<? extends BaseJson> call, Message msg, int what, int arg1) {
        call.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = what;
                            msg.arg1 = arg1;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
