/*
 * Shows one work-circle topic: a collapsing header with the topic's images, counts, category and
 * follow button, above a swipe-to-refresh, paged list of posts in that topic. initWidget reads the
 * topic id from the launching intent, wires the RecyclerView to the shared topicList and requests
 * page 1. On success, loadTopicDetails fills the header from detailsInfo.model and appends the
 * page to topicList. bindListener connects the scroll, load-more, thumbs, follow and share
 * callbacks, which read and update detailsInfo, topicList and the page counter. Both kinds of
 * share go through shareTopic, and their results come back through shareListener and
 * onActivityResult.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.adapter.workcircle.item.WorkTopicDetailsAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.model.WorkTopicDetailsInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.NumberUtils;
import com.lorrevel.apisflorea.util.ShareUtils;
import com.lorrevel.apisflorea.util.WebViewUtils;
import com.lorrevel.apisflorea.view.AppBarStateChangeListener;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.decoration.DividerItemDecoration;
import com.zhushou.yin.mi.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * bindListener uses the adapter that initWidget creates, so initWidget must run first or the
 * listener setup fails on a null adapter.
 */
public class WorkTopticDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.adgallery)
    ImageView adgallery;
    @BindView(R.id.work_right_share_iv)
    ImageView workRightShareIv;
    @BindView(R.id.work_left_finish_tv)
    ImageView workLeftFinishTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_complie_tv)
    TextView idComplieTv;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.id_appbar)
    AppBarLayout id_appbar;
    @BindView(R.id.work_left_people_head_tv)
    ImageView workLeftPeopleHeadTv;
    @BindView(R.id.work_left_people_name_tv)
    TextView workLeftPeopleNameTv;
    @BindView(R.id.work_fans_tv)
    TextView workFansTv;
    @BindView(R.id.work_attention_tv)
    TextView workAttentionTv;
    @BindView(R.id.id_complie_two_tv)
    TextView id_complie_two_tv;
    @BindView(R.id.tar_work)
    LinearLayout tarWork;
    /**
     * Layout params of the status-bar spacer view, kept only so its height can be set once in
     * initWidget.
     */
    private ViewGroup.LayoutParams tarWorkLayoutParams;

    /**
     * Header collapse fraction from the last scroll update; the header views are faded to alpha 1
     * minus this value.
     */
    private float collapseRatio;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.prl)
    PercentRelativeLayout prl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_toptic_details_hot_tv)
    TextView idTopticDetailsHotTv;
    @BindView(R.id.id_content_tv)
    TextView id_content_tv;
    @BindView(R.id.id_toptic_details_attention_tv)
    TextView idTopticDetailsAttentionTv;
    @BindView(R.id.id_toptic_details_add_tv)
    TextView idTopticDetailsAddTv;
    /**
     * Page to request next. Page 1 means a full reload that clears topicList. Load-more moves it
     * forward, refresh resets it, and a failed request steps it back.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Topic id from the "id" intent extra, 0 when missing. It is sent with each detail request and
     * reused as the share id and as the relation id for follow requests.
     */
    private int topicId;
    private String topicName;
    private WorkTopicDetailsAdapter adapter;
    /**
     * Backing list owned by this activity and handed to the adapter. It is only cleared and filled
     * in place, never reassigned, so the adapter always sees the same list.
     */
    private List<WorkTopicDetailsInfo.WorkTopicDetailsList> topicList;
    /**
     * Last parsed server response. It stays null until a response parses and becomes null again if
     * a later parse yields null, which is why click handlers check it and its model first.
     */
    private WorkTopicDetailsInfo detailsInfo;
    /**
     * Set to "toptic" or "dynamic" just before shareTopic is called, to choose which share page
     * the link points at.
     */
    private String shareType;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        hideTitleMainView();
        setContentLayout(R.layout.activity_work_toptic_details_layout);
        ButterKnife.bind(this);


        // Makes the status bar translucent over the header image. On API levels above 21 the
        // tarWork spacer is then sized to the status bar height and shown, so header content
        // starts below the bar.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        if (Build.VERSION.SDK_INT > 21) {
            tarWorkLayoutParams = tarWork.getLayoutParams();
            tarWorkLayoutParams.height = WebViewUtils.getStatusBarHeight(this);
            tarWork.setLayoutParams(tarWorkLayoutParams);
            tarWork.setVisibility(View.VISIBLE);
        }

        // Reads the topic id and name that the caller passed in. The name is only used later as
        // the preset title when opening the post editor.
        if(getIntent() != null){
            topicId = getIntent().getIntExtra("id", 0);
            topicName = getIntent().getStringExtra("topicName");
            Log.i("===213124124141",topicId+" "+topicName);
        }

        // The list must exist before the adapter is built, because the adapter is given this same
        // reference.
        topicList = new ArrayList<>();
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.main_color);
        recyclerView.addItemDecoration(new DividerItemDecoration(Color.parseColor("#E5E5E5"), 20));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts in has-more mode. loadTopicDetails switches this off once the server
        // reports a single page or no posts.
        adapter = new WorkTopicDetailsAdapter(recyclerView, topicList, context, null, application);
        adapter.setHasMore(true);
        recyclerView.setAdapter(adapter);

        // The first request uses page 1, so its success path also stops the refresh spinner and
        // clears the list.
        loadTopicDetails(pageNo, pageSize);
    }

    /**
     * Requests one page of posts together with the topic header data. The pageNo parameter shadows
     * the field: the success path tests the page that was requested, while onFail changes the
     * field. Example: load-more from page 2 asks for page 3; if that fails, the field drops back
     * to 2, so the next load-more asks for page 3 again.
     */
    private void loadTopicDetails(int pageNo, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", topicId);
        // A guest with no logged-in user is sent as mId 0; a logged-in user's stored id is sent as
        // it is.
        if (application.mainUser != null) {
            params.put("mId", application.mainUser.mId);
        }else {
            params.put("mId", 0);
        }
        params.put("pageNo", pageNo);
        params.put("pageSizes", pageSize);

        OkHttpUtilsPost.postByAction("topicApp/queryTopicDetail.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData baseResponseData, String response) {
                super.onSuccess(baseResponseData, response);
                LogUtil.info("========TopticDetails", response);
                // If the response doesn't parse, detailsInfo is null and the whole update is
                // skipped, so the list and the spinner are left as they were.
                detailsInfo = JSONUtils.fromJson(response, WorkTopicDetailsInfo.class);
                if (detailsInfo != null) {
                    if (detailsInfo.model != null) {
                        // Any exception from the Glide calls is swallowed, so a bad image setup
                        // cannot stop the rest of the header from being filled. When a load fails,
                        // Glide shows the default head icon or a solid tab color instead.
                        try {
                            Glide.with(context).load(detailsInfo.model.getPicture()).fitCenter().error(R.drawable.icon_head).into(workLeftPeopleHeadTv);
                            Glide.with(context).load(detailsInfo.model.getPictureBack()).fitCenter().error(R.color.tab_on_color).into(adgallery);
                        } catch (Exception e) {
                        }
                        workLeftPeopleNameTv.setText(detailsInfo.model.getTopicName());
                        workFansTv.setText("阅读：" + detailsInfo.model.getReadNum());
                        workAttentionTv.setText("参与：" + detailsInfo.model.getPartNum());

                        // topicStatus 0 means the user does not follow the topic: the button
                        // offers to follow, in the orange style. Any other value shows the
                        // unfollow text in the black-line style. attentTopic and cancelAttentTopic
                        // apply these same two styles.
                        if (detailsInfo.model.getTopicStatus() == 0) {
                            idTopticDetailsAttentionTv.setText("+关注");
                            idTopticDetailsAttentionTv.setBackgroundResource(R.drawable.btn_lin_oranage_back);
                            idTopticDetailsAttentionTv.setTextColor(getResources().getColor(R.color.tab_on_color));
                        } else {
                            idTopticDetailsAttentionTv.setText("取消关注");
                            idTopticDetailsAttentionTv.setBackgroundResource(R.drawable.btn_line_black_my);
                            idTopticDetailsAttentionTv.setTextColor(getResources().getColor(R.color.tab_color));
                        }

                        if (detailsInfo.model.getTopicContent() != null) {
                            id_content_tv.setText("导语："+detailsInfo.model.getTopicContent());
                        } else {
                            id_content_tv.setText("导语：");
                        }

                        // topicType 1 to 4 selects one of four fixed category labels. Any other
                        // value leaves the label's previous text in place.
                        if (detailsInfo.model.getTopicType() == 1) {
                            idComplieTv.setText("聊工厂");
                        }
                        if (detailsInfo.model.getTopicType() == 2) {
                            idComplieTv.setText("新鲜事");
                        }
                        if (detailsInfo.model.getTopicType() == 3) {
                            idComplieTv.setText("找老乡");
                        }
                        if (detailsInfo.model.getTopicType() == 4) {
                            idComplieTv.setText("随手拍");
                        }
                    }

                    // Page 1 is a refresh: stop the spinner, drop the old items and re-allow
                    // load-more before the new page is added.
                    if (pageNo == 1) {
                        mSwipeLayout.setRefreshing(false);
                        topicList.clear();
                        adapter.setHasMore(true);
                    }

                    // Example: with pageCount 3, a request for page 3 or later tells the adapter
                    // there is nothing more to load.
                    if (pageNo >= detailsInfo.page.pageCount) {
                        adapter.showNoMore();
                    }
                    // A topic with a single page, or with zero posts, also turns has-more off, so
                    // no load-more footer is offered.
                    if (1 == detailsInfo.page.pageCount || detailsInfo.page.count == 0) {
                        adapter.setHasMore(false);
                    }

                    // Change animations are switched back on here, because the thumbs handlers
                    // turn them off for single-row updates.
                    topicList.addAll(detailsInfo.getList());
                    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
                    adapter.notifyDataSetChanged();
                }
            }

            // On failure the spinner stops, the footer shows the load-failed state, and the page
            // counter steps back by one but never below 1. Example: a failed load of page 3 leaves
            // pageNo at 2; a failed refresh at 1 goes to 0 and is clamped back to 1.
            @Override
            public void onFail(String message, String code) {
                super.onFail(message, code);
                mSwipeLayout.setRefreshing(false);
                adapter.showLoadFailed();
                WorkTopticDetailsActivity.this.pageNo--;
                if (WorkTopticDetailsActivity.this.pageNo <= 1) {
                    WorkTopticDetailsActivity.this.pageNo = 1;
                }
                LogUtil.info("========TopticDetailsFai", code + " " + message);
            }
        });

    }

    /**
     * 关注
     * @param mid
     * @param relationId
     * @param type
     */
    private void attentTopic(int mid, int relationId, int type){
        // Follows the topic for the given user; type is the relation kind sent to the server, and
        // the click handler passes 1. On success the button switches to the unfollow style and
        // topicStatus is set to 1, so the next tap calls cancelAttentTopic. On failure only a
        // toast is shown and the state is unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("mId", mid);
        params.put("relationId", relationId);
        params.put("type", type);
        OkHttpUtilsPost.postByAction("topicApp/addAttentDataByMId.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData baseResponseData, String response) {
                super.onSuccess(baseResponseData, response);
                LogUtil.info("========Attent", response);
                CommonUtil.showToast(context, "关注成功");
                idTopticDetailsAttentionTv.setText("取消关注");
                idTopticDetailsAttentionTv.setBackgroundResource(R.drawable.btn_line_black_my);
                idTopticDetailsAttentionTv.setTextColor(getResources().getColor(R.color.tab_color));
                // Keeping the model in step with the button is what lets the click handler choose
                // the right request without reloading.
                detailsInfo.model.setTopicStatus(1);
            }

            @Override
            public void onFail(String message, String code) {
                super.onFail(message, code);
                LogUtil.info("========AttentFai", code + " " + message);
                CommonUtil.showToast(context, "关注失败");
            }
        });
    }

    /**
     * 取消关注
     * @param mId
     * @param relationId
     * @param type
     */
    private void cancelAttentTopic(int mId, int relationId, int type){
        // Mirror of attentTopic: posts the same three parameters to the delete endpoint. On
        // success it restores the follow style and sets topicStatus back to 0.
        Map<String, Object> params = new HashMap<>();
        params.put("mId", mId);
        params.put("relationId", relationId);
        params.put("type", type);
        OkHttpUtilsPost.postByAction("topicApp/delAttentData.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData baseResponseData, String response) {
                super.onSuccess(baseResponseData, response);
                LogUtil.info("========DelectAttent", response);
                CommonUtil.showToast(context, "取消关注成功");
                idTopticDetailsAttentionTv.setText("+关注");
                idTopticDetailsAttentionTv.setBackgroundResource(R.drawable.btn_lin_oranage_back);
                idTopticDetailsAttentionTv.setTextColor(getResources().getColor(R.color.tab_on_color));
                detailsInfo.model.setTopicStatus(0);
            }

            @Override
            public void onFail(String message, String code) {
                super.onFail(message, code);
                LogUtil.info("========DelectAttentFai", code + " " + message);
                CommonUtil.showToast(context, "取消关注失败");
            }
        });
    }

    @Override
    public void bindListener() {
        // Header scroll listener. onStateChanged only logs; onScrollChanged enables or disables
        // pull-to-refresh and drives the header fade.
        id_appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int i) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    Log.i("===========STATE", "展开状态 " + i);
                } else if (state == State.COLLAPSED) {
                    Log.i("===========STATE", "折叠状态 " + i);

                } else {
                    Log.i("===========STATE", "中间状态 " + i);
                }
            }

            @Override
            public void onScrollChanged(int verticalOffset, int totalScrollRange) {
                // Pull-to-refresh is enabled only while the header offset is exactly 0. At any
                // other offset the swipe layout is disabled, so a downward drag moves the header
                // instead of starting a refresh.
                if (verticalOffset == 0) {
                    if (mSwipeLayout != null) {
                        mSwipeLayout.setEnabled(true);
                    }
                } else {
                    if (mSwipeLayout != null) {
                        mSwipeLayout.setEnabled(false);
                    }
                }

                // Passes the raw offset and scroll range on, so the fade is recomputed on every
                // scroll step.
                updateHeaderAlpha(verticalOffset, totalScrollRange);
            }
        });

        workRightShareIv.setOnClickListener(new View.OnClickListener() {//分享
            @Override
            public void onClick(View view) {
                // Sharing needs a loaded model. The topic's head picture becomes the thumbnail, or
                // an empty string is passed, which shareTopic replaces with the app logo.
                if (detailsInfo != null && detailsInfo.model != null) {
                    shareType = "toptic";
                    if (detailsInfo.model.getPicture() != null) {
                        shareTopic(detailsInfo.model.getPicture(), detailsInfo.model.getTopicName(), "导语："+detailsInfo.model.getTopicContent(), topicId, shareType);
                    } else {
                        shareTopic("", detailsInfo.model.getTopicName(), "导语："+detailsInfo.model.getTopicContent(), topicId, shareType);
                    }
                }
            }
        });
        workLeftFinishTv.setOnClickListener(new View.OnClickListener() {//返回上一级
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Opens the post detail screen for the tapped row, passing that post's id as "id". The
        // size check prevents indexing into an empty list.
        adapter.setOnItemClickListener(new LoadMoreGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (topicList != null) {
                    if (topicList.size() > 0) {
                        Intent intent = new Intent(context, WorkDetailsActivity.class);
                        intent.putExtra("id", topicList.get(position).getId());
                        startActivity(intent);
                    }
                }

            }
        });


        // onLoadMore increments the page before requesting it; onFail undoes the increment if the
        // request fails.
        adapter.setLoadMoreListener(new LoadMoreGridAdapter.LoadMoreListener() {
            @Override
            public void onRetry() {
                adapter.showLoadFailed();
            }

            @Override
            public void onLoadMore() {
                pageNo++;
                loadTopicDetails(pageNo, pageSize);
            }
        });

        idTopticDetailsHotTv.setOnClickListener(new View.OnClickListener() {//热门话题
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, WorkTopticListActivity.class));
            }
        });


        // Thumb changes are applied locally, without reloading from the server. Adding sets status
        // 1 and the count plus one; removing sets status 0 and the count minus one. Change
        // animations are disabled so notifyItemChanged rebinds the row without the default
        // cross-fade; the next successful page load turns them back on.
        adapter.setThumbsListener(new WorkTopicDetailsAdapter.ThumbsListener() {
            @Override
            public void onThumbsAdded(int position) {
                topicList.get(position).setThumbStatus(1);
                topicList.get(position).setThumbNum(topicList.get(position).getThumbNum() + 1);
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onThumbsRemoved(int position) {
                topicList.get(position).setThumbStatus(0);
                topicList.get(position).setThumbNum(topicList.get(position).getThumbNum() - 1);
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                adapter.notifyItemChanged(position);
            }
        });

        // Tapping the category label opens the topic list filtered by the same topicType, 1 to 4,
        // through the "topticType" extra. Any other type does nothing.
        idComplieTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detailsInfo != null && detailsInfo.model != null) {

                    if (detailsInfo.model.getTopicType() == 1) {
                        Intent intent = new Intent(context, WorkTopticListActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("topticType", 1);
                        intent.putExtras(bundle1);
                        startActivity(intent);
                    }
                    if (detailsInfo.model.getTopicType() == 2) {
                        Intent intent = new Intent(context, WorkTopticListActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("topticType", 2);
                        intent.putExtras(bundle1);
                        startActivity(intent);
                    }
                    if (detailsInfo.model.getTopicType() == 3) {
                        Intent intent = new Intent(context, WorkTopticListActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("topticType", 3);
                        intent.putExtras(bundle1);
                        startActivity(intent);
                    }
                    if (detailsInfo.model.getTopicType() == 4) {
                        Intent intent = new Intent(context, WorkTopticListActivity.class);
                        Bundle bundle1 = getIntent().getExtras();
                        bundle1.putInt("topticType", 4);
                        intent.putExtras(bundle1);
                        startActivity(intent);
                    }

                }
            }

        });
        //关注
        idTopticDetailsAttentionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests are sent to login. A logged-in user follows or unfollows depending on
                // topicStatus; mId is stored as text and is parsed to an int here, with 1 as the
                // relation type.
                if (application.mainUser != null) {
                    if (detailsInfo != null && detailsInfo.model != null) {
                        if (detailsInfo.model.getTopicStatus() == 0) {
                            attentTopic(Integer.parseInt(application.mainUser.mId), topicId, 1);
                        } else {
                            cancelAttentTopic(Integer.parseInt(application.mainUser.mId), topicId, 1);
                        }
                    }
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
        //添加话题
        idTopticDetailsAddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the post editor preset to this topic's id and name. Guests are sent to
                // login instead.
                if (application.mainUser != null) {
                    Intent intent = new Intent(context, WorkReleaseStateActivity.class);
                    intent.putExtra("type", "toptic");
                    intent.putExtra("toptic_id", topicId);
                    intent.putExtra("toptic_title", topicName);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });

        // Sharing one post from the list uses the "dynamic" share page, with that post's own id,
        // picture, title and content.
        adapter.setOnShareListener(new WorkTopicDetailsAdapter.OnShareListener() {
            @Override
            public void onShare(String picture, String title, String content, int id) {
                shareType = "dynamic";
                shareTopic(picture, title, content, id, shareType);
            }
        });

    }

    /**
     * 更新透明度
     */
    private void updateHeaderAlpha(final int offset, final int totalScrollRange) {
        // Emits the scroll range once on the io scheduler and handles it on the main thread, where
        // views may be changed. offset and totalScrollRange are captured from the call, so the
        // emitted value itself is not read.
        Observable.create(new ObservableOnSubscribe<Integer>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> e) throws Exception {
                e.onNext(totalScrollRange);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer i) {
                        // A zero range is skipped, which avoids dividing by zero. collapseRatio is
                        // offset over range from NumberUtils with scale 2. For example, a ratio of
                        // 0.25 animates all five header views to alpha 0.75.
                        if (totalScrollRange > 0) {
                            collapseRatio = (float) NumberUtils.getInstance().divide(offset, totalScrollRange, 2);
                            // Only a ratio of exactly 1 removes the category label from the
                            // layout; any other ratio keeps it visible while it fades.
                            if (collapseRatio == 1) {
                                idComplieTv.setVisibility(View.GONE);
                            } else {
                                idComplieTv.setVisibility(View.VISIBLE);

                            }

                            ViewCompat.animate(idComplieTv).alpha(1 - collapseRatio).start();
                            ViewCompat.animate(workLeftPeopleHeadTv).alpha(1 - collapseRatio).start();
                            ViewCompat.animate(workLeftPeopleNameTv).alpha(1 - collapseRatio).start();
                            ViewCompat.animate(workFansTv).alpha(1 - collapseRatio).start();
                            ViewCompat.animate(workAttentionTv).alpha(1 - collapseRatio).start();

                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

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

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Pull-to-refresh restarts from page 1, and the list is cleared once that response arrives.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        loadTopicDetails(pageNo, pageSize);
    }


    /**
     * Forwards activity results to UMShareAPI, so the share SDK receives the results of the share
     * screens it opened.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Result callback used for both kinds of share. Success shows a toast and reports through
     * ShareUtils.onShareSuccess with 1, an error shows its message, and start and cancel are
     * ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(WorkTopticDetailsActivity.this, "成功了", Toast.LENGTH_LONG).show();
            ShareUtils.onShareSuccess(1);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(WorkTopticDetailsActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Builds a web share card and opens the share panel. A null or empty picture falls back to the
     * bundled logo drawable. Type "toptic" links to the topic page and any other type links to the
     * post page, with id appended as the query value.
     */
    public void shareTopic(String picture, String title, String topicContent, int id, String type) {
        UMImage localImage;
        if (picture != null && !picture.equals("")) {
            localImage = new UMImage(this, picture);
        } else {
            localImage = new UMImage(this, R.drawable.logo_white);
        }
        UMWeb web;
        if ("toptic".equals(type)) {
            web = new UMWeb("https://www.topicshare.example/weixin/share/topic.html?id=" + id);
        } else {
            web = new UMWeb("https://www.topicshare.example/weixin/share/dynamic.html?id=" + id);
        }
        web.setTitle("" + title);
        web.setThumb(localImage);
        web.setDescription(topicContent);
        // Limits the panel to four share targets and routes each result to shareListener.
        new ShareAction(this).withText("hello").withMedia(web).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();
    }


}
