/*
 * Shows one work-circle post (author, text, pictures, like and comment counts) above a paged list
 * of its comments, and lets the viewer like, comment, reply, report and share it. initWidget
 * inflates the header that sits inside the comment RecyclerView and calls loadDetail. loadDetail's
 * success callback fills both the header and commentList from one server response.
 * Pull-to-refresh, load-more and a sent comment all reload through loadDetail, using the shared
 * pageNo field. bindListener reads the header views that initWidget creates, and most of its
 * handlers read workDetails, so they do nothing until a load has succeeded.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lorrevel.apisflorea.activity.activity.message.ImagePreViewActivity;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.adapter.workcircle.WorkDetailsAdapter;
import com.lorrevel.apisflorea.activity.adapter.workcircle.WorkImageAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.model.WorkDetailsInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CircleCropTransform;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.DateUtils;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.ShareUtils;
import com.lorrevel.apisflorea.view.MentionSpanHelper;
import com.lorrevel.apisflorea.view.WorkHeadBackPopup;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.SpaceItemDecoration;
import com.lorrevel.apisflorea.view.adapter.decoration.DividerItemDecoration;
import com.zhushou.yin.mi.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 作品圈详情
 */

public class WorkDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Views bound by ButterKnife from the content layout that initWidget sets before calling bind.
     */
    @BindView(R.id.prl)
    PercentRelativeLayout prl;
    @BindView(R.id.item_recyclerView)
    RecyclerView itemRecyclerView;
    /**
     * Header views are looked up on headerView in initWidget, not bound by ButterKnife, because
     * they live in the inflated header inside the comment list rather than in the content layout.
     */
    TextView timeView, contentView, nameView, shareView, zanView;
    ImageView headImage, reportIcon;
    RecyclerView imageRecyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.id_work_anser_et)
    EditText idWorkAnserEt;
    @BindView(R.id.id_fason_tv)
    TextView id_fason_tv;
    /**
     * Scratch holder for the like icon. It is assigned just before being set on zanView, and
     * loadDetail clears it again afterwards.
     */
    private Drawable zanDrawable;
    private LinearLayout zanLayout;
    private TextView messageView;
    private WorkDetailsAdapter detailAdapter;
    /**
     * pageNo is the 1-based comment page last requested. onLoadMore increments it before loading,
     * refresh and a sent comment reset it to 1, and a failed load steps it back but never below 1.
     */
    private int pageNo = 1, pageSize = 10;
    /**
     * Post id read from the "id" intent extra; it is 0 when the extra is absent.
     */
    private int workId;
    /**
     * Last successfully parsed detail response. The like, avatar and share handlers read it and
     * skip their work while it or its model is null.
     */
    private WorkDetailsInfo workDetails;
    /**
     * Shared with detailAdapter, so it is cleared and appended in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<WorkDetailsInfo.WorkDetailsModel.WorkDetailsList> commentList;
    private View headerView;
    private SpaceItemDecoration paddingDecoration;
    /**
     * pictureList and imageUrls are filled from the same pList entries in the same order. Grid
     * position i therefore maps to imageUrls index i for the preview.
     */
    private ArrayList<WorkDetailsInfo.WorkDetailsModel.WorkDetailsePList> pictureList;
    private WorkImageAdapter pictureAdapter;
    private ArrayList<String> imageUrls;
    private GridLayoutManager gridLayoutManager;
    /**
     * Passed unchanged to buildAtSpannableWithList. This class never assigns it, so it stays 0.
     */
    private int contentFlag;
    private int replyTargetId;//回复目标ID
    /**
     * "my" means a top-level comment on the post; "other" means a reply to replyName and
     * replyTargetId, chosen by tapping a name tag. The send button picks its request parameters
     * from replyType.
     */
    private String replyType = "", replyName = "";
    private static final String BUNDLE_KEY_INDEX = "bundle_key_index";
    /**
     * Intent extra keys under which the preview screen receives the URL list and the starting
     * index.
     */
    public static final String BUNDLE_KEY_IMAGES = "bundle_key_images";
    /**
     * A new popup is created on each report tap; reportClickListener dismisses whichever one is
     * current.
     */
    private WorkHeadBackPopup reportPopup;
    private String content;
    private ArrayList<String> pictureUrls = new ArrayList<>();

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initWidget() {
        // The lists are created before WorkDetailsAdapter is constructed, because the adapter is
        // handed commentList itself.
        commentList = new ArrayList<>();
        pictureList = new ArrayList<>();
        imageUrls = new ArrayList<>();
        if (getIntent() != null) {
            workId = getIntent().getIntExtra("id", 0);
        }
        setRightImgView(R.drawable.work_message);
        showRightTextView("消息");
        setTitle("详情");
        // The content layout must be set before ButterKnife.bind, or the @BindView fields would
        // find no views.
        setContentLayout(R.layout.activity_work_details_layout);
        ButterKnife.bind(this);
        // The screen starts in top-level comment mode until a name tag is tapped.
        replyType = "my";
        //设置刷新时动画的颜色
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.main_color);
        //初始化列表
        itemRecyclerView.addItemDecoration(new DividerItemDecoration(Color.parseColor("#C4C4C4"), 2));
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        detailAdapter = new WorkDetailsAdapter(itemRecyclerView, commentList, application);
        // Inflated with the list as parent so its layout params resolve, but not attached, because
        // the adapter places it as a header row.
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_work_head_details_layout, itemRecyclerView, false);
        headImage = (ImageView) headerView.findViewById(R.id.id_work_head_iv);
        nameView = (TextView) headerView.findViewById(R.id.id_work_name_tv);
        reportIcon = (ImageView) headerView.findViewById(R.id.id_jubao_iv);
        timeView = (TextView) headerView.findViewById(R.id.id_work_time_tv);
        contentView = (TextView) headerView.findViewById(R.id.id_work_content_tv);
        shareView = (TextView) headerView.findViewById(R.id.id_work_share_tv);
        messageView = (TextView) headerView.findViewById(R.id.id_work_message_tv);
        zanLayout = (LinearLayout) headerView.findViewById(R.id.id_work_zan_ll);
        zanView = (TextView) headerView.findViewById(R.id.id_work_zan_tv);
        imageRecyclerView = (RecyclerView) headerView.findViewById(R.id.item_recyclerView_image);
        detailAdapter.addHeaderView(headerView);
        // Load-more stays off until the first page arrives and the success callback decides
        // whether more pages exist.
        detailAdapter.setHasMore(false);
        itemRecyclerView.setAdapter(detailAdapter);
        //设置间距
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        map.put("top_decoration", 10);
        map.put("bottom_decoration", 10);
        map.put("left_decoration", 10);
        map.put("right_decoration", 10);
        paddingDecoration = new SpaceItemDecoration(map);
        imageRecyclerView.removeItemDecoration(paddingDecoration);
        imageRecyclerView.addItemDecoration(paddingDecoration);
        // First load always asks for page 1.
        loadDetail(workId, pageNo, pageSize);
    }

    /**
     * Posts the post id, the viewer's member id (0 when nobody is logged in) and the paging
     * values. One response carries both the post and one page of comments. The pageNo parameter
     * shadows the field, so onFail writes the field explicitly.
     */
    private void loadDetail(int workId, final int pageNo, final int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", workId);
        if (application.mainUser != null) {
            params.put("thumbsMId", application.mainUser.mId);
        } else {
            params.put("thumbsMId", 0);
        }
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        OkHttpUtilsPost.postByAction("dynamicApp/getDynamicDetailByApp.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData responseData, String response) {
                super.onSuccess(responseData, response);
                LogUtil.info("========dynamicDtails", response);
                // If parsing yields null or no model, nothing on screen is changed by this
                // response.
                workDetails = JSONUtils.fromJson(response, WorkDetailsInfo.class);
                if (workDetails != null && workDetails.model != null) {
                    try {
                        // Avatar loaded circle-cropped at 60dp square. Any exception while setting
                        // up the load is ignored, so the rest of the header is still filled.
                        Glide.with(context).load(workDetails.model.getPicture())
                                .placeholder(R.drawable.loading)
                                .override(DensityUtils.dip2px(context, 60), DensityUtils.dip2px(context, 60))
                                .transform(new BitmapTransformation[]{new CircleCropTransform(context)})
                                .error(R.drawable.icon_head_work).into(headImage);
                    } catch (Exception e) {
                    }
                    // A null content is turned into "" so the equals check below cannot throw.
                    if (workDetails.model.getDynamicContent() == null) {
                        content = "";
                    } else {
                        content = workDetails.model.getDynamicContent();
                    }
                    // The text view is hidden only when there is neither body text nor a topic.
                    if (content.equals("") && workDetails.model.getTopicName() == null) {
                        contentView.setVisibility(View.GONE);
                    } else {
                        contentView.setVisibility(View.VISIBLE);
                    }
                    // With a topic, the topic name wrapped in # marks is passed as a prefix along
                    // with its id. Without one, an empty prefix and id -1 are passed. Either way,
                    // the relative creation time goes into timeView.
                    if (workDetails.model.getTopicName() != null) {
                        contentView.setText(MentionSpanHelper.getInstance().buildAtSpannableWithList(context, "#" + workDetails.model.getTopicName() + "#",
                                content, contentView, workDetails.model.getTopicName(),
                                workDetails.model.getTopId(), contentFlag, workDetails.model.comList, "details"));
                        timeView.setText("" + DateUtils.formatRelativeTime(workDetails.model.getCreateTime()));
                    } else {
                        contentView.setText(MentionSpanHelper.getInstance().buildAtSpannableWithList(context, "", content, contentView, "", -1, contentFlag, workDetails.model.comList, "details"));
                        timeView.setText("" + DateUtils.formatRelativeTime(workDetails.model.getCreateTime()));

                    }
                    nameView.setText(workDetails.model.getWorkName());
                    // thumbStatus 0 means this viewer has not liked the post: plain icon, grey
                    // text, down background. Any other value shows the liked style.
                    if (workDetails.model.getThumbStatus() == 0) {
                        zanDrawable = context.getResources().getDrawable(R.drawable.icon_dianzan);
                        zanView.setTextColor(context.getResources().getColor(R.color.home_job_details_text));
                        zanLayout.setBackgroundResource(R.drawable.work_dian_down);
                    } else {
                        zanDrawable = context.getResources().getDrawable(R.drawable.icon_dianzan_up);
                        zanView.setTextColor(context.getResources().getColor(R.color.tab_on_color));
                        zanLayout.setBackgroundResource(R.drawable.work_dian_up);
                    }
                    zanView.setCompoundDrawablesWithIntrinsicBounds(zanDrawable, null, null, null);
                    zanDrawable = null;
                    zanView.setText("" + workDetails.model.getThumbNum());
                    messageView.setText("" + workDetails.model.getCommentNum());
                    // Both lists are cleared before copying, so a refresh replaces the pictures
                    // instead of duplicating them. For example, a pList of 3 pictures yields 3
                    // entries in each list.
                    if (workDetails.model.pList != null && workDetails.model.pList.size() >= 0) {
                        pictureList.clear();
                        imageUrls.clear();
                        for (int i = 0; i < workDetails.model.pList.size(); i++) {
                            pictureList.add(workDetails.model.pList.get(i));
                            imageUrls.add(workDetails.model.pList.get(i).picture);
                        }
                    }
                    // The grid and its adapter are rebuilt on every load with 3 columns. For
                    // example, 5 pictures lay out as one row of 3 and one row of 2.
                    gridLayoutManager = new GridLayoutManager(context, 3);
                    imageRecyclerView.setLayoutManager(gridLayoutManager);
                    pictureAdapter = new WorkImageAdapter(imageRecyclerView, pictureList, gridLayoutManager);
                    imageRecyclerView.setAdapter(pictureAdapter);
                    // Tapping a picture opens the preview with the full URL list and the tapped
                    // position, so it can start on that image.
                    pictureAdapter.setOnItemClickListener(new LoadMoreGridAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(context, ImagePreViewActivity.class);
                            intent.putExtra(BUNDLE_KEY_IMAGES, imageUrls);
                            intent.putExtra(BUNDLE_KEY_INDEX, position);
                            intent.putExtra("title", "图片");
                            context.startActivity(intent);
                        }
                    });
                    // On page 1 the refresh spinner stops, old comments are cleared so this page
                    // replaces them, and load-more is re-enabled before the checks below may turn
                    // it off.
                    if (pageNo == 1) {
                        mSwipeLayout.setRefreshing(false);
                        commentList.clear();
                        detailAdapter.setHasMore(true);
                    }
                    // Reaching the last page shows the no-more footer. For example, with pageCount
                    // 3, pages 1 and 2 load normally and page 3 shows it.
                    if (pageNo >= workDetails.page.pageCount) {
                        detailAdapter.showNoMore();
                    }
                    // Runs after the page-1 branch, so a single page or zero comments overrides
                    // setHasMore(true) and disables load-more entirely.
                    if (1 == workDetails.page.pageCount || workDetails.page.count == 0) {
                        detailAdapter.setHasMore(false);
                    }
                    // Comments are appended, so later pages add to those already shown.
                    if (workDetails.model.list != null) {
                        commentList.addAll(workDetails.model.list);
                    }
                    detailAdapter.notifyDataSetChanged();
                }
            }

            // Stops the spinner, shows the failed footer and steps the field pageNo back, so the
            // next load-more asks for the same page again. For example, a failure on page 3 leaves
            // pageNo at 2, and the next onLoadMore requests 3 again.
            @Override
            public void onFail(String errMsg, String errCode) {
                super.onFail(errMsg, errCode);
                mSwipeLayout.setRefreshing(false);
                detailAdapter.showLoadFailed();
                WorkDetailsActivity.this.pageNo--;
                if (WorkDetailsActivity.this.pageNo <= 1) {
                    WorkDetailsActivity.this.pageNo = 1;
                }
                LogUtil.info("========dynamicDtailsFai", errCode + " " + errMsg);
            }
        });
    }

    @Override
    public void bindListener() {
        // Opens the author's profile as "my" when the author id equals the logged-in id (parsed
        // from its string form), otherwise as "other". It does nothing before a detail has loaded.
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WorkSingerPeopleMessageActivity.class);
                if (workDetails != null && workDetails.model != null) {
                    if (application.mainUser != null && workDetails.model.getmId() == Integer.parseInt(application.mainUser.mId)) {
                        intent.putExtra("type", "my");
                    } else {
                        intent.putExtra("type", "other");
                    }
                    intent.putExtra("id", workDetails.model.getmId());
                    context.startActivity(intent);
                }
            }
        });
        // Logged-out users are sent to login. Otherwise thumbStatus 0 calls addThumb with type 1,
        // the author id, the post id and the viewer id; any other status calls cancelThumb. The
        // look and status change only in those requests' success callbacks.
        zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (application.mainUser != null) {
                    if (workDetails != null && workDetails.model != null) {
                        if (workDetails.model.getThumbStatus() == 0) {
                            if (application.mainUser != null) {
                                addThumb(1, workDetails.model.getmId(), workDetails.model.getId(), Integer.parseInt(application.mainUser.mId));
                            } else {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }
                        } else {
                            if (application.mainUser != null) {
                                cancelThumb(Integer.parseInt(application.mainUser.mId), 1, workDetails.model.getId());
                            } else {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }
                        }
                    }
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }

            }
        });
        detailAdapter.setLoadMoreListener(new LoadMoreGridAdapter.LoadMoreListener() {
            @Override
            public void onRetry() {
                detailAdapter.showLoadFailed();
            }

            @Override
            public void onLoadMore() {
                // The next page number is committed before the request; onFail rolls it back if
                // the load fails.
                pageNo++;
                loadDetail(workId, pageNo, pageSize);
            }
        });
        idWorkAnserEt.addTextChangedListener(new CommentTextWatcher());
        // Tapping the comment count switches back to top-level comment mode and opens the
        // keyboard.
        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyType = "my";
                showReplyInput(replyType);
            }
        });
        // Tapping a name tag in the post text switches to reply mode. The tag's name feeds the
        // input hint, and its id becomes addComment's commentMId.
        MentionSpanHelper.getInstance().setTagClickListener(new MentionSpanHelper.TagClickListener() {
            @Override
            public boolean onTagClick(int type, String name, int id) {
                Log.i("======aaaaaaaa2222", type + " " + replyName + " " + id);
                replyType = "other";
                replyName = name;
                replyTargetId = id;
                showReplyInput(replyType);
                return false;
            }
        });
        // throttleFirst passes the first click and drops further clicks for 2 seconds. For
        // example, taps at 0s and 1.5s send once, and a tap at 2.5s sends again.
        RxView.clicks(id_fason_tv).throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object o1) {
                if (application.mainUser != null) {
                    if (TextUtils.isEmpty(idWorkAnserEt.getText().toString())) {
                        showShortToast("请输入评论内容");
                    } else {
                        // A top-level comment sends the viewer as commentMId with type 1 and
                        // replyMId 0. A reply sends the tagged id as commentMId with type 2 and
                        // the viewer as replyMId. Both use workId as relationId.
                        if ("my".equals(replyType)) {
                            addComment(idWorkAnserEt.getText().toString(), Integer.parseInt(application.mainUser.mId), 1, workId, 0);
                        } else if ("other".equals(replyType)) {
                            addComment(idWorkAnserEt.getText().toString(), replyTargetId, 2, workId, Integer.parseInt(application.mainUser.mId));
                        }
                    }
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
        // The report icon is throttled the same way. Its popup is shown at the bottom centre of
        // the view with id main.
        RxView.clicks(reportIcon).throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object o) {
                reportPopup = new WorkHeadBackPopup(WorkDetailsActivity.this, reportClickListener, "举报");
                reportPopup.showAtLocation((View) WorkDetailsActivity.this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
        // The avatar URL serves as the share thumbnail; null is passed as "", which shareWork maps
        // to the bundled logo.
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (workDetails != null && workDetails.model != null) {
                    if (workDetails.model.getPicture() != null) {
                        shareWork(workDetails.model.getPicture(), workDetails.model.getWorkName(), workDetails.model.getDynamicContent(), workId);
                    } else {
                        shareWork("", workDetails.model.getWorkName(), workDetails.model.getDynamicContent(), workId);
                    }
                }
            }
        });
    }

    /**
     * 显示回复输入框
     *
     * @param type
     */
    private void showReplyInput(String type) {
        // The hint stays null when the type is neither "my" nor "other".
        CharSequence hint = null;
        if ("my".equals(type)) {
            hint = "写评论";
        } else if ("other".equals(type)) {
            hint = "回复" + replyName;
        }
        // The field is made focusable before requesting focus, so requestFocus can take effect,
        // and then the soft keyboard is shown.
        idWorkAnserEt.setFocusable(true);
        idWorkAnserEt.setFocusableInTouchMode(true);
        idWorkAnserEt.requestFocus();
        idWorkAnserEt.setHint(hint);
        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        m.showSoftInput(idWorkAnserEt, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * @param commentContent
     * @param commentMId
     * @param commentType    评论类别(1-评论,2-回复)
     * @param relationId     关联ID
     * @param replyMId
     */
    public void addComment(String commentContent, int commentMId, int commentType, int relationId, int replyMId) {
        // On success the input is cleared, paging resets to 1 and the detail is reloaded so the
        // new comment appears, then the keyboard is toggled away. On failure it only logs and the
        // typed text is kept.
        Map<String, Object> params = new HashMap<>();
        params.put("commentContent", commentContent);
        params.put("commentMId", commentMId);
        params.put("commentType", commentType);
        params.put("relationId", relationId);
        params.put("replyMId", replyMId);
        OkHttpUtilsPost.postByAction("dynamicApp/addCommentDynamicData.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData responseData, String response) {
                super.onSuccess(responseData, response);
                LogUtil.info("========Comment", response);
                CommonUtil.showToast(context, "发送成功");
                idWorkAnserEt.setText("");
                pageNo = 1;
                loadDetail(workId, pageNo, pageSize);
                InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

            @Override
            public void onFail(String errMsg, String errCode) {
                super.onFail(errMsg, errCode);
                LogUtil.info("========CommentFai", errCode + " " + errMsg);
            }
        });
    }

    @Override
    public void initColor() {

    }

    @Override
    public void btnleftOnclick() {
        finish();
    }

    @Override
    public void btnrightOnclick() {
        // The right title button opens the message screen.
        startActivity(new Intent(context, WorkSingerMessageActivity.class));
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the success callback clear the list, stop the spinner and
        // re-evaluate load-more.
        pageNo = 1;
        loadDetail(workId, pageNo, pageSize);
    }

    /**
     * Attached to the comment field in bindListener. Every callback is empty, so typing has no
     * side effect.
     */
    public class CommentTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * This reverts the like button to the unliked look only after the server confirms. The stored
     * status is set to 0 so the next tap adds a like again. The displayed like count is
     * lowered by one here.
     */
    private void cancelThumb(int thumbsMId, int pointType, int relationId) {
        Map<String, Object> params = new HashMap<>();
        params.put("thumbsMId", thumbsMId);
        params.put("pointType", pointType);
        params.put("relationId", relationId);
        OkHttpUtilsPost.postByAction("topicApp/delThumbsData.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData responseData, String response) {
                super.onSuccess(responseData, response);
                LogUtil.info("========DelectThumbs", response);
                zanDrawable = context.getResources().getDrawable(R.drawable.icon_dianzan);
                zanView.setTextColor(context.getResources().getColor(R.color.home_job_details_text));
                zanView.setCompoundDrawablesWithIntrinsicBounds(zanDrawable, null, null, null);
                zanLayout.setBackgroundResource(R.drawable.work_dian_down);
                workDetails.model.setThumbStatus(0);
                // Adjusts the label by -1 after the status change above.
                shiftZanCount(-1);
            }

            @Override
            public void onFail(String errMsg, String errCode) {
                super.onFail(errMsg, errCode);
                LogUtil.info("========DelectThumbsFai", errCode + " " + errMsg);
            }
        });
    }

    /**
     * Reads the current count back from the label text and adds delta. For example, "12" with -1
     * shows "11". The model's thumbNum is not changed, so the next load shows the server's count.
     */
    private void shiftZanCount(int delta) {
        zanView.setText("" + (Integer.parseInt(zanView.getText().toString()) + delta));
    }

    /**
     * 添加点赞
     */
    private void addThumb(int pointType, int pointUserId, int relationId, int thumbsMId) {
        // Mirror of cancelThumb. On success it switches to the liked look, sets status 1 and adds
        // one to the label. On failure it only logs and the display is unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("pointType", pointType);
        params.put("pointUserId", pointUserId);
        params.put("relationId", relationId);
        params.put("thumbsMId", thumbsMId);
        OkHttpUtilsPost.postByAction("topicApp/addThumbsData.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData responseData, String response) {
                super.onSuccess(responseData, response);
                LogUtil.info("========AddThumbs", response);
                zanDrawable = context.getResources().getDrawable(R.drawable.icon_dianzan_up);
                zanView.setTextColor(context.getResources().getColor(R.color.tab_on_color));
                zanView.setCompoundDrawablesWithIntrinsicBounds(zanDrawable, null, null, null);
                zanLayout.setBackgroundResource(R.drawable.work_dian_up);
                workDetails.model.setThumbStatus(1);
                shiftZanCount(1);
            }

            @Override
            public void onFail(String errMsg, String errCode) {
                super.onFail(errMsg, errCode);
                LogUtil.info("========AddThumbsFai", errCode + " " + errMsg);
            }
        });
    }

    /**
     * Sends the reporter's member id and the post id; success is confirmed with a toast.
     */
    private void reportWork(int mId, int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("mId", mId);
        params.put("id", id);
        OkHttpUtilsPost.postByAction("dynamicApp/addReportDataByApp.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData responseData, String response) {
                super.onSuccess(responseData, response);
                LogUtil.info("========AddThumbs", response);
                CommonUtil.showToast(context, "举报成功");
            }

            @Override
            public void onFail(String errMsg, String errCode) {
                super.onFail(errMsg, errCode);
                LogUtil.info("========AddThumbsFai", errCode + " " + errMsg);
            }
        });
    }

    /**
     * The popup is dismissed on any click. Only the button with id talkbtn_photo files a report,
     * and only for a logged-in user; others are sent to login.
     */
    private View.OnClickListener reportClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            reportPopup.dismiss();
            switch (v.getId()) {
                case R.id.talkbtn_photo:
                    if (application.mainUser != null) {
                        reportWork(Integer.parseInt(application.mainUser.mId), workId);
                    } else {
                        startActivity(new Intent(context, LoginActivity.class));
                    }
                    break;
            }
        }
    };

    /**
     * 作品分享
     *
     * @param imageUrl
     * @param title
     * @param shareContent
     * @param workId
     */
    public void shareWork(String imageUrl, String title, String shareContent, int workId) {
        // A null or empty image URL falls back to the bundled logo as the thumbnail.
        UMImage image;
        if (imageUrl != null) {
            if (imageUrl.equals("")) {
                image = new UMImage(this, R.drawable.logo_white);
            } else {
                image = new UMImage(this, imageUrl);
            }
        } else {
            image = new UMImage(this, R.drawable.logo_white);
        }
        // 生成Umeng Url连接
        com.umeng.socialize.media.UMWeb umWeb = new com.umeng.socialize.media.UMWeb("https://www.app.example/weixin/share/dynamic.html?id="
                + workId);
        // 生成Umeng 文本
        umWeb.setTitle(title + "");
        // 生成Umeng 缩略图
        umWeb.setThumb(image);
        // 生成Umeng 描述
        umWeb.setDescription(shareContent);

        // Opens the share panel limited to the four targets in setDisplayList, with shareListener
        // receiving the outcome.
        new ShareAction(this)
                .withText("hello")
                .withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();

    }

    // 返回结果的回调接口
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // 分享开始的回调
        }
        // A completed share shows a toast and adds one through ShareUtils.addShareCount.
        @Override
        public void onResult(SHARE_MEDIA arg0) {
            Toast.makeText(WorkDetailsActivity.this, "成功了", Toast.LENGTH_LONG).show();
            ShareUtils.addShareCount(1);
        }

        // The failure toast appends the throwable's message.
        @Override
        public void onError(SHARE_MEDIA arg0, Throwable arg1) {
            Toast.makeText(WorkDetailsActivity.this, "失败" + arg1.getMessage(), Toast.LENGTH_LONG).show();
        }

        // Cancelling a share only logs; no toast is shown.
        @Override
        public void onCancel(SHARE_MEDIA arg0) {
            Log.i("=====shareCounts1111", "2222");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share API, which needs it to deliver the outcome to
        // shareListener after returning from the target app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
	
}
