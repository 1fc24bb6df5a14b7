/*
 * Shows one question with its paged reply thread and lets the user post a reply to the question or
 * to a reply. initData reads the question as JSON from the "info" extra and fills the title, image
 * grid and reply count. It then sets up the loading state and the list, and asks the
 * QuestionPresenter for the details and the first reply page. Results return through
 * handleMessage, where arg1 separates a posted reply, refreshed details and a reply page. Three
 * fields hold the reply target: a row tap sets them, saveReplayAnswer defaults and checks them,
 * addReplayAnswer sends them, and a successful post clears them.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.production.entity.AnswerData;
import com.seltevo.component.production.entity.QuestionData;
import com.seltevo.component.widget.customcommentdialog.CommentDialogFragment;
import com.seltevo.component.widget.customcommentdialog.DialogFragmentDataCallback;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;
import com.seltevo.production.presenter.QuestionPresenter;
import com.xiaojinzi.component.anno.RouterAnno;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@RouterAnno(desc = "专家咨询详情", hostAndPath = "production/sysadviceservice/main/details")
public class QuestionDetailsActivity extends BaseActivity<QuestionPresenter> implements IView, DialogFragmentDataCallback {
    /**
     * Set to this activity in initData; used for toasts, image loading and presenter calls.
     */
    Context context;

    @BindView(com.seltevo.aac.R.id.ui_router_demos)
    CustomNavigatorBar ll_barMenu; // 标题

    @BindView(com.seltevo.aac.R.id.ll_sysmsg)
    SmartRefreshLayout refreshLayout;

    @BindView(com.seltevo.aac.R.id.ll_user)
    TextView tv_not_defalut;

    @BindView(com.seltevo.aac.R.id.tv_time2)
    LinearLayout ll_replay_answer;


    @BindView(com.seltevo.aac.R.id.mRvMenuList)
    TextView tv_content;


    @BindView(R.id.tv_PlayPause)
    TextView tv_title;


    @BindView(R.id.tv_right)
    NineGridImageView nineGridImageView;


    /**
     * First parsed from the "info" extra, then replaced by the presenter's details result; every
     * request reads questionId from it.
     */
    QuestionData.QuestionInfo questionInfo;
    /**
     * Registered on ll_replay_answer by initLoading and null until then, which is why
     * serviceAnswerSuccess checks it.
     */
    private LoadService loadOrderService;    //加载


    /* 问题回复 */
    @BindView(com.seltevo.aac.R.id.ll_buss)
    RecyclerView mRvReplayList;             //回复列表
    CommonAdapter mReplayAdapter;
    /**
     * The same list instance backs mReplayAdapter; a page 1 result replaces its contents and later
     * pages append.
     */
    List<AnswerData.AnswerListBean> mDate = new ArrayList<>(); // 回复列表数据
    /**
     * Next page to request. It starts at 1, is reset on refresh and after a successful post, and
     * advances only when a page returns rows. Example: the first load asks for page 1, gets 10
     * rows, pageNo becomes 2, and load-more then asks for page 2.
     */
    int pageNo = 1;


    /* 评论 */
    CommonAdapter mChildTypeAdapter;        // 子回复列表适配器
    /*评论相关*/
    @BindView(com.seltevo.aac.R.id.tv_base)
    TextView commentFakeButton;
    /**
     * Reply target: user name, user id and thread id. Null name means saveReplayAnswer targets the
     * question's author.
     */
    String selectCommentUserName;
    String selectCommentUserId;
    /**
     * Always the top-level answer's id: a row tap stores answerId for a top-level answer and
     * fAnswerId for a child.
     */
    String selectAnswerId;

    ColorDialog dialog;
    /**
     * A new dialog is created on each tap of commentFakeButton.
     */
    CommentDialogFragment commentDialog;   //评论框

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.production_question_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The window pans to keep the focused input visible instead of resizing the layout when
        // the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        context = this;

        Bundle bundle = getIntent().getExtras();  //得到传过来的bundle
        // A missing bundle or key, empty JSON, or a null parse result each show a toast and close
        // the activity before any view is filled, so questionInfo is non-null in every later
        // method.
        if (bundle == null || !bundle.containsKey("info")) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }

        String json = bundle.getString("info");
        if (ComCheckhelper.isNullOrEmpty(json)) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }
        questionInfo =  ComCheckhelper.getJsonToObject(json,QuestionData.QuestionInfo.class);

        if(questionInfo ==null){
            AlertHelper.getInstance(context).showCenterToast("数据错误！");
            finish();
            return;
        }

        tv_title.setText(ComCheckhelper.isNullOrEmptyToStr(questionInfo.title));

        nineGridImageView.setAdapter(nineGridViewAdapter);    // 设置适配器
        // getImglist also shows or hides the grid depending on whether fileUrl is empty.
        nineGridImageView.setImagesData(getImglist(3));
        tv_not_defalut.setText(questionInfo.replayCount+ " 次回复");

        // The loading wrapper and adapter must exist before the requests go out, since the result
        // handler uses both.
        initLoading();
        initReplayAdpater();

        // Both requests are sent together; the details arrive as arg1 1102 and render the content,
        // and the reply page arrives in the default branch.
        getQuestionDetails();
        getQuestionAnswerList();
    }

    /**
     * Renders the question content as HTML. It runs only once details arrive, so tv_content stays
     * empty until then. API 24 and above use the flags overload with 0; older versions use the
     * single-argument form.
     */
    void initDetailsView(){
        CharSequence htmlText = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            htmlText = Html.fromHtml(questionInfo.content,0);
        } else{
            htmlText =  Html.fromHtml(questionInfo.content);
        }
        tv_content.setText(htmlText);
    }

    void initLoading(){
        // The null check keeps a single registration if this is called again.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(ll_replay_answer, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Retry shows the loading state, then requests the current pageNo again.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getQuestionAnswerList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // Customises the empty state's text; the empty layout must contain tv_empty.
                    TextView txt = (TextView) view.findViewById(R.id.tv_empty);
                    txt.setText("暂时没有回复信息！");
                }
            });
        }
    }

    @Override
    public void initListener() {
        commentFakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sendBack text is not passed on; saveReplayAnswer reads the input again
                // through getCommentText().
                commentDialog = new CommentDialogFragment();
                commentDialog.show(getFragmentManager(), "CommentDialogFragment");
                commentDialog.sendBackListener(new CommentDialogFragment.SendBackListener() {
                    @Override
                    public void sendBack(String inputText) {
                        saveReplayAnswer();
                    }
                });
            }
        });

        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1, so serviceAnswerSuccess clears mDate before
                // adding.
                pageNo = 1;
                getQuestionAnswerList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps pageNo, which the last page that returned rows already advanced.
                getQuestionAnswerList();
            }
        });
    }

    /**
     * Page size is fixed at 10. Message.obtain(this) routes the result back to handleMessage.
     */
    void getQuestionAnswerList() {
        AnswerData.AnswerListParam listParam = new AnswerData.AnswerListParam();
        listParam.userId = CommDateGlobal.getLoginResultInfo(context).id;
        listParam.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        listParam.pageNo = pageNo;
        listParam.questionId = questionInfo.questionId;
        listParam.pageSize = 10;
        mPresenter.getQuestionAnswerList(context, Message.obtain(this), listParam);
    }

    /**
     * Returns through handleMessage with arg1 1102, where it replaces questionInfo.
     */
    void getQuestionDetails() {
        QuestionData.QuestionDetailsParam listParam = new QuestionData.QuestionDetailsParam();
        listParam.userId = CommDateGlobal.getLoginResultInfo(context).id;
        listParam.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        listParam.questionId = questionInfo.questionId;
        mPresenter.getQuestionDetails(context, Message.obtain(this), listParam);
    }

    /**
     * Validates the input, then asks for confirmation. Empty text stops with a toast. With no
     * target chosen, the question's author becomes the target and selectAnswerId is null, which
     * makes a top-level answer.
     */
    void saveReplayAnswer() {
        String content = getCommentText();
        if (ComCheckhelper.isNullOrEmpty(content)) {
            AlertHelper.getInstance(context).showToast("请输入回复内容！");
            return;
        }
        if (ComCheckhelper.isNullOrEmpty(selectCommentUserName)) {
            selectCommentUserId = questionInfo.questionUserId + "";
            selectCommentUserName = questionInfo.questionUserName;
            selectAnswerId = null;
        }
        // The question's author may not post a top-level reply to their own question; replying
        // inside a thread is allowed. Example: logged-in id "7", questionUserId 7 and no thread
        // chosen give a toast and return.
        if (CommDateGlobal.getLoginResultInfo(context).id.equals(questionInfo.questionUserId + "")&&ComCheckhelper.isNullOrEmpty(selectAnswerId)) {
            AlertHelper.getInstance(context).showToast("不能自己回复自己!");
            return;
        }
        dialog = new ColorDialog(context);
        dialog.setTitle("提示");
        dialog.setContentText("确定要提交回复吗？");
        dialog.setColor("#65a031");
        // The listener given to setPositiveListener only dismisses; the one given to
        // setNegativeListener dismisses and submits.
        dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                dialog.dismiss();
            }
        }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                dialog.dismiss();
                addReplayAnswer();
            }
        }).show();

    }

    void addReplayAnswer() {
        // Both hideLoading() and showMessage() hide this dialog again.
        AlertHelper.getInstance(context).showLoading(QuestionDetailsActivity.this, "提交中...");
        AnswerData.AddAnswerParam answerParam = new AnswerData.AddAnswerParam();
        answerParam.userId = CommDateGlobal.getLoginResultInfo(context).id;
        answerParam.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        answerParam.questionId = questionInfo.questionId + "";

        // "0" as the parent id marks a top-level answer, the same value the row tap handlers test
        // fAnswerId against.
        if (ComCheckhelper.isNullOrEmpty(selectAnswerId)) {
            answerParam.fAnswerId = "0";
        } else {
            answerParam.fAnswerId = selectAnswerId;
        }
        // Strips the "@name" prefix with two spaces that a row tap writes into the input. Example:
        // target "A" and text "@A  ok" send "ok". Text without that exact prefix is sent
        // unchanged.
        String content = getCommentText().replace("@" + selectCommentUserName + "  ", "");

        answerParam.answer = content;
        answerParam.replayUserId = selectCommentUserId;
        answerParam.replayUserName = selectCommentUserName;
        answerParam.answerUserId = CommDateGlobal.getLoginResultInfo(context).id;
        answerParam.answerUserName = CommDateGlobal.getLoginResultInfo(context).name;
        mPresenter.addQuestionAnswer(context, Message.obtain(this), answerParam);
    }

    //初始化RecyclerView
    void initReplayAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvReplayList.setItemAnimator(new DefaultItemAnimator());
        mRvReplayList.setLayoutManager(mLayoutManager);
        // Nested scrolling is turned off here and for every child list.
        mRvReplayList.setNestedScrollingEnabled(false);
        // Wraps mDate itself, so changes to mDate followed by notifyDataSetChanged appear in the
        // list.
        mReplayAdapter = new CommonAdapter<AnswerData.AnswerListBean>(context, R.layout.production_question_details_answer_item, mDate) {
            @Override
            protected void convert(ViewHolder holder, AnswerData.AnswerListBean answer, int position) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.centerCrop();

                holder.setText(R.id.tv_name, "" + answer.answerUserName);
                ImageView imageView = holder.getView(R.id.iv_header);
                // Rows without answerUser clear the image, so a recycled view does not keep
                // another row's avatar.
                if (answer.answerUser != null) {
                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(answer.answerUser.avatar).into(imageView);
                } else {
                    Glide.with(context).clear(imageView);
                }
                holder.setText(R.id.tv_replay_date, "" + answer.replayTime);
                holder.setText(R.id.tv_content, "" + answer.answer);

                // Tapping the row's title area makes this answer's author the reply target and
                // prefills the input.
                holder.getView(R.id.tv_conten_title).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectCommentUserName = answer.answerUserName;
                                selectCommentUserId = answer.answerUserId + "";
                                // fAnswerId 0 marks a top-level answer, whose own id is the
                                // thread; otherwise the parent id is used. Example: child answer
                                // 42 with fAnswerId 17 gives selectAnswerId "17".
                                if (answer.fAnswerId == 0) {
                                    selectAnswerId = answer.answerId + "";
                                } else {
                                    selectAnswerId = answer.fAnswerId + "";
                                }
                                // The input becomes "@name" followed by two spaces, the exact
                                // prefix addReplayAnswer removes.
                                commentFakeButton.setText("");
                                SpannableString clickString = new SpannableString("@" + selectCommentUserName + "  ");
                                commentFakeButton.append(clickString);
                            }
                        }
                );

                // A null or empty child list hides both the nested list and its container.
                if (answer.childAnswerList == null || answer.childAnswerList.size() == 0) {
                    holder.getView(R.id.mRvAnswerList).setVisibility(View.GONE);
                    holder.getView(R.id.ll_mRvAnswerList).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.mRvAnswerList).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_mRvAnswerList).setVisibility(View.VISIBLE);
                    RecyclerView childRv = (RecyclerView) holder.getView(R.id.mRvAnswerList);
                    // A fresh layout manager and adapter are set on the nested list each time the
                    // row is bound.
                    initChildTypeAdpater(childRv, answer.childAnswerList);
                }
            }
        };
        mRvReplayList.setAdapter(mReplayAdapter);
    }


    void initChildTypeAdpater(RecyclerView childRv, List<AnswerData.AnswerListBean> list) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        childRv.setItemAnimator(new DefaultItemAnimator());
        childRv.setLayoutManager(mLayoutManager);
        childRv.setNestedScrollingEnabled(false);
        // Each child row's text is built by appending author, " : ", "@ " plus the replied-to
        // name, then four spaces and the answer. Example: "A : @ B    hello".
        mChildTypeAdapter = new CommonAdapter<AnswerData.AnswerListBean>(this, R.layout.production_question_details_answer_item_child, list) {
            @Override
            protected void convert(ViewHolder holder, AnswerData.AnswerListBean answer, int position) {
                TextView txt = (TextView) holder.getView(R.id.tv_replay);
                SpannableString clickString = new SpannableString(answer.answerUserName);
                // Both spans have an empty onClick and only restyle the name: no underline and the
                // production_cfd595a colour.
                clickString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(getResources().getColor(R.color.production_cfd595a));
                    }
                }, 0, clickString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                txt.append(clickString);
                txt.append(" : ");

                clickString = new SpannableString("@ " + answer.replayUserName);
                clickString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(getResources().getColor(R.color.production_cfd595a));
                    }
                }, 0, clickString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                txt.append(clickString);
                txt.append("    " + answer.answer);

                // ClickableSpans receive touches only when the TextView uses LinkMovementMethod.
                txt.setMovementMethod(LinkMovementMethod.getInstance());

                // Picks the reply target the same way as a top-level row, so the thread id is
                // still the top-level answer's id.
                holder.getView(R.id.ll_answer_child_top).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectCommentUserName = answer.answerUserName;
                                selectCommentUserId = answer.answerUserId + "";

                                if (answer.fAnswerId == 0) {
                                    selectAnswerId = answer.answerId + "";
                                } else {
                                    selectAnswerId = answer.fAnswerId + "";
                                }
                                commentFakeButton.setText("");
                                SpannableString clickString = new SpannableString("@" + selectCommentUserName + "  ");
                                commentFakeButton.append(clickString);
                            }
                        }
                );
            }
        };
        childRv.setAdapter(mChildTypeAdapter);
    }

    /**
     * Loads each image URL with Picasso, showing sys_default both while loading and on error.
     */
    private NineGridImageViewAdapter<String> nineGridViewAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String photo) {
            Picasso.with(context).load(photo).placeholder(R.drawable.sys_default).error(R.drawable.sys_default).into(imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }
    };

    /**
     * Builds full URLs by prefixing each comma-separated name in fileUrl with serviceFilePath
     * after turning "\/" into "/". Example: "files\/q\/" and "a.jpg,b.jpg" give "files/q/a.jpg"
     * and "files/q/b.jpg". An empty fileUrl hides the grid and returns an empty list.
     */
    public List<String> getImglist(int num) {
        List<String> imageDataList = new ArrayList<>();
        if (!ComCheckhelper.isNullOrEmpty(questionInfo.fileUrl)) {
            String[] imgArr = questionInfo.fileUrl.split(",");
            String path = questionInfo.serviceFilePath.replace("\\/", "/");
            for (int i = 0; i < imgArr.length; i++) {
                imageDataList.add(path + imgArr[i]);
            }
            nineGridImageView.setVisibility(View.VISIBLE);
        } else {
            nineGridImageView.setVisibility(View.GONE);
        }
        return imageDataList;
    }

    @Override
    public QuestionPresenter obtainPresenter() {
        // The presenter is built from the application's component.
        return new QuestionPresenter(((App) getApplication()).getAppComponent());
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        // Only hides the loading dialog shown by addReplayAnswer.
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void handleMessage(Message message) {
        // Only what == 1 is handled. arg1 10005 takes the post-success path, 1102 the details
        // path, and any other value is treated as a reply page.
        switch (message.what) {
            case 1:
                if (10005 == message.arg1) {
                    AlertHelper.getInstance(context).showToast("操作成功！");
                    // Clears the input and reply target so the next reply defaults to the
                    // question's author, then reloads the details and page 1.
                    commentFakeButton.setText("");
                    selectCommentUserName = null;
                    selectCommentUserId = null;
                    selectAnswerId = null;
                    getQuestionDetails(); // 重新加载问题
                    pageNo = 1; // 重新加载列表
                    getQuestionAnswerList();
                } else if(1102 == message.arg1){
                    // The presenter's object replaces the question parsed from the extra, and the
                    // HTML content is rendered from it.
                    questionInfo =  (QuestionData.QuestionInfo)message.obj;
                    initDetailsView();
                } else {
                    serviceAnswerSuccess(message.obj);
                    // Both indicators are finished because this branch serves the first load,
                    // refresh and load-more.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                break;
        }
    }

    /**
     * A null or empty result shows the empty state on page 1; on later pages it only returns, so
     * pageNo stays put and the next load-more asks for the same page. Otherwise it shows the list,
     * clears mDate on page 1, appends, notifies and advances pageNo. Example: pageNo 3 returning
     * no rows stays at 3.
     */
    public void serviceAnswerSuccess(Object obj) {
        AnswerData.AnswerResult questionResult = (AnswerData.AnswerResult) obj;
        if (questionResult == null || questionResult.list == null || questionResult.list.size() <= 0) {
            if (pageNo == 1 && loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
            return;
        }
        if (loadOrderService != null) {
            loadOrderService.showSuccess();
        }

        if (pageNo == 1) {
            mDate.clear();
        }

        mDate.addAll(questionResult.list);
        mReplayAdapter.notifyDataSetChanged();
        pageNo++;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getCommentText() {
        return commentFakeButton.getText().toString();
    }

    @Override
    public void setCommentText(String commentTextTemp) {
        commentFakeButton.setText(commentTextTemp);
    }


}
