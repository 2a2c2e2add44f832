/*
 * Lists the member's invite records and offers three actions: sharing an invite link, opening
 * MyInviteMyActivity, and showing a popup with the invite code. initWidget attaches an adapter
 * over inviteItems and then calls loadInvites, which appends the server's records to that same
 * list and notifies the adapter. The gain-integral text builds a web share from the current user's
 * invite code and opens the share panel, whose outcome comes back through shareListener.
 * onActivityResult forwards results to the share API.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lorrevel.apisflorea.activity.adapter.my.MyInviteAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.InviteInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.ShareUtils;
import com.lorrevel.apisflorea.view.CustomListView;
import com.lorrevel.apisflorea.view.TitledPopupWindow;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

public class MyInviteActivity extends BaseActivity {

    @BindView(R.id.id_my_invite_iv)
    ImageView idMyInviteIv;
    @BindView(R.id.id_my_interest_gain_integral_tv)
    TextView id_my_interest_gain_integral_tv;
    @BindView(R.id.id_my_invite_ll)
    LinearLayout idMyInviteLl;
    @BindView(R.id.id_my_invite_list)
    CustomListView idMyInviteList;
    /**
     * The list given to the adapter; it is appended to in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<InviteInfo> inviteItems;
    /**
     * The last parsed server result, used only to copy its records into inviteItems.
     */
    private ArrayList<InviteInfo> fetchedInvites;
    private MyInviteAdapter adapter;
    private TitledPopupWindow sharePopup ;
    /**
     * Time of the last accepted right-button click in milliseconds; it starts at 0, so the first
     * click always passes.
     */
    long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void widgetClick(View v) {
        // The gain-integral text opens the share panel and the invite row opens
        // MyInviteMyActivity; any other id is ignored.
        switch (v.getId()){
            case R.id.id_my_interest_gain_integral_tv:
                share();
                break;
            case R.id.id_my_invite_ll:
                startActivity(new Intent(context,MyInviteMyActivity.class));
                break;
        }
    }
    @Override
    public void initWidget() {
        showRightTextView_("我的邀请码");
        setTitle(getResources().getString(R.string.my_invite));
        setContentLayout(R.layout.activity_my_invite_layout);
        ButterKnife.bind(this);
        inviteItems = new ArrayList<>();
        adapter = new MyInviteAdapter(context,inviteItems);
        idMyInviteList.setAdapter(adapter);

        loadInvites();
    }

    //加载所有邀请信息
    private void loadInvites() {
        // Sent with no parameters. The records returned are appended, so a second call would add
        // the same records again if the server returned them again.
        OkHttpUtilsPost.postByAction("talkRecord/getInviteDataListAll.app",null, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                application.showProgressDialog(context);
            }

            @Override
            public void onSuccess(BaseResponseData mainBack, String response) {
                super.onSuccess(mainBack, response);
                application.dismissProgressDialog();
                LogUtil.info("=======invite",response);
                // A null body, a null parse result or an empty list leaves the shown list
                // unchanged.
                if (response != null) {
                    fetchedInvites = application.dealData(response,InviteInfo.class);
                    if (fetchedInvites != null && fetchedInvites.size() != 0) {
                        inviteItems.addAll(fetchedInvites);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(String reason, String errorCode) {
                super.onFail(reason, errorCode);
                application.dismissProgressDialog();
                LogUtil.info("=======inviteFai",reason+" "+errorCode);
                CommonUtil.showToast(context,reason);
            }
        });
    }

    @Override
    public void bindListener() {
        idMyInviteLl.setOnClickListener(this);
        id_my_interest_gain_integral_tv.setOnClickListener(this);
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
        String inviteCode = application.mainUser.inviteCode;
        // Clicks at 1000 ms and 1300 ms differ by 300, which is not over 500, so the second click
        // is ignored; a click at 1600 ms differs by 600 and opens the popup.
        if ((System.currentTimeMillis() - lastClickTime) > 500) {
            lastClickTime = System.currentTimeMillis();
            sharePopup = new TitledPopupWindow(this,null,inviteCode);
            // The popup is centered on the view with id pop.
            sharePopup.showAtLocation((View) findViewById(R.id.pop), Gravity.CENTER, 0, 0);
        }
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(MyInviteActivity.this,"成功了",Toast.LENGTH_LONG).show();
            // Reported only when a share succeeds; an error shows the throwable's message and a
            // cancel does nothing.
            ShareUtils.reportShare(3);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(MyInviteActivity.this,"失败"+throwable.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    public void share() {
        UMImage image = new UMImage(this, R.drawable.logo_white);
        // The link carries the invite code as its id query parameter, and the same code appears in
        // the description.
        String url = "https://www.invite-portal.example/weixin/share-register.html?id="+application.mainUser.inviteCode;
        UMWeb web = new UMWeb(url);
        web.setTitle("邀请好友");
        web.setThumb(image);
        web.setDescription("邀请码:"+application.mainUser.inviteCode);
        // The panel offers four targets, and shareListener receives the outcome.
        new ShareAction(this).withText("hello")
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share library can complete flows that return through an activity
        // result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
