/*
 * Searches shop goods by name as the user types and shows the results in a grid with
 * pull-to-refresh and automatic loading of further pages. Text changes, the refresh handler and
 * the load-more handler each call searchGoods with the current text and the shared page counter. A
 * reply is kept only if its name still matches the box; it then replaces or extends shopList and
 * updates the refresh and load-more states. When a grid item is tapped, the entry type from the
 * starting intent is passed on with the goods id.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.adapter.home.HomeShopSearchAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.model.ShoplistInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.zhushou.yin.mi.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeSearchShopActivity extends BaseActivity {

    @BindView(R.id.id_home_search_job_et)
    EditText idHomeSearchJobEt;
    @BindView(R.id.gridView_homes)
    GridViewWithHeaderAndFooter gridViewHomes;
    @BindView(R.id.id_load_lc)
    LoadMoreGridViewContainer idLoadLc;
    @BindView(R.id.id_prsl_re)
    PtrClassicFrameLayout idPrslRe;

    private HomeShopSearchAdapter adapter;
    private int itemWidth;
    private int screenHeight;
    /**
     * Same list instance the adapter was built with; changes appear after notifyDataSetChanged.
     */
    private ArrayList<ShoplistInfo.HomegoodsList.ShopList> shopList;

    /**
     * Page last requested: 1 after new text or a refresh, raised by load-more, lowered when that
     * load-more fails.
     */
    private int page = 1;
    private int pageSize = 20;
    private int lastPageNo;
    private int entryType;
    /**
     * Last page object parsed from a reply. Its lastPage decides whether more can load, and the
     * click handler checks it before filling the extras.
     */
    private ShoplistInfo.HomegoodsList goodsPage;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.home_search_shop));
        setContentLayout(R.layout.activity_search_shop_layout);

        ButterKnife.bind(this);
        //获取入口类型
        entryType = getIntent().getIntExtra("intery", 0);
        shopList = new ArrayList<ShoplistInfo.HomegoodsList.ShopList>();

        //加载更多
        idLoadLc.setAutoLoadMore(true);
        idLoadLc.useDefaultHeader();

        //初始化gridview
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;

        // Item width is the screen width less 30dp; on a 1080px-wide screen at density 3 that is
        // 1080 - 90 = 990px.
        itemWidth = dm.widthPixels - DensityUtils.dp2px(context, 30);
        adapter = new HomeShopSearchAdapter(context, itemWidth, shopList);
        gridViewHomes.setAdapter(adapter);
    }

    /**
     * 搜索接口
     */
    private void searchGoods(final String goodsName, final int pageNo, int pageSize) {

        Map<String, Object> map = new HashMap();
        map.put("goodsName", goodsName);//商品名称
        map.put("pageNo", pageNo);//页数
        map.put("pageSize", pageSize);//每页数量

        //请求网络
        OkHttpUtilsPost.postByAction("goodsMallApp/searchGoods.app", map,
                new HttpCallBackPost() {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onSuccess(BaseResponseData result, String text) {
                        super.onSuccess(result, text);
                        // Replies for text that has since changed are dropped before any state is
                        // touched, so they do not complete the refresh header.
                        if (!goodsName.equals(idHomeSearchJobEt.getText().toString())) {
                            return;
                        }

                        LogUtil.info("==========searchShop", text);
                        goodsPage = JSONUtils.fromJson(text, ShoplistInfo.HomegoodsList.class);
                        if (goodsPage != null) {
                            idPrslRe.refreshComplete();
                            if (pageNo == 1) {
                                shopList.clear();
                            }
                            // The first argument says the result is not empty; the second says
                            // whether more pages remain. pageNo 1 with lastPage 3 leaves loading
                            // on; pageNo 3 ends it.
                            if (pageNo < goodsPage.lastPage) {
                                idLoadLc.loadMoreFinish(false, true);
                            } else {
                                idLoadLc.loadMoreFinish(false, false);
                            }
                            LogUtil.info("=========", "" + goodsPage.count + "");
                            // Items are appended after any clear above, so page 1 replaces the
                            // grid and later pages extend it.
                            for (int i = 0; i < goodsPage.list.size(); i++) {
                                shopList.add(goodsPage.list.get(i));
                            }
                            adapter.notifyDataSetChanged();
                        }

                    }

                    // A failed request shows a toast and finishes the refresh header and the
                    // load-more state.
                    @Override
                    public void onFail(String _error, String _code) {
                        super.onFail(_error, _code);
                        LogUtil.info("==========searchShopFai", _code + " " + _error);
                        CommonUtil.showToast(context, _error);
                        idPrslRe.refreshComplete();
                        // Load-more is finished as still having more, so the user can trigger it
                        // again after an error.
                        idLoadLc.loadMoreFinish(false, true);
                        // Only a failed page that is still current is rolled back, e.g. page 4
                        // back to 3; if a refresh already set page to 1, that value is kept.
                        if (pageNo > 1 && page == pageNo) {
                            page--;
                        }
                    }
                });
    }

    @Override
    public void bindListener() {
        gridViewHomes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, HomeShopDetailsActivity.class);
                Bundle bundle = new Bundle();
                // Without a parsed reply the bundle stays empty. Otherwise the grid position
                // indexes shopList directly, and the id is sent as a string.
                if (goodsPage != null) {
                    bundle.putString("id", shopList.get(position).id + "");
                    bundle.putInt("intery", entryType);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        idHomeSearchJobEt.addTextChangedListener(new HomeSearchShopTextWatcher());
        //刷新数据定义
        idPrslRe.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                searchGoods(idHomeSearchJobEt.getText().toString(), page, pageSize);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passing the grid as the content view lets pull-to-refresh start only when the
                // grid is scrolled to its top.
                return super.checkCanDoRefresh(frame, gridViewHomes, header);
            }
        });

        idLoadLc.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer frame) {
                // The page is raised before the request and rolled back on failure.
                page++;
                searchGoods(idHomeSearchJobEt.getText().toString(), page, pageSize);
            }
        });
    }

    /**
     * 搜索输入监听
     */
    public class HomeSearchShopTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Empty text clears the grid with no request; there is no city check here because the
            // goods search sends no city.
            if (s.toString().length() == 0) {
                shopList.clear();
                adapter.notifyDataSetChanged();
            } else {
                // Each non-empty change restarts the search from page 1.
                page = 1;
                searchGoods(s.toString(), page, pageSize);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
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
