package com.seltevo.managercomponent.persenter;

import android.content.Context;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.managercomponent.entity.ComPanyData;
import com.seltevo.managercomponent.entity.DisasterData;
import com.seltevo.managercomponent.entity.PolicyData;
import com.seltevo.managercomponent.entity.ProductData;
import com.seltevo.managercomponent.model.ManagerRepository;
import com.seltevo.networklib.di.component.AppComponent;
import com.seltevo.networklib.mvp.BasePresenter;
import com.seltevo.networklib.mvp.Message;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter of the manager screens over ManagerRepository. Every request runs on the io scheduler
 * (retried up to 3 times, 2 seconds apart), the loading indicator is shown and hidden on the main
 * thread, and a successful reply reaches the view through the caller's Message: what tells which
 * reply it is, obj carries the reply's data (the whole reply for add and status calls). A reply
 * whose isSuccess() is false only shows its message; transport errors go to the RxErrorHandler.
 */
public class ManagerPresenter extends BasePresenter<ManagerRepository> {

    private RxErrorHandler mErrorHandler;

    public ManagerPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ManagerRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * Runs one request and hands a successful reply to msg's target with the given what and
     * arg1 (arg1 is left as the caller set it when null); data says whether obj gets the reply's
     * data or the whole reply.
     */
    private <T extends BaseJson> void request(Observable<T> call, final Message msg, final int what, final Integer arg1, final boolean data) {
        call.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<T>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull T resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = what;
                            if (arg1 != null) {
                                msg.arg1 = arg1;
                            }
                            msg.obj = data ? resultInfo.data : resultInfo;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /** 上传图片：成功时 what 2，obj 为 UpLoadResult */
    public void uploadMultiFile(final Context context, final Message msg, UpLoadFile param) {
        request(mModel.uploadMultiFile(param), msg, 2, null, true);
    }

    /** 上传附件：成功时 what 3，obj 为 UpLoadResult */
    public void uploadFile(final Context context, final Message msg, UpLoadFile param) {
        request(mModel.uploadFile(param), msg, 3, null, true);
    }

    /** 添加政策：成功时 what 1，arg1 1001 */
    public void addPolicy(final Context context, final Message msg, PolicyData.PolicyAddParm param) {
        request(mModel.addPolicy(param), msg, 1, 1001, false);
    }

    /** 获取政策分类（部门）：what 1，obj 为 PolicyTypeResult */
    public void getPolicyType(final Context context, final Message msg, PolicyData.PolicyTypeParm param) {
        request(mModel.getPolicyType(param), msg, 1, null, true);
    }

    /** 获取关键词：what 4，obj 为 KeyWordsResult */
    public void getKeywordsList(final Context context, final Message msg, PolicyData.PolicyTypeParm param) {
        request(mModel.getKeywordsList(param), msg, 4, null, true);
    }

    /** 获取政策列表：what 1，obj 为 PolicyResult */
    public void getPolicyList(final Context context, final Message msg, PolicyData.PolicyParm param) {
        request(mModel.getPolicyList(param), msg, 1, null, true);
    }

    /** 获取政策详情：what 1，obj 为 PolicyDetailResult */
    public void getPolicyDetail(final Context context, final Message msg, PolicyData.PolicyDetailParm param) {
        request(mModel.getPolicyDetail(param), msg, 1, null, true);
    }

    /** 发布政策：成功时 what 2 */
    public void publishInfo(final Context context, final Message msg, PolicyData.PolicyDetailParm param) {
        request(mModel.publishInfo(param), msg, 2, null, false);
    }

    /** 添加灾情预警：成功时 what 1 */
    public void addWarning(final Context context, final Message msg, DisasterData.AddDisasterWarningParm param) {
        request(mModel.addWarning(param), msg, 1, null, false);
    }

    /** 灾情预警列表：what 1，obj 为 DisasterWarningResult */
    public void getWarningList(final Context context, final Message msg, DisasterData.DisasterWarningParm param) {
        request(mModel.getWarningList(param), msg, 1, null, true);
    }

    /** 预警详情：what 2，obj 为 WarningDetail */
    public void getWarningDetail(final Context context, final Message msg, DisasterData.DisasterDetailParm param) {
        request(mModel.getWarningDetail(param), msg, 2, null, true);
    }

    /** 发布、撤回预警：成功时 what 3 */
    public void updateWarningStatus(final Context context, final Message msg, DisasterData.DisasterDetailParm param) {
        request(mModel.updateWarningStatus(param), msg, 3, null, false);
    }

    /** 受灾详情：what 1，obj 为 DetailResult */
    public void getDetail(final Context context, final Message msg, DisasterData.DisasterDetailParm param) {
        request(mModel.getDetail(param), msg, 1, null, true);
    }

    /** 灾害类型：what 3，obj 为 DisasterTypeResult */
    public void getDisasterType(final Context context, final Message msg, DisasterData.DisasterTypeParm param) {
        request(mModel.getDisasterType(param), msg, 3, null, true);
    }

    /** 灾情上报列表：what 1，obj 为 DisasterListResult */
    public void getDisasterList(final Context context, final Message msg, DisasterData.DisasterListParm param) {
        request(mModel.getDisasterList(param), msg, 1, null, true);
    }

    /** 区域列表：what 1，obj 为 AreaResult */
    public void getAreaList(final Context context, final Message msg, DisasterData.AreaParm param) {
        request(mModel.getAreaList(param), msg, 1, null, true);
    }

    /** 农企列表：what 1，obj 为 CompanyListResult */
    public void getCompanyList(final Context context, final Message msg, ComPanyData.CompanyListParma param) {
        request(mModel.getCompanyList(param), msg, 1, null, true);
    }

    /** 各类农企数量：what 2，obj 为 List<CompanyCountResult> */
    public void getCompanyCount(final Context context, final Message msg, ComPanyData.CompanyListParma param) {
        request(mModel.getCompanyCount(param), msg, 2, null, true);
    }

    /** 生产销售统计：what 1，obj 为 StatisticsResult */
    public void getBarTitle(final Context context, final Message msg, ProductData.ToolBarTitleParma param) {
        request(mModel.getBarTitle(param), msg, 1, null, true);
    }
}
