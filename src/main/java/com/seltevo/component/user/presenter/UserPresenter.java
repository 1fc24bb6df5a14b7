/*
 * Runs the user module's server requests through the UserRepository held as mModel and reports
 * each result to a view through the Message the caller supplies. Each public method uses the same
 * RxJava chain. The request runs on an io thread and is retried on error. Loading is shown when
 * the chain subscribes and hidden when it ends, and the reply is handled on the main thread by an
 * ErrorHandleSubscriber. On success most methods fill msg.what, arg1 and obj and pass msg on,
 * while most failures only show the server's message. Logout, the menu list, the advert list and
 * the dictionary fetch also write or clear SharedPreferences entries, and every subscriber is
 * built with mErrorHandler, which lives from the constructor until onDestroy.
 */
package com.seltevo.component.user.presenter;

import android.content.Context;
import android.xdzs.com.customview.entity.OptionPickerData;

import com.google.gson.Gson;
import com.seltevo.component.comm.ApiConfig;
import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.comm.BaseSearch;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.production.entity.FarmScreneData;
import com.seltevo.component.storage_goods.entity.ProductData;
import com.seltevo.component.user.entity.AdvData;
import com.seltevo.component.user.entity.ApkParser;
import com.seltevo.component.user.entity.DictResult;
import com.seltevo.component.user.entity.DisasterData;
import com.seltevo.component.user.entity.ExpertCategoryData;
import com.seltevo.component.user.entity.ExpertUserData;
import com.seltevo.component.user.entity.MenuData;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.component.user.entity.UserData;
import com.seltevo.component.user.model.UserRepository;
import com.seltevo.networklib.di.component.AppComponent;
import com.seltevo.networklib.mvp.BasePresenter;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.SharedPreHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Each Message carries the outcome in what, arg1 and obj, and through getTarget it reaches the
 * view that shows loading and messages. The what and arg1 codes differ between some methods so
 * that a target using one handler can tell replies apart. For example, getExpertSysUserInfo and
 * getExpertMyUserInfo both return an ExpertInfo but set what to 1015 and 1016.
 */
public class UserPresenter extends BasePresenter<UserRepository> {

    /**
     * Given to every ErrorHandleSubscriber, which passes stream errors that remain after the
     * retries to this handler. It is set once in the constructor and cleared in onDestroy, so
     * request methods are meant to be called between those two points.
     */
    private RxErrorHandler mErrorHandler;

    public UserPresenter(AppComponent appComponent) {
        // The repository manager builds the UserRepository that BasePresenter exposes as mModel,
        // and every request method below goes through it.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        // Taken from the same AppComponent as the repository, so all requests made by this
        // presenter share one error handler.
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, and then the handler reference is dropped so this
        // presenter no longer keeps it alive.
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * 登出系统
     */
    public void logout(final Context context, String id, Message msg) {
        // This chain is the template for every method here. subscribeOn(io) runs the request off
        // the main thread. RetryWithDelay(3, 2) resubscribes up to three times, two seconds apart,
        // and each retry sends the logout request again. The later subscribeOn(mainThread) makes
        // doOnSubscribe run on the main thread, and observeOn(mainThread) delivers onNext there.
        // doAfterTerminate hides loading after success or error.
        mModel.logout(id).subscribeOn(Schedulers.io()).
                retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable ->
                {
                    // The disposable is handed to the base presenter so it can be disposed with
                    // the presenter, and showLoading is called on the main thread before the
                    // request starts.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        // Only a successful reply changes local state and passes msg on. On
                        // failure the target only gets the server message as a toast-style call,
                        // and msg is not dispatched.
                        if (resultInfo.isSuccess()) {
                            // The stored login info and login result are cleared before msg is
                            // dispatched, so a handler that reads CommDateGlobal already sees the
                            // logged-out state. The remember-password flag is also switched off,
                            // so the next login starts without it.
                            CommDateGlobal.setLoginInfo(context, null);
                            CommDateGlobal.setLoginResultInfo(context, null);
                            SharedPreHelper.setBooleanSF(context, "SGY_REMIND_PWD", false);
                            msg.what = 1;
                            // obj carries the whole BaseJson reply, not its data field.
                            msg.obj = resultInfo;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /***
     * 获取菜单列表
     ***/
    public void getMenuList(final Context context, final Message msg, MenuData.MenuParam search) {
        // Fetches the menu tree and caches a JSON copy of it under SGY_SELECT_MENU_FLAG. It may
        // also seed a default shortcut list under SGY_ISADD_WEATHER_MENU_FLAG. The cached list
        // depends on the shape of the reply: the first entry's children if it has any, otherwise
        // the whole top-level list.
        mModel.getMenuList(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<MenuData.MenuAuth>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<MenuData.MenuAuth>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // The marker 10101010 is set on both the success and the failure
                            // branch, so a handler can recognise a menu reply by arg1 whatever
                            // what holds.
                            msg.arg1 = 10101010;
                            List<MenuData.MenuAuth> mMenuList = new ArrayList<>();
                            // The extra "更多" entry is built on every successful reply, but it is
                            // only used when the default shortcut list is seeded below.
                            MenuData.MenuAuth mMenuAuth = new MenuData.MenuAuth();
                            mMenuAuth.name = "更多";
                            mMenuAuth.code = "d63g79iu_gengduo";
                            mMenuAuth.url = "app/menu/edit";
                            mMenuAuth.ismenu = 1;
                            mMenuAuth.icon = "";
                            // A null or empty reply stores an empty string, so a stale menu cache
                            // from an earlier session does not survive.
                            if (resultInfo.data == null || resultInfo.data.size() == 0) {
                                SharedPreHelper.setStringSF(context, Constant.SGY_SELECT_MENU_FLAG, "");
                            } else {

                                // The outer branch already ensures data is non-empty, so here only
                                // the first entry's children decide the branch. A nested tree
                                // caches just those children, and the default shortcut list is not
                                // seeded in that case.
                                if (resultInfo.data != null && resultInfo.data.size() != 0
                                        && resultInfo.data.get(0).children != null && resultInfo.data.get(0).children.size() != 0) {
                                    List<MenuData.MenuAuth> mMenuAuthList = resultInfo.data.get(0).children;
                                    String menuSelectList = ComCheckhelper.getObjectToJson(mMenuAuthList);
                                    SharedPreHelper.setStringSF(context, Constant.SGY_SELECT_MENU_FLAG, menuSelectList);

                                } else {
                                    // A flat reply is cached as a whole under
                                    // SGY_SELECT_MENU_FLAG, replacing whatever was stored before.
                                    List<MenuData.MenuAuth> mMenuAuthList = resultInfo.data;
                                    String menuSelectList = ComCheckhelper.getObjectToJson(mMenuAuthList);
                                    SharedPreHelper.setStringSF(context, Constant.SGY_SELECT_MENU_FLAG, menuSelectList);

                                    // Defaults are seeded only while the key is null or empty, so
                                    // a shortcut list that is already stored is never overwritten
                                    // by later menu fetches.
                                    if (ComCheckhelper.isNullOrEmpty(SharedPreHelper.getStringSF(context, Constant.SGY_ISADD_WEATHER_MENU_FLAG))) {
                                        // 默认选中前 9 个菜单，再追加“更多”
                                        int k = 0;
                                        for (MenuData.MenuAuth menuAllList : mMenuAuthList) {
                                            // k keeps counting past 9, but only the first nine
                                            // entries are added, in server order. For example, a
                                            // 12-entry list adds entries 0 to 8, and a 4-entry
                                            // list adds all four.
                                            if (k < 9) {
                                                mMenuList.add(menuAllList);
                                            }
                                            k++;
                                        }
                                        // "更多" always goes last. The 12-entry example therefore
                                        // stores 10 items, and the 4-entry example stores 5.
                                        mMenuList.add(mMenuAuth);
                                        Gson gson = new Gson();
                                        String isAddWeather = gson.toJson(mMenuList);
                                        SharedPreHelper.setStringSF(context, Constant.SGY_ISADD_WEATHER_MENU_FLAG, isAddWeather);
                                    }
                                }
                            }
                            // obj receives the full server list, not the cached children or the
                            // trimmed shortcut list, so the handler sees the raw tree.
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // On failure what and arg1 are set but msg is not dispatched and no
                            // message is shown, so the target gets no reply from this call.
                            msg.what = 2;
                            msg.arg1 = 10101010;
                        }
                    }
                });
    }

    /***
     * 获取广告列表
     ***/
    public void getAdvList(final Context context, final Message msg, BaseSearch search) {
        // Unlike the other methods, this one retries only once, after two seconds, before the
        // error handler gets the failure.
        mModel.getAdvList(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<AdvData.AdvInfo>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<AdvData.AdvInfo>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // The advert reply is identified by arg1 100 on both branches.
                            msg.arg1 = 100;

                            // The advert cache under SGY_SELECT_ADV_FLAG is replaced as a whole on
                            // each successful reply. It becomes an empty string when the server
                            // returns no adverts.
                            if (resultInfo.data == null || resultInfo.data.size() == 0) {
                                SharedPreHelper.setStringSF(context, Constant.SGY_SELECT_ADV_FLAG, "");
                            } else {
                                List<AdvData.AdvInfo> mAdvList = resultInfo.data;
                                String menuSelectList = ComCheckhelper.getObjectToJson(mAdvList);
                                SharedPreHelper.setStringSF(context, Constant.SGY_SELECT_ADV_FLAG, menuSelectList);
                            }
                            // obj may be null or an empty list when the server has no adverts, so
                            // the handler must check it before use.
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.what = 2;
                            // A failed reply sets what 2 and arg1 100 but does not dispatch msg or
                            // show a message.
                            msg.arg1 = 100;

                        }
                    }
                });
    }

    /***
     * 修改登陆密码
     ***/
    public void changePwd(final Context context, final Message msg, UserData.UpdatePwdParam param) {
        // The password change is sent as given. On success obj holds the whole BaseJson reply, as
        // in logout, and on failure only the server message is shown.
        mModel.changePwd(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.obj = resultInfo;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /***
     * 更新用户头像
     ***/
    public void updateUserImg(final Context context, final Message msg, UpLoadResult result) {
        // Sends the fileName of an earlier upload, with the context, to the repository. On success
        // obj is the UpLoadResult the caller passed in, not the server reply, so the handler can
        // use the new file name at once.
        mModel.updateUserImg(context, result.fileName).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // arg1 1001 marks the avatar update, as opposed to 1000, which
                            // uploadMultiFile uses for the upload step.
                            msg.arg1 = 1001;
                            msg.obj = result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 检测最新版本
     ***/
    public void getLastVersion(final Context context, final Message msg, BaseSearch param) {
        // Asks the server for the newest version. On success msg carries what 1, arg1 10000 and
        // the ApkParser in obj.
        mModel.getLastVersion(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ApkParser>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ApkParser> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.arg1 = 10000;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // A failed check still dispatches msg, but without setting what, arg1
                            // or obj, so the handler sees whatever values the caller put in msg
                            // and must check what before reading obj.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /***
     * 获取系统用户列表
     ***/
    public void getSysUserList(final Context context, final Message msg, UserData.UserListParam search) {
        // Fetches a page of system users. On success obj is the UserListResult in data, and on
        // failure only the server message is shown.
        mModel.getSysUserList(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<UserData.UserListResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<UserData.UserListResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /***
     * 获取字典信息并缓存
     ***/
    public void getArrUnit(final Context context, final Message msg, FarmScreneData.FarmDictionary param) {
        // Fetches the dictionary groups and caches each known group under its own preference key,
        // for use by option pickers. A group is known when its name matches one of the first 21
        // entries of ApiConfig.unitArr. On a non-empty success the target is not sent msg; only a
        // log line is written.
        mModel.getArrUnit(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<DictResult.DictListResult>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<DictResult.DictListResult>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // One OptionPickerData is reused for every group. commonData is
                            // overwritten and serialised right away, so each key gets only its own
                            // group's children.
                            OptionPickerData optionPickerData = new OptionPickerData();
                            String menuSelectList;
                            // flag is set or the loop continues before it is read, so a key from
                            // an earlier iteration is never reused for an unmatched group.
                            String flag = "";
                            // An empty or null list shows the failure text and dispatches msg
                            // unchanged. This is the only path in this method that dispatches msg.
                            if (resultInfo.data == null || resultInfo.data.size() == 0) {
                                msg.getTarget().showMessage("单位列表获取失败！");
                                msg.HandleMessageToTargetUnrecycle();
                            } else {
                                for (DictResult.DictListResult dixBean : resultInfo.data) {
                                    // Each name is compared with unitArr[0] to unitArr[20] in
                                    // order, and the first match picks the key, so unitArr needs
                                    // at least 21 entries. If two groups share a name, the later
                                    // one overwrites the earlier group's cache.
                                    if (ApiConfig.unitArr[0].equals(dixBean.name)) {
                                        flag = Constant.SGY_GLOBAL_OPERATIVE;
                                    } else if (ApiConfig.unitArr[1].equals(dixBean.name)) {
                                        flag = Constant.SGY_GLOBAL_MISSION;
                                    } else if (ApiConfig.unitArr[2].equals(dixBean.name)) {
                                        flag = Constant.SGY_GLOBAL_UNIT;
                                    } else if (ApiConfig.unitArr[3].equals(dixBean.name)) {
                                        flag = Constant.SGY_GLOBAL_USAGE_TYPE;
                                    } else if (ApiConfig.unitArr[4].equals(dixBean.name)) {
                                        flag = Constant.SGY_GLOBAL_METER_TYPE;
                                    } else if (ApiConfig.unitArr[5].equals(dixBean.name)) {
                                        flag = Constant.SGY_GLOBAL_TASK_LEAVEL_TYPE;
                                    } else if (ApiConfig.unitArr[6].equals(dixBean.name)) {
                                        flag = Constant.SGY_GLOBAL_TASK_CYCLE_TYPE;
                                    } else if (ApiConfig.unitArr[7].equals(dixBean.name)) {
                                        flag = Constant.SGY_GLOBAL_UNIT_STRATRGY_TYPE;
                                    } else if (ApiConfig.unitArr[8].equals(dixBean.name)) {
                                        flag = Constant.SGY_GLOBAL_UNIT_STRATRGY_PDTJ;
                                    } else if (ApiConfig.unitArr[9].equals(dixBean.name)) {
                                        flag = Constant.SGY_GLOBAL_UNIT_STRATRGY_ZXTJ;
                                    } else if (ApiConfig.unitArr[10].equals(dixBean.name)) {
                                        flag = Constant.SGY_GLOBAL_UNIT_STRATRGY_YJDJ;
                                    } else if (ApiConfig.unitArr[11].equals(dixBean.name)) {
                                        flag = Constant.SGY_GLOBAL_UNIT_STRATRGY_YJLX;
                                    } else if (ApiConfig.unitArr[12].equals(dixBean.name)) {
                                        flag = Constant.SGY_SOIL_BULK_DENSITY_GRADE;
                                    } else if (ApiConfig.unitArr[13].equals(dixBean.name)) {
                                        flag = Constant.SGY_ACIDITY_ALKALINITY_GRADE;
                                    } else if (ApiConfig.unitArr[14].equals(dixBean.name)) {
                                        flag = Constant.SGY_TRACE_ELEMENTS_GRADE;
                                    } else if (ApiConfig.unitArr[15].equals(dixBean.name)) {
                                        flag = Constant.SGY_SOIL_CEC_GRADE;
                                    } else if (ApiConfig.unitArr[16].equals(dixBean.name)) {
                                        flag = Constant.SGY_CLASS_FERTILITY_GRADE;
                                    } else if (ApiConfig.unitArr[17].equals(dixBean.name)) {
                                        flag = Constant.SGY_WATRT_LEVEL_GRADE;
                                    } else if (ApiConfig.unitArr[18].equals(dixBean.name)) {
                                        flag = Constant.SGY_SOIL_NUTRIENT_GRADE;
                                    } else if (ApiConfig.unitArr[19].equals(dixBean.name)) {
                                        flag = Constant.SGY_SOIL_TYPE_GRADE;
                                    } else if (ApiConfig.unitArr[20].equals(dixBean.name)) {
                                        flag = Constant.SGY_AFRIC_PAICHEN_TYPE_GRADE;
                                    } else {
                                        // Groups whose name matches none of the 21 entries are
                                        // skipped and leave no cache entry.
                                        continue;
                                    }

                                    // A group with children stores the JSON of the picker data. A
                                    // group with a null or empty child list stores an empty
                                    // string, clearing any earlier cache for that key.
                                    if (dixBean.childList != null && dixBean.childList.size() != 0) {
                                        optionPickerData.commonData = dixBean.childList;
                                        menuSelectList = ComCheckhelper.getObjectToJson(optionPickerData);
                                        SharedPreHelper.setStringSF(context, flag, menuSelectList);
                                    } else {
                                        SharedPreHelper.setStringSF(context, flag, "");
                                    }
                                }
                                // After the loop only a log line is written. The loading indicator
                                // is cleared by doAfterTerminate, but the target receives no msg.
                                LogHelper.e("curry====", "字典保存成功！");
                            }
                        } else {
                            // A failed reply shows the same text as an empty one but does not
                            // dispatch msg.
                            msg.getTarget().showMessage("单位列表获取失败！");
                        }
                    }
                });
    }

    /***
     * 获取专家用户信息列表
     ***/
    public void getExpertUserList(final Context context, final Message msg, ExpertUserData.ExpertInfoParam search) {
        // The reply type is ExpertUserCache rather than BaseJson, but it is read the same way
        // through isSuccess, data and message.
        mModel.getExpertUserList(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<ExpertUserData.ExpertUserCache>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull ExpertUserData.ExpertUserCache resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // what 1 is also used by getExpertSysUserList with the same reply
                            // type, so a handler must know which of the two it called.
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /***
     * 获取专家用户分组列表
     ***/
    public void getExpertUserGroupList(final Context context, final Message msg, ExpertUserData.ExpertInfoParam search) {
        // Returns the experts grouped as an ExpertGroupUserResult. On success what is 1, and on
        // failure only the server message is shown.
        mModel.getExpertUserGroupList(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ExpertUserData.ExpertGroupUserResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ExpertUserData.ExpertGroupUserResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /***
     * 获取专家用户详情
     ***/
    public void getExpertSysUserInfo(final Context context, final Message msg, ExpertUserData.ExpertDetailsParam search) {
        // Fetches one system expert's details for the given ExpertDetailsParam.
        mModel.getExpertSysUserInfo(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ExpertUserData.ExpertInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ExpertUserData.ExpertInfo> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // 1015 separates this detail reply from the self-built expert detail,
                            // which uses 1016.
                            msg.what = 1015;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /***
     * 获取专家用户列表
     ***/
    public void getExpertSysUserList(final Context context, final Message msg, ExpertUserData.ExpertInfoParam search) {
        // Fetches the system expert list as an ExpertUserCache. Its success reply looks the same
        // as getExpertUserList's, with what 1 and data in obj.
        mModel.getExpertSysUserList(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<ExpertUserData.ExpertUserCache>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull ExpertUserData.ExpertUserCache resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /***
     * 获取专家用户分组列表
     ***/
    public void getExpertSysUserGroupList(final Context context, final Message msg, ExpertUserData.ExpertInfoParam search) {
        // Fetches the system experts grouped as an ExpertGroupUserResult. It has the same what
        // code as getExpertUserGroupList.
        mModel.getExpertSysUserGroupList(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(
                        3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ExpertUserData.ExpertGroupUserResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ExpertUserData.ExpertGroupUserResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /***
     * 获取专家分类信息表
     ***/
    public void getExpertSysCategoryList(final Context context, final Message msg, ExpertUserData.ExpertInfoParam search) {
        // Fetches the system expert categories as an ExpertCategoryCache, read through isSuccess,
        // data and message like a BaseJson.
        mModel.getExpertSysCategoryList(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<ExpertCategoryData.ExpertCategoryCache>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull ExpertCategoryData.ExpertCategoryCache resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // 10101 marks system categories. The self-built category list uses
                            // 10102, so both can be loaded into one screen.
                            msg.what = 10101;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /***
     * 获取自建专家分类信息表
     ***/
    public void getExpertSelfCategoryList(final Context context, final Message msg, ExpertUserData.ExpertInfoParam search) {
        // Fetches the user's self-built expert categories, with the same reply type as the system
        // list.
        mModel.getExpertSelfCategoryList(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<ExpertCategoryData.ExpertCategoryCache>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull ExpertCategoryData.ExpertCategoryCache resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // 10102 separates this list from the system categories (10101).
                            msg.what = 10102;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }


    /***
     * 上传附件资源文件
     ***/
    public void uploadMultiFile(final Context context, final Message msg, UpLoadFile param) {
        // Uploads the files in the given UpLoadFile. Each retry sends the whole upload again.
        mModel.uploadMultiFile(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<UpLoadResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<UpLoadResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // arg1 1000 marks the upload step. The UpLoadResult in obj has the
                            // type updateUserImg takes, so a caller can pass it straight on to set
                            // the avatar.
                            msg.arg1 = 1000;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }


    /***
     * 保存分类信息表
     ***/
    public void saveCategory(final Context context, final Message msg, ProductData.SaveCategoryInfo saveCatgoryInfo) {
        // Saves a category. Unlike most methods here, both outcomes dispatch msg: what 1 with the
        // reply data on success, and what 2 on failure, without showing a message.
        mModel.saveCategory(saveCatgoryInfo).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // obj is not set on failure, so it keeps whatever value the caller
                            // gave it.
                            msg.what = 2;
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * 更新分类信息表
     ***/
    public void updateCategory(final Context context, final Message msg, ProductData.UpdateCategoryInfo updateCategoryInfo) {
        // Calls the repository's updateCategoryInfo. On success it dispatches what 1 with the
        // reply data.
        mModel.updateCategoryInfo(updateCategoryInfo).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /***
     * 删除分类信息表
     ***/
    public void deleteCategoryInfo(final Context context, final Message msg, ProductData.UpdateCategoryInfo updateCategoryInfo) {
        // A successful delete is reported with what 2. On failure only the server message is
        // shown.
        mModel.deleteCategoryInfo(updateCategoryInfo).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 2;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /***
     * 更新关联分类信息表
     ***/
    public void updateTypeCategory(final Context context, final Message msg, ProductData.UpdateCategoryInfo updateCategoryInfo) {
        // Updates a category's type link. A success is reported with what 3 so it can be told
        // apart from updates (1) and deletes (2).
        mModel.updateTypeCategory(updateCategoryInfo).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 3;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /***
     * 保存专家用户信息
     ***/
    public void saveMyExpertInfo(final Context context, final Message msg, ExpertUserData.ExpertEditInfoParam saveCatgoryInfo) {
        // Saves an expert profile. Like saveCategory, it dispatches on both outcomes with what 1
        // or 2 and shows no message on failure.
        mModel.saveMyExpertInfo(saveCatgoryInfo).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.what = 2;
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /***
     * 更新专家用户信息
     ***/
    public void updateMyExpertInfo(final Context context, final Message msg, ExpertUserData.ExpertEditInfoParam updateCategoryInfo) {
        // A successful update is reported with what 1018.
        mModel.updateMyExpertInfo(updateCategoryInfo).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1018;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /***
     * 删除专家用户信息
     ***/
    public void deleteMyExpertInfo(final Context context, final Message msg, ExpertUserData.ExpertEditInfoParam updateCategoryInfo) {
        // A successful delete is reported with what 1019.
        mModel.deleteMyExpertInfo(updateCategoryInfo).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1019;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // On failure the server message is shown and msg is still dispatched,
                            // with what left as the caller set it, so the handler can react to a
                            // failed delete too.
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /***
     * 更新用户自建专家状态
     ***/
    public void updateStatusMyExpertInfo(final Context context, final Message msg, ExpertUserData.ExpertEditInfoParam updateCategoryInfo) {
        // Changes the enabled state of a self-built expert and reports success with what 3.
        mModel.updateStatusMyExpertInfo(updateCategoryInfo).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 3;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }


    /***
     * 获取自建专家详情
     ***/
    public void getExpertMyUserInfo(final Context context, final Message msg, ExpertUserData.ExpertDetailsParam search) {
        // Fetches a self-built expert's details. It uses the same reply type as
        // getExpertSysUserInfo but reports with what 1016.
        mModel.getExpertMyUserInfo(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ExpertUserData.ExpertInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ExpertUserData.ExpertInfo> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1016;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }


    /***
     * 获取数量统计
     ***/
    public void getCount(final Context context, final Message msg, BaseSearch search) {
        // Fetches the count summary as a CountResult and reports it with what 3.
        mModel.getCount(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<UserData.CountResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<UserData.CountResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 3;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /***
     * 获取监控信息
     ***/
    public void getCamreaLat(final Context context, final Message msg, UserData.VideoCareamParma search) {
        // Fetches camera location data as a CameraLatResult and reports it with what 3, the same
        // code getCount uses.
        mModel.getCamreaLat(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<UserData.CameraLatResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<UserData.CameraLatResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 3;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 获取预警列表
     */
    public void getWarningList(final Context context, final Message msg, DisasterData.DisasterWarningParm parma) {
        // Fetches the disaster warning list as a DisasterWarningResult. On success what is 1, and
        // on failure only the server message is shown.
        mModel.getWarningList(parma).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<DisasterData.DisasterWarningResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<DisasterData.DisasterWarningResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }
}
