/*
 * Shows the people a user follows, one row each with an avatar, a name and an unfollow control.
 * bindItem looks up the row's views, fills them and attaches click handlers. Tapping unfollow
 * opens a confirm popup if a user is logged in, otherwise the login screen. Confirming posts a
 * delete request, and a success calls OnRemoveListener so the host can update the list. Tapping
 * the avatar opens a profile page. application.mainUser decides login state and identity
 * throughout, and rootView anchors the popup.
 */
package com.lorrevel.apisflorea.activity.adapter.workcircle.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.activity.workcircle.WorkSingerPeopleMessageActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.WorkAttentInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;
import com.zhushou.yin.mi.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工作圈-----》关注列表该项
 */

public class WorkAttentionAdapter extends LoadMoreGridAdapter<WorkAttentInfo.WorkAttentList> {

    /**
     * These view fields are overwritten on every bind, so they point at the most recently bound
     * row; the click handlers rely on the final item and position parameters, not on these fields.
     */
    private TextView cancelText, nameText;
    private ClientApplication application;
    private ImageView headImage;
    private View rootView;
    /**
     * setRemoveListener has to be called before an unfollow can succeed, because the success
     * callback calls onRemoved on this field directly.
     */
    public OnRemoveListener listener;

    /**
     * rootView is the anchor for the confirm popup, and it must be attached to a window when the
     * popup is shown. mApplication supplies the logged-in user.
     */
    public WorkAttentionAdapter(@NonNull RecyclerView recyclerView, List<WorkAttentInfo.WorkAttentList> items, View rootView, ClientApplication mApplication) {
        super(recyclerView, items, R.layout.item_work_attention_layout);
        this.rootView = rootView;
        this.application = mApplication;
    }

    @Override
    protected void bindItem(RecyclerViewHolder holder, final WorkAttentInfo.WorkAttentList item, final int position) {
        // The views are looked up on every bind rather than cached in the holder.
        cancelText = (TextView) holder.getItemView().findViewById(R.id.id_work_atention_right_tv);
        nameText = (TextView) holder.getItemView().findViewById(R.id.id_work_atention_name_tv);
        headImage = (ImageView) holder.getItemView().findViewById(R.id.id_work_atention_head_iv);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("=======postion",position+"");
                // A null mainUser means no one is logged in, so the login screen opens instead of
                // the dialog.
                if (application.mainUser != null) {
                    showCancelDialog(item);
                } else {
                    getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        });

        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WorkSingerPeopleMessageActivity.class);
                // When items is empty, the intent starts with no extras at all. Otherwise "type"
                // is "my" when relationId equals the logged-in id, for example mId "42" and
                // relationId 42, and "other" in every other case, including when no one is logged
                // in.
                if(items!=null&&items.size()>0) {
                    if (application.mainUser != null) {
                        // Integer.parseInt throws NumberFormatException if mainUser.mId is not a
                        // decimal integer.
                        if (item.relationId == Integer.parseInt(application.mainUser.mId)) {
                            intent.putExtra("type", "my");
                        } else {
                            intent.putExtra("type", "other");
                        }
                    } else {
                        intent.putExtra("type", "other");
                    }
                    intent.putExtra("id", item.relationId);
                }
                context.startActivity(intent);
            }
        });

        // If the picture fails to load or is null, Glide shows the default head icon.
        Glide.with(context).load(item.picture).fitCenter()
                .error(R.drawable.icon_head_work)
                .into(headImage);

        nameText.setText(item.workName);

        // The unfollow control is shown only when the row's mId matches the logged-in id. When no
        // one is logged in, visibility is left as the row's previous bind set it.
        if (application.mainUser != null) {
            if (item.mId != Integer.parseInt(application.mainUser.mId)) {
                cancelText.setVisibility(View.GONE);
            } else {
                cancelText.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * @param item
     * 设置弹窗
     */
    private void showCancelDialog(final WorkAttentInfo.WorkAttentList item) {

        // A full-screen popup with a translucent dark background. Setting a background drawable
        // and making it focusable lets it take touches and key events, such as the back key.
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
        // The popup is shown before its inner views are wired. This works because the listeners
        // are attached to views of the inflated windownView.
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        popupWindow.update();

        TextView topTextView = (TextView) windownView.findViewById(R.id.id_tv_top);
        TextView leftTextView = (TextView) windownView.findViewById(R.id.id_tv_delete);
        TextView rightTextView = (TextView) windownView.findViewById(R.id.id_tv_ok);

        // The left button keeps its text from the layout and only dismisses the popup.
        topTextView.setText("确定不再关注此人");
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
                if (item != null) {
                    // Sends the logged-in id, the followed person's relationId and the fixed type
                    // 3. The popup is dismissed right away, without waiting for the request to
                    // return.
                    cancelAttention(Integer.parseInt(application.mainUser.mId), item.relationId, 3);
                    popupWindow.dismiss();
                }

            }
        });
    }


/**
 * @param mId
 * @param relationId
 * @param pointType
 * 取消关注
 */
private void cancelAttention(int mId, int relationId, int pointType) {
    // Posts to delAttentData. On success it toasts and notifies the listener; on failure it only
    // logs, so the user sees no message.
    Map<String, Object> params = new HashMap<>();
    params.put("mId", mId);
    params.put("relationId", relationId);
    params.put("type", pointType);
    OkHttpUtilsPost.postByAction("topicApp/delAttentData.app", params, new HttpCallBackPost() {
        @Override
        public void onSuccess(BaseResponseData base, String response) {
            super.onSuccess(base, response);
            LogUtil.info("========DelectThumbs", response);
            CommonUtil.showToast(getContext(),"取消关注成功");
            listener.onRemoved();
        }

        @Override
        public void onFail(String msg, String statusCode) {
            super.onFail(msg, statusCode);
            LogUtil.info("========DelectThumbsFai", statusCode + " " + msg);
        }
    });
}

    /**
     * The host's callback after an unfollow succeeds. The adapter itself never removes the row
     * from items.
     */
    public interface OnRemoveListener {
        void onRemoved();
    }

    public void setRemoveListener(OnRemoveListener listener) {
        this.listener = listener;
    }
}
