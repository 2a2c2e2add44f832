/*
 * Shows a paged list of job posts fetched from the "jobInfoAppCtr/queryJobInfoToday.app" action in
 * a pull-to-refresh list, and opens a job's details when a row is tapped. initWidget requests page
 * 1. onRefresh resets to page 1, and onLoadMore advances the page. Every request goes through
 * loadRecommendList, whose callback either replaces or extends hotList. HomeAdapter is built over
 * that same list, so only notifyDataSetChanged is needed to redraw it. The pageNo field is shared
 * by the listeners and the callback, and a failed later page rolls it back.
 */
package com.lorrevel.apisflorea.activity.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.activity.job.HomeJobDetailsActivity;
import com.lorrevel.apisflorea.activity.adapter.home.HomeAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.HotInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MessageRecommendActivity extends BaseActivity implements XListView1.OnXListViewListener {

    public ClientApplication clientApp;
    @BindView(R.id.id_message_recommend_listview)
    XListView1 idMessageRecommendListview;
    private int userId;
    private View rootView;
    /**
     * Owned by this activity but handed to HomeAdapter by reference, so it must be changed in
     * place (clear/addAll) and never reassigned after initWidget.
     */
    private ArrayList<HotInfo.hotlist> hotList;//岗位实体集合
    private  HomeAdapter adapter;
    private int pageNo=1;
    private int pageSize=20;
    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.message_tab_03));
        setContentLayout(R.layout.fragment_message_recommend_layout);
        ButterKnife.bind(this);
        hotList=new ArrayList<HotInfo.hotlist>();
        idMessageRecommendListview.setFadingEdgeLength(0);
        idMessageRecommendListview.setXListViewListener(this);
        idMessageRecommendListview.setPullRefreshEnable(true);
        idMessageRecommendListview.setPullLoadEnable(true);

        adapter=new HomeAdapter(context,hotList);
        idMessageRecommendListview.setAdapter(adapter);
        // With no logged-in user the request uses 0, which loadRecommendList treats as "send no
        // mId". Integer.parseInt throws NumberFormatException if mId is not a decimal integer.
        if (ClientApplication.mainUser!=null) {
            userId = Integer.parseInt(ClientApplication.mainUser.mId);
            loadRecommendList(userId,pageNo,pageSize);//请求热门的数据
        }else{
            loadRecommendList(0,pageNo,pageSize);//请求热门的数据
        }
    }

    @Override
    public void bindListener() {
        //推荐界面跳转到岗位详情界面
        idMessageRecommendListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, HomeJobDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The row position is one ahead of the hotList index, so position - 1 maps the
                // clicked row back to its job; a click on row 0 would give index -1.
                bundle.putInt("id", hotList.get(position - 1).id);
                intent.putExtras(bundle);
                startActivity(intent);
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
    /**
     * 加载热门岗位的数据
     * mId	(int)	N	用户信息标识 整型
     pageNo	(int)	Y	分页码
     pageSize	(int)	Y	每页条数
     */
    private void loadRecommendList(int userid,int pageNo,int pageSize) {
        Map<String,Object> map= new HashMap<String, Object>();
        // The userid 0 sentinel omits the optional mId field entirely rather than sending 0.
        if (userid!=0) {
            map.put("mId",userid);}
        map.put("pageNo",pageNo);
        map.put("pageSize",pageSize);
        OkHttpUtilsPost.postByAction("jobInfoAppCtr/queryJobInfoToday.app",map,new HttpCallBackPost(){
            @Override
            public void onSuccess(BaseResponseData responseData, String result) {
                super.onSuccess(responseData, result);
                LogUtil.info("=========comment",result);
                HotInfo hotinfo=JSONUtils.fromJson(result,HotInfo.class);
                idMessageRecommendListview.stopRefresh();
                idMessageRecommendListview.stopLoadMore();
                if(null!=hotinfo)
                {
                    // Inside the callback, pageNo is the request's parameter, not the field. Page
                    // 1 replaces the list, while later pages append to it.
                    if(pageNo==1)hotList.clear();
                    // If hotinfo.list is null, addAll throws. If the whole parse fails, the
                    // refresh and load-more spinners are still stopped above.
                    hotList.addAll(hotinfo.list);
                    // Load-more stays on while the returned page is before the server's last page.
                    // For example, page 2 with lastPage 3 keeps it on, and page 3 with lastPage 3
                    // turns it off.
                    if(pageNo<hotinfo.lastPage)idMessageRecommendListview.setPullLoadEnable(true);
                    else
                        idMessageRecommendListview.setPullLoadEnable(false);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String result, String code) {
                super.onFail(result, code);
                LogUtil.info("=========commentFai",code+" "+result);
                idMessageRecommendListview.stopRefresh();
                idMessageRecommendListview.stopLoadMore();
                // The rollback happens only for pages after the first, and only if the field still
                // equals the failed request's page. For example, if page 3 fails while the field
                // is 3, the field becomes 2, and the next load-more asks for 3 again; a refresh
                // that set the field to 1 meanwhile is left untouched.
                if(pageNo>1&&MessageRecommendActivity.this.pageNo==pageNo)MessageRecommendActivity.this.pageNo--;
                CommonUtil.showToast(context, result);
            }
        });
    }
    @Override
    public void onRefresh() {
        // Reset before the request so the callback's pageNo == 1 test clears old rows.
        pageNo=1;
        if (ClientApplication.mainUser!=null) {
            userId = Integer.parseInt(ClientApplication.mainUser.mId);
            loadRecommendList(userId,pageNo,pageSize);//请求热门的数据
        }else{
            loadRecommendList(0,pageNo,pageSize);//请求热门的数据
        }
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request and goes back down on failure, so a
        // failed page is requested again on the next load-more.
        pageNo++;
        if (ClientApplication.mainUser!=null) {
            userId = Integer.parseInt(ClientApplication.mainUser.mId);
            loadRecommendList(userId,pageNo,pageSize);//请求热门的数据
        }else{
            loadRecommendList(0,pageNo,pageSize);//请求热门的数据
        }
    }
}
