/*
 * Shows one question and its answer in a two-sided layout, fetched by the integer id extra from
 * the talkRecord/getQuestionDataById.app action. initWidget binds the views, measures the screen,
 * sets up one MessageImageAdapter over imageUrls for both picture grids and starts the request.
 * The success callback fills the left side with the question and shows or hides the right side
 * depending on whether an answer exists. It also appends picture URLs to imageUrls, which the left
 * grid's click handler later passes to ImagePreViewActivity together with the tapped index.
 */
package com.lorrevel.apisflorea.activity.activity.message;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorrevel.apisflorea.activity.adapter.message.MessageImageAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.emoji.EmojiUtils;
import com.lorrevel.apisflorea.model.QuestionDetailsInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.CircleCropTransform;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.view.CustomGridView;
import com.zhushou.yin.mi.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 消息推荐详细页
 */
public class MessageRecomendDetailsActivity extends BaseActivity {
    /**
     * Keys for extras read by the image preview screen: KEY_IMAGES carries the URL list and
     * KEY_INDEX the tapped position.
     */
    public static final String KEY_IMAGES = "bundle_key_images";
    private static final String KEY_INDEX = "bundle_key_index";

    /**
     * Taken from the "id" extra, defaulting to 0 when the extra is absent, and sent as the
     * request's id parameter.
     */
    private int questionId;
    @BindView(R.id.id_message_left_time_tv)
    TextView idMessageLeftTimeTv;
    @BindView(R.id.id_message_left_picture_tv)
    ImageView idMessageLeftPictureTv;
    @BindView(R.id.id_message_left_name_tv)
    TextView idMessageLeftNameTv;
    @BindView(R.id.id_id_message_left_content_tv)
    TextView idIdMessageLeftContentTv;
    @BindView(R.id.id_id_message_left_Image_gv)
    CustomGridView idIdMessageLeftImageGv;
    @BindView(R.id.id_message_carmes_ll)
    RelativeLayout idMessageCarmesLl;
    @BindView(R.id.id_message_carmes_details_time_tv)
    TextView idMessageCarmesDetailsTimeTv;
    @BindView(R.id.id_message_right_picture_tv)
    ImageView idMessageRightPictureTv;
    @BindView(R.id.id_message_right_name_tv)
    TextView idMessageRightNameTv;
    @BindView(R.id.id_id_message_right_content_tv)
    TextView idIdMessageRightContentTv;
    @BindView(R.id.id_id_message_right_Image_gv)
    CustomGridView idIdMessageRightImageGv;
    @BindView(R.id.id_message_carmes_rl)
    RelativeLayout idMessageCarmesRl;

    /**
     * 屏幕的高
     */
    private int screenHeight;
    /**
     * 图片的宽
     */
    private int imageWidth;

    private ArrayList<String> imagePaths;
    private MessageImageAdapter imageAdapter;

    private String[] leftArray = new String[]{};
    private String[] rightArray = new String[]{};

    /**
     * Given to the image adapter at construction and passed to the preview screen on click; only
     * the success callback adds to it.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.message_recomend_details));
        setContentLayout(R.layout.activity_message_recomend_details_layout);
        ButterKnife.bind(this);

        questionId = getIntent().getIntExtra("id",0);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        // The image width is the screen width minus the pixels DensityUtils.dpToPx returns for 30.
        // If that call returns 90 on a 1080-pixel-wide screen, the adapter gets a width of 990.
        imageWidth = displayMetrics.widthPixels - DensityUtils.dpToPx(context,30);

        imagePaths = new ArrayList<>();

        // The adapter receives imageUrls itself, so URLs added later appear after
        // notifyDataSetChanged.
        imageAdapter = new MessageImageAdapter(context, imageWidth, imageUrls);

        idIdMessageLeftImageGv.setAdapter(imageAdapter);
        idIdMessageLeftImageGv.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // The right grid has its own adapter and list, so it never shows the question's pictures.
        idIdMessageRightImageGv.setAdapter(new MessageImageAdapter(context, imageWidth, new ArrayList<String>()));
        idIdMessageRightImageGv.setSelector(new ColorDrawable(Color.TRANSPARENT));

        loadQuestionDetails();
    }

    /**
     * 加载问题详情
     */
    private void loadQuestionDetails() {
        Map<String,Object> params = new HashMap<>();
        params.put("id",questionId);
        OkHttpUtilsPost.postByAction("talkRecord/getQuestionDataById.app", params, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                // Shown on every request start; it is dismissed in both onSuccess and onFail.
                application.showProgressDialog(context);
            }

            @Override
            public void onSuccess(BaseResponseData t, String body) {
                super.onSuccess(t, body);
                application.dismissProgressDialog();
                LogUtil.info("========questionDetails", body);
                QuestionDetailsInfo questionDetailsInfo = JSONUtils.fromJson(body, QuestionDetailsInfo.class);
                if (questionDetailsInfo!=null){
                    // An IOException caught here skips only the rest of this block; the name,
                    // answer and pictures below are still set.
                    try {
                        EmojiUtils.showEmoji(idIdMessageLeftContentTv,questionDetailsInfo.tModel.mQuest,context);
                        Glide.with(context).load(questionDetailsInfo.tModel.picture).centerCrop().transform(new CircleCropTransform(context)).error(R.drawable.icon_head).into(idMessageLeftPictureTv);
                        // Only the part of createTimeCh before the first space is shown, e.g. "A
                        // B" shows "A".
                        if (questionDetailsInfo.tModel.createTimeCh!=null){
                            idMessageLeftTimeTv.setText(splitTime(questionDetailsInfo.tModel.createTimeCh)[0]);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    idMessageLeftNameTv.setText(questionDetailsInfo.tModel.name);
                    // Without an answer, the right-hand content, avatar, name and time views and
                    // the right grid are hidden. Otherwise they are made visible and the answer
                    // text is filled in.
                    if (questionDetailsInfo.tModel.uAnswer==null){
                        idIdMessageRightImageGv.setVisibility(View.GONE);
                        idIdMessageRightContentTv.setVisibility(View.GONE);
                        idMessageRightPictureTv.setVisibility(View.GONE);
                        idMessageRightNameTv.setVisibility(View.GONE);
                        idMessageCarmesDetailsTimeTv.setVisibility(View.GONE);
                    }else {
                        idIdMessageRightImageGv.setVisibility(View.VISIBLE);
                        idIdMessageRightContentTv.setVisibility(View.VISIBLE);
                        idMessageRightPictureTv.setVisibility(View.VISIBLE);
                        idMessageCarmesDetailsTimeTv.setVisibility(View.VISIBLE);
                        idMessageRightNameTv.setVisibility(View.VISIBLE);
                        idIdMessageRightContentTv.setText(questionDetailsInfo.tModel.uAnswer);
                        // A failure while splitting modityTimeCh leaves the answer time text unset
                        // and does not affect the rest of the update.
                        try {
                            if (questionDetailsInfo.tModel.modityTimeCh!=null){
                                idMessageCarmesDetailsTimeTv.setText(splitTime(questionDetailsInfo.tModel.modityTimeCh)[0]);
                            }
                        }catch (Exception e){

                        }
                    }

                    // URLs are appended to imageUrls without clearing it first, so each successful
                    // response adds its pictures after whatever is already there.
                    for (int i =0;i<questionDetailsInfo.pictureList.size();i++){
                        imageUrls.add(questionDetailsInfo.pictureList.get(i).picture);
                    }

                    imageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                application.dismissProgressDialog();
                LogUtil.info("========questionDetailsFai",code+" "+msg);
                CommonUtil.showToast(context,msg);
            }
        });
    }

    /**
     * 分割时间
     */
    public String[] splitTime(String time){
        // Splits on single spaces; with no space, the whole string is the only element.
        return time.split(" ");
    }

    @Override
    public void bindListener() {
        idIdMessageLeftImageGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The preview receives the full URL list and the tapped grid position, so position
                // 0 opens the first picture.
                Intent intent = new Intent(context, ImagePreViewActivity.class);
                intent.putExtra(KEY_IMAGES, imageUrls);
                intent.putExtra(KEY_INDEX, position);
                intent.putExtra("title",getResources().getString(R.string.message_inform_details));
                context.startActivity(intent);
            }
        });
        // Taps on the right grid do nothing.
        idIdMessageRightImageGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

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
}
