/*
 * Shows a list of red packets in one of three layouts chosen by status, and runs the claim flow
 * for mode 2. Tapping a row's claim button sends the item through an RxJava Observable to the main
 * thread, which opens a full-screen popup with the unopened picture. Confirming that popup posts
 * the packet id and mId to the server. The money value in the success response then reopens the
 * popup in "after" mode with the opened picture and the amount. Closing or confirming the "after"
 * popup passes the adapter's current status to the registered OnRedPackageRefreshListener. The
 * popup is anchored on the LinearLayout given to the constructor.
 */
package com.lorrevel.apisflorea.activity.adapter.my;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.model.MyRedPackageGetInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;
import com.zhushou.yin.mi.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPackageAdapter extends LoadMoreGridAdapter<MyRedPackageGetInfo.MyRedPackageGetList> {
    /**
     * These views belong to whichever row was bound last; each bindItem call overwrites them, so
     * outside bindItem they point at no particular row.
     */
    private TextView nameView;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView moneyView;
    private TextView getRedView;
    /**
     * Display mode that every bindItem call reads and that onStatusRefresh reports back. The
     * values 1, 2 and 3 select layouts; the default 0 matches none of them.
     */
    private int status;

    /**
     * Anchor for showAtLocation: the popup is centered in the window that holds this layout.
     */
    private LinearLayout parentLayout;
    /**
     * Holds the popup created most recently; both dialog buttons dismiss whatever window this
     * field refers to when they are clicked.
     */
    private PopupWindow popupWindow;

    public RedPackageAdapter(@NonNull RecyclerView recyclerView, List<MyRedPackageGetInfo.MyRedPackageGetList> data,LinearLayout layout) {
        super(recyclerView, data, R.layout.item_red_package_layout);
        this.parentLayout = layout;
    }

    /**
     * Changing the mode rebinds every visible row, because bindItem reads status for each row.
     */
    public void isFooterType(int type) {
        this.status = type;
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(final RecyclerViewHolder viewHolder, final MyRedPackageGetInfo.MyRedPackageGetList item, int position) {
        nameView = (TextView) viewHolder.getConvertView().findViewById(R.id.id_name);
        startTimeView = (TextView) viewHolder.getConvertView().findViewById(R.id.id_start_time);
        endTimeView = (TextView) viewHolder.getConvertView().findViewById(R.id.id_end_time);
        moneyView = (TextView) viewHolder.getConvertView().findViewById(R.id.id_money);
        getRedView = (TextView) viewHolder.getConvertView().findViewById(R.id.id_get_red);

        // The name is set in every mode. Any status other than 1, 2 or 3, including the initial 0,
        // sets only the name and changes no visibility.
        nameView.setText(item.packetName);

        // Mode 1 shows the amount followed by the yuan sign, plus the publish time and the receive
        // time, with no claim button.
        if (1 == status) {
            moneyView.setText(item.money + "元");
            startTimeView.setText("发布时间: " + item.createTimeCh);
            endTimeView.setText("领取时间: " + item.getTimeCh);
            startTimeView.setVisibility(View.VISIBLE);
            endTimeView.setVisibility(View.VISIBLE);
            moneyView.setVisibility(View.VISIBLE);
            getRedView.setVisibility(View.GONE);
        } else if (2 == status) {
            moneyView.setText("" + item.money);
            startTimeView.setText("有效期至: " + item.holdTimeCh);
            startTimeView.setVisibility(View.VISIBLE);
            endTimeView.setVisibility(View.GONE);
            moneyView.setVisibility(View.GONE);
            getRedView.setVisibility(View.VISIBLE);
            // A new listener is made on each bind and captures this row's item, so a reused view
            // claims the item it currently shows.
            getRedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dispatchPacket(item, item.mId);
                }
            });
        } else if (3 == status) {
            startTimeView.setText("有效期: " + item.createTimeCh + "至" + item.holdTimeCh);
            startTimeView.setVisibility(View.VISIBLE);
            endTimeView.setVisibility(View.GONE);
            moneyView.setVisibility(View.GONE);
            getRedView.setVisibility(View.GONE);
        }
    }

    private void dispatchPacket(final MyRedPackageGetInfo.MyRedPackageGetList item, final int mId) {
        // The item is emitted once on the io scheduler and delivered on the main thread, where the
        // popup can be built; subscribe does no other work.
        Observable.create(new ObservableOnSubscribe<MyRedPackageGetInfo.MyRedPackageGetList>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<MyRedPackageGetInfo.MyRedPackageGetList> e) throws Exception {
                e.onNext(item);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object o) {
                // The raw Observer receives Object, so the value is cast back to the item type it
                // was emitted as.
                onPacketReady((MyRedPackageGetInfo.MyRedPackageGetList) o);
            }

            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            public void onPacketReady(@io.reactivex.annotations.NonNull MyRedPackageGetInfo.MyRedPackageGetList beanList) {
                // The dialog always opens in "before" mode. The item's money is passed along, but
                // the "after" dialog shows the amount the server returns instead.
                showRedPacketDialog(beanList.beforeGetPicture, beanList.afterGetPicture, "before", mId, beanList.redPacketId, beanList.money);
            }

            // Errors are ignored, so if delivery fails no dialog opens and nothing is shown to the
            // user.
            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void showRedPacketDialog(final String before, final String after, final String type, final int mId, final String id, final double payMoney) {
        // A new window is built on every call, including the switch from "before" to "after", and
        // it replaces the field.
        popupWindow = new PopupWindow();
        View popupView = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_put_regist_layout, null);
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(parentLayout, Gravity.CENTER, 0, 0);
        popupWindow.update();

        ImageView popupImage = (ImageView) popupView.findViewById(R.id.id_pop_regist_iv);
        ImageView finishImage = (ImageView) popupView.findViewById(R.id.id_pop_regist_finish_iv);
        final ImageView okImage = (ImageView) popupView.findViewById(R.id.id_pop_regist_ok_iv);
        final TextView moneyText = (TextView) popupView.findViewById(R.id.id_pop_regist_money_tv);
        // "before" hides the amount and loads the unopened picture. The ok button is made visible
        // with pop_ok once Glide reports either outcome. A type other than "before" or "after"
        // loads no picture at all.
        if (type.equals("before")) {
            moneyText.setVisibility(View.GONE);
            Glide.with(context).load(before).fitCenter().error(R.drawable.regist_diago).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                    okImage.setVisibility(View.VISIBLE);
                    okImage.setImageResource(R.drawable.pop_ok);
                    // Returning false lets Glide go on to set the loaded image, or the
                    // regist_diago error drawable, on its own.
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable b, String s, Target<GlideDrawable> target, boolean b1, boolean b2) {
                    okImage.setVisibility(View.VISIBLE);
                    okImage.setImageResource(R.drawable.pop_ok);
                    return false;
                }
            }).into(popupImage);
        } else if (type.equals("after")) {
            Glide.with(context).load(after).fitCenter().error(R.drawable.regist_diago).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                    moneyText.setText("恭喜您获得了" + payMoney + "元");
                    moneyText.setVisibility(View.VISIBLE);
                    okImage.setVisibility(View.VISIBLE);
                    okImage.setImageResource(R.drawable.pop_ok_two);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable b, String s, Target<GlideDrawable> target, boolean b1, boolean b2) {
                    moneyText.setText("恭喜您获得了" + payMoney + "元");
                    moneyText.setVisibility(View.VISIBLE);
                    okImage.setVisibility(View.VISIBLE);
                    okImage.setImageResource(R.drawable.pop_ok_two);
                    return false;
                }
            }).into(popupImage);
        }


        // Closing asks for a list refresh only in "after" mode, once the packet has been opened;
        // closing in "before" mode leaves the list as it is.
        finishImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (type.equals("after")) {
                    if (listener != null) {
                        listener.onStatusRefresh(status);
                    }
                }
            }
        });

        // In "before" mode the window is dismissed before the request starts, because a new window
        // opens when the request succeeds.
        okImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (type.equals("before")) {
                    requestOpenPacket(before, after, id, mId, payMoney);
                } else if (type.equals("after")) {
                    if (listener != null) {
                        listener.onStatusRefresh(status);
                    }
                }
            }
        });

    }

    // Opens the packet on the server, then shows the dialog again with the received amount.
    private void requestOpenPacket(final String before, final String after, final String id, final int mId, double payMoney) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The request body carries the packet id and the mId that was passed to dispatchPacket.
        params.put("redPacketId", id);
        params.put("mId", mId);
        OkHttpUtilsPost.postEncryByAction("rp/getRP.api", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData infoObj, String result) {
                super.onSuccess(infoObj, result);
                LogUtil.info("========package", result);
                try {
                    // The amount comes from the response's money field. If that field is missing
                    // or not a number, JSONException is thrown and only printed, so no "after"
                    // dialog appears.
                    JSONObject object = new JSONObject(result);
                    double money = object.getDouble("money");
                    showRedPacketDialog(before, after, "after", mId, id, money);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg, String errorCode) {
                super.onFail(msg, errorCode);
                LogUtil.info("========packageFai", errorCode + " " + msg);
                // On failure the server message is shown as a toast and no dialog opens.
                CommonUtil.showToast(context, msg);
            }
        });
    }

    /**
     * Only one listener is kept: a later call replaces it, and passing null stops the refresh
     * callbacks.
     */
    public void setOnRedPackageRefreshListener(OnRedPackageRefreshListener listener) {
        this.listener = listener;
    }

    public OnRedPackageRefreshListener listener;

    public interface OnRedPackageRefreshListener {
        void onStatusRefresh(int status);
    }
}
