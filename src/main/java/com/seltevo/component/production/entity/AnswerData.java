/*
 * Data shapes for answers to a question: parameters to add, delete and page through answers, and a
 * result of a total plus answer beans that can nest child answers. AnswerCache types a BaseJson
 * envelope with AnswerResult as its payload.
 */
package com.seltevo.component.production.entity;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.comm.BaseSearch;
import com.seltevo.component.user.entity.UserInfoResult;

import java.util.List;

public class AnswerData {
    public static class DeleteAnswerParam extends BaseSearch {
        public String answerId;
    }

    public static class AddAnswerParam extends BaseSearch {
        public String answer;    // 回答内容
        /**
         * Parent answer id is a String here while AnswerListBean holds it as an int, so values
         * must be converted when copying between the two.
         */
        public String fAnswerId;    // 父级回答ID
        public String answerUserId;    // 回答者id
        public String answerUserName;    // 回答者名称
        public String questionId;    // 提问题id
        public String replayUserId;    // 回复用户id
        public String replayUserName;    // 回复用户名称
    }

    public static class AnswerListParam extends BaseSearch {
        public int pageNo;
        public int pageSize;
        public int questionId;
        public String answerUserId;
        public String replayUserId;
        public boolean isLoadingCache;
    }

    public static class AnswerListBean {
        public int answerId;    // 回答id
        public int questionId;    // 提问题id
        public String answer;//回答内容
        public int answerUserId;    // 回答者id
        public String answerUserName;    // 回答者名称
        public String replayUserId;    // 回复用户id
        public String replayUserName;    // 回复用户名称
        public String replayTime;//回复时间
        public int fAnswerId;//父级回答id
        public UserInfoResult replayUser;
        public UserInfoResult answerUser;
        /**
         * Uses the bean's own type, so replies can nest to any depth; the field has no initial
         * value, so code walking it should allow for null as well as an empty list.
         */
        public List<AnswerListBean> childAnswerList;
    }

    public static class AnswerResult {
        public int total;
        public List<AnswerListBean> list;
    }

    public static class AnswerCache extends BaseJson<AnswerResult> {}
}
