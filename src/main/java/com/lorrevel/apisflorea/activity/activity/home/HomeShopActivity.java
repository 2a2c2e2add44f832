/*
 * Shows a points-mall screen with a banner gallery, the user's points total and a paged grid of
 * goods fetched from goodsMallApp/getMallGoodsData.app, plus a category popup filled from
 * goodsMallApp/getGoodsType.app. initWidget binds the views, sizes the grid items and, when a user
 * is logged in, starts the first goods and category requests. bindListener wires up search, the
 * sort toggle, the category filter, pull-to-refresh and bottom-of-scroll paging. Each path that
 * changes what is listed first sets the shared fields pageNo, sortOrder and typeId and then calls
 * loadShops. Its success callback replaces goodsList on page 1 and appends to it on later pages,
 * and it sets the adapter state that decides whether reaching the bottom asks for another page.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.adapter.home.HomeShopAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.activity.base.ListBaseAdapter;
import com.lorrevel.apisflorea.model.ClassifyInfo;
import com.lorrevel.apisflorea.model.ShoplistInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.view.CustomGridView;
import com.lorrevel.apisflorea.view.MyAdGallery;
import com.lorrevel.apisflorea.view.UserDefineScrollView;
import com.lorrevel.apisflorea.view.ClassifyPopupWindow;
import com.zhushou.yin.mi.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页商城
 */

public class HomeShopActivity extends BaseActivity {

    /**
     * Receives clicks only for the two views that bindListener registers with this activity as
     * listener; every other view has its own listener.
     */
    @Override
    public void widgetClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.id_home_search_bto:
                //搜索
                intent = new Intent (context,HomeSearchShopActivity.class);
                // The points total is only forwarded once a goods response with a score block has
                // arrived; before that the search screen gets no intery extra.
                if (shopListInfo != null ){
                    if (shopListInfo.score != null){
                        intent.putExtra("intery",shopListInfo.score.score);
                    }
                }
                startActivity(intent);
                break;
            case R.id.id_home_shop_integral_tv_2:
                // Toggles against the order of the last successful response, because sortAscending
                // is only updated in loadShops' success callback, so two quick taps before a reply
                // both request the same order. Each toggle restarts at page 1 so the new order
                // replaces the list instead of being appended.
                if (sortAscending){
                    sortOrder = "desc";
                    pageNo = 1;
                    loadShops(sortOrder,userId,pageNo,pageSize,typeId);
                }else{
                    sortOrder = "asc";
                    pageNo = 1;
                    loadShops(sortOrder,userId,pageNo,pageSize,typeId);
                }
                break;
        }
    }

    @BindView(R.id.adgallery)
    MyAdGallery adgallery;
    @BindView(R.id.com_btn_left)
    TextView comBtnLeft;
    @BindView(R.id.com_btn_right)
    ImageView comBtnRight;
    @BindView(R.id.com_layout_right)
    LinearLayout comLayoutRight;
    @BindView(R.id.com_txbtn_right)
    TextView comTxbtnRight;
    @BindView(R.id.id_home_city_fl)
    FrameLayout idHomeCityFl;
    @BindView(R.id.id_home_city_tv)
    TextView idHomeCityTv;
    @BindView(R.id.id_home_qiandao_fl)
    FrameLayout idHomeQiandaoFl;
    @BindView(R.id.id_home_search_bto)
    TextView idHomeSearchBto;
    @BindView(R.id.id_home_shop_integral_tv)
    TextView idHomeShopIntegralTv;
    @BindView(R.id.id_home_shop_ni_2_tv)
    ImageView idHomeShopNi2Tv;
    @BindView(R.id.id_home_shop_ni_tv)
    TextView idHomeShopNiTv;
    @BindView(R.id.id_home_shop_integral_tv_2)
    TextView id_home_shop_integral_tv_2;
    @BindView(R.id.id_home_city_ll)
    LinearLayout id_home_city_ll;
    @BindView(R.id.home_btn_left_ll)
    LinearLayout home_btn_left_ll;
    @BindView(R.id.id_home_qiandao_ll)
    LinearLayout id_home_qiandao_ll;
    @BindView(R.id.id_home_rule_ll)
    LinearLayout id_home_rule_ll;
    @BindView(R.id.id_home_ll)
    RelativeLayout id_home_ll;
    @BindView(R.id.id_home_shop_classify_tv)
    TextView id_home_shop_classify_tv;
    @BindView(R.id.gridView_homes)
    CustomGridView gridViewHomes;
    @BindView(R.id.id_prsl_re)
    PtrClassicFrameLayout idPrslRe;
    @BindView(R.id.scroll)
    UserDefineScrollView scroll;
    @BindView(R.id.shop)
    LinearLayout shop;

    /**
     * One-based page of the latest goods request; bottom paging increments it, refresh, sort and
     * category changes reset it to 1, and a failed later page rolls it back.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Category filter; -1 means all goods and keeps typeId out of the request parameters.
     */
    private int typeId;
    private ArrayList<ClassifyInfo> classifyList;
    /**
     * Holds asc or desc and is sent as the asc request parameter.
     */
    private String sortOrder;
    private int userId;
    private ShoplistInfo shopListInfo;
    private HomeShopAdapter adapter;
    private boolean refreshing;
    /**
     * Backing list shared with the adapter; it is cleared only when page 1 succeeds and grows by
     * one page on each later success.
     */
    private ArrayList<ShoplistInfo.HomegoodsList.ShopList> goodsList;
    private int totalCount;
    /**
     * Reflects the order of the last successful response, not of the last request sent.
     */
    private boolean sortAscending;
    private int lastPageNo;
    private ClassifyPopupWindow classifyPopup;
    /**
     * 上一次响应
     */
    private String lastResponse;
    private int itemWidth;
    private int screenHeight;
    private int scrollBottomCount;
    @Override
    public void initWidget() {
        hideTitleMainView();
        setContentLayout(R.layout.activity_home_shop_layout);
        ButterKnife.bind(this);
        id_home_city_ll.setVisibility(View.GONE);
        home_btn_left_ll.setVisibility(View.VISIBLE);
        id_home_qiandao_ll.setVisibility(View.GONE);
        id_home_rule_ll.setVisibility(View.VISIBLE);
        id_home_ll.setBackgroundColor(getResources().getColor(R.color.tab_on_color));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        // Grid items get the screen width minus 30dp, e.g. 1080 - 90 = 990 pixels if 30dp converts
        // to 90 pixels on that screen.
        itemWidth = dm.widthPixels - DensityUtils.dp2px(context,30);
        goodsList = new ArrayList<ShoplistInfo.HomegoodsList.ShopList>();
        adapter = new HomeShopAdapter(context,itemWidth ,goodsList);
        gridViewHomes.setAdapter(adapter);
        gridViewHomes.setSelector(new ColorDrawable(Color.TRANSPARENT));//禁止item项空白处按下变色

        //全部商品
        typeId = -1;
        sortOrder = "desc";
        if (ClientApplication.mainUser != null){
            // mId must be a decimal integer string, or parseInt throws NumberFormatException;
            // without a logged-in user nothing is loaded at all.
            userId = Integer.parseInt(ClientApplication.mainUser.mId);
            loadShops(sortOrder,userId,pageNo,pageSize,typeId);
            loadClassifies();
        }
    }
    /**
     * Posts one page request. The parameters shadow the fields of the same names, so the callbacks
     * below see the values this request was sent with, not later changes to the fields.
     */
    private void loadShops(String asc, int mId, int pageNo, int pageSize, int typeId){
        Map<String, Object> params = new HashMap<>();
        params.put("asc",asc);
        params.put("mId",mId);
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);
        // The sentinel -1 means all categories, so the server receives no typeId at all.
        if (typeId != -1){
            params.put("typeId",typeId);
        }
        OkHttpUtilsPost.postByAction("goodsMallApp/getMallGoodsData.app", params, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData data, String response) {
                super.onSuccess(data, response);
                LogUtil.info("========shoplist",response);
                lastResponse = response;
                shopListInfo = JSONUtils.fromJson(response, ShoplistInfo.class);
                if (shopListInfo != null){
                    // An empty or missing ad list leaves the gallery as an earlier response set it
                    // up.
                    if(shopListInfo.adList == null || shopListInfo.adList.size() == 0){

                    }else{
                        adUrls = new ArrayList<>();
                        adUrls.clear();
                        for (int i = 0; i < shopListInfo.adList.size(); i++) {
                            adUrls.add(shopListInfo.adList.get(i).picture);
                        }
                        adgallery.setup(context, adUrls, bannerImages, 3000, null, R.drawable.dot_focused, R.drawable.dot_normal);
                        adgallery.setMyOnItemClickListener(new MyAdGallery.ItemClickCallback() {
                            @Override
                            public void onItemClicked(int position) {
                                Intent intent = new Intent(context,HomeShopDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                // Reads shopListInfo at click time, so position indexes the adList
                                // of the most recent response.
                                if (shopListInfo != null){
                                    bundle.putString("id",shopListInfo.adList.get(position).id+"");
                                    if (shopListInfo.score != null){
                                        bundle.putInt("intery",shopListInfo.score.score);
                                    }
                                }
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }
                    // Only a successful reply commits the order, which is what the sort toggle in
                    // widgetClick compares against.
                    if (asc.equals("asc")){
                        sortAscending = true;
                    }else if (asc.equals("desc")){
                        sortAscending = false;
                    }
                    idPrslRe.refreshComplete();
                    adapter.setVivy(ListBaseAdapter.STATE_ALL);
                    if (shopListInfo.score != null){
                        idHomeShopIntegralTv.setText(shopListInfo.score.score+"积分");
                    }else{
                        idHomeShopIntegralTv.setText("0积分");
                    }
                    totalCount = shopListInfo.goodsList.count;
                    lastPageNo = shopListInfo.goodsList.lastPage;
                    // These size-against-count checks are followed by the pageNo check below, and
                    // the last assignment to the adapter state wins.
                    if (shopListInfo.goodsList.list.size()>totalCount){
                        adapter.setState(ListBaseAdapter.STATE_NO_MORE);
                        if (lastPageNo == 0){
                            adapter.setState(ListBaseAdapter.STATE_LESS_ONE_PAGE);
                        }
                    }else if(shopListInfo.goodsList.list.size()<totalCount && lastPageNo !=0){
                        adapter.setState(ListBaseAdapter.STATE_LOAD_MORE);
                    }
                    // This if/else always sets either load-more or no-more, and an empty page then
                    // overrides it with the empty state. Example: with lastPage 3, page 1 gives
                    // load-more, page 3 gives no-more, and an empty list gives the empty state.
                    if (pageNo<lastPageNo){
                        adapter.setState(ListBaseAdapter.STATE_LOAD_MORE);
                    }else{
                        adapter.setState(ListBaseAdapter.STATE_NO_MORE);
                    }
                    if (shopListInfo.goodsList.list.size() == 0){
                        adapter.setState(ListBaseAdapter.STATE_EMPTY_ITEM);
                    }
                    // Page 1 (first load, refresh, sort or category change) replaces the list; any
                    // other page appends to it.
                    if (pageNo == 1){
                        goodsList.clear();
                    }
                    for (int i = 0; i < shopListInfo.goodsList.list.size(); i++) {
                        goodsList.add(shopListInfo.goodsList.list.get(i));
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String message, String code) {
                super.onFail(message, code);
                LogUtil.info("========shoplistFai",code +" "+message);
                // Rolls back only if the field still holds the failed page. Example: page 3 fails
                // while pageNo is 3, so pageNo becomes 2 and the next bottom reach asks for page 3
                // again. Page 1 is never rolled back.
                if (pageNo > 1 && HomeShopActivity.this.pageNo == pageNo){
                    HomeShopActivity.this.pageNo = pageNo - 1;
                }
                // Also ends the refresh on failure so the pull header does not stay in its
                // refreshing state.
                idPrslRe.refreshComplete();
                CommonUtil.showToast(context,message);
            }
        });
    }

    @Override
    public void bindListener() {
        idHomeSearchBto.setOnClickListener(this);
        id_home_shop_integral_tv_2.setOnClickListener(this);
        home_btn_left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gridViewHomes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context,HomeShopDetailsActivity.class);
                Bundle bundle = new Bundle();
                // goodsList accumulates all loaded pages, so the grid position maps directly onto
                // it.
                if (shopListInfo != null){
                    bundle.putString("id",goodsList.get(position).id+"");
                    if (shopListInfo.score != null){
                        bundle.putInt("intery",shopListInfo.score.score);
                    }
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        id_home_shop_classify_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // classifyItems stays empty until loadClassifies succeeds, so earlier taps do
                // nothing; taps within 500 ms of the last accepted one are ignored.
                if (classifyItems.size() != 0){
                    //防止快速点击
                    if (System.currentTimeMillis() - lastClickTime > 500) {
                        lastClickTime = System.currentTimeMillis();
                        // A new popup is built on each accepted tap and kept in classifyPopup so
                        // that classifyItemClickListener can dismiss it.
                        classifyPopup = new ClassifyPopupWindow(HomeShopActivity.this, classifyItemClickListener, classifyItems);
                        classifyPopup.showAtLocation((View) findViewById(R.id.shop), Gravity.RIGHT, 0, 0);
                    }
                }

            }
        });

        //下拉刷新
        idPrslRe.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes scroll instead of content, so whether a pull may start is judged by the
                // scroll view's position.
                return super.checkCanDoRefresh(frame, scroll, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshing = true;
                pageNo = 1;

                // Without a user no request is made, so the refresh has to be ended here.
                if (ClientApplication.mainUser != null){
                    loadShops(sortOrder,userId,pageNo,pageSize,typeId);
                }else{
                    frame.refreshComplete();
                }

            }
        });
        // onPreDraw runs before every frame. scrollBottomCount counts consecutive frames spent at
        // the bottom, so only the first such frame can trigger a load, and leaving the bottom
        // resets the count.
        scroll.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener(){
            @Override
            public boolean onPreDraw() {
                // 滚动到底部时加载下一页
                if (!scroll.isAtBottom()) {
                    scrollBottomCount = 0;
                } else {
                    scrollBottomCount++;
                    Log.i("=======4444",pageNo+" "+pageSize);
                    if (scrollBottomCount == 1) {
                        refreshing = false;
                        // The next page is requested only while loadShops has left the adapter in
                        // the load-more state, i.e. the last reply reported more pages.
                        if (adapter.getState() == ListBaseAdapter.STATE_LOAD_MORE){
                            pageNo++;
                            Log.i("=======4444",pageNo+" "+pageSize);
                            loadShops(sortOrder,userId,pageNo,pageSize,typeId);

                        }
                    }
                }
                // Returning true lets each frame draw as normal.
                return true;
            }
        });
    }
    @Override
    public void btnleftOnclick() {

    }

    @Override
    public void btnrightOnclick() {

    }

    @Override
    public void initColor() {

    }

    /**
     * Time of the last accepted category tap, used for the 500 ms guard.
     */
    long lastClickTime;
    /**
     * Picture URLs from the latest non-empty ad list; they are handed to the gallery together with
     * bannerImages.
     */
    private List<String> adUrls;
    //轮播图
    private int[] bannerImages = {
            R.drawable.banner,
    };
    /**
     * Categories shown in the popup; loadClassifies appends to this list, and the popup position
     * indexes into it.
     */
    private ArrayList<ClassifyInfo> classifyItems = new ArrayList<>();

    /**
     * Selecting a category restarts at page 1 in descending order with that category's id as
     * filter, and reloads only if a user is still logged in.
     */
    private AdapterView.OnItemClickListener classifyItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // classifyPopup is non-null here because this listener is only handed to the popup
            // created just before it is shown.
            classifyPopup.dismiss();
            refreshing = true;
            pageNo = 1;
            typeId = classifyItems.get(position).id;
            sortOrder = "desc";
            if (ClientApplication.mainUser != null){
                userId = Integer.parseInt(ClientApplication.mainUser.mId);
                loadShops(sortOrder,userId,pageNo,pageSize,typeId);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Posts without parameters and appends the parsed categories to classifyItems; a failure is
     * only logged, so the category popup stays unavailable.
     */
    private void loadClassifies() {
        OkHttpUtilsPost.postByAction("goodsMallApp/getGoodsType.app", null,new HttpCallBackPost(){
            @Override
            public void onSuccess(BaseResponseData data, String response) {
                super.onSuccess(data, response);
                LogUtil.info("======shopclassify",response);

                classifyList = ClientApplication.dealData(response, ClassifyInfo.class);
                if (classifyList.size() != 0){
                    classifyItems.addAll(classifyList);
                }
            }

            @Override
            public void onFail(String message, String code) {
                super.onFail(message, code);
                LogUtil.info("======shopclassifyFai",code +" "+message);
            }
        }) ;
    }
}
