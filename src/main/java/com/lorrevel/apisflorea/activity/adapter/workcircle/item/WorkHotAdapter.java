/*
 * Each row's bind wires its like, share, delete, avatar and picture taps to their own handlers.
 * Likes and deletes are posted to the server through OkHttpUtilsPost and report back only through
 * ThumbsListener or DeleteListener, so the row itself is not redrawn here. A logged-out user
 * (mainUser null) who taps like is sent to LoginActivity instead. Every bind builds a new
 * HotPictureAdapter and HotUserAdapter for the nested grid and comment list.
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
 * Binds one work-circle post per row: author header, topic and text, like toggle, a nested
 * three-column picture grid and a nested comment list. View fields are rebound on every bindItem
 * call, so they only point at the row most recently bound.
 */
public class WorkHotAdapter extends LoadMoreGridAdapter<WorkHotInfo.WorkHotList> {
    /**
     * Anchor for the delete confirmation popup, which needs this view to be attached to a window
     * when it is shown.
     */
    private View        parentView;
    /**
     * Picture URLs handed to the preview screen. The list is shared by all rows and rebuilt from
     * the tapped post on each picture tap.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private HotUserAdapter                userAdapter;
    private HotPictureAdapter pictureAdapter;
    private LinearLayout                                   zanLayout,messageLayout;
    private TextView    zanText,allMessageText;
    private Drawable             zanDrawable;
    private RecyclerView                   userRecyclerView;
    private RecyclerView                   pictureRecyclerView;//图片布局
    private GridLayoutManager                               gridLayoutManager;//图片布局
    private ImageView       headImage;
    private TextView nameText, timeText;
    private TextView contentText, shareText, messageText;
    private ImageView deleteImage;
    private String topicName;

    /**
     * Set by the caller; the avatar tap compares it with "search" and "people" to choose the
     * profile id.
     */
    private String pageType;
    /**
     * Used for resources, dp conversion and most activity launches. The inherited context is used
     * instead for Glide, the popup and the profile screen.
     */
    private Context   context4;
    /**
     * Extra keys read by the picture preview: KEY_IMAGES carries the URL list and KEY_INDEX the
     * index of the tapped picture.
     */
    private static final String KEY_INDEX = "bundle_key_index";
    public static final String KEY_IMAGES = "bundle_key_images";

    /**
     * thumbsListener and deleteListener are invoked directly when the server answers with success,
     * so they must be set before then. shareListener may be left null.
     */
    public  ThumbsListener thumbsListener;
    public  DeleteListener deleteListener;
    public  ShareListener  shareListener;
    /**
     * Supplies the logged-in user. A null mainUser means logged out, and mainUser.mId is parsed as
     * an int wherever it is compared or sent.
     */
    public  ClientApplication clientApplication;
    /**
     * One decoration instance is shared by every nested picture grid; bindItem removes it before
     * adding it so a recycled grid never stacks it twice.
     */
    private final SpaceItemDecoration itemDecoration;

    /**
     * The shared picture-grid decoration is built once here, not per bind.
     */
    public WorkHotAdapter(@NonNull RecyclerView recyclerView, List<WorkHotInfo.WorkHotList> data, Context context4, View parentView, ClientApplication clientApplication, String pageType) {
        super(recyclerView, data, R.layout.item_work_hot_layout);
        this.context4 = context4;
        this.parentView = parentView;
        this.clientApplication = clientApplication;
        this.pageType = pageType;
        // Spacing of 10 on each side of every picture cell, stored under the keys
        // SpaceItemDecoration reads.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", 10);//top间隔
        map.put("bottom_decoration", 10);//bottom间隔
        map.put("left_decoration", 10);//left间隔
        map.put("right_decoration", 10);//right间隔

        itemDecoration = new SpaceItemDecoration(map);
    }

    @Override
    protected void bindItem(final RecyclerViewHolder holder, final WorkHotInfo.WorkHotList t, final int position) {
        Log.i("=======pos",position+"");

        // The listeners below capture t and position rather than these view fields, so a later
        // bind of another row does not change what an earlier row's taps act on.
        userRecyclerView = (RecyclerView) holder.getConvertView().findViewById(R.id.item_recyclerView);
        pictureRecyclerView = (RecyclerView) holder.getConvertView().findViewById(R.id.item_recyclerView_image);
        headImage = (ImageView) holder.getConvertView().findViewById(R.id.id_work_head_iv);
        zanLayout = (LinearLayout) holder.getConvertView().findViewById(R.id.id_work_zan_ll);
        messageLayout = (LinearLayout) holder.getConvertView().findViewById(R.id.item_message_ll);
        timeText = (TextView) holder.getConvertView().findViewById(R.id.id_work_time_tv);

        deleteImage = (ImageView) holder.getConvertView().findViewById(R.id.id_finish_iv);
        zanText = (TextView) holder.getConvertView().findViewById(R.id.id_work_zan_tv);
        allMessageText = (TextView) holder.getConvertView().findViewById(R.id.id_all_message_tv);
        contentText = (TextView) holder.getConvertView().findViewById(R.id.id_work_content_tv);
        shareText = (TextView) holder.getConvertView().findViewById(R.id.id_work_share_tv);
        messageText = (TextView) holder.getConvertView().findViewById(R.id.id_work_message_tv);
        nameText = (TextView) holder.getConvertView().findViewById(R.id.id_work_name_tv);
        nameText.setText(t.getWorkName());
        // Only the first three comments are shown inline, so a count above three adds a "view all"
        // link with the total. For example, 5 comments gives "查看全部5条评论"; three or fewer hides the
        // link.
        if (t.getCommentNum() > 3) {
            allMessageText.setVisibility(View.VISIBLE);
            allMessageText.setText("查看全部" + t.getCommentNum() + "条评论");
        } else {
            allMessageText.setVisibility(View.GONE);
        }

        // The avatar is fetched at 60 dp square and cropped to a circle, and it falls back to the
        // default head icon on failure.
        Glide.with(context).load(t.getPicture()).override(DensityUtils.dip2px(context4, 60), DensityUtils.dip2px(context4, 60)).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransform(context4)}).error(R.drawable.icon_head_work).into(headImage);
        // A null topic becomes "" so that the equality check and the string joins below never see
        // null.
        if (t.getTopicName() == null) {
            topicName = "";
        } else {
            topicName = t.getTopicName();
        }
        // The content line is hidden only when there is no topic and dynamicContent is null. Empty
        // but non-null text still shows it.
        if (topicName.equals("")&&t.getDynamicContent()==null) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
        }
        // Without a topic, nothing is appended to the time line and the span gets topic id -1.
        // With a topic named X, the time line ends in "#X#" and the span receives that label and
        // getTopId().
        if (t.getTopicName() == null) {
            timeText.setText(DateUtils.formatRelativeTime(t.getCreateTime()) + topicName);
            contentText.setText(MentionSpanHelper.getInstance().buildAtSpannableWithList(getContext(), topicName,
                    t.getDynamicContent(),contentText, topicName, -1, position, t.comList, "peopleDynamic"));
        } else {
            timeText.setText(DateUtils.formatRelativeTime(t.getCreateTime()) + "#" + topicName + "#");
            contentText.setText(MentionSpanHelper.getInstance().buildAtSpannableWithList(getContext(), "#" + topicName + "#",
                    t.getDynamicContent(),contentText, topicName, t.getTopId(), position, t.comList, "peopleDynamic"));
        }

        // A thumbStatus of 0 means not yet liked and draws the plain icon and the down background.
        // Any other value draws the liked state.
        if (t.getThumbStatus() == 0) {
            zanDrawable = context4.getResources().getDrawable(R.drawable.icon_dianzan);
            zanText.setTextColor(context4.getResources().getColor(R.color.home_job_details_text));
            zanLayout.setBackgroundResource(R.drawable.work_dian_down);
        } else {
            zanDrawable = context4.getResources().getDrawable(R.drawable.icon_dianzan_up);
            zanText.setTextColor(context4.getResources().getColor(R.color.tab_on_color));
            zanLayout.setBackgroundResource(R.drawable.work_dian_up);
        }
        // Places the icon left of the count at its own intrinsic size. The field is cleared
        // afterwards because only this call uses it.
        zanText.setCompoundDrawablesWithIntrinsicBounds(zanDrawable, null, null, null);
        zanDrawable = null;
        // Appending "" turns the counts into text; setText(int) would instead look the number up
        // as a string resource.
        zanText.setText(t.getThumbNum() + "");
        messageText.setText(t.getCommentNum() + "");


        // Sends the author picture, name, text and post id to shareListener. With no listener set,
        // the tap does nothing.
        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    if (t != null) {
                        shareListener.onShare(t.getPicture(), t.getWorkName(), t.getDynamicContent(), t.getId());
                    } else {

                        shareListener.onShare("", t.getWorkName(), t.getDynamicContent(), t.getId());
                    }
                }
            }
        });

        zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // thumbStatus is read from the bound item at tap time: 0 adds a like and anything
                // else removes it. The row changes only when the owner reacts to ThumbsListener
                // after the server answers.
                if (t.getThumbStatus() == 0) {
                    if (clientApplication.mainUser!=null){
                        // Sends pointType 1, the post author as the liked user, the post id as
                        // relationId and the current user as the liker.
                        addThumbs(1, t.getmId(), t.getId(), Integer.parseInt(clientApplication.mainUser.mId),position);
                    }else {
                        context4.startActivity(new Intent(context4, LoginActivity.class));
                    }
                } else {
                    if (clientApplication.mainUser!=null){
                        deleteThumbs(Integer.parseInt(clientApplication.mainUser.mId),1,t.getId(),position);
                    }else {
                        context4.startActivity(new Intent(context4, LoginActivity.class));
                    }
                }


            }
        });

        //多图片布局
        pictureRecyclerView.setNestedScrollingEnabled(false);
        pictureRecyclerView.removeItemDecoration(itemDecoration);
        pictureRecyclerView.addItemDecoration(itemDecoration);
        // A new list is made on every bind, and a null pList gives an empty grid.
        ArrayList<WorkHotInfo.WorkHotList.HotPictureList> pictureList = new ArrayList<>();
        pictureList.clear();
        if ((t.pList)!=null&&(t.pList).size()>=0) {
            for (int i = 0; i < t.pList.size(); i++) {
                pictureList.add(t.pList.get(i));
            }
        }
        // The tag is set to this same list just before each identity check, so both checks pass.
        // On every bind, a new three-column layout manager and a new HotPictureAdapter replace the
        // previous ones.
        pictureRecyclerView.setTag(pictureList);
        if (pictureList == pictureRecyclerView.getTag()) {
            pictureRecyclerView.setTag(pictureList);
            if (pictureList == pictureRecyclerView.getTag()) {
                gridLayoutManager = new GridLayoutManager(context4, 3);
                pictureRecyclerView.setLayoutManager(gridLayoutManager);
                // HotPictureAdapter sizes its cells from this layout manager's width, so it must
                // be the manager attached to this grid.
                pictureAdapter = new HotPictureAdapter(pictureRecyclerView, pictureList, gridLayoutManager);
                pictureRecyclerView.setAdapter(pictureAdapter);
            }
        }

        //图片点击事件
        pictureAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Here position is the index of the tapped picture within the grid, not the row.
                // The URLs are taken from picture rather than picZoom.
                imagePaths.clear();
                if ((t.pList)!=null&&(t.pList).size()>=0) {
                    for (int i = 0; i < t.pList.size(); i++) {
                       imagePaths.add(t.pList.get(i).picture);
                    }
                }

                // Opens the preview over all of this post's pictures, starting at the tapped one,
                // titled "图片".
                Intent intent = new Intent(context4, ImagePreViewActivity.class);
                intent.putExtra(KEY_IMAGES,imagePaths);
                intent.putExtra(KEY_INDEX, position);
                intent.putExtra("title", "图片");
                context4.startActivity(intent);
            }
        });


        // userList holds at most the first three comments; when it is empty the comment block
        // below is hidden.
        ArrayList<WorkHotInfo.WorkHotList.HotUserList> userList = new ArrayList<>();
        userList.clear();
        // Walks the whole list but keeps only indices 0 to 2. A null list leaves userList empty.
        if (t.list != null && t.list.size() >= 0) {
            for (int i = 0; i < t.list.size(); i++) {
                if (i < 3) {
                    userList.add(t.list.get(i));
                }

            }
        }

        //评论布局
        userRecyclerView.setNestedScrollingEnabled(false);
        // The tag is the list itself, so the toString comparison always matches. Each bind
        // therefore installs a fresh LinearLayoutManager and HotUserAdapter over the trimmed list.
        userRecyclerView.setTag(userList);
        if (userList.toString().equals(userRecyclerView.getTag().toString())) {
            userRecyclerView.setLayoutManager(new LinearLayoutManager(context4));
            userAdapter = new HotUserAdapter(userRecyclerView, userList, clientApplication);
            userRecyclerView.setAdapter(userAdapter);
            if (userList.size() == 0) {
                messageLayout.setVisibility(View.GONE);
            } else {
                messageLayout.setVisibility(View.VISIBLE);
            }

        }

        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With any pageType other than "search" or "people", the id stays 0.
                int id=0;
                if (pageType.equals("search")){
                    id=t.relationId;

                }else    if (pageType.equals("people")){
                    id=t.getmId();

                }
                Intent intent=new Intent(context, WorkSingerPeopleMessageActivity.class);
                // The type and id extras are added only when the adapter has items. "my" is chosen
                // when the resolved id equals the logged-in user's mId; a logged-out user always
                // gets "other".
                if (items != null && items.size() > 0) {
                    if (clientApplication.mainUser!=null&&id == Integer.parseInt(clientApplication.mainUser.mId)) {
                        intent.putExtra("type","my");
                    } else {
                        intent.putExtra("type","other");
                    }
                    intent.putExtra("id", id);
                }
                context.startActivity(intent);
            }
        });

        // The parent of the delete button is shown only to the logged-in author of the post and
        // hidden for everyone else.
        if (items != null && items.size() > 0) {
            if (clientApplication.mainUser!=null&&t.getmId() == Integer.parseInt(clientApplication.mainUser.mId) ) {
                ((View) deleteImage.getParent()).setVisibility(View.VISIBLE);
            } else {
                ((View) deleteImage.getParent()).setVisibility(View.GONE);
            }
        }

        // Tapping delete asks for confirmation before any request is sent.
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(t);
            }
        });

    }

    /**
     * 弹出删除确认Popupwindow
     */
    private void showDeleteDialog(final WorkHotInfo.WorkHotList list) {


        // A new popup is built on each delete tap and fills the whole screen.
        final PopupWindow popupWindow=new PopupWindow(context);

        //动态设置pop的布局
        LayoutInflater inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=inflater.inflate(R.layout.dialog_put_in_layout,null);

        popupWindow.setContentView(view);
        //设置pop的高度和宽度
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Translucent black, faded further by setAlpha, so the feed stays visible behind the
        // prompt.
        ColorDrawable mBackground =  new ColorDrawable(0xb0000000);
        mBackground.setAlpha(100);
        popupWindow.setBackgroundDrawable(mBackground);
        // Focusable, so the popup takes input focus instead of the feed behind it.
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(parentView,Gravity.CENTER,0,0);
        popupWindow.update();


        // The three text views of the layout serve as the title, the cancel button and the confirm
        // button.
        TextView id_tv_top= (TextView) view.findViewById(R.id.id_tv_top);
        TextView id_tv_delete= (TextView) view.findViewById(R.id.id_tv_delete);
        TextView id_tv_ok= (TextView) view.findViewById(R.id.id_tv_ok);
        // The title asks the user to confirm deleting the post; cancel only dismisses the popup.
        id_tv_top.setText( "确定删除此动态");
        id_tv_ok.setText("确定");

        id_tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        id_tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the request is sent, so a failure is reported only by a
                // toast.
                if (list!=null){
                    popupWindow.dismiss();
                    deleteDynamic(list.getId(), list.getmId(),popupWindow);
                }
            }
        });

    }


    /**
     * Posts the post id and its author's mId. On success it shows "删除成功" and calls deleteListener.
     * On failure it shows the server message, and any exception raised while showing that toast is
     * ignored.
     */
    private void deleteDynamic(int id, int mId, final PopupWindow popupWindow) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        map.put("mId", mId);
        OkHttpUtilsPost.postByAction("dynamicApp/deleteDynamicData.app", map,
                new HttpCallBackPost() {
                    @Override
                    public void onSuccess(BaseResponseData data, String result) {
                        super.onSuccess(data, result);
                        LogUtil.info("========DelectThumbs", result);
                        CommonUtil.showToast(context4, "删除成功");
                        deleteListener.onDelete();
                    }

                    @Override
                    public void onFail(String errMessage, String errCode) {
                        super.onFail(errMessage, errCode);
                        LogUtil.info("========DelectThumbsFai", errCode + " " + errMessage);
                        try {
                            CommonUtil.showToast(context, "" + errMessage);
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Removes the current user's like of type pointType on relationId. On success it passes the
     * bound row position to thumbsListener.onThumbsRemoved; on failure it shows the server
     * message.
     */
    private void deleteThumbs(int thumbsMId, int pointType, int relationId,final int position) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("thumbsMId", thumbsMId);
        map.put("pointType", pointType);
        map.put("relationId", relationId);
        OkHttpUtilsPost.postByAction("topicApp/delThumbsData.app", map,
                new HttpCallBackPost() {
                    @Override
                    public void onSuccess(BaseResponseData data, String result) {
                        super.onSuccess(data, result);
                        LogUtil.info("========DelectThumbs", result);
                        thumbsListener.onThumbsRemoved(position);

                    }

                    @Override
                    public void onFail(String errMessage, String errCode) {
                        super.onFail(errMessage, errCode);
                        LogUtil.info("========DelectThumbsFai", errCode + " " + errMessage);
                        try {
                            CommonUtil.showToast(context, "" + errMessage);
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Adds a like and, on success, passes the bound row position to thumbsListener.onThumbsAdded.
     * A failure is only logged and nothing is shown to the user.
     */
    private void addThumbs(int pointType, int pointUserId, int relationId, int thumbsMId,final int position) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("pointType", pointType);
        map.put("pointUserId", pointUserId);
        map.put("relationId", relationId);
        map.put("thumbsMId", thumbsMId);
        OkHttpUtilsPost.postByAction("topicApp/addThumbsData.app", map,
                new HttpCallBackPost() {
                    @Override
                    public void onSuccess(BaseResponseData data, String result) {
                        super.onSuccess(data, result);
                        LogUtil.info("========AddThumbs", result);
                        thumbsListener.onThumbsAdded(position);

                    }

                    @Override
                    public void onFail(String errMessage, String errCode) {
                        super.onFail(errMessage, errCode);
                        LogUtil.info("========AddThumbsFai", errCode + " " + errMessage);
                    }
                });
    }

    public   void  setThumbsListener(ThumbsListener thumbsListener){
        this.thumbsListener=thumbsListener;
    }
    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Both methods receive the adapter position captured when the liked row was bound.
     */
    public interface ThumbsListener{
        void onThumbsAdded(int positon);
        void onThumbsRemoved(int positon);
    }
    public interface DeleteListener{

        void onDelete();
    }

    public interface ShareListener{


        /**
         * url is the post author's picture and id is the post id.
         */
        void onShare(String url, String title, String content, int id);
    }


}
