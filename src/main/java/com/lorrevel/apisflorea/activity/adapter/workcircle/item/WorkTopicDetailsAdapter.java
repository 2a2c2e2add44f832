/*
 * Renders a feed of posts. Each row shows the author's avatar and name, a relative time with an
 * optional #topic#, mention-formatted content, like and comment counts, a share control, a
 * three-column image grid, up to three comment previews and an optional delete control. Every bind
 * creates fresh nested adapters for the pictures and the comments. Like taps post to the server
 * and report the outcome through ThumbsListener with the row's position, and share taps go to
 * OnShareListener, so the host owns the data updates. The view fields hold only the last bound
 * row, and the handlers use the captured item and position.
 */
package com.lorrevel.apisflorea.activity.adapter.workcircle.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorrevel.apisflorea.activity.activity.message.ImagePreViewActivity;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.activity.workcircle.WorkSingerPeopleMessageActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.WorkTopicDetailsInfo;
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
 * 工作主题
 */

public class WorkTopicDetailsAdapter extends LoadMoreGridAdapter<WorkTopicDetailsInfo.WorkTopicDetailsList> {

    /**
     * KEY_IMAGES carries the list of picture URLs and KEY_INDEX the starting index to
     * ImagePreViewActivity.
     */
    public static final String KEY_IMAGES = "bundle_key_images";
    private ImageView headImage,finishImage;
    private TextView timeText, contentText, commentText, zanText, shareText,allCommentText, nameText;
    private Drawable zanDrawable;
    private LinearLayout zanLayout,messageLayout;
    private RecyclerView commentRecycler, pictureRecycler;
    private GridLayoutManager gridLayoutManager;
    private TopicPictureAdapter pictureAdapter;
    /**
     * One decoration instance is shared by every picture grid. Each bind removes it and then adds
     * it, so a recycled RecyclerView never stacks the same spacing twice.
     */
    private final SpaceItemDecoration itemDecoration;
    public ClientApplication application;
    private String topicName;
    private CommentTextItem commentAdapter;
    private ArrayList<String> pictureUrls = new ArrayList<>();
    /**
     * Reused on each picture tap: it is cleared and refilled before being put into the intent.
     */
    private ArrayList<String> previewImages = new ArrayList<>();
    /**
     * context3 supplies resources and dp conversion, and starts the login and preview screens. The
     * base class's context loads the avatar and starts the profile page.
     */
    private Context context3;
    private View rootView;
    public ThumbsListener thumbsListener;
    public OnShareListener shareListener;
    private static final String KEY_INDEX = "bundle_key_index";

    /**
     * The decoration gets the value 10 for each of its four sides.
     */
    public WorkTopicDetailsAdapter(@NonNull RecyclerView recyclerView, List<WorkTopicDetailsInfo.WorkTopicDetailsList> items, Context context1, View view, ClientApplication applications) {
        super(recyclerView, items, R.layout.item_work_hot_layout);
        this.context3 = context1;
        this.rootView = view;
        this.application = applications;
        HashMap<String, Integer> spaceConfig = new HashMap<>();
        spaceConfig.put("top_decoration", 10);
        spaceConfig.put("bottom_decoration", 10);
        spaceConfig.put("left_decoration", 10);
        spaceConfig.put("right_decoration", 10);
        itemDecoration = new SpaceItemDecoration(spaceConfig);

    }

    @Override
    protected void bindItem(final RecyclerViewHolder holder, final WorkTopicDetailsInfo.WorkTopicDetailsList item, final int position) {
        Log.i("=======pos", position + "");
        {
            commentRecycler = (RecyclerView) holder.getItemView().findViewById(R.id.item_recyclerView);
            pictureRecycler = (RecyclerView) holder.getItemView().findViewById(R.id.item_recyclerView_image);
            headImage = (ImageView) holder.getItemView().findViewById(R.id.id_work_head_iv);
            zanLayout = (LinearLayout) holder.getItemView().findViewById(R.id.id_work_zan_ll);
            messageLayout = (LinearLayout) holder.getItemView().findViewById(R.id.item_message_ll);
            timeText = (TextView) holder.getItemView().findViewById(R.id.id_work_time_tv);
            finishImage = (ImageView) holder.getItemView().findViewById(R.id.id_finish_iv);
            zanText = (TextView) holder.getItemView().findViewById(R.id.id_work_zan_tv);
            shareText = (TextView) holder.getItemView().findViewById(R.id.id_work_share_tv);
            allCommentText = (TextView) holder.getItemView().findViewById(R.id.id_all_message_tv);
            contentText = (TextView) holder.getItemView().findViewById(R.id.id_work_content_tv);
            commentText = (TextView) holder.getItemView().findViewById(R.id.id_work_message_tv);
            nameText = (TextView) holder.getItemView().findViewById(R.id.id_work_name_tv);
        }
        nameText.setText(item.getWorkName());
        // The "view all" label appears only when there are more than three comments, matching the
        // three previews built below. For example, commentNum 5 gives "查看全部5条评论"; 3 or fewer hides
        // it.
        if (item.getCommentNum() > 3) {
            allCommentText.setVisibility(View.VISIBLE);
            allCommentText.setText("查看全部" + item.getCommentNum() + "条评论");
        } else {
            allCommentText.setVisibility(View.GONE);
        }
        {
            // The avatar is loaded at a 60dp square, cropped to a circle, with a default head icon
            // on error.
            Glide.with(context).load(item.getPicture())
                    .override(DensityUtils.dp2px(context3, 60), DensityUtils.dp2px(context3, 60))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransform(context3)})
                    .error(R.drawable.icon_head)
                    .into(headImage);

            // A null topic is normalized to "" so the string building below never inserts "null".
            if (item.getTopicName() == null) {
                topicName = "";
            } else {
                topicName = item.getTopicName();
            }

            // The content is hidden only when there is no topic and the content is null; empty but
            // non-null content stays visible.
            if (topicName.equals("") && item.getDynamicContent() == null) {
                contentText.setVisibility(View.GONE);
            } else {
                contentText.setVisibility(View.VISIBLE);
            }

            // With no topic, the time stands alone and the span is built with topic id -1. With a
            // topic named A, the time gets "#A#" appended and the content is prefixed with "#A#"
            // and carries getTopId().
            if (item.getTopicName() == null) {
                timeText.setText(DateUtils.formatRelativeTime(item.getCreateTime()) + topicName);
                contentText.setText(MentionSpanHelper.getInstance().buildAtSpannableWithList(getContext(), topicName, item.getDynamicContent(), contentText, topicName, -1, position, item.comList, "toptic"));

            } else {
                timeText.setText(DateUtils.formatRelativeTime(item.getCreateTime()) + "#" + topicName + "#");
                contentText.setText(MentionSpanHelper.getInstance().buildAtSpannableWithList(getContext(), "#" + topicName + "#", item.getDynamicContent(), contentText, topicName, item.getTopId(), position, item.comList, "toptic"));

            }

            // A thumbStatus of 0 means not liked and gets the plain style. Any other value gets
            // the highlighted style.
            if (item.getThumbStatus() == 0) {
                zanDrawable = context3.getResources().getDrawable(R.drawable.icon_dianzan);
                zanText.setTextColor(context3.getResources().getColor(R.color.home_job_details_text));
                zanLayout.setBackgroundResource(R.drawable.work_dian_down);
            } else {
                zanDrawable = context3.getResources().getDrawable(R.drawable.icon_dianzan_up);
                zanText.setTextColor(context3.getResources().getColor(R.color.tab_on_color));
                zanLayout.setBackgroundResource(R.drawable.work_dian_up);
            }

            zanText.setCompoundDrawablesWithIntrinsicBounds(zanDrawable, null, null, null);
            // The field is cleared once the drawable is set on the text. The next bind always
            // assigns it again.
            zanDrawable = null;
            zanText.setText(item.getThumbNum() + "");
            commentText.setText(item.getCommentNum() + "");

        }
        {
            shareText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share is ignored while no listener is set.
                    if (shareListener != null) {
                        if (item != null) {
                            shareListener.onShare(item.getPicture(), item.getWorkName(), item.getDynamicContent(), item.getId());
                        } else {
                            shareListener.onShare("", item.getWorkName(), item.getDynamicContent(), item.getId());
                        }
                    }
                }
            });

            // Picks add or cancel from the item's current thumbStatus. Nothing here changes that
            // status, so the next tap toggles correctly only after the host updates the item in
            // its callback and the row is rebound.
            zanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (item.getThumbStatus() == 0) {
                        if (application.mainUser != null) {
                            // The arguments are pointType 2, the post author's id, the post id,
                            // the logged-in id and this row's position.
                            addThumbs(2, item.getmId(), item.getId(), Integer.parseInt(application.mainUser.mId), position);
                        } else {
                            context3.startActivity(new Intent(context3, LoginActivity.class));
                        }
                    } else {
                        if (application.mainUser != null) {
                            cancelThumbs(Integer.parseInt(application.mainUser.mId), 2, item.getId(), position);
                        } else {
                            context3.startActivity(new Intent(context3, LoginActivity.class));
                        }
                    }
                }
            });
        }
        {
            // Nested scrolling is off so the grid scrolls with the outer list instead of on its
            // own.
            pictureRecycler.setNestedScrollingEnabled(false);
            pictureRecycler.removeItemDecoration(itemDecoration);
            pictureRecycler.addItemDecoration(itemDecoration);
            // The picture list is a fresh copy of pList on every bind, so the nested adapter never
            // shares the model's list.
            ArrayList<WorkTopicDetailsInfo.WorkTopicDetailsList.TopticPictureList> pictures = new ArrayList<>();
            pictures.clear();
            if (item.pList != null && item.pList.size() >= 0) {
                for (int j = 0; j < item.pList.size(); j++) {
                    pictures.add(item.pList.get(j));
                }
            }

            for (int i = 0; i < pictures.size(); i++) {
                Log.i("==========fasfsafas " + position, pictures.get(i).picture);
            }
            pictureRecycler.setTag(pictures);
            // The tag was set to this same list just above, so the identity test passes and a new
            // 3-column manager and adapter are created on every bind.
            if (pictures == pictureRecycler.getTag()) {
                gridLayoutManager = new GridLayoutManager(context3, 3);
                pictureRecycler.setLayoutManager(gridLayoutManager);
                pictureAdapter = new TopicPictureAdapter(pictureRecycler, pictures, gridLayoutManager);
                pictureRecycler.setAdapter(pictureAdapter);
            }

            // This is the adapter created just above for this row. A tap rebuilds the preview list
            // from item.pList and opens the preview at the tapped childPosition.
            pictureAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int childPosition) {
                    previewImages.clear();
                    if (item.pList != null && item.pList.size() >= 0) {
                        for (int j = 0; j < item.pList.size(); j++) {
                            previewImages.add(item.pList.get(j).picture);
                        }
                    }
                    Intent intent = new Intent(context3, ImagePreViewActivity.class);
                    intent.putExtra(KEY_IMAGES, previewImages);
                    intent.putExtra(KEY_INDEX, childPosition);
                    intent.putExtra("title", "图片");
                    context3.startActivity(intent);
                }
            });
        }

        {
            // Takes at most the first three comments. With five comments, indexes 0, 1 and 2 are
            // copied from items.get(position), which is the same element as item when position
            // matches.
            ArrayList<WorkTopicDetailsInfo.WorkTopicDetailsList.TopticUserList> listDatas = new ArrayList<>();
            listDatas.clear();
            if (item.list != null && item.list.size() >= 0) {
                for (int i = 0; i < item.list.size(); i++) {
                    if (i < 3) {
                        listDatas.add(((WorkTopicDetailsInfo.WorkTopicDetailsList) items.get(position)).list.get(i));
                    }
                }
            }

            commentRecycler.setNestedScrollingEnabled(false);
            commentRecycler.setTag(listDatas);

            // The tag was just set to listDatas, so the strings always match. The comment block is
            // hidden when there are no previews.
            if (listDatas.toString().equals(commentRecycler.getTag().toString())) {
                commentRecycler.setLayoutManager(new LinearLayoutManager(context3));
                commentAdapter = new CommentTextItem(commentRecycler, listDatas, application);
                commentRecycler.setAdapter(commentAdapter);
                if(listDatas.size()==0){
                    messageLayout.setVisibility(View.GONE);
                }else {
                    messageLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // Opens the post author's page. The "type" extra is "my" only when the author's id equals
        // the logged-in id.
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WorkSingerPeopleMessageActivity.class);
                // Like the follow list, the author's "id" extra is put here along with "type".
                intent.putExtra("id", item.getmId());
                if(items!=null&&items.size()>0) {
                    if (application.mainUser != null) {
                        if (item.getmId() == Integer.parseInt(application.mainUser.mId)) {
                            intent.putExtra("type", "my");
                        } else {
                            intent.putExtra("type", "other");
                        }
                    } else {
                        intent.putExtra("type", "other");
                    }
                }
                context.startActivity(intent);
            }
        });

        // Without a rootView there is nothing to anchor the delete popup, so the whole container
        // of the delete icon is hidden.
        if(rootView==null){
            ((View) finishImage.getParent()).setVisibility(View.GONE);
        }else {
            ((View) finishImage.getParent()).setVisibility(View.VISIBLE);
        }

        finishImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog();
            }
        });
    }

    /**
     * Builds the same full-screen popup as the follow list's confirm dialog, with rootView as its
     * anchor, and asks whether to delete the post. The left button only dismisses it.
     */
    private void showDeleteDialog() {
        final PopupWindow popupWindow = new PopupWindow(context);
        View windownView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_put_in_layout, null);
        popupWindow.setContentView(windownView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        dw.setAlpha(100);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        popupWindow.update();

        TextView topTextView = (TextView) windownView.findViewById(R.id.id_tv_top);
        TextView leftTextView = (TextView) windownView.findViewById(R.id.id_tv_delete);
        TextView rightTextView = (TextView) windownView.findViewById(R.id.id_tv_ok);

        topTextView.setText("确定删除此动态");
        rightTextView.setText("确定");
        leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * @param pointType
     * @param mId
     * @param topticId
     * @param thumbMId
     *                 点赞
     */
    private void addThumbs(int pointType, int mId, int topticId, int thumbMId, final int pos) {

        // pointType is 2 at the only call site.
        // pointUserId is the author, and thumbsMId is the logged-in user. The success path calls
        // thumbsListener with no null check.
        Map<String, Object> params = new HashMap<>();
        params.put("pointType", pointType);
        params.put("pointUserId", mId);
        params.put("relationId", topticId);
        params.put("thumbsMId", thumbMId);
        // The success callback only logs and passes pos to the host; the adapter changes neither
        // the item nor the view itself.
        OkHttpUtilsPost.postByAction("topicApp/addThumbsData.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData base, String response) {
                super.onSuccess(base, response);
                LogUtil.info("========AddThumbs", response);
                thumbsListener.onThumbsAdded(pos);
            }

            @Override
            public void onFail(String msg, String statusCode) {
                super.onFail(msg, statusCode);
                LogUtil.info("========AddThumbsFai", statusCode + " " + msg);
                try {
                    // The toast shows the server's message. Any exception from showing it, for
                    // example after the context is gone, is swallowed.
                    CommonUtil.showToast(context, "" + msg);
                } catch (Exception e) {
                }
            }
        });

    }


    /**
     * @param mId
     * @param pointType
     * @param relationId
     *                   取消点赞
     */
    private void cancelThumbs(int mId, int pointType, int relationId, final int pos) {
        // Unlike adding a like, this request sends no author id: only the logged-in id, the point
        // type and the post id.
        Map<String, Object> params = new HashMap<>();
        params.put("thumbsMId", mId);
        params.put("pointType", pointType);
        params.put("relationId", relationId);
        OkHttpUtilsPost.postByAction("topicApp/delThumbsData.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData base, String response) {
                super.onSuccess(base, response);
                LogUtil.info("========DelectThumbs", response);
                // This call on thumbsListener needs setThumbsListener to have been called earlier,
                // just as on the add path.
                thumbsListener.onThumbsRemoved(pos);
            }

            @Override
            public void onFail(String msg, String statusCode) {
                super.onFail(msg, statusCode);
                LogUtil.info("========DelectThumbsFai", statusCode + " " + msg);
                try {
                    CommonUtil.showToast(context, "" + msg);
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * adapter的回调接口
     */
    public interface ThumbsListener {
        /**
         * pos is the adapter position that was bound when the row was drawn, not one looked up
         * when the response arrives.
         */
        void onThumbsAdded(int pos);

        void onThumbsRemoved(int pos);
    }

    public interface OnShareListener {
        /**
         * Receives the post author's picture and name, the post content and the post id.
         */
        void onShare(String picture, String title, String content, int id);
    }

    /**
     * 给外部提供注册监听回调
     */
    public void setThumbsListener(ThumbsListener listener) {
        // This has to be set before any like or unlike request succeeds, because both success
        // paths call it directly.
        this.thumbsListener = listener;
    }

    /**
     * If it is left null, share taps do nothing.
     */
    public void setOnShareListener(OnShareListener listener) {
        this.shareListener = listener;
    }

}
