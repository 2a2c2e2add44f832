/*
 * Shows the signed-in user's invite earnings, invited-friend count and a paged list of invited
 * friends, and lets the user share an invite link. initWidget sets up the pull-to-refresh list and
 * its adapter, then loads page 1. onRefresh and onLoadMore change pageNo and call loadInviteData,
 * which posts mId, pageNo and pageSize and merges the reply into inviteList. The loading flag is
 * shared by the list callbacks and the request callbacks: it blocks overlapping pulls and limits
 * the progress dialog to the first, non-pull load. Tapping the earned-points text opens a share
 * panel, and its outcome reaches shareListener.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.lorrevel.apisflorea.activity.adapter.my.MyInviteMyAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.InviteMyInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.ShareUtils;
import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 主要功能：我的邀请
 */
public class MyInviteMyActivity extends BaseActivity implements XListView1.OnXListViewListener{

    /**
     * True while a pull-triggered request is running. onRefresh and onLoadMore set it, and
     * onSuccess and onFail clear it. The initial load from initWidget runs with it false.
     */
    private boolean loading;

    @BindView(R.id.id_my_invate_my_tv)
    TextView idMyInvateMyTv;

    @BindView(R.id.id_my_invate_num_tv)
    TextView idMyInvateNumTv;    //邀请好友数量

    @BindView(R.id.id_invite_my_list)
    XListView1 idInviteMyList;

    @BindView(R.id.id_my_interest_gain_integral_tv)
    TextView idMyInterestGainIntegralTv;

    /**
     * Rows shown by inviteAdapter. Page 1 replaces them and later pages are appended.
     */
    private ArrayList<InviteMyInfo.InviteList.InviteMyList> inviteList;
    private MyInviteMyAdapter inviteAdapter;
    /**
     * Page requested next, starting at 1. pageSize fixes 20 rows per request.
     */
    private int pageNo=1;
    private int pageSize=20;

    //第三方分享
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // Only a completed share is recorded through ShareUtils. An error shows the SDK's message,
        // and start and cancel do nothing.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(MyInviteMyActivity.this, "成功了", Toast.LENGTH_LONG).show();

            ShareUtils.recordShare(3);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(MyInviteMyActivity.this, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.my_invite_my));
        setContentLayout(R.layout.activity_my_invite_my_layout);
        ButterKnife.bind(this);

        idInviteMyList.setFadingEdgeLength(0);
        idInviteMyList.setXListViewListener(this);
        idInviteMyList.setPullRefreshEnable(true);//可以下拉
        // Load-more starts enabled. onSuccess turns it off once the last page has arrived.
        idInviteMyList.setPullLoadEnable(true);

        inviteList=new ArrayList<>();
        inviteAdapter=new MyInviteMyAdapter(context,inviteList);
        idInviteMyList.setAdapter(inviteAdapter);

        loadInviteData();
    }

    //获取邀请好友数据
    private void loadInviteData(){
        // Integer.parseInt throws NumberFormatException if mId is not a decimal integer, and that
        // happens before any request is sent.
        int mId=Integer.parseInt(application.mainUser.mId);
        Map<String,Object> params=new HashMap<>();
        params.put("mId",mId);
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);
        OkHttpUtilsPost.postByAction("talkRecord/getInviteDataListByMId.app", params, new HttpCallBackPost(){

            @Override
            public void onStart() {
                super.onStart();
                // onStart leaves loading as set, so onSuccess below dismisses the dialog only when
                // it was shown here.
                if(!loading) {
                    application.showProgressDialog(context);
                }
            }

            @Override
            public void onSuccess(BaseResponseData baseD ,String result) {
                super.onSuccess(baseD,result);
                LogUtil.info("========myInvite",result);
                if(!loading) {
                    application.dismissProgressDialog();
                }
                loading=false;
                // A null result skips everything below, including stopRefresh and stopLoadMore.
                if(result!=null){
                    InviteMyInfo inviteMyInfo=JSONUtils.fromJson(result,InviteMyInfo.class);
                    // Concatenating with "" passes a String, so setText never reads the number as
                    // a string resource id.
                    idMyInvateMyTv.setText(""+inviteMyInfo.countScore);    //收益积分
                    idMyInvateNumTv.setText(""+inviteMyInfo.list.count);   //邀请好友数量

                    // Page 1 comes from the initial load or a refresh, so the old rows are
                    // dropped. Later pages append to them.
                    if(pageNo==1){
                        inviteList.clear();
                    }
                    /**分页处理**/
                    //刷新，加载更多控件复位。
                    idInviteMyList.stopRefresh();
                    idInviteMyList.stopLoadMore();

                    inviteList.addAll(inviteMyInfo.list.list);
                    // Example: with lastPage 3, load-more stays on after page 2 and is switched
                    // off after page 3 arrives.
                    if(pageNo<inviteMyInfo.list.lastPage){ //加载更多
                        idInviteMyList.setPullLoadEnable(true);
                    }else{
                        idInviteMyList.setPullLoadEnable(false);
                    }

                    inviteAdapter.notifyDataSetChanged();

                }
            }

            // On failure a load-more page advance is undone, loading is cleared and the list is
            // stopped, so further pulls are accepted again.
            @Override
            public void onFail(String strMsg ,String errorNo) {
                super.onFail(strMsg,errorNo);
                // Example: from page 2 a load-more sets pageNo to 3. If it fails, pageNo goes back
                // to 2, so the next pull asks for page 3 again. A failed refresh leaves pageNo at
                // 1.
                if(loading && pageNo>1){
                    pageNo=pageNo-1;
                }
                loading=false;
                idInviteMyList.stopRefresh();
                idInviteMyList.stopLoadMore();
                LogUtil.info("========myInviteFai",errorNo+" "+strMsg);
                CommonUtil.showToast(context,strMsg);
            }
        });
    }

    @Override
    public void bindListener() {
        // The earned-points text acts as the share button.
        idMyInterestGainIntegralTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareInvite();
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

    @Override
    public void onRefresh() {
        // A pull is ignored while another request runs. Resetting to page 1 makes onSuccess clear
        // the list before adding rows.
        if(!loading) {
            loading=true;
            pageNo=1;
            loadInviteData();
        }
    }

    /**
     * pageNo is advanced before the request; a failed request moves it back.
     */
    @Override
    public void onLoadMore() {
        if(!loading) {
            loading=true;
            pageNo=pageNo+1;
            loadInviteData();
        }
    }
    /**
     * Builds a web link from the user's inviteCode, shows the same code in the description, and
     * opens the share panel with four targets. The result is reported to shareListener.
     */
    public void  shareInvite(){
        UMImage thumb = new UMImage(this, R.drawable.logo_white);
        String registerAddress="https://www.app-host.example/weixin/share-register.html?id="+application.mainUser.inviteCode;
        UMWeb web = new UMWeb(registerAddress);
        web.setTitle("邀请好友");//标题
        web.setThumb(thumb);
        web.setDescription("邀请码:"+application.mainUser.inviteCode);
        new ShareAction(this).withText("hello").withMedia(web).setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).open();
    }
    @Override
    protected  void  onActivityResult  (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK so it can finish shares that returned through
        // another screen and call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
