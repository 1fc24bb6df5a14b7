/*
 * Request and reply shapes for the expert directory. Parameter objects go through Gson to the
 * expert list, group, detail and edit calls. Replies come back either as flat lists or as lists
 * grouped by category, and ExpertInfo also serves as a picker row by supplying its own display
 * text.
 */
package com.seltevo.component.user.entity;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.comm.BaseSearch;
import com.seltevo.component.helper.ComCheckhelper;

import java.util.List;

public class ExpertUserData {

    public static class ExpertInfoParam extends BaseSearch {
        /**
         * Boxed, so leaving it null keeps the key out of the JSON.
         */
        public  Integer category;
        public String typeId;
        public String selectCompanyNo;
        public String isAddSelf;
        /**
         * Primitive paging is always serialized, so an unset pair goes out as 0 and 0;
         * isLoadingCache is a plain field too and is sent as false unless set.
         */
        public int pageNo;
        public int pageSize;
        public boolean isLoadingCache;
    }

    public static class ExpertDetailsParam extends BaseSearch {

        public String id;
        public String expertId;
        public String isAddSelf;
    }

    public static class ExpertEditInfoParam extends BaseSearch {
        public String phone;
        public String aliasName;
        public String remark;
        public String category;
        public String id;
        public String expertId;
    }

    public static class ExpertUserResult {
        public int total;
        public List<ExpertInfo> list;
    }

    public static class ExpertInfo implements IPickerViewData {
        public int recordId;
        public int id;
        /**
         * Boxed Long, so a missing expertId stays null instead of becoming 0.
         */
        public Long expertId;
        public String createTime;
        public Integer createUserId;
        public String companyNo;
        public Integer category;//0专家类型1人才类型
        public String phone;
        public String nickName;
        public int isAddSelf;
        public String aliasName;
        public String servicePath;
        public String employmentUnit;//工作单位
        public String qualification;//执业资格
        public String eduTitles;//教学职称
        public String workingMode;//执业方式
        public String remark;
        public String imageDisplay;
        public String avatar;//用户头像
        public String synopsis;//演讲
        public Integer userId;
        public Integer status;

        @Override
        public String getPickerViewText() {
            // Shows aliasName unless ComCheckhelper.isNullOrEmpty flags it, in which case nickName
            // is shown, and that may itself be null.
            return ComCheckhelper.isNullOrEmpty(aliasName)?nickName:aliasName;
        }
    }

    /**
     * Concrete subclass that fixes the BaseJson type argument to ExpertUserResult, so the list
     * calls have a non-generic reply class.
     */
    public static class ExpertUserCache extends BaseJson<ExpertUserResult> {


    }

    public static class ExpertGroupUserResult {
        public int total;
        public List<CategoryInfo> list;
    }

    /**
     * One category row of the grouped reply, carrying its experts in childList.
     */
    public static class CategoryInfo {

        public Long typeId;
        public String typeName;
        public Integer isRecommend;
        public List<ExpertInfo> childList;

    }
}
