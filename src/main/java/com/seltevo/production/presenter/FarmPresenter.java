/*
 * Turns each screen call into one repository Observable and hands it to a shared request pipeline,
 * which fills the caller's Message and sends it to its target. The public methods differ only in
 * the what and arg1 they set, the mapper that picks obj out of the reply's data, and the subscribe
 * and terminate steps they pass. Those steps come either from standardSubscribe and
 * standardTerminate or from Consumer and Action classes in this package, whose package-private
 * static hooks sit at the end of the class. The shared state is the error handler given to each
 * subscriber and the disposables the base presenter keeps.
 */
package com.seltevo.production.presenter;

import android.content.Context;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.production.entity.DemandData;
import com.seltevo.component.production.entity.FarmControlData;
import com.seltevo.component.production.entity.FarmData;
import com.seltevo.component.production.entity.FarmScreneData;
import com.seltevo.component.production.entity.FarmSensorData;
import com.seltevo.component.production.entity.FarmSensorRecordData;
import com.seltevo.component.production.entity.FarmVideoData;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.networklib.di.component.AppComponent;
import com.seltevo.networklib.mvp.BasePresenter;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.production.entity.DisasterData;
import com.seltevo.production.entity.FarmAreaData;
import com.seltevo.production.entity.InfoReportData;
import com.seltevo.production.entity.PolicyData;
import com.seltevo.production.entity.ProductData;
import com.seltevo.production.entity.ProductionPlanDate;
import com.seltevo.production.entity.SubsidyData;
import com.seltevo.production.model.FarmRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * <p>Description:农场(基地、区域地块、场景、设备、日历、计划)、上报、政策、补贴</p>
 * Every request runs as in the other presenters: the repository call on the io scheduler with up
 * to 3 retries 2 s apart, the subscribe step (add the disposable, show loading) and the terminate
 * step (hide loading) on the main thread, and the answer to the caller's Message. A reply that is
 * not a success shows its message and sends nothing, unless the method says otherwise; errors
 * that outlast the retries go to the RxErrorHandler.
 */
public class FarmPresenter extends BasePresenter<FarmRepository> {
    /**
     * Passed to every ErrorHandleSubscriber created in request(); it is set from the AppComponent
     * and cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public FarmPresenter(AppComponent appComponent) {
        // The repository created here becomes mModel, the source of every Observable passed to
        // request().
        super(appComponent.repositoryManager().createRepository(FarmRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler reference is dropped only after the base class has run its own cleanup.
        this.mErrorHandler = null;
    }

    //---------------- 基地

    /**
     * 基地列表: what 1, obj the FarmBaseCache (pageNo and list).
     */
    public void getFarmBaseList(Context context, Message msg, FarmData.FarmInfoParam search) {
        // The identity mapper puts the reply's data in obj unchanged, and arg1 0 leaves the
        // Message's arg1 as the caller set it.
        request(mModel.getFarmBaseList(search), msg, 1, 0, data -> data);
    }

    /**
     * 新增基地: what 1.
     */
    public void addFarmBase(Context context, Message msg, FarmData.FarmBaseParam param) {
        request(mModel.addFarmBase(param), msg, 1, 0, data -> data);
    }

    /**
     * 修改基地: what 4.
     */
    public void updateFarmBase(Context context, Message msg, FarmData.FarmBaseParam param) {
        request(mModel.updateFarmBase(param), msg, 4, 0, data -> data);
    }

    /**
     * 删除基地: what 3.
     */
    public void DeleteFarmBase(Context context, Message msg, FarmData.DeleteInfo info) {
        request(mModel.deleteFarmBase(info), msg, 3, 0, data -> data);
    }

    /**
     * 基地(id、名称)列表: what 1, arg1 10001, obj the FarmResult.
     */
    public void getFarmList(Context context, Message msg, FarmData.FarmInfoParam search) {
        // Only the terminate step comes from outside this class. Subscribing is the standard step,
        // so loading is shown and the disposable is kept as usual.
        request(mModel.getFarmList(search), msg, standardSubscribe(msg), GetFarmListCompleteAction.create(msg), 1, 10001, data -> data);
    }

    /**
     * 基地场景结构树: what 1, arg1 1100, obj the FarmScrenDetailsResult.
     */
    public void getFarmDetailsList(Context context, Message msg, FarmData.FarmInfoParam search) {
        // The reverse of getFarmList: the subscribe step comes from a package class built with
        // this presenter and msg, and the terminate step is the standard one.
        request(mModel.getFarmDetailsList(search), msg, GetFarmDetailListSubscribeConsumer.create(this, msg), standardTerminate(msg), 1, 1100, data -> data);
    }

    //---------------- 区域地块

    /**
     * 区域地块列表: what 1, obj the FarmAreaListResult.
     */
    public void getFarmAreaList(Context context, Message msg, FarmAreaData.FarmAreaListParam search) {
        request(mModel.getFarmAreaList(search), msg, 1, 0, data -> data);
    }

    /**
     * 新增区域地块: what 1.
     */
    public void addFarmArea(Context context, Message msg, FarmAreaData.SaveFarmArea param) {
        request(mModel.addFarmArea(param), msg, 1, 0, data -> data);
    }

    /**
     * 修改区域地块: what 4.
     */
    public void updateFarmArea(Context context, Message msg, FarmAreaData.SaveFarmArea param) {
        request(mModel.updateFarmArea(param), msg, 4, 0, data -> data);
    }

    /**
     * 启用、停用区域地块: what 4, as an edit.
     */
    public void updateStatusFarmArea(Context context, Message msg, FarmAreaData.SaveFarmArea param) {
        request(mModel.updateStatusFarmArea(param), msg, 4, 0, data -> data);
    }

    /**
     * 删除区域地块: what 3.
     */
    public void deleteFarmArea(Context context, Message msg, FarmAreaData.SaveFarmArea param) {
        request(mModel.deleteFarmArea(param), msg, 3, 0, data -> data);
    }

    //---------------- 场景、视频、传感器、控制器

    /**
     * 场景列表: what 1, arg1 10000, obj the FarmScreneResult.
     */
    public void getFarmScreneList(Context context, Message msg, FarmScreneData.FarmScreneParam search) {
        // The arg1 values 10000, 10001 and 11000 let a screen that gets several what-1 replies
        // tell them apart, for example a scene list (10000) from a video list (10001).
        request(mModel.getFarmScreneList(search), msg, 1, 10000, data -> data);
    }

    /**
     * 场景详情: what 1, arg1 10000, obj the FarmSceneDetails.
     */
    public void getFarmSceneDetails(Context context, Message msg, FarmScreneData.FarmScreneParam param) {
        request(mModel.getFarmSceneDetails(param), msg, 1, 10000, data -> data);
    }

    /**
     * 场景视频列表: what 1, arg1 10001, obj the FarmVideoResult.
     */
    public void getFarmVoideList(Context context, Message msg, FarmVideoData.FarmVideoParam search) {
        request(mModel.getFarmVoideList(search), msg, 1, 10001, data -> data);
    }

    /**
     * 场景传感器(分组): what 1, arg1 11000, obj the FarmSensorResult.
     */
    public void getFarmScreneSensorList(Context context, Message msg, FarmSensorData.FarmSensorParam search) {
        request(mModel.getFarmScreneSensorList(search), msg, 1, 11000, data -> data);
    }

    /**
     * 传感器历史记录: what 1, obj the FarmSensorRecordResult.
     */
    public void getFarmSensorRecordList(Context context, Message msg, FarmSensorRecordData.FarmSensorRecordParam search) {
        request(mModel.getFarmSensorRecordList(search), msg, 1, 0, data -> data);
    }

    /**
     * 场景控制器(按控制类型): what 1, arg1 11000, obj the FarmControlResult.
     */
    public void getFarmScreneControlList(Context context, Message msg, FarmControlData.FarmControlParam search) {
        request(mModel.getFarmScreneControlList(search), msg, 1, 11000, data -> data);
    }

    /**
     * 一种控制类型的控制器(按群组): what 1, obj the FarmControlGroupNameResult.
     */
    public void getFarmControlGroupNameList(Context context, Message msg, FarmControlData.FarmControlParam search) {
        request(mModel.getFarmControlGroupNameList(search), msg, 1, 0, data -> data);
    }

    /**
     * 控制器开关: what 2 when the server took the command, what 3 when it refused it.
     */
    public void saveSwithStatus(Context context, Message msg, FarmControlData.FarmControlSwitchStatusParam param) {
        // This is the only call here that passes a nonzero failWhat. On success the target gets
        // what 2; on a refused command it first shows the server's message and then gets what 3,
        // with obj left as it was before the call.
        request(mModel.saveSwithStatus(param), msg, standardSubscribe(msg), standardTerminate(msg), 2, 0, data -> data, 3);
    }

    //---------------- 农事日历、反馈

    /**
     * 某日的农事任务: what 1, obj the list of tasks (FarmDataListResult.mList).
     */
    public void getFarmDataList(Context context, Message msg, FarmScreneData.FarmDataList search) {
        // The mapper sends only the list field. When the reply's data is null, obj becomes null
        // instead of the mapper throwing.
        request(mModel.getFarmDataList(search), msg, 1, 0, data -> data == null ? null : data.list);
    }

    /**
     * 新增农事任务: what 2, obj the FarmAddResult (its id).
     */
    public void getFarmAdd(Context context, Message msg, FarmScreneData.FarmCalendarAdd param) {
        request(mModel.getFarmAdd(param), msg, 2, 0, data -> data);
    }

    /**
     * 修改农事任务: what 3.
     */
    public void getFarmUpdateDetail(Context context, Message msg, FarmScreneData.FarmCalendarAdd param) {
        request(mModel.getFarmUpdateDetail(param), msg, 3, 0, data -> data);
    }

    /**
     * 删除农事任务: what 2.
     */
    public void getDeleteFarm(Context context, Message msg, FarmScreneData.FarmDelete param) {
        request(mModel.getDeleteFarm(param), msg, 2, 0, data -> data);
    }

    /**
     * 农事反馈列表: what 1, obj the FarmFeedbackListResult.
     */
    public void getFarmFeedbackList(Context context, Message msg, FarmScreneData.FarmFeedbackList search) {
        request(mModel.getFarmFeedbackList(search), msg, 1, 0, data -> data);
    }

    /**
     * 新增农事反馈: what 1.
     */
    public void addFarmFeedback(Context context, Message msg, FarmData.FarmFeedback param) {
        request(mModel.addFarmFeedback(param), msg, 1, 0, data -> data);
    }

    //---------------- 排程计划、农事计划

    /**
     * 排程计划列表: what 1, obj the ProductPlanResult.
     */
    public void getPlanList(Context context, Message msg, ProductData.ProductPlanListParam param) {
        request(mModel.getPlanList(param), msg, 1, 0, data -> data);
    }

    /**
     * 新增排程计划: what 3.
     */
    public void addProductPlan(Context context, Message msg, ProductData.AddProductPlanParam param) {
        request(mModel.addProductPlan(param), msg, 3, 0, data -> data);
    }

    /**
     * 修改排程计划: what 4.
     */
    public void editProductPlan(Context context, Message msg, ProductData.AddProductPlanParam param) {
        request(mModel.editProductPlan(param), msg, 4, 0, data -> data);
    }

    /**
     * 启用、停用排程计划: what 4, as an edit.
     */
    public void updatesPlanStates(Context context, Message msg, ProductData.UpdateStatusParam param) {
        request(mModel.updatesPlanStates(param), msg, 4, 0, data -> data);
    }

    /**
     * 新增农事计划: what 2.
     */
    public void addProductionPlan(Context context, Message msg, ProductionPlanDate.SysEventProductionPlan param) {
        request(mModel.addProductionPlan(param), msg, 2, 0, data -> data);
    }

    /**
     * 修改农事计划: what 3.
     */
    public void updateProductionPlan(Context context, Message msg, ProductionPlanDate.SysEventProductionPlan param) {
        request(mModel.updateProductionPlan(param), msg, 3, 0, data -> data);
    }

    /**
     * 生产产品列表: what 2, obj the ProductResult.
     */
    public void getProductList(Context context, Message msg, ProductData.ProductCategoryParam search) {
        request(mModel.getProductList(search), msg, 2, 0, data -> data);
    }

    /**
     * 经营品类: what 3, obj the list of top-level categories with their children.
     */
    public void getCategoryInfo(Context context, Message msg, ProductData.getCategoryParam search) {
        // The subscribe step is built without msg, so it cannot reach the target; its hook only
        // adds the disposable. The terminate step still hides loading.
        request(mModel.getCategoryInfo(search), msg, GetCategoryInfoSubscribeConsumer.create(this), GetCategoryInfoCompleteAction.create(msg), 3, 0, data -> data);
    }

    /**
     * 市场价格: what 1, obj the MarketPriceResult.
     */
    public void getMarketPrice(Context context, Message msg, DemandData.MarketPriceParma param) {
        request(mModel.getMarketPrice(param), msg, 1, 0, data -> data);
    }

    //---------------- 灾情上报

    /**
     * 灾情类型: what 3, obj the DisasterTypeResult.
     */
    public void getDisasterType(Context context, Message msg, DisasterData.DisasterTypeParm param) {
        // Both steps come from package classes for this request, and their hooks forward to the
        // standard subscribed and terminated steps.
        request(mModel.getDisasterType(param), msg, GetDisasterTypeSubscribeConsumer.create(this, msg), GetDisasterTypeCompleteAction.create(msg), 3, 0, data -> data);
    }

    /**
     * 上报灾情: what 1.
     */
    public void addDisaster(Context context, Message msg, DisasterData.DisasterAddParm param) {
        request(mModel.addDisaster(param), msg, AddDisasterSubscribeConsumer.create(this, msg), AddDisasterCompleteAction.create(msg), 1, 0, data -> data);
    }

    /**
     * 灾情列表: what 1, obj the DisasterListResult.
     */
    public void getDisasterList(Context context, Message msg, DisasterData.DisasterListParm param) {
        request(mModel.getDisasterList(param), msg, GetDisasterListSubscribeConsumer.create(this, msg), GetDisasterListCompleteAction.create(msg), 1, 0, data -> data);
    }

    /**
     * 灾情详情: what 1, obj the DetailResult.
     */
    public void getDetail(Context context, Message msg, DisasterData.DisasterDetailParm param) {
        request(mModel.getDetail(param), msg, 1, 0, data -> data);
    }

    /**
     * 灾情状态(上报): what 2.
     */
    public void updateSates(Context context, Message msg, DisasterData.DisasterDetailParm param) {
        request(mModel.updateSates(param), msg, 2, 0, data -> data);
    }

    //---------------- 信息上报

    /**
     * 信息上报列表: what 1, obj the InfoReportResult.
     */
    public void getReportList(Context context, Message msg, InfoReportData.InfoReportParm param) {
        // As for the categories, the subscribe class gets only the presenter, so the list loads
        // without a loading indicator.
        request(mModel.getReportList(param), msg, GetReportListSubscribeConsumer.create(this), GetReportListCompleteAction.create(msg), 1, 0, data -> data);
    }

    /**
     * 新增信息上报: what 1.
     */
    public void addInfo(Context context, Message msg, InfoReportData.InfoReportAddParm param) {
        request(mModel.addInfo(param), msg, AddInfoSubscribeConsumer.create(this, msg), AddInfoCompleteAction.create(msg), 1, 0, data -> data);
    }

    /**
     * 修改信息上报: what 1, as the add.
     */
    public void editInfo(Context context, Message msg, InfoReportData.InfoReportAddParm param) {
        request(mModel.editInfo(param), msg, EditInfoSubscribeConsumer.create(this, msg), EditInfoCompleteAction.create(msg), 1, 0, data -> data);
    }

    /**
     * 信息上报状态(上报): what 2, arg1 1002. No loading is shown for it.
     */
    public void editState(Context context, Message msg, InfoReportData.InfoReportEditParm param) {
        // Passing null for terminated skips doAfterTerminate, so hideLoading is never called. Its
        // subscribe hook does not call showLoading either, so the two stay matched.
        request(mModel.editState(param), msg, EditStateSubscribeConsumer.create(this), null, 2, 1002, data -> data);
    }

    //---------------- 政策

    /**
     * 政策列表: what 1, obj the PolicyResult.
     */
    public void getPolicyList(Context context, Message msg, PolicyData.PolicyParm param) {
        request(mModel.getPolicyList(param), msg, GetPolicyListSubscribeConsumer.create(this, msg), GetPolicyListCompleteAction.create(msg), 1, 0, data -> data);
    }

    /**
     * 政策类型: what 2, obj the PolicyTypeResult.
     */
    public void getPolicyType(Context context, Message msg, PolicyData.PolicyTypeParm param) {
        request(mModel.getPolicyType(param), msg, GetPolicyTypeSubscribeConsumer.create(this, msg), GetPolicyTypeCompleteAction.create(msg), 2, 0, data -> data);
    }

    /**
     * 政策关键字: what 3, obj the KeywordResult.
     */
    public void getKeywordList(Context context, Message msg, PolicyData.PolicyTypeParm param) {
        request(mModel.getKeywordList(param), msg, GetKeywordListSubscribeConsumer.create(this, msg), GetKeywordListCompleteAction.create(msg), 3, 0, data -> data);
    }

    /**
     * 政策详情: what 1, obj the PolicyDetailResult.
     */
    public void getPolicyDetail(Context context, Message msg, PolicyData.PolicyDetailParm param) {
        request(mModel.getPolicyDetail(param), msg, GetPolicyDetailSubscribeConsumer.create(this, msg), GetPolicyDetailCompleteAction.create(msg), 1, 0, data -> data);
    }

    //---------------- 补贴

    /**
     * 补贴依据(政策): what 3, obj the PolicyResoult.
     */
    public void getpvPolicyType(Context context, Message msg, SubsidyData.PolicyParma param) {
        request(mModel.getpvPolicyType(param), msg, 3, 0, data -> data);
    }

    /**
     * 申请补贴: what 1.
     */
    public void addSubsidy(Context context, Message msg, SubsidyData.SubsidyParm param) {
        request(mModel.addSubsidy(param), msg, 1, 0, data -> data);
    }

    /**
     * 修改补贴申请: what 1, as the add.
     */
    public void editSubsidy(Context context, Message msg, SubsidyData.SubsidyParm param) {
        request(mModel.editSubsidy(param), msg, 1, 0, data -> data);
    }

    /**
     * 补贴列表: what 1, obj the list of applications.
     */
    public void getSubsidy(Context context, Message msg, SubsidyData.SubsidyListParm param) {
        // The reply is reduced to its list as in getFarmDataList, and a null data gives a null
        // obj.
        request(mModel.getSubsidy(param), msg, 1, 0, data -> data == null ? null : data.list);
    }

    /**
     * 补贴详情: what 1, obj the application.
     */
    public void getSubsidyDetail(Context context, Message msg, PolicyData.PolicyDetailParm param) {
        request(mModel.getSubsidyDetail(param), msg, 1, 0, data -> data);
    }

    /**
     * 审批补贴: what 2.
     */
    public void reviewStatus(Context context, Message msg, PolicyData.PolicyDetailParm param) {
        request(mModel.reviewStatus(param), msg, 2, 0, data -> data);
    }

    //---------------- 图片上传

    /**
     * 上传文件: what 2, obj the UpLoadResult.
     */
    public void uploadMultiFile(Context context, Message msg, UpLoadFile file) {
        // The Observable comes from FarmRepository, so the upload follows the same retry, loading
        // and delivery rules as every other request here.
        request(mModel.uploadMultiFile(file), msg, 2, 0, data -> data);
    }

    //---------------- the pipeline

    private <T> void request(Observable<? extends BaseJson<T>> source, Message msg, int what, int arg1, Function<T, Object> obj) {
        // The shortest form: standard loading steps and no failure message to the target.
        request(source, msg, standardSubscribe(msg), standardTerminate(msg), what, arg1, obj);
    }

    private <T> void request(Observable<? extends BaseJson<T>> source, Message msg, Consumer subscribed, Action terminated,
                             int what, int arg1, Function<T, Object> obj) {
        // Passing 0 for failWhat means a failed reply only shows the server's message and the
        // target gets no Message.
        request(source, msg, subscribed, terminated, what, arg1, obj, 0);
    }

    /**
     * A success sets what (and arg1 when it is not 0) and obj from the data, and sends msg. A
     * failure shows the server's message, and sends msg with failWhat when that is not 0. A null
     * terminated step leaves loading as it is.
     */
    @SuppressWarnings("unchecked")
    private <T> void request(Observable<? extends BaseJson<T>> source, Message msg, Consumer subscribed, Action terminated,
                             int what, int arg1, Function<T, Object> obj, int failWhat) {
        // subscribeOn(io) is closest to the source, so the request runs on io. The later
        // subscribeOn(mainThread) only moves doOnSubscribe onto the main thread. retryWhen sits
        // upstream of doOnSubscribe, so a retry resubscribes to the source without running the
        // subscribe step again: loading is shown and the disposable added once per call, not once
        // per try.
        Observable<? extends BaseJson<T>> pipeline = source.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(subscribed)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
        // doAfterTerminate runs after onComplete or onError has reached the subscriber, so onNext
        // has already sent the Message before loading is hidden. It does not run when the request
        // is disposed.
        if (terminated != null) {
            pipeline = pipeline.doAfterTerminate(terminated);
        }
        // Only onNext is overridden; errors left after the retries, and mapper failures, go
        // through the base subscriber to mErrorHandler.
        pipeline.subscribe(new ErrorHandleSubscriber<BaseJson<T>>(mErrorHandler) {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseJson<T> resultInfo) {
                // A reply can arrive without error and still be a failure; this flag from BaseJson
                // picks the branch.
                if (resultInfo.isSuccess()) {
                    msg.what = what;
                    // A 0 leaves arg1 untouched rather than resetting it. getFarmBaseList (arg1 0)
                    // keeps whatever the Message already held, while getFarmList sets 10001.
                    if (arg1 != 0) {
                        msg.arg1 = arg1;
                    }
                    // If the mapper throws, the exception goes to this subscriber's onError and
                    // the return skips sending, so the target never gets a half-filled Message.
                    try {
                        msg.obj = obj.apply(resultInfo.data);
                    } catch (Exception e) {
                        onError(e);
                        return;
                    }
                    // Only what, arg1 and obj are written here, so arg2 and any other fields reach
                    // the target with the values the caller left on msg.
                    msg.HandleMessageToTargetUnrecycle();
                } else {
                    // The target is read from msg here as well, so every Message passed in needs a
                    // target even when the reply fails.
                    msg.getTarget().showMessage(resultInfo.message);
                    if (failWhat != 0) {
                        // On this path obj and arg1 are not touched. For saveSwithStatus the
                        // target gets what 3 with whatever obj held before the call.
                        msg.what = failWhat;
                        msg.HandleMessageToTargetUnrecycle();
                    }
                }
            }
        });
    }

    /**
     * Not static because the step has to reach this presenter's addDispose; it captures the
     * presenter and msg.
     */
    private Consumer<Disposable> standardSubscribe(Message msg) {
        return disposable -> subscribed(this, msg, disposable);
    }

    /**
     * Static because hiding loading needs only the Message's target.
     */
    private static Action standardTerminate(Message msg) {
        return () -> terminated(msg);
    }

    /**
     * The subscribe step: the request joins the presenter's disposables and the target shows
     * loading.
     */
    private static void subscribed(FarmPresenter presenter, Message msg, Disposable disposable) {
        // The disposable is added before showLoading, so the request is held by the presenter even
        // if showing loading fails.
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * The terminate step: the target hides loading.
     */
    private static void terminated(Message msg) {
        // This runs after success, failure and error alike, since doAfterTerminate follows both
        // onComplete and onError.
        msg.getTarget().hideLoading();
    }

    //---------------- the steps the package's Action and Consumer classes run

    static void getFarmListTerminated(Message msg) {
        // Each hook below forwards to subscribed or terminated, so a request built with package
        // classes shows and hides loading like a standard one. Changing those two shared steps
        // changes every request in this class.
        terminated(msg);
    }

    static void getFarmDetailListSubscribed(FarmPresenter presenter, Message msg, Disposable disposable) {
        subscribed(presenter, msg, disposable);
    }

    static void addDisasterSubscribed(FarmPresenter presenter, Message msg, Disposable disposable) {
        subscribed(presenter, msg, disposable);
    }

    static void addDisasterTerminated(Message msg) {
        terminated(msg);
    }

    static void getDisasterTypeSubscribed(FarmPresenter presenter, Message msg, Disposable disposable) {
        subscribed(presenter, msg, disposable);
    }

    static void getDisasterTypeTerminated(Message msg) {
        terminated(msg);
    }

    static void getDisasterListSubscribed(FarmPresenter presenter, Message msg, Disposable disposable) {
        subscribed(presenter, msg, disposable);
    }

    static void getDisasterListTerminated(Message msg) {
        terminated(msg);
    }

    static void getPolicyListSubscribed(FarmPresenter presenter, Message msg, Disposable disposable) {
        subscribed(presenter, msg, disposable);
    }

    static void getPolicyListTerminated(Message msg) {
        terminated(msg);
    }

    static void getPolicyTypeSubscribed(FarmPresenter presenter, Message msg, Disposable disposable) {
        subscribed(presenter, msg, disposable);
    }

    static void getPolicyTypeTerminated(Message msg) {
        terminated(msg);
    }

    static void getKeywordListSubscribed(FarmPresenter presenter, Message msg, Disposable disposable) {
        subscribed(presenter, msg, disposable);
    }

    static void getKeywordListTerminated(Message msg) {
        terminated(msg);
    }

    static void getPolicyDetailSubscribed(FarmPresenter presenter, Message msg, Disposable disposable) {
        subscribed(presenter, msg, disposable);
    }

    static void getPolicyDetailTerminated(Message msg) {
        terminated(msg);
    }

    static void addInfoSubscribed(FarmPresenter presenter, Message msg, Disposable disposable) {
        subscribed(presenter, msg, disposable);
    }

    static void addInfoTerminated(Message msg) {
        terminated(msg);
    }

    static void editInfoSubscribed(FarmPresenter presenter, Message msg, Disposable disposable) {
        subscribed(presenter, msg, disposable);
    }

    static void editInfoTerminated(Message msg) {
        terminated(msg);
    }

    /**
     * 经营品类 and 信息上报列表 only add the disposable: they show no loading.
     */
    static void getCategoryInfoSubscribed(FarmPresenter presenter, Disposable disposable) {
        // Unlike subscribed, this takes no Message and calls no showLoading. Its terminate
        // counterpart below still calls hideLoading.
        presenter.addDispose(disposable);
    }

    static void getCategoryInfoTerminated(Message msg) {
        terminated(msg);
    }

    /**
     * Same as the category hook: the report list is kept with the presenter's disposables without
     * showing loading.
     */
    static void getReportListSubscribed(FarmPresenter presenter, Disposable disposable) {
        presenter.addDispose(disposable);
    }

    static void getReportListTerminated(Message msg) {
        terminated(msg);
    }

    /**
     * There is no matching terminate hook, because editState passes null for terminated and so
     * never calls hideLoading.
     */
    static void editStateSubscribed(FarmPresenter presenter, Disposable disposable) {
        presenter.addDispose(disposable);
    }
}
