/*
 * Binds one post of the hot feed into a row. Each row has an avatar, a name, a relative time with
 * its topic, mention-linked content, like, comment and share controls, a three-column image grid,
 * and a nested list of up to three users. The share click is passed to ShareListener. The like
 * click posts to the add or delete thumbs endpoint and, on success, reports the row position to
 * ThumbListener, which has to update the data itself. Image and avatar clicks start the preview
 * and person activities. The view fields are reassigned on every bind, while the click handlers
 * capture the final item and position parameters.
 */
package com.lorrevel.apisflorea.activity.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorrevel.apisflorea.activity.activity.message.ImagePreViewActivity;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.activity.workcircle.WorkSingerPeopleMessageActivity;
import com.lorrevel.apisflorea.activity.adapter.workcircle.item.HotPictureAdapter;
import com.lorrevel.apisflorea.activity.adapter.workcircle.item.HotUserAdapter;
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
import java.util.List;
import java.util.Map;

/**
 * 热门界面适配器
 */
public class WorkHotAdapter extends LoadMoreGridAdapter<WorkHotInfo.WorkHotList> {

    /**
     * These references are replaced on each bindItem call and only point at the views of the row
     * bound most recently. Do not rely on them outside the current bind.
     */
    private RecyclerView userRecycler;
    private GridLayoutManager layoutManager;
    private RecyclerView imageRecycler;
    private HotUserAdapter userAdapter;
    private HotPictureAdapter imageAdapter;
    private ImageView headImage;
    private TextView nameText;
    private TextView timeText;
    private TextView zanText;
    private TextView allMessageText;
    private TextView contentText;
    private TextView messageText;
    private TextView shareText;
    private Drawable zanIcon;
    /**
     * One decoration instance shared by all rows. This lets bindItem remove it before adding it,
     * so the decoration is never stacked on a recycled grid.
     */
    private final SpaceItemDecoration decoration;
    /**
     * The Context given to the constructor. It is used for resources, dp conversion and starting
     * activities.
     */
    private Context context2;
    /**
     * Handed on to each HotUserAdapter created in bindItem.
     */
    public ClientApplication app;
    private ImageView finishImage;
    /**
     * A single list shared by all rows. It is cleared and refilled from the clicked post's
     * pictures each time an image is tapped, then put into the preview intent.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Extra keys for ImagePreViewActivity: the picture URL list and the index of the tapped
     * picture.
     */
    public static final String KEY_IMAGES = "bundle_key_images";
    private static final String KEY_INDEX = "bundle_key_index";
    private View itemView;
    private LinearLayout messageLayout;
    private LinearLayout zanLayout;
    private String topicName;
    /**
     * Decides which id an avatar click opens: "search" uses relationId, "people" uses the post's
     * mId, and any other value leaves the id at 0.
     */
    private String source;
    public WorkHotAdapter(@NonNull RecyclerView recyclerView, List<WorkHotInfo.WorkHotList> list, Context context, ClientApplication app,String source) {
        super(recyclerView, list, R.layout.item_work_hot_layout);
        this.context2 = context;
        this.app=app;
        this.source=source;
        // Spacing of 10 on all four sides, passed to SpaceItemDecoration by key name.
        HashMap<String, Integer> spaceDec = new HashMap<>();
        spaceDec.put("top_decoration", 10);
        spaceDec.put("bottom_decoration", 10);
        spaceDec.put("left_decoration", 10);
        spaceDec.put("right_decoration", 10);
        decoration = new SpaceItemDecoration(spaceDec);
    }

    @Override
    protected void bindItem(RecyclerViewHolder viewHolder, final WorkHotInfo.WorkHotList item, final int position) {
        Log.i("=======pos",position+"");
        userRecycler = (RecyclerView) viewHolder.getItemView().findViewById(R.id.item_recyclerView);
        imageRecycler = (RecyclerView) viewHolder.getItemView().findViewById(R.id.item_recyclerView_image);
        headImage = (ImageView) viewHolder.getItemView().findViewById(R.id.id_work_head_iv);
        headImage = (ImageView) viewHolder.getItemView().findViewById(R.id.id_work_head_iv);
        finishImage = (ImageView) viewHolder.getItemView().findViewById(R.id.id_finish_iv);
        zanLayout = (LinearLayout) viewHolder.getItemView().findViewById(R.id.id_work_zan_ll);
        messageLayout = (LinearLayout) viewHolder.getItemView().findViewById(R.id.item_message_ll);
        timeText = (TextView) viewHolder.getItemView().findViewById(R.id.id_work_time_tv);
        zanText = (TextView) viewHolder.getItemView().findViewById(R.id.id_work_zan_tv);
        allMessageText = (TextView) viewHolder.getItemView().findViewById(R.id.id_all_message_tv);
        contentText = (TextView) viewHolder.getItemView().findViewById(R.id.id_work_content_tv);
        shareText = (TextView) viewHolder.getItemView().findViewById(R.id.id_work_share_tv);
        messageText = (TextView) viewHolder.getItemView().findViewById(R.id.id_work_message_tv);
        nameText = (TextView) viewHolder.getItemView().findViewById(R.id.id_work_name_tv);
        nameText.setText(item.getWorkName());
        ((View) finishImage.getParent()).setVisibility(View.GONE);
        // Only posts with more than three comments show the "view all" link. For example, a count
        // of 5 gives "查看全部5条评论".
        if (item.getCommentNum() > 3) {
            allMessageText.setVisibility(View.VISIBLE);
            allMessageText.setText("查看全部" + item.getCommentNum() + "条评论");
        } else {
            allMessageText.setVisibility(View.GONE);
        }

        // The author avatar is cropped to a circle at 60dp, with icon_head_work shown when loading
        // fails.
        Glide.with(context)
                .load(item.getPicture())
                .override(DensityUtils.dpToPx(context2,60), DensityUtils.dpToPx(context2,60))
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransform(context2)})
                .error(R.drawable.icon_head_work).into(headImage);

        // A null topic is normalised to "" so the equals check below cannot throw.
        if (item.getTopicName() == null) {
            topicName = "";
        } else {
            topicName = item.getTopicName();
        }
        // Content is hidden only when there is neither a topic nor dynamic content. A topic alone
        // still shows the content line.
        if ((topicName.equals("") && item.getDynamicContent() == null)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
        }
        // With a topic "X", the time line becomes the relative time followed by "#X#", and the
        // span helper receives "#X#" along with the topic id. Without a topic, nothing is appended
        // and -1 is passed in place of a topic id.
        if (item.getTopicName() == null) {
            timeText.setText(DateUtils.formatRelativeTime(item.getCreateTime()) + topicName);

            contentText.setText(MentionSpanHelper.getInstance().buildAtSpannableWithList(getContext(), topicName, item.getDynamicContent(), contentText, topicName, -1, position, item.comList, "peopleDynamic"));
        } else {
            timeText.setText(DateUtils.formatRelativeTime(item.getCreateTime()) + "#" + topicName + "#");
            contentText.setText(MentionSpanHelper.getInstance().buildAtSpannableWithList(getContext(), "#" + topicName + "#", item.getDynamicContent(), contentText, topicName, item.getTopId(), position, item.comList, "peopleDynamic"));
        }



        // thumbStatus 0 means the current user has not liked the post. That selects the plain
        // icon, text colour and background; any other value selects the highlighted set.
        if (item.getThumbStatus() == 0) {
            zanIcon = context2.getResources().getDrawable(R.drawable.icon_dianzan);
            zanText.setTextColor(context2.getResources().getColor(R.color.home_job_details_text));
            zanLayout.setBackgroundResource(R.drawable.work_dian_down);
        } else {
            zanIcon = context2.getResources().getDrawable(R.drawable.icon_dianzan_up);
            zanText.setTextColor(context2.getResources().getColor(R.color.tab_on_color));
            zanLayout.setBackgroundResource(R.drawable.work_dian_up);
        }
        // The icon is drawn to the left of the like count at its own size. The field is then
        // cleared because it is only needed during this call.
        zanText.setCompoundDrawablesWithIntrinsicBounds(zanIcon, null, null, null);
        zanIcon = null;
        zanText.setText(item.getThumbNum() + "");
        messageText.setText(item.getCommentNum() + "");

        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    // The picture, name, content and post id are forwarded unchanged; no sharing
                    // happens inside this adapter.
                    if (item != null) {
                        shareListener.onShare(item.getPicture(), item.getWorkName(), item.getDynamicContent(),item.getId());
                    } else {
                        shareListener.onShare("", item.getWorkName(), item.getDynamicContent(), item.getId());
                    }
                }
            }
        });
        zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap toggles on the status captured at bind time. The row only changes after
                // the listener updates the item and rebinds it. A logged-out user is sent to
                // LoginActivity instead, and mainUser.mId must be numeric text for parseInt.
                if (item.getThumbStatus() == 0) {
                    if (ClientApplication.mainUser != null) {
                        // pointType 1, the post author's mId as the liked user, the post id as
                        // relationId, and the current user as the liker.
                        addThumb(1, item.getmId(), item.getId(), Integer.parseInt(ClientApplication.mainUser.mId), position);
                    } else {
                        context2.startActivity(new Intent(context2, LoginActivity.class));
                    }
                } else {
                    if (ClientApplication.mainUser != null) {
                        removeThumb(Integer.parseInt(ClientApplication.mainUser.mId), 1, item.getId(), position);
                    } else {
                        context2.startActivity(new Intent(context2, LoginActivity.class));
                    }
                }
            }
        });


        // Nested scrolling is turned off so the inner grid does not scroll apart from the outer
        // feed.
        imageRecycler.setNestedScrollingEnabled(false);
        imageRecycler.removeItemDecoration(decoration);
        imageRecycler.addItemDecoration(decoration);
        // A fresh copy of pList is made for the grid; a null pList leaves it empty.
        ArrayList<WorkHotInfo.WorkHotList.HotPictureList> imageList = new ArrayList<>();
        imageList.clear();
        if (item.pList != null) {
            if (item.pList.size() >= 0) {
                for (int i = 0; i < item.pList.size(); i++) {
                    imageList.add(item.pList.get(i));
                }
            }
        }
        imageRecycler.setTag(imageList);
        if (imageList == imageRecycler.getTag()) {
            imageRecycler.setTag(imageList);
            if (imageList == imageRecycler.getTag()) {
                // A new three-column GridLayoutManager and HotPictureAdapter are created on every
                // bind, replacing whatever the recycled row held.
                layoutManager = new GridLayoutManager(context2, 3);
                imageRecycler.setLayoutManager(layoutManager);
                imageAdapter = new HotPictureAdapter(imageRecycler, imageList, layoutManager);

                imageRecycler.setAdapter(imageAdapter);
            }
        }
        // The position parameter here is the tapped picture's index in the grid, not the row
        // position. It becomes KEY_INDEX, so tapping the second of four pictures opens the preview
        // at index 1.
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                imageUrls.clear();
                if (item.pList != null) {
                    if (item.pList.size() >= 0) {
                        for (int i = 0; i < item.pList.size(); i++) {
                            imageUrls.add(item.pList.get(i).picture);
                        }
                    }
                }
                Intent intent = new Intent(context2, ImagePreViewActivity.class);
                intent.putExtra(KEY_IMAGES, imageUrls);
                intent.putExtra(KEY_INDEX, position);
                intent.putExtra("title", "图片");
                context2.startActivity(intent);

            }
        });
        // the user list holds the first three entries
        ArrayList<WorkHotInfo.WorkHotList.HotUserList> userList = new ArrayList<>();
        userList.clear();
        if (item.list != null) {
            if (item.list.size() >= 0) {
                for (int i = 0; i < item.list.size(); i++) {
                    if (i < 3) {
                        userList.add(item.list.get(i));
                    }

                }
            }
        }

        // The message block under the item is hidden when the user list is empty.
        userRecycler.setNestedScrollingEnabled(false);
        userRecycler.setTag(userList);
        // As with the image grid, a new LinearLayoutManager and HotUserAdapter are built on each
        // bind.
        if (userList.toString().equals(userRecycler.getTag().toString())) {
            userRecycler.setLayoutManager(new LinearLayoutManager(context2));
            userAdapter = new HotUserAdapter(userRecycler, userList, app);

            userRecycler.setAdapter(userAdapter);
            if (userList.size() == 0) {
                messageLayout.setVisibility(View.GONE);
            } else {
                messageLayout.setVisibility(View.VISIBLE);
            }
        }

        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id=0;
                // When source matches neither value, id stays 0 and is compared against the
                // current user's id like any other value.
                if(source.equals("search")){
                    id=item.relationId;
                }else if(source.equals("people")){
                    id=item.getmId();
                }
                Intent intent = new Intent(context, WorkSingerPeopleMessageActivity.class);
                // The type and id extras are only added while the adapter has items. "my" is
                // chosen only when a user is logged in and the id equals their mId; otherwise it
                // is "other".
                if (items != null && items.size() > 0) {
                    if (ClientApplication.mainUser != null) {
                        if (id == Integer.parseInt(ClientApplication.mainUser.mId)) {
                            intent.putExtra("type", "my");
                        } else {
                            intent.putExtra("type", "other");
                        }
                    } else {
                        intent.putExtra("type", "other");
                    }
                    intent.putExtra("id", id);
                }
                context.startActivity(intent);
            }
        });


    }

    /**
     * Receives the post picture URL, author name, dynamic content and post id for the caller to
     * build a share.
     */
    public interface ShareListener {
        void onShare(String picture, String workName, String dynamicContent, int id);
    }

    public ShareListener shareListener;

    /**
     * Must be set before rows are shown; while it is null, share taps do nothing.
     */
    public void setShareListener(ShareListener listener) {
        shareListener = listener;
    }

    /**
     * Called with the row position once the server accepts the change. This adapter does not alter
     * the item's thumbStatus or count itself, so the listener is where the data and the row are
     * updated.
     */
    public interface ThumbListener {
        void onThumbAdded(int pos);

        void onThumbRemoved(int pos);
    }

    public ThumbListener thumbListener;

    public void setThumbListener(ThumbListener listener) {
        thumbListener = listener;
    }


    /**
     * 移除赞
     *
     * @param thumbsMId  点赞人的id
     * @param pointType  点赞类型
     * @param relationId 被点赞对象的id
     * @param position   列表中的位置
     */
    private void removeThumb(int thumbsMId, int pointType, int relationId, int position) {
        // Posts thumbsMId, pointType and relationId to the delete endpoint. The success callback
        // calls thumbListener without a null check, so a listener has to be set before any like is
        // removed.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("thumbsMId", thumbsMId);
        parameter.put("pointType", pointType);
        parameter.put("relationId", relationId);
        OkHttpUtilsPost.postByAction("topicApp/delThumbsData.app", parameter, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData data, String result) {
                super.onSuccess(data, result);
                LogUtil.info("========DelectThumbs", result);
                thumbListener.onThumbRemoved(position);
            }

            @Override
            public void onFail(String errorMessage, String errorCode) {
                super.onFail(errorMessage, errorCode);
                LogUtil.info("========DelectThumbsFai", errorCode + " " + errorMessage);
                try {
                    // Failure shows the error message in a toast, with any exception from showing it
                    // ignored.
                    CommonUtil.showToast(context, errorMessage + "");
                } catch (Exception e) {

                }


            }
        });
    }

    /**
     * 添加点赞
     *
     * @param pointType   点赞类型
     * @param pointUserId 被点赞人id
     * @param relationId  被点赞对象的id
     * @param thumbsMId   点赞人id
     * @param position    列表中的位置
     */
    private void addThumb(int pointType, int pointUserId, int relationId, int thumbsMId, int position) {
        // Posts the four values to the add endpoint. On success the position goes to
        // thumbListener, which has to be set beforehand. A failure is only logged; unlike removal,
        // no toast is shown.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("pointType", pointType);
        parameter.put("pointUserId", pointUserId);
        parameter.put("relationId", relationId);
        parameter.put("thumbsMId", thumbsMId);
        OkHttpUtilsPost.postByAction("topicApp/addThumbsData.app", parameter, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData data, String result) {
                super.onSuccess(data, result);
                LogUtil.info("========AddThumbs", result);
                thumbListener.onThumbAdded(position);
            }

            @Override
            public void onFail(String errorMessage, String errorCode) {
                super.onFail(errorMessage, errorCode);
                LogUtil.info("========AddThumbsFai", errorCode + " " + errorMessage);

            }
        });
    }
}
