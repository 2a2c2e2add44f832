/*
 * Shows one tab of a paged feed of work-circle dynamics in a RecyclerView and lets the user like,
 * comment, reply, open details and share items. initViews reads the tab position from the
 * arguments and maps it to either the hot query or a dynamicType, then loads page one.
 * Pull-to-refresh resets pageNo to 1, load-more increments it, and a failed load rolls it back.
 * hotList and pictureList are shared with WorkHotAdapter, so each response changes them in place
 * and then notifies the adapter. A comment goes through showCommentPopup, then addComment, then
 * loadCommentUser, which appends it locally using the selectedIndex, replyType and replyName saved
 * when the comment button was tapped.
 */
package com.lorrevel.apisflorea.activity.fragment.workcircle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lorrevel.apisflorea.activity.activity.home.HomeStudyActivity;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.activity.workcircle.WorkDetailsActivity;
import com.lorrevel.apisflorea.activity.activity.workcircle.WorkDynamicActivity;
import com.lorrevel.apisflorea.activity.adapter.workcircle.WorkHotAdapter;
import com.lorrevel.apisflorea.activity.base.BaseFragment;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.activity.fragment.WorkingCircleFragment;
import com.lorrevel.apisflorea.model.WorkHotInfo;
import com.lorrevel.apisflorea.model.WorkPeopleDetailsInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.event.EventBus;
import com.lorrevel.apisflorea.util.event.EventMessage;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.ShareUtils;
import com.lorrevel.apisflorea.view.adapter.decoration.DividerItemDecoration;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.MentionSpanHelper;
import com.zhushou.yin.mi.R;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements OnRefreshListener for the swipe layout, and OnLayoutChangeListener, which is
 * registered on ll to follow the soft keyboard opening and closing.
 */
public class WorkHotFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnLayoutChangeListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Used to read the logged-in member's id from mainUser.
     */
    public ClientApplication app;
    /**
     * Kept across onCreateView calls so the layout is inflated, bound and wired only once per
     * fragment instance.
     */
    private View rootView;
    Unbinder unbinder;

    /**
     * The same list instance is handed to WorkHotAdapter in initViews, so it must be changed in
     * place and never reassigned, or the adapter would stop seeing updates.
     */
    private ArrayList<WorkHotInfo.WorkHotList> hotList;
    /**
     * Also shared with the adapter; each loaded page replaces its contents rather than adding to
     * them.
     */
    private ArrayList<WorkHotInfo.WorkHotlistPicture> pictureList;

    private WorkHotAdapter adapter;

    /**
     * Tab index from the arguments, 0 by default: 0 loads hot items, 2 to 5 load dynamicType 1 to
     * 4, and any other value loads nothing at start.
     */
    private int position = 0;
    private InputMethodManager inputManager;
    private String state;
    //动态列表位置
    private int selectedIndex = 0;
    /**
     * Id of the item being commented on, sent as relationId for a top-level comment; it is only
     * refreshed while hotList is non-empty.
     */
    private int selectedId = 0;
    /**
     * Index, inside the selected item's comment list, of the comment being replied to.
     */
    private int selectedCommentIndex = 0;
    /**
     * 1-based page number; it is changed before a request and rolled back in onFail.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Logged-in member id, or 0 when nobody is logged in; sent as thumbsMId with every list
     * request.
     */
    private int userId;
    private int isHot;
    private int dynamicType;
    private EditText commentEditText;
    /**
     * hotList index derived from the adapter row in the item click handler.
     */
    private int clickedPosition;
    private PopupWindow commentPopup;
    private String commentHint;
    /**
     * "my" means a top-level comment and "other" means a reply; any other value sets no new hint
     * and sends nothing on publish.
     */
    private String replyType;
    private String replyName;
    private int commentType;
    private ArrayList<WorkHotInfo.WorkHotList.HotUserList> hotUserList = new ArrayList<>();

    private int screenHeight = 0;//屏幕高度
    private int keyboardThreshold = 0;//软键盘弹起或收起的高度阈值
    private View headerView;

    /**
     * Enables pull-to-refresh only when the reported state is "one" and disables it for any other
     * value; the null checks cover calls that arrive before the views are bound.
     */
    private WorkingCircleFragment.WorkingCircleStateListener swipeStateListener = new WorkingCircleFragment.WorkingCircleStateListener() {
        @Override
        public void onStateChanged(String state) {
            Log.i("=======asfafsa",state);
            if ("one".equals(state)) {
                if (mSwipeLayout != null) {
                    Log.i("=======asfafsa",state+" true"+position);
                    mSwipeLayout.setEnabled(true);
                }
            } else {
                if (mSwipeLayout != null) {
                    Log.i("=======asfafsa",state+" false"+position);
                    mSwipeLayout.setEnabled(false);
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the whole activity window to pan rather than resize when the keyboard opens, which
        // the layout-change keyboard detection depends on.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        app = (ClientApplication) getActivity().getApplication();
        // Inflation, binding and listener setup happen only the first time; later calls return the
        // cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_work_hot_layout, null);
            ButterKnife.bind(this, rootView);
            initViews();
            setListeners();
        }
        // A view that still has a parent cannot be added to a new container, so the cached view is
        // detached from its old parent before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Must run after initViews, because the adapter it configures is created there.
     */
    private void setListeners() {
        adapter.setOnItemClickListener(new LoadMoreGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Maps adapter rows to hotList: row 0 is item 0, row 1 opens the study screen, and
                // row n above 1 is item n-1. For example, row 3 opens item 2. For row 1
                // clickedPosition keeps its old value, but it is not read on that path.
                if (position == 0) {
                    clickedPosition = position;
                } else if (position > 1) {
                    clickedPosition = position - 1;
                }
                Log.i("=====position", position + " " + clickedPosition);
                if (position == 1) {
                    startActivity(new Intent(getActivity(), HomeStudyActivity.class));
                } else {
                    if (hotList != null && hotList.size() > 0) {
                        Intent intent = new Intent(getActivity(), WorkDetailsActivity.class);
                        intent.putExtra("id", hotList.get(clickedPosition).getId());
                        startActivity(intent);
                    }
                }
            }
        });
        adapter.setLoadMoreListener(new LoadMoreGridAdapter.LoadMoreListener() {
            @Override
            public void onRetry() {
                adapter.showLoadFailed();
            }

            @Override
            public void onLoadMore() {
                // pageNo moves forward before the request; onFail moves it back so the same page
                // can be requested again.
                pageNo++;
                Log.i("======afafaf", pageNo + " " + pageSize + " " + userId);
                loadHotList(pageNo, pageSize, userId, isHot, dynamicType);
            }
        });
        adapter.setThumbListener(new WorkHotAdapter.ThumbListener() {
            @Override
            public void onThumbAdded(int position, int index) {
                // position indexes hotList and index is the adapter row to redraw. The like state
                // and count change locally without reloading the list.
                hotList.get(position).setThumbStatus(1);
                hotList.get(position).setThumbNum(hotList.get(position).getThumbNum() + 1);
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                adapter.notifyItemChanged(index);
            }

            @Override
            public void onThumbRemoved(int position, int index) {
                hotList.get(position).setThumbStatus(0);
                hotList.get(position).setThumbNum(hotList.get(position).getThumbNum() - 1);
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                adapter.notifyItemChanged(index);
            }
        });
        adapter.setCommentListener(new WorkHotAdapter.CommentListener() {
            @Override
            public void onComment(int position, int index, String replyMode, int commentType, String nickName) {
                // Stores the reply context in fields that showCommentPopup, the publish handler
                // and loadCommentUser read later, so these fields must be set before the popup
                // opens.
                replyType = replyMode;
                selectedIndex = position;
                selectedCommentIndex = index;
                WorkHotFragment.this.commentType = commentType;
                if ("my".equals(replyType)) {
                    commentHint = "写评论";
                } else if ("other".equals(replyType)) {
                    commentHint = "回复" + nickName;
                }
                replyName = nickName;
                // When hotList is empty, selectedId keeps its previous value.
                if (hotList != null && hotList.size() > 0) {
                    selectedId = hotList.get(selectedIndex).getId();
                }

                showCommentPopup();
            }
        });

        ll.addOnLayoutChangeListener(this);
        // A tapped mention opens the dynamic screen for that topic, passing its title and id; the
        // listener is set on the instance returned by getInstance.
        MentionSpanHelper.getInstance().setMentionClickListener(new MentionSpanHelper.MentionClickListener() {
            @Override
            public void onMentionClick(int position, int index, String title, int dynamicId) {
                Log.i("===========position4444", position + " " + index + " " + title + " " + dynamicId);
                Intent intent = new Intent(getActivity(), WorkDynamicActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("id", dynamicId);
                startActivity(intent);
            }
        });
        // Share taps from the adapter are forwarded with the item's picture, name, content and id.
        adapter.setShareCallback(new WorkHotAdapter.ShareListener() {
            @Override
            public void onShare(String picture, String workName, String dynamicContent, int id) {
                shareDynamic(picture, workName, dynamicContent, id);
            }
        });
    }

    /**
     * Creates the shared lists and the adapter, chooses the query for this tab, starts the first
     * load and computes the keyboard threshold.
     */
    private void initViews() {
        hotList = new ArrayList<>();
        pictureList = new ArrayList<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            position = arguments.getInt("position");
            state = arguments.getString("state");
        }

        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.main_color);

        //监听状态以启用或禁用下拉刷新
        if (position == 0) {
            new WorkingCircleFragment().setStateListener(swipeStateListener);
        }
        //添加分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(Color.parseColor("#E5E5E5"), 20));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WorkHotAdapter(recyclerView, hotList, getActivity(), app, pictureList);
        recyclerView.setAdapter(adapter);
        // The stored member id is parsed as an int, so a non-numeric id would throw
        // NumberFormatException here.
        if (ClientApplication.mainUser != null) {
            userId = Integer.parseInt(app.mainUser.mId);
        } else {
            userId = 0;
        }
        // For example, position 3 gives isHot 0 and dynamicType 2. Position 1 gives isHot 0, keeps
        // dynamicType at 0 and starts no load.
        if (position == 0) {
            isHot = 1;
            dynamicType = 0;
            loadHotList(pageNo, pageSize, userId, isHot, dynamicType);
        } else {
            isHot = 0;
            if (position == 2) {
                dynamicType = 1;
                loadHotList(pageNo, pageSize, userId, isHot, dynamicType);
            } else if (position == 3) {
                dynamicType = 2;
                loadHotList(pageNo, pageSize, userId, isHot, dynamicType);
            } else if (position == 4) {
                dynamicType = 3;
                loadHotList(pageNo, pageSize, userId, isHot, dynamicType);
            } else if (position == 5) {
                dynamicType = 4;
                loadHotList(pageNo, pageSize, userId, isHot, dynamicType);
            }
        }
        // For a 1920-pixel display, keyboardThreshold becomes 640; a layout change larger than
        // this is treated as the keyboard opening or closing.
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        keyboardThreshold = screenHeight / 3;
    }

    /**
     * isHot 为 1 时按热门查询，否则按 dynamicType 查询
     */
    private void loadHotList(final int pageNo, int pageSize, final int thumbsMId, int isHot, int dynamicType) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("thumbsMId", thumbsMId);
        // Only one filter is sent: isHot when it is 1, otherwise dynamicType.
        if (isHot == 1) {
            map.put("isHot", isHot);
        } else {
            map.put("dynamicType", dynamicType);
        }
        Log.i("==========afasfasfgasga", isHot + " " + dynamicType);
        OkHttpUtilsPost.postByAction("dynamicApp/getDynamicListByApp.app", map, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData data, String results) {
                super.onSuccess(data, results);
                LogUtil.info("========isHot", results);
                WorkHotInfo json = JSONUtils.fromJson(results, WorkHotInfo.class);
                if (json != null) {
                    // Pictures come from the latest response only and are not accumulated across
                    // pages.
                    pictureList.clear();
                    pictureList.addAll(json.listPicture);
                    // The first page stops the refresh spinner, discards the old items and turns
                    // load-more back on before the new items are appended.
                    if (pageNo == 1) {
                        if (mSwipeLayout != null) {
                            mSwipeLayout.setRefreshing(false);
                        }
                        hotList.clear();
                        adapter.setHasMore(true);
                    }
                    // For example, with pageCount 3, loading page 3 shows the no-more footer.
                    if (pageNo >= json.page.pageCount) {
                        adapter.showNoMore();
                    }
                    // A single page or an empty result turns load-more off entirely.
                    if (1 == json.page.pageCount || json.page.count == 0) {
                        adapter.setHasMore(false);
                    }
                    // The adapter holds this same list and is notified after it changes.
                    hotList.addAll(json.list);
                    adapter.notifyDataSetChanged();
                    // Turns change animations back on after the like handlers turned them off; any
                    // exception from the cast or call is ignored.
                    try {
                        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
                adapter.showLoadFailed();
                // Rolls back the increment made for load-more, so a failed page 2 returns to 1.
                // The clamp keeps a failed refresh (1 becomes 0) at 1.
                WorkHotFragment.this.pageNo--;
                if (WorkHotFragment.this.pageNo <= 1) {
                    WorkHotFragment.this.pageNo = 1;
                }
                LogUtil.info("========isHotFai", code + " " + msg);
            }
        });
    }

    /**
     * Posts a comment or reply. On success it clears the editor, appends the comment locally
     * through loadCommentUser using the current member's id, and closes the popup. On failure it
     * only logs.
     */
    public void addComment(final String commentContent, final int commentMId, final int commentType, final int relationId, final int replyMId) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentContent", commentContent);
        map.put("commentMId", commentMId);
        map.put("commentType", commentType);
        map.put("relationId", relationId);
        map.put("replyMId", replyMId);
        OkHttpUtilsPost.postByAction("dynamicApp/addCommentDynamicData.app", map, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData data, String results) {
                super.onSuccess(data, results);
                LogUtil.info("========Comment", results);
                CommonUtil.showToast(getActivity(), "发送成功");
                commentEditText.setText("");
                // Reads app.mainUser without a null check; the publish handler only calls
                // addComment when a member is logged in.
                loadCommentUser(Integer.parseInt(app.mainUser.mId), commentContent, commentMId, commentType, relationId, replyMId);
                if (commentPopup != null) {
                    commentPopup.dismiss();
                }
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                LogUtil.info("========CommentFai", code + " " + msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("======11111OnDes", position + "");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("======11111OnPause", position + "");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("======11111OnResume", position + "");
    }

    @Override
    public void onRefresh() {
        // Broadcasts an event with this fixed code before the list reloads from page 1.
        EventBus.post(new EventMessage(4473924));
        pageNo = 1;
        loadHotList(pageNo, pageSize, userId, isHot, dynamicType);
    }

    /**
     * 评论发送成功后，在当前选中的动态下追加一条评论
     */
    private void loadCommentUser(final int mId, final String commentContent,
                                 final int commentMId, final int commentType, final int
                                         relationId, final int replyMId) {
        // Fetches the current member's work-circle profile to get the workName shown as the
        // commenter's name in the appended comment.
        Map<String, Object> map = new HashMap<>();
        map.put("mId", mId);
        if (ClientApplication.mainUser != null) {
            map.put("attentMId", Integer.parseInt(app.mainUser.mId));
        } else {
            map.put("attentMId", 0);
        }
        OkHttpUtilsPost.postByAction("account/getWorkCircleData.app", map, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData data, String results) {
                super.onSuccess(data, results);
                LogUtil.info("========PeopleDetails", results);
                WorkPeopleDetailsInfo json = JSONUtils.fromJson(results, WorkPeopleDetailsInfo.class);
                if (json != null) {
                    if (hotList != null && hotList.size() > 0) {
                        // The comment count rises locally instead of the item being reloaded.
                        hotList.get(selectedIndex).setCommentNum(hotList.get(selectedIndex).getCommentNum() + 1);
                    }
                    // The fresh list copies the selected item's existing comments before the new
                    // one is added.
                    hotUserList = new ArrayList<>();
                    // hotUserList is a fresh list for each comment. It is filled from the selected
                    // item and then set back onto that item, so the item ends up holding this
                    // instance.
                    if (hotList.get(selectedIndex).list != null && hotList.get(selectedIndex).list.size() > 0) {
                        hotUserList.addAll(hotList.get(selectedIndex).list);
                    }
                    if ("my".equals(replyType)) {
                        if (hotList != null && hotList.size() > 0) {
                            // Top-level row: no reply target, an empty reply name, relationId 0
                            // and a final argument of 1. The reply row below passes the reply
                            // target, replyName, relationId and 2.
                            hotUserList.add(new WorkHotInfo.WorkHotList.HotUserList(commentMId, 0, commentContent, json.workName, "", 0, 1));
                            hotList.get(selectedIndex).setList(hotUserList);
                        }
                    } else if ("other".equals(replyType)) {
                        // A reply is appended only when the item already has comments.
                        if (hotList.get(selectedIndex).list != null && hotList.get(selectedIndex).list.size() > 0) {
                            hotUserList.add(new WorkHotInfo.WorkHotList.HotUserList(commentMId, replyMId, commentContent, json.workName, replyName, relationId, 2));
                            hotList.get(selectedIndex).setList(hotUserList);
                        }
                    }
                    // This uses the same item-to-adapter offset as the click handler: index 0 maps
                    // to itself, and other indexes shift by one.
                    if (selectedIndex == 0) {
                        adapter.notifyItemChanged(selectedIndex);
                    } else {
                        adapter.notifyItemChanged(selectedIndex + 1);
                    }
                }
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                LogUtil.info("========PeopleDetailsFai", code + " " + msg);
            }
        });
    }

    /**
     * Hides the keyboard only when the window's soft input mode is not STATE_HIDDEN and some view
     * has focus, since that focused view supplies the window token.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.
                INPUT_METHOD_SERVICE);
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getActivity().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Builds a new full-screen comment popup with the keyboard up. Its publish button sends the
     * text through addComment according to replyType and commentType.
     */
    public void showCommentPopup() {
        if (adapter != null) {
            // Pushes hotList to the adapter at row 0 for the first item. For other items, row
            // selectedIndex + 1 is used only when the tab position is above 1.
            if (selectedIndex == 0) {
                adapter.updateList(selectedIndex, hotList);
            } else if (position > 1) {
                adapter.updateList(selectedIndex + 1, hotList);
            }

        }
        // A new popup is created on each call and replaces the field, so later dismiss calls reach
        // only the newest one.
        commentPopup = new PopupWindow();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_put_et_layout, null);
        inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, which normally raises it as the popup opens.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        commentPopup.setContentView(contentView);
        commentPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup covers the whole window with no background. A tap on home_dialog_ll, the area
        // around the input, hides the keyboard and closes it.
        commentPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        commentPopup.setBackgroundDrawable(null);
        commentPopup.setFocusable(true);
        // Anchored to the activity's decor view at the top-left corner.
        commentPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        commentPopup.update();

        commentEditText = (EditText) contentView.findViewById(R.id.id_work_anser_et);
        TextView publish = (TextView) contentView.findViewById(R.id.id_fason_tv);
        RelativeLayout home_dialog_ll = (RelativeLayout) contentView.findViewById(R.id.home_dialog_ll);
        commentEditText.setFocusable(true);// 获取焦点
        commentEditText.setFocusableInTouchMode(true);// 获取焦点的触摸模式
        commentEditText.requestFocus();
        commentEditText.setHint(commentHint);
        home_dialog_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputManager.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
                commentPopup.dismiss();
            }
        });
        // throttleFirst ignores further publish taps for 2000 ms after the first, so quick repeat
        // taps cannot post the same comment twice.
        RxView.clicks(publish).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Object o) {
                // The popup closes before validation, so an empty comment shows its toast after
                // the popup is already gone.
                commentPopup.dismiss();
                if (ClientApplication.mainUser != null) {
                    if (TextUtils.isEmpty(commentEditText.getText().toString())) {
                        CommonUtil.showToast(getActivity(), "请输入评论内容");
                    } else {
                        if (hotList != null && hotList.size() > 0) {
                            // Top-level comment: the current member is commentMId, commentType is
                            // 1, relationId is selectedId and replyMId is 0.
                            if ("my".equals(replyType)) {
                                addComment(commentEditText.getText().toString(), Integer.parseInt(app.mainUser.mId), 1, selectedId, 0);
                            } else if ("other".equals(replyType)) {
                                // Both commentType branches send the same request: the target
                                // comment's commentMId as commentMId, type 2, the item id as
                                // relationId and the current member as replyMId.
                                if (commentType == 1) {
                                    if (hotList.get(selectedIndex).list != null && hotList.get(selectedIndex).list.size() > 0) {
                                        addComment(commentEditText.getText().toString(), hotList.get(selectedIndex).list.get(selectedCommentIndex).commentMId, 2, hotList.get(selectedIndex).getId(), Integer.parseInt(app.mainUser.mId));
                                    }
                                } else if (commentType == 2) {
                                    if (hotList.get(selectedIndex).list != null && hotList.get(selectedIndex).list.size() > 0) {
                                        addComment(commentEditText.getText().toString(), hotList.get(selectedIndex).list.get(selectedCommentIndex).commentMId, 2, hotList.get(selectedIndex).getId(), Integer.parseInt(app.mainUser.mId));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A logged-out user is sent to the login screen instead; context is inherited
                    // from the base fragment.
                    startActivity(new Intent(context, LoginActivity.class));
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

    /**
     * Closes the comment popup whenever the keyboard is judged hidden.
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 软键盘不可见时关闭输入弹窗
        if (!isKeyboardVisible()) {
            if (commentPopup != null) {
                commentPopup.dismiss();
            }
        }
        // For example, with a threshold of 640, a bottom edge that rises by more than 640 means
        // the keyboard opened and nothing happens. A bottom edge that drops by more means it
        // closed, and the popup is dismissed. A zero bottom, as on a first layout, matches neither
        // branch.
        if ((oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold))) {
            // 软键盘弹起，不处理
        } else if ((oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold))) {
            if (commentPopup != null) {
                commentPopup.dismiss();
            }
        }
    }

    /**
     * 判断软键盘是否可见
     */
    private boolean isKeyboardVisible() {
        // statusBarHeight stays 0, so any gap between the decor view height and the visible
        // frame's bottom counts as the keyboard being visible.
        int statusBarHeight = 0;
        int measuredHeight = getActivity().getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int visibleBottom = r.bottom;
        return (measuredHeight - (visibleBottom)) != statusBarHeight;
    }

    /**
     * Shares a dynamic as a web link ending in its id. A null or empty picture falls back to the
     * bundled logo; otherwise the picture is loaded from its URL string.
     */
    public void shareDynamic(String picture, String workName, String dynamicContent, int id) {
        //图片
        UMImage image = null;
        if (picture != null) {
            if (picture.equals("")) {
                image = new UMImage(getActivity(), R.drawable.logo_white);//本地文件
            } else {
                image = new UMImage(getActivity(), picture);
            }
        } else {
            image = new UMImage(getActivity(), R.drawable.logo_white);//本地文件
        }
        //链接
        com.umeng.socialize.media.UMWeb umWeb = new com.umeng.socialize.media.UMWeb("https://www.share-host.example/weixin/share/dynamic.html?id=" + id);
        umWeb.setTitle("" + workName);//描述
        umWeb.setThumb(image);//分享图标
        umWeb.setDescription(dynamicContent);//标题
        // Opens the share board limited to four platforms and reports the outcome to
        // shareListener.
        new ShareAction(getActivity())
                .withText("hello")
                .withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();
    }

    /**
     * Only the result and error callbacks act: success shows a toast and calls
     * ShareUtils.onShareSuccess(1), and an error shows a toast with its message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

            // On success the toast reads "succeeded", and then the success hook runs.
            Toast.makeText(getActivity(),"成功了",Toast.LENGTH_LONG).show();
            ShareUtils.onShareSuccess(1);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Appends the throwable's message to the failure text in the toast.
            Toast.makeText(getActivity(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
}
