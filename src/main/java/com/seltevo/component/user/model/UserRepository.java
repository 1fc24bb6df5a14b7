/*
 * Turns user-module request objects into HTTP bodies and hands them to the matching UserService
 * method obtained from the repository manager. Almost every call serializes its parameter with a
 * fresh default Gson, which drops null fields but always writes primitive ones, and wraps the text
 * as a UTF-8 JSON body. logout and updateUserImg build their JSON by hand, and uploadMultiFile
 * sends a multipart form instead. The only shared state is the manager set in the constructor. The
 * methods need no particular call order, but updateUserImg depends on a login result already
 * stored in CommDateGlobal.
 */
package com.seltevo.component.user.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.comm.BaseSearch;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.production.entity.FarmScreneData;
import com.seltevo.component.storage_goods.entity.ProductData;
import com.seltevo.component.user.Api.UserService;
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
import com.seltevo.networklib.mvp.IModel;
import com.seltevo.networklib.mvp.IRepositoryManager;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserRepository implements IModel {
    public static final int USERS_PER_PAGE = 10;

    /**
     * Set once in the constructor; every method asks it for a UserService implementation at call
     * time.
     */
    private IRepositoryManager mManager;

    public UserRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    /**
     * Sends {"id": userId} built by hand. For a String argument, String.valueOf picks the Object
     * overload, so a null userId becomes the text "null" and the body is {"id":"null"} rather than
     * lacking the key.
     */
    public Observable<BaseJson> logout(String userId) {
        JsonObject json = new JsonObject();
        json.addProperty("id", String.valueOf(userId));
        String gsonStr = json.toString();
        // Every JSON call in this class uses this same application/json; charset=utf-8 media type,
        // so the body is sent as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Nothing here subscribes; the caller chooses the threads and handles errors when it
        // subscribes to the returned Observable.
        return mManager.createRetrofitService(UserService.class).logout(body);
    }

    public Observable<BaseJson<List<MenuData.MenuAuth>>> getMenuList(MenuData.MenuParam info) {
        // Default Gson omits null fields, so a null menuType is left out of the body rather than
        // sent as null.
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class).getMenuList(body);
    }

    public Observable<BaseJson> changePwd(UserData.UpdatePwdParam info) {
        // Sends password, newPwd and rePwd as set; any that are null are simply absent from the
        // JSON.
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class).changePwd(body);
    }

    /**
     * Needs a stored login result in CommDateGlobal with a non-null user, because both id and
     * user.companyNo are read from it. fileName is sent as given, and a null one becomes the text
     * "null".
     */
    public Observable<BaseJson> updateUserImg(Context context,String fileName) {
        String userId = CommDateGlobal.getLoginResultInfo(context).id;
        String companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        //构建json
        JsonObject json = new JsonObject();
        json.addProperty("fileName", String.valueOf(fileName));
        json.addProperty("userId", String.valueOf(userId));
        json.addProperty("companyNo", String.valueOf(companyNo));
        String gsonStr = json.toString();
        // Logs the whole JSON body, including userId and companyNo, through LogHelper before the
        // request is built.
        LogHelper.e("curry==","gsonStr=="+gsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class).updateUserImg(body);
    }

    public Observable<BaseJson<ApkParser>> getLastVersion(BaseSearch info) {
        // toJson(Object) uses the runtime class, so a LastVersionParam passed as BaseSearch still
        // has its packageName written; a bare BaseSearch sends no such key.
        String gsonStr = new Gson().toJson(info);
        LogHelper.e("curry==","gsonStr=="+gsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class).getLastVersion(body);
    }
    /**
     * Returns one page of system users wrapped in BaseJson; the int paging of UserListParam is
     * always part of the body.
     */
    public Observable<BaseJson<UserData.UserListResult>> getSysUserList(UserData.UserListParam info) {
        String gsonStr = new Gson().toJson(info);
        LogHelper.e("curry==","gsonStr=="+gsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class).getSysUserList(body);
    }

    /**
     * Takes a dictionary request type from the production module and returns dictionary groups
     * whose children are picker options.
     */
    public Observable<BaseJson<List<DictResult.DictListResult>>> getArrUnit(FarmScreneData.FarmDictionary info) {
        String gsonStr = new Gson().toJson(info);
        LogHelper.e("curry==","gsonStr=="+gsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class).getArrUnit(body);
    }

    /**
     * Returns ExpertUserCache, a concrete BaseJson subclass whose superclass records
     * ExpertUserResult as its type argument. isLoadingCache is serialized into the body along with
     * the other fields.
     */
    public Observable<ExpertUserData.ExpertUserCache> getExpertUserList(ExpertUserData.ExpertInfoParam info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class).getExpertUserList(body);
    }
     /**
      * Same parameter as the flat expert list, but the reply groups experts under CategoryInfo
      * entries.
      */
     public Observable<BaseJson<ExpertUserData.ExpertGroupUserResult>> getExpertUserGroupList(ExpertUserData.ExpertInfoParam info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class).getExpertUserGroupList(body);
    }

     /**
      * Same parameter and reply class as getExpertUserList; only the UserService method that is
      * called differs.
      */
     public Observable<ExpertUserData.ExpertUserCache> getExpertSysUserList(ExpertUserData.ExpertInfoParam info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class).getExpertSysUserList(body);
    }
    /**
     * Sends an expert query parameter but returns the category tree, wrapped in the concrete
     * ExpertCategoryCache class.
     */
    public Observable<ExpertCategoryData.ExpertCategoryCache> getExpertSysCategoryList(ExpertUserData.ExpertInfoParam info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class).getExpertSysCategoryList(body);
    }
    /**
     * Same request and reply types as getExpertSysCategoryList, routed to a different service
     * method.
     */
    public Observable<ExpertCategoryData.ExpertCategoryCache> getExpertSelfCategoryList(ExpertUserData.ExpertInfoParam info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class).getExpertSelfCategoryList(body);
    }
     /**
      * Grouped counterpart of getExpertSysUserList, returning experts under CategoryInfo entries.
      */
     public Observable<BaseJson<ExpertUserData.ExpertGroupUserResult>> getExpertSysUserGroupList(ExpertUserData.ExpertInfoParam info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class). getExpertSysUserGroupList(body);
    }

    public Observable<BaseJson<UpLoadResult>> uploadMultiFile(UpLoadFile upLoad) {
        // upLoad.file must be a readable local path; File only wraps the path, and OkHttp reads
        // the content when it writes the request body.
        File file = new File(upLoad.file);
        // The file part is always typed application/octet-stream, whatever the file actually
        // contains.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"),file);
        // Builds a four-part form. The file part takes its filename from file.getName(), so a path
        // /sdcard/pic/a.jpg sends the filename a.jpg; companyNo and userId are read from the
        // BaseSearch fields.
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .addFormDataPart("folder", upLoad.folder)
                .addFormDataPart("companyNo", upLoad.companyNo)
                .addFormDataPart("userId", upLoad.userId)
                .build();
        return mManager.createRetrofitService(UserService.class).uploadMultiFile(requestBody);
    }

    /**
     * Accepts any BaseSearch such as AdvParam; Gson writes the runtime class's fields, so menuType
     * and imgType are sent whenever they are set.
     */
    public Observable<BaseJson<List<AdvData.AdvInfo>>> getAdvList(BaseSearch info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class).getAdvList(body);
    }

    /**
     * The category calls take ProductData types from the storage goods module but still go through
     * UserService, and each returns a bare BaseJson.
     */
    public Observable<BaseJson> saveCategory(ProductData.SaveCategoryInfo info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class).saveCategory(body);
    }

    /**
     * Update, delete and type change all send the same UpdateCategoryInfo shape; which fields each
     * endpoint reads is decided on the server side.
     */
    public Observable<BaseJson> updateCategoryInfo(ProductData.UpdateCategoryInfo info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class).updateCategoryInfo(body);
    }

    public Observable<BaseJson> deleteCategoryInfo(ProductData.UpdateCategoryInfo info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class). deleteCategoryInfo(body);
    }

    public Observable<BaseJson> updateTypeCategory(ProductData.UpdateCategoryInfo info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class). updateTypeCategory(body);
    }

    /**
     * The four personal-expert edit calls share ExpertEditInfoParam, whose fields are all strings,
     * so unset ones are omitted; none returns typed data.
     */
    public Observable<BaseJson> saveMyExpertInfo(ExpertUserData.ExpertEditInfoParam info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class). saveMyExpertInfo(body);
    }
    public Observable<BaseJson> updateMyExpertInfo(ExpertUserData.ExpertEditInfoParam info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class). updateMyExpertInfo(body);
    }
    public Observable<BaseJson> deleteMyExpertInfo(ExpertUserData.ExpertEditInfoParam info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class). deleteMyExpertInfo(body);
    }
    public Observable<BaseJson> updateStatusMyExpertInfo(ExpertUserData.ExpertEditInfoParam info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class). updateStatusMyExpertInfo(body);
    }

    /**
     * Detail lookup keyed by id or expertId from ExpertDetailsParam; the reply carries a single
     * ExpertInfo.
     */
    public Observable<BaseJson<ExpertUserData.ExpertInfo>> getExpertSysUserInfo(ExpertUserData.ExpertDetailsParam info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class). getExpertSysUserInfo(body);
    }
    /**
     * Same parameter and reply type as the system detail call, sent through getExpertMyUserInfo
     * instead.
     */
    public Observable<BaseJson<ExpertUserData.ExpertInfo>> getExpertMyUserInfo(ExpertUserData.ExpertDetailsParam info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class). getExpertMyUserInfo(body);
    }

    /**
     * The reply is a CountResult whose counts are strings.
     */
    public Observable<BaseJson<UserData.CountResult>> getCount(BaseSearch info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class). getCount(body);
    }
    /**
     * The reply lists camera sites whose longAndlat keeps both coordinates in one string.
     */
    public Observable<BaseJson<UserData.CameraLatResult>> getCamreaLat(BaseSearch info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class). getCamreaLat(body);
    }


    /**
     * The repository holds only the manager reference and no subscriptions of its own, so there is
     * nothing to release here.
     */
    @Override
    public void onDestroy() {

    }

    public Observable<BaseJson<DisasterData.DisasterWarningResult>> getWarningList(  DisasterData.DisasterWarningParm parma) {
        // Boxed paging and filter fields left null are omitted, so an empty parameter sends no
        // paging keys at all, apart from any base fields that are set.
        String gsonStr = new Gson().toJson(parma);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(UserService.class). getWarningList(body);
    }
}
