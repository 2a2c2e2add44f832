/*
 * Feeds the hot work-circle list, with one extra slot at adapter position 1 for a banner taken
 * from the first top picture. Each other position shows one feed entry: avatar, name, time with
 * topic, mention-aware content, like count, up to three comments and a three-column picture grid.
 * Position 0 maps to data index 0, and a position p above 1 maps to p-1. Like taps post add or
 * delete requests and report success through ThumbListener, comment taps go to CommentListener and
 * share taps to ShareListener, while avatar and picture taps open activities directly.
 * CommentListener and ThumbListener are called without null checks, so the host sets them before
 * rows can be tapped.
 */
package com.lorrevel.apisflorea.activity.adapter.workcircle;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorrevel.apisflorea.activity.activity.message.ImagePreViewActivity;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.activity.workcircle.WorkSingerPeopleMessageActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.WorkHotInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CircleCropTransform;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.DateUtils;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.view.MentionSpanHelper;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;
import com.lorrevel.apisflorea.view.adapter.SpaceItemDecoration;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Uses the raw LoadMoreGridAdapter type, so items holds Object and every access casts to
 * WorkHotInfo.WorkHotList.
 */
public class WorkHotAdapter extends LoadMoreGridAdapter {
    /**
     * Receives like and unlike results; it is called on request success without a null check, so
     * it must be set before any like tap.
     */
    public WorkHotAdapter.ThumbListener thumbCallback;
    /**
     * Receives write-comment and reply taps; it is called without a null check.
     */
    public WorkHotAdapter.CommentListener commentCallback;
    /**
     * Share target; share taps do nothing while it is null.
     */
    public WorkHotAdapter.ShareListener shareCallback;
    /**
     * Supplies mainUser, whose mId is parsed as an int for likes and for the own-profile check; a
     * null mainUser is treated as logged out.
     */
    public ClientApplication app;
    /**
     * Data index of the feed row bound most recently; each bind overwrites it, so click handlers
     * compute their own index instead of reading it.
     */
    private int position;
    /**
     * Scratch holder for the like icon during one bind; it is cleared right after use.
     */
    private Drawable zanIcon;
    private TextView timeView, nameView, zanView, messageView, contentView, allMessageView, shareView;
    private ImageView headView;
    private ImageView finishView;
    private boolean thumbUp;
    /**
     * Only the first element is used, as the banner picture at adapter position 1.
     */
    private ArrayList<WorkHotInfo.WorkHotlistPicture> topPictures;
    private LinearLayout zanLayout;   // 点赞
    private LinearLayout messageLayout;  //  评论
    /**
     * Context given to the constructor; it is used for resources, layout managers and starting
     * activities, alongside the base class's own context.
     */
    private Context context5;
    private RecyclerView commentList, imageList;
    private WorkHotCommentAdapter detailAdapter;
    /**
     * Intent extra keys for ImagePreViewActivity: the URL list and the tapped picture's position.
     */
    private static final String KEY_INDEX = "bundle_key_index";
    private int clickedIndex;
    /**
     * Shared across rows; it is cleared and refilled on each picture tap before it goes into the
     * preview intent.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    public static final String KEY_IMAGES = "bundle_key_images";
    private ImageView firstImageView;
    private LinearLayout emptyLayout;
    private String mode = "2";
    /**
     * Data index recomputed by each click handler from its captured adapter position.
     */
    private int clickedPosition;

    private GridLayoutManager gridLayoutManager;
    /**
     * Picture adapter created by the row bound most recently; earlier rows keep their own
     * adapters.
     */
    private WorkHotImageAdapter imageAdapter;
    /**
     * One decoration instance shared by every picture list.
     */
    private final SpaceItemDecoration decoration;
    /**
     * Topic and content text of the row being bound, with null turned into an empty string.
     */
    private String content, topicName;

    public WorkHotAdapter(@NonNull RecyclerView recyclerView, ArrayList<WorkHotInfo.WorkHotList> list, Context context,
                          ClientApplication app, ArrayList<WorkHotInfo.WorkHotlistPicture> pictures) {
        super(recyclerView, list);
        this.context5 = context;
        this.app = app;
        this.topPictures = pictures;
        // Spacing of 10 for each of the four sides, passed by key to SpaceItemDecoration.
        HashMap<String, Integer> spaceSize = new HashMap<>();
        spaceSize.put("top_decoration", 10);
        spaceSize.put("bottom_decoration", 10);
        spaceSize.put("left_decoration", 10);
        spaceSize.put("right_decoration", 10);
        decoration = new SpaceItemDecoration(spaceSize);
    }

    /**
     * Replaces the whole data list and redraws every row. imageAdapter is set only after at least
     * one feed row has been bound, because bindHotItem is what creates it.
     */
    public void updateList(final int i, ArrayList<WorkHotInfo.WorkHotList> list) {
        mode = "1";
        clickedIndex = i;
        items = list;
        WorkHotAdapter.this.notifyDataSetChanged();
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public int getDataCount() {
        // One extra slot for the banner: 5 entries give 6 positions, and an empty list gives 0, so
        // nothing is shown at all.
        return items.size() == 0 ? 0 : items.size() + 1;
    }

    // 位置0和1都对应第一条数据
    @Override
    public WorkHotInfo.WorkHotList getItem(int position) {
        // Example with 3 entries: positions 0 and 1 return entry 0, position 2 returns entry 1 and
        // position 3 returns entry 2; null is returned only for an empty list.
        return items.size() == 0 ? null :
                position == 1 ? (WorkHotInfo.WorkHotList) items.get(position - 1) :
                        position == 0 ? (WorkHotInfo.WorkHotList) items.get(position) : (WorkHotInfo.WorkHotList) items.get(position - 1);
    }

    @Override
    public int getItemLayout(Object item, int viewType) {
        return getLayoutRes((WorkHotInfo.WorkHotList) item, viewType);
    }

    public int getLayoutRes(WorkHotInfo.WorkHotList workHotList, int viewType) {
        // The layout depends only on viewType: 1 picks item_work_layout and any other value picks
        // item_work_hot_layout; the entry itself is not consulted.
        return viewType == 1 ? R.layout.item_work_layout : R.layout.item_work_hot_layout;
    }

    /**
     * Binds either the banner row or a feed row. i is the adapter position, not the data index;
     * the mapping below turns it into one.
     */
    protected void bindHotItem(final RecyclerViewHolder holder, final WorkHotInfo.WorkHotList workHotList, final int i) {
        final int index = i;
        // With no data nothing is bound, which matches the zero count from getDataCount.
        if (items == null || items.size() <= 0) {
            return;
        }

        // Position 0 reads entry 0 and position n above 1 reads entry n-1; position 1 leaves the
        // field as it is because it takes the banner branch.
        if (index == 0) {
            position = index;
        } else if (index > 1) {
            position = index - 1;
        }

        // Position 1 is the banner: it shows the first top picture, or the empty layout when there
        // are no top pictures.
        if (index == 1) {
            firstImageView = (ImageView) holder.getItemView().findViewById(R.id.id_iv);
            emptyLayout = (LinearLayout) holder.getItemView().findViewById(R.id.id_ll);
            if (topPictures != null && topPictures.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                firstImageView.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(topPictures.get(0).picture)
                        .fitCenter()
                        .error(R.drawable.jiantou_left)
                        .into(firstImageView);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                firstImageView.setVisibility(View.GONE);
            }
        } else {

            // Feed row: views are looked up on this holder each time, and the view fields then
            // point at this row until the next bind.
            commentList = (RecyclerView) holder.getItemView().findViewById(R.id.item_recyclerView);
            imageList = (RecyclerView) holder.getItemView().findViewById(R.id.item_recyclerView_image);
            headView = (ImageView) holder.getItemView().findViewById(R.id.id_work_head_iv);  // 头像
            zanLayout = (LinearLayout) holder.getItemView().findViewById(R.id.id_work_zan_ll);  // 点赞
            messageLayout = (LinearLayout) holder.getItemView().findViewById(R.id.item_message_ll);  // 评论
            timeView = (TextView) holder.getItemView().findViewById(R.id.id_work_time_tv);  // 时间
            finishView = (ImageView) holder.getItemView().findViewById(R.id.id_finish_iv);  // 成型作品icon
            zanView = (TextView) holder.getItemView().findViewById(R.id.id_work_zan_tv);  //  点赞
            allMessageView = (TextView) holder.getItemView().findViewById(R.id.id_all_message_tv);  // 查看全部评论
            shareView = (TextView) holder.getItemView().findViewById(R.id.id_work_share_tv);  // 分享
            contentView = (TextView) holder.getItemView().findViewById(R.id.id_work_content_tv);  // 内容
            messageView = (TextView) holder.getItemView().findViewById(R.id.id_work_message_tv);  //  评论
            nameView = (TextView) holder.getItemView().findViewById(R.id.id_work_name_tv);  //  姓名

            nameView.setText(((WorkHotInfo.WorkHotList) items.get(position)).getWorkName());

            // 查看全部评论
            if (((WorkHotInfo.WorkHotList) items.get(position)).getCommentNum() > 3) {
                allMessageView.setVisibility(View.VISIBLE);
                allMessageView.setText("查看全部" + ((WorkHotInfo.WorkHotList) items.get(position)).getCommentNum() + "条评论");
            } else {
                allMessageView.setVisibility(View.GONE);
            }

            // Avatar at 60 by 60 dp in pixels, circle-cropped, with icon_head_work shown on load
            // failure.
            Glide.with(context)
                    .load(((WorkHotInfo.WorkHotList) items.get(position)).getPicture())
                    .override(DensityUtils.dpToPx(context5, 60), DensityUtils.dpToPx(context5, 60))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransform(context5)})
                    .error(R.drawable.icon_head_work)
                    .into(headView);



            // Null topic and content become empty strings so that the equals checks and the span
            // builder get non-null text.
            if (((WorkHotInfo.WorkHotList) items.get(position)).getTopicName() == null) {
                topicName = "";
            } else {
                topicName = ((WorkHotInfo.WorkHotList) items.get(position)).getTopicName();
            }
            if (((WorkHotInfo.WorkHotList) items.get(position)).getDynamicContent() == null) {
                content = "";
            } else {
                content = ((WorkHotInfo.WorkHotList) items.get(position)).getDynamicContent();
            }
            // The content view is hidden only when both topic and content are empty.
            if (topicName.equals("") && content.equals("")) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
            }
            // This check reads the raw topic, not the normalised field. Without a topic, nothing
            // is appended to the time and the span builder gets topic id -1. With topic Spring,
            // the time ends in #Spring# and the content is prefixed with #Spring# and the entry's
            // topId.
            if (((WorkHotInfo.WorkHotList) items.get(position)).getTopicName() == null) {
                timeView.setText(DateUtils.formatRelativeTime(((WorkHotInfo.WorkHotList) items.get(position)).getCreateTime()) + topicName); // 时间
                //  处理特定文字
                contentView.setText(MentionSpanHelper.getInstance().buildAtSpannableWithList(getContext(), topicName, content, contentView, topicName, -1, position, ((WorkHotInfo.WorkHotList) items.get(position)).comList, "hot"));
            } else {
                timeView.setText(DateUtils.formatRelativeTime(((WorkHotInfo.WorkHotList) items.get(position)).getCreateTime()) + "#" + topicName + "#"); // 时间
                contentView.setText(MentionSpanHelper.getInstance().buildAtSpannableWithList(getContext(), "#" + topicName + "#", content, contentView, topicName, ((WorkHotInfo.WorkHotList) items.get(position)).getTopId(), position, ((WorkHotInfo.WorkHotList) items.get(position)).comList, "hot"));
            }

            ((View) finishView.getParent()).setVisibility(View.GONE);
            // thumbStatus 0 selects the not-liked icon, text colour and background; any other
            // value selects the liked set.
            if (((WorkHotInfo.WorkHotList) items.get(position)).getThumbStatus() == 0) {
                //未点赞
                zanIcon = context5.getResources().getDrawable(R.drawable.icon_dianzan);
                zanView.setTextColor(context5.getResources().getColor(R.color.home_job_details_text));
                zanLayout.setBackgroundResource(R.drawable.work_dian_down);
            } else {
                // 被赞了..
                zanIcon = context5.getResources().getDrawable(R.drawable.icon_dianzan_up);
                zanView.setTextColor(context5.getResources().getColor(R.color.tab_on_color));
                zanLayout.setBackgroundResource(R.drawable.work_dian_up);
            }
            // The icon goes on the left at its intrinsic size; the field is then cleared, since it
            // only carries the drawable within this bind.
            zanView.setCompoundDrawablesWithIntrinsicBounds(zanIcon, null, null, null);
            zanIcon = null;
            // Counts are concatenated with an empty string so that setText receives text and does
            // not treat the int as a resource id.
            zanView.setText(((WorkHotInfo.WorkHotList) items.get(position)).getThumbNum() + "");

            messageView.setText(((WorkHotInfo.WorkHotList) items.get(position)).getCommentNum() + "");
            // 评论：交给列表页的评论弹窗（写评论）
            final int dataIndex = position;
            messageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Write-comment tap: comment row 0, reply type my, comment type 0 and no name.
                    commentCallback.onComment(dataIndex, 0, "my", 0, "");
                }
            });

            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recomputes the data index from this row's own captured position, using the
                    // same mapping as at bind time.
                    if (index == 0) {
                        clickedPosition = index;
                    } else if (index > 1) {
                        clickedPosition = index - 1;
                    }
                    if (shareCallback != null) {
                        if (items.get(clickedPosition) != null) {
                            // Passes the picture, work name, content and id of the tapped entry to
                            // the share listener.
                            shareCallback.onShare(((WorkHotInfo.WorkHotList) items.get(clickedPosition)).getPicture(),
                                    ((WorkHotInfo.WorkHotList) items.get(clickedPosition)).getWorkName(),
                                    ((WorkHotInfo.WorkHotList) items.get(clickedPosition)).getDynamicContent(),
                                    ((WorkHotInfo.WorkHotList) items.get(clickedPosition)).getId());
                        } else {
                            shareCallback.onShare("",
                                    ((WorkHotInfo.WorkHotList) items.get(clickedPosition)).getWorkName(),
                                    ((WorkHotInfo.WorkHotList) items.get(clickedPosition)).getDynamicContent(),
                                    ((WorkHotInfo.WorkHotList) items.get(clickedPosition)).getId());
                        }
                    }
                }
            });

            //  点赞
            zanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index == 0) {
                        clickedPosition = index;
                    } else if (index > 1) {
                        clickedPosition = index - 1;
                    }
                    // Like state is read from the data at tap time, so it reflects the entry as it
                    // is when tapped, not when it was bound.
                    if (((WorkHotInfo.WorkHotList) items.get(clickedPosition)).getThumbStatus() == 0) {
                        // 添加赞
                        thumbUp = true;
                        if (app.mainUser != null) {
                            // Add-like request: point type 2, the entry owner's mId as
                            // pointUserId, the entry id as relation, and the logged-in user's mId
                            // as the liker; without a logged-in user the login screen opens
                            // instead.
                            addThumb(2, ((WorkHotInfo.WorkHotList) items.get(clickedPosition)).getmId(),
                                    ((WorkHotInfo.WorkHotList) items.get(clickedPosition)).getId(), Integer.parseInt(app.mainUser.mId),
                                    clickedPosition, index);
                        } else {
                            context5.startActivity(new Intent(context5, LoginActivity.class));
                        }

                    } else {
                        thumbUp = false;
                        //  删除赞
                        if (app.mainUser != null) {
                            // The delete-like request takes the liker's mId, point type 2 and the
                            // entry id; no owner id is sent.
                            deleteThumb(Integer.parseInt(app.mainUser.mId), 2,
                                    ((WorkHotInfo.WorkHotList) items.get(clickedPosition)).getId(), clickedPosition, index);
                        } else {
                            context5.startActivity(new Intent(context5, LoginActivity.class));
                        }
                    }

                }
            });
// 图片
            imageList.setNestedScrollingEnabled(false);
            // Removing before adding keeps a recycled list from holding the shared decoration
            // twice, which would double the spacing.
            imageList.removeItemDecoration(decoration);
            imageList.addItemDecoration(decoration);
            // This horizontal, reversed manager is replaced by the grid below whenever the tag
            // check passes.
            imageList.setLayoutManager(new LinearLayoutManager(context5, LinearLayoutManager.HORIZONTAL, true));

            // A fresh copy of the entry's pList, left empty when pList is null.
            final ArrayList<WorkHotInfo.WorkHotList.HotPictureList> pictureList = new ArrayList<>();
            pictureList.clear();
            if (((WorkHotInfo.WorkHotList) items.get(position)).pList != null && ((WorkHotInfo.WorkHotList) items.get(position)).pList.size() >= 0) {
                for (int j = 0; j < ((WorkHotInfo.WorkHotList) items.get(position)).pList.size(); j++) {
                    pictureList.add(((WorkHotInfo.WorkHotList) items.get(position)).pList.get(j));
                }
            }
            holder.getItemView().setTag(pictureList);
            // The tag was set just above, so the two strings match and a new three-column grid and
            // picture adapter are built on every bind.
            if (pictureList.toString().equals(holder.getItemView().getTag().toString())) {
                gridLayoutManager = new GridLayoutManager(context5, 3);
                imageList.setLayoutManager(gridLayoutManager);
                imageAdapter = new WorkHotImageAdapter(imageList, pictureList, gridLayoutManager);
                imageList.setAdapter(imageAdapter);

                imageAdapter.setOnItemClickListener(new LoadMoreGridAdapter.OnItemClickListener() {
                    // position here is the tapped picture inside the grid and shadows the field;
                    // it becomes the preview's start index.
                    @Override
                    public void onItemClick(View view, int position) {
                        if (index == 0) {
                            clickedPosition = index;
                        } else if (index > 1) {
                            clickedPosition = index - 1;
                        }
                        // URLs are rebuilt in pList order from the tapped entry's full picture
                        // field, not from picZoom.
                        imageUrls.clear();
                        if (((WorkHotInfo.WorkHotList) items.get(clickedPosition)).pList != null && ((WorkHotInfo.WorkHotList) items.get(clickedPosition)).pList.size() >= 0) {
                            for (int i = 0; i < ((WorkHotInfo.WorkHotList) items.get(clickedPosition)).pList.size(); i++) {
                                imageUrls.add(((WorkHotInfo.WorkHotList) items.get(clickedPosition)).pList.get(i).picture);
                            }
                        }
                        Intent intent = new Intent(context5, ImagePreViewActivity.class);
                        intent.putExtra(KEY_IMAGES, imageUrls);
                        intent.putExtra(KEY_INDEX, position);
                        intent.putExtra("title", "图片");
                        context5.startActivity(intent);
                    }
                });
            }

            // 最多显示3条评论
            final ArrayList<WorkHotInfo.WorkHotList.HotUserList> commentLists = new ArrayList<>();
            commentLists.clear();
            // Only the first three comments are copied: a list of 5 yields rows 0 to 2.
            if (((WorkHotInfo.WorkHotList) items.get(position)).list != null && ((WorkHotInfo.WorkHotList) items.get(position)).list.size() >= 0) {
                for (int j = 0; j < ((WorkHotInfo.WorkHotList) items.get(position)).list.size(); j++) {
                    if (j < 3) {
                        commentLists.add(((WorkHotInfo.WorkHotList) items.get(position)).list.get(j));
                    }
                }
            }
            commentList.setTag(commentLists);
            // Same pattern as the picture list: the tag was set just above, so a new comment
            // adapter is built on every bind.
            if (commentLists.toString().equals(commentList.getTag().toString())) {
                commentList.setNestedScrollingEnabled(false);
                commentList.setLayoutManager(new LinearLayoutManager(context5));
                detailAdapter = new WorkHotCommentAdapter(commentList, commentLists, app);
                commentList.setAdapter(detailAdapter);
                // 点一条评论：回复它的作者
                detailAdapter.setOnItemClickListener(new LoadMoreGridAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int row) {
                        // Reply tap: row is the index within the shown comments, 0 to 2, and the
                        // comment's type and author name go to the listener with reply type other.
                        commentCallback.onComment(dataIndex, row, "other", commentLists.get(row).commentType, commentLists.get(row).commentName);
                    }
                });
                // The comment area is hidden when the entry has no comments.
                if (commentLists.size() == 0) {
                    messageLayout.setVisibility(View.GONE);
                } else {
                    messageLayout.setVisibility(View.VISIBLE);
                }
            }
// 进入到主播 个人详情
            headView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (index == 0) {
                        clickedPosition = index;
                    } else if (index > 1) {
                        clickedPosition = index - 1;
                    }
                    // Opens the poster's profile with type my when the entry's mId equals the
                    // logged-in user's mId, and with type other otherwise; logged-out users always
                    // get other.
                    Intent intent = new Intent(WorkHotAdapter.this.context, WorkSingerPeopleMessageActivity.class);
                    if (app.mainUser != null) {  //判断是否本人
                        if (((WorkHotInfo.WorkHotList) items.get(clickedPosition)).getmId() == Integer.parseInt(app.mainUser.mId)) {
                            intent.putExtra("type", "my");
                        } else {
                            intent.putExtra("type", "other");

                        }
                    } else {
                        intent.putExtra("type", "other");
                    }
                    intent.putExtra("id", ((WorkHotInfo.WorkHotList) items.get(clickedPosition)).getmId());
                    WorkHotAdapter.this.context.startActivity(intent);

                }
            });
        }

    }

    @Override
    protected void bindItem(final RecyclerViewHolder holder, Object item, final int position) {
        // Every position is bound through bindHotItem, including the banner slot.
        bindHotItem(holder, (WorkHotInfo.WorkHotList) item, position);
    }

    /**
     * Posts an unlike request; on success it reports the data index and adapter position to
     * thumbCallback, and on failure it shows the server message as a toast.
     */
    private void deleteThumb(int thumbsMId, int pointType, int relationId, final int clickedPosition, final int i) {
        final String URL = "topicApp/delThumbsData.app";
        Map<String, Object> params = new HashMap<>();
        params.put("thumbsMId", thumbsMId);
        params.put("pointType", pointType);
        params.put("relationId", relationId);
        OkHttpUtilsPost.postByAction(URL, params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData response, String data) {
                super.onSuccess(response, data);
                LogUtil.info("========DelectThumbs", data);
                thumbCallback.onThumbRemoved(clickedPosition, i);
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                LogUtil.info("========DelectThumbsFai", code + " " + msg);
                // Any exception from showing the toast is caught and dropped, so the failure
                // callback ends quietly.
                try {
                    CommonUtil.showToast(context, msg + "");
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Posts a like request with the given parameters; on success it calls onThumbAdded with the
     * data index and adapter position, and the adapter does not change the entry's like state or
     * count itself.
     */
    private void addThumb(int pointType, int pointUserId, int relationId, int thumbsMId, final int clickedPosition, final int i) {
        final String URL = "topicApp/addThumbsData.app";
        Map<String, Object> params = new HashMap<>();
        params.put("pointType", pointType);
        params.put("pointUserId", pointUserId);
        params.put("relationId", relationId);
        params.put("thumbsMId", thumbsMId);
        OkHttpUtilsPost.postByAction(URL, params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData response, String data) {
                super.onSuccess(response, data);
                LogUtil.info("========AddThumbs", data);
                thumbCallback.onThumbAdded(clickedPosition, i);
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                LogUtil.info("========AddThumbsFai", code + " " + msg);
                try {
                    CommonUtil.showToast(context, msg + "");
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Called after a like or unlike request succeeds: position is the data index and index is the
     * adapter position.
     */
    public interface ThumbListener {
        void onThumbAdded(int position, int index);

        void onThumbRemoved(int position, int index);
    }


    /**
     * Sets the like callback that the like requests use.
     */
    public void setThumbListener(WorkHotAdapter.ThumbListener callback) {
        thumbCallback = callback;
    }

    /**
     * position is the data index and commentIndex is the shown comment row; replyType is my for a
     * new comment or other for a reply, and commentType and commentName come from the tapped
     * comment, or are 0 and empty for a new one.
     */
    public interface CommentListener {
        void onComment(int position, int commentIndex, String replyType, int commentType, String commentName);
    }

    public void setCommentListener(WorkHotAdapter.CommentListener callback) {
        commentCallback = callback;
    }

    //  分享
    public interface ShareListener {
        /**
         * Receives the picture URL, work name, content text and entry id.
         */
        void onShare(String photo, String name, String content, int id);
    }

    public void setShareCallback(WorkHotAdapter.ShareListener callback) {
        this.shareCallback = callback;
    }
}
