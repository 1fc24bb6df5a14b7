/*
 * Types for the question-and-answer feature: parameter classes extending BaseSearch drive listing,
 * adding, deleting and viewing questions and browsing ask categories, while QuestionResult and
 * AskCatResult return paged lists. Each QuestionInfo carries its answers as
 * AnswerData.AnswerListBean entries, so questions and answer lists share one bean type.
 * QuestionCache types a BaseJson envelope around QuestionResult.
 */
package com.seltevo.component.production.entity;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.comm.BaseSearch;

import java.util.List;

public class QuestionData {
    public static class QuestionCache extends BaseJson<QuestionResult> {
    }

    public static class QuestionResult {
        public int total;
        public int pageNo;
        public List<QuestionInfo> list;
    }

    public static class QuestionInfo {
        public String companyNo;//公司代码
        /**
         * questionId is an int here but a String in DeleteQuestionParam, so deleting needs a
         * conversion such as String.valueOf(info.questionId), turning 42 into "42".
         */
        public int questionId;//提问题id
        public String title;//标题
        public String content;//内容
        public String fileUrl;//图片url
        public String serviceFilePath;//服务路径
        public int questionUserId;//提问用户id
        public String questionUserName;//提问用户名称
        public String replayUserId;//回复用户id
        public String replayUserName;//回复用户名称
        /**
         * source is a String here but an int in AddQuestionParam, and questionUserId is an int
         * here but a String there, so these fields cannot be copied across unconverted.
         */
        public String source;//来源Id
        public String sourceName;//来源名称
        public String createTime;//回答时间
        /**
         * Stored as received; nothing here derives it from answerList, so the two can differ.
         */
        public int replayCount;//回复数量
        public String questionTypeName;//问题类别名称
        public String visitTypeName;//权限名称
        public List<AnswerData.AnswerListBean> answerList;
        public List<UserListBean> userList;//提问用户列表
        /**
         * userList and userInfo share the nested UserListBean type, whose id is a String although
         * questionUserId is an int.
         */
        public UserListBean userInfo;//提问用户对象

        public static class UserListBean {
            /**
             * id : 1   用户id
             * name : 1   回答用户名称
             * avatar : 1      回答用户的头像
             */

            public String id;
            public String name;
            public String avatar;
        }
    }

    public static class QuestionListParam extends BaseSearch {
        /**
         * Primitive ints hold 0 when unset, so for questionType, isPublic, isHot, isCommented and
         * visitType a fresh parameter cannot tell 0 apart from a filter left out.
         */
        public int questionType;
        public int pageNo;
        public int pageSize;
        public String questionUserId;
        public String answerUserId;
        public String replayUserId;
        public int isPublic;
        public int isHot;
        public int isCommented;
        public boolean isLoadingCache;
        public int visitType;
    }

    public static class AddQuestionParam extends BaseSearch {
        public String title;//标题
        public String content;//内容
        public String fileUrl;//图片url
        public String questionUserId;//提问用户id
        public String questionUserName;//提问用户名称
        public String replayUserId;//回复用户id
        public String replayUserName;//回复用户名称
        public int questionType;//问题类别
        public int source;//问题来源
        public int visitType;//问题查看范围
    }

    public static class DeleteQuestionParam extends BaseSearch {
        public String questionId;    // 问题id
    }

    /**
     * Same shape as AnswerData.DeleteAnswerParam, one String answerId, but a separate type.
     */
    public static class DeleteQuestionAnswerParam extends BaseSearch {
        public String answerId;    // 回答id
    }

    public static class QuestionDetailsParam extends BaseSearch {
        /**
         * Pairs a question id with answer paging and user filters, the same fields
         * AnswerData.AnswerListParam carries.
         */
        public int questionId;    // 问题id
        public int pageNo;
        public int pageSize;
        public String answerUserId;    // 回答者id
        public String replayUserId;    // 回复用户id
        public boolean isLoadingCache;
    }

    public static class AskCatResult {
        public int total;
        public int pageNo;
        public List<AskCatInfo> list;
    }

    public static class AskCatInfo {
        public String id;
        public String pid;
        public String name;
    }

    public static class AskCatInfoParam extends BaseSearch {
        public String catId;
        public int pageNo;
        public int pageSize;
    }

    public static class AskCatQuestionInfo {
        public String catId;
        public String catName;
        public String userId;
        public String userName;
    }

}
