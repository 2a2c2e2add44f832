/*
 * Drives the work-circle search screen: a grid of keywords fetched from the server, a list of past
 * searches kept in CacheManager under the key "data", and a search box. initWidget builds both
 * lists and their adapters, fills history from the cache and starts the keyword request.
 * bindListener then attaches click handlers to those adapters, so it must run after initWidget.
 * Every way of starting a search (keyword tap, history tap, keyboard search action) opens
 * WorkSearchDetailsActivity with the query in the "content" extra. Submitting typed text also
 * appends it to historyList and rewrites the whole list to the cache.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.adapter.workcircle.WorkKeywordAdapter;
import com.lorrevel.apisflorea.activity.adapter.workcircle.WorkSearchHistoryAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.WorkKeyInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.util.cache.CacheManager;
import com.lorrevel.apisflorea.util.cache.PdfArrayListInfo;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.SpaceItemDecoration;
import com.lorrevel.apisflorea.view.adapter.sticky.DividerItemDecoration;
import com.lorrevel.apisflorea.view.adapter.manager.MyGridLayoutManager;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;

public class WorkSearchActivity extends BaseActivity {
    @BindView(R.id.stock_edittext)
    EditText stockEdittext;
    @BindView(R.id.id_work_search_finish_tv)
    TextView idWorkSearchFinishTv;
    @BindView(R.id.com_layout_titles)
    RelativeLayout comLayoutTitle;
    @BindView(R.id.recyclerView_search)
    RecyclerView recyclerViewSearch;
    @BindView(R.id.recyclerView_history)
    RecyclerView recyclerViewHistory;
    /**
     * Holds search history across launches; it is read in initWidget and written on every typed
     * search and on clear.
     */
    private CacheManager cacheManager;

    private int searchFlag;

    /**
     * Backs the keyword grid; the adapter holds this same list, so it is cleared and refilled in
     * place and never replaced.
     */
    private ArrayList<WorkKeyInfo> workKeyList;
    private WorkKeywordAdapter workKeyAdapter;

    /**
     * Backs the history list in insertion order; repeated queries are kept, because searches are
     * appended without any check.
     */
    private ArrayList<String> historyList;
    private WorkSearchHistoryAdapter historyAdapter;
    private String searchText;
    private View footerView;
    /**
     * The history object read from the cache in initWidget and never reassigned; onResume
     * decides footer visibility from historyList, not from this first read.
     */
    private PdfArrayListInfo cachedHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        hideTitleMainView();
        setContentLayout(R.layout.activity_work_search_layout);
        ButterKnife.bind(this);
        workKeyList = new ArrayList<>();
        historyList = new ArrayList<>();
        cacheManager = CacheManager.get(this);


        HashMap<String, Integer> keyGridMap = new HashMap<>();
        // Spacing for the keyword grid: 10 dp above and to the left of each item and nothing below
        // or right, converted to pixels for this device.
        keyGridMap.put("top_decoration", DensityUtils.dp2px(context, 10));
        keyGridMap.put("bottom_decoration", 0);
        keyGridMap.put("left_decoration", DensityUtils.dp2px(context, 10));
        keyGridMap.put("right_decoration", 0);
        recyclerViewSearch.addItemDecoration(new SpaceItemDecoration(keyGridMap));

        // 关键字
        recyclerViewSearch.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        // Four keywords per row, with the grid's own scrolling turned off; this manager replaces
        // the horizontal one set just above.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(context, 4);
        gridLayoutManager.setScrollEnabled(false);
        recyclerViewSearch.setLayoutManager(gridLayoutManager);
        workKeyAdapter = new WorkKeywordAdapter(recyclerViewSearch, workKeyList);
        recyclerViewSearch.setAdapter(workKeyAdapter);


        // 搜索历史
        recyclerViewHistory.addItemDecoration(new DividerItemDecoration(Color.parseColor("#E5E5E5"), 2));
        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(context));
        historyAdapter = new WorkSearchHistoryAdapter(recyclerViewHistory, historyList);
        // The footer is inflated against the history list so it gets that parent's layout params,
        // but attachToRoot is false because the adapter adds the footer itself.
        footerView = LayoutInflater.from(context).inflate(R.layout.item_search_foot_view, recyclerViewHistory,false);
        historyAdapter.addFooterView(footerView);
        historyAdapter.setHasMore(false);

        // An absent or empty cache entry removes the footer, since the footer is the clear-history
        // action and there is nothing to clear.
        historyList.clear();
        cachedHistory = (PdfArrayListInfo) cacheManager.getAsObject("data");
        if (cachedHistory != null && cachedHistory.getList().size() > 0) {
            historyList.addAll(cachedHistory.getList());
        } else {
            historyAdapter.removeFooterView(footerView);
        }
        recyclerViewHistory.setAdapter(historyAdapter);
        loadKeywords();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(historyList.size() > 0){
            historyAdapter.addFooterView(footerView);
        }else{
            historyAdapter.removeFooterView(footerView);
        }
    }


    private void loadKeywords() {
        HashMap<String, String> map = new HashMap<>();
        // Posts with no parameters. On success the keyword list is replaced with the parsed
        // WorkKeyInfo items and the grid is refreshed. On failure only a log line is written and
        // the grid keeps what it had, which is empty on first load.
        OkHttpUtilsPost.postByAction("dynamicApp/getDynamicKeySearchData.app",null,new HttpCallBackPost(){
            @Override
            public void onSuccess(BaseResponseData data, String response) {
                super.onSuccess(data, response);
                LogUtil.info("========key",response);
                workKeyList.clear();
                workKeyList.addAll(ClientApplication.dealData(response,WorkKeyInfo.class ));
                workKeyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errorStr, String code) {
                super.onFail(errorStr, code);
                LogUtil.info("========keyFai",code + " " +errorStr);
            }
        });
    }

    @Override
    public void bindListener() {
        idWorkSearchFinishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        workKeyAdapter.setOnItemClickListener(new LoadMoreGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The non-empty guard ignores taps while the list is empty; position indexes
                // workKeyList directly, and that item's keyWord becomes the query.
                if (workKeyList!=null && workKeyList.size()> 0){
                    // 跳转到详情
                    Intent intent = new Intent(context,WorkSearchDetailsActivity.class);
                    intent.putExtra("content",workKeyList.get(position).keyWord);
                    startActivity(intent);
                }

            }
        });

        historyAdapter.setOnItemClickListener(new LoadMoreGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same pattern as the keyword grid, with the stored history string passed
                // unchanged as the query.
                if (historyList!=null && historyList.size()> 0){
                    // 跳转到详情
                    Intent intent = new Intent(context,WorkSearchDetailsActivity.class);
                    intent.putExtra("content",historyList.get(position));
                    startActivity(intent);
                }
            }
        });

        historyAdapter.setFooterClickListener(new LoadMoreGridAdapter.FooterClickListener() {
            @Override
            public boolean onFooterClick(int position) {
                // Clearing empties the list in place, then writes an empty list back under "data"
                // so the next launch also shows no history, and finally drops the footer.
                historyList.clear();
                historyAdapter.notifyDataSetChanged();

                cacheManager.put("data", new PdfArrayListInfo(historyList));
                historyAdapter.removeFooterView(footerView);
                return false;
            }
        });


        stockEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {


            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; other actions go straight to the
                // final return false.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){ // 根据动作ID判断是什么动作
                    // Blank input shows a prompt toast and adds nothing to history.
                    if(TextUtils.isEmpty(stockEdittext.getText().toString())){
                        showShortToast("请输入搜索内容");
                    }else{
                        // Non-empty text is appended, so a query entered twice appears twice, and
                        // the whole list is cached again before the details screen opens.
                        historyList.add(stockEdittext.getText().toString());
                        historyAdapter.notifyDataSetChanged();
                        cacheManager.put("data", new PdfArrayListInfo(historyList));
                        // 跳转到详情
                        Intent intent = new Intent(context,WorkSearchDetailsActivity.class);
                        intent.putExtra("content",stockEdittext.getText().toString());
                        startActivity(intent);
                    }
                    // The keyboard is hidden after either branch.
                    hideKeyboard();

                }
                // Returning false leaves the action unconsumed, so the view's default handling for
                // it still runs.
                return false;
            }
        });
    }
    /**
     * Hides the soft keyboard unless the window's soft input mode is already the hidden state. It
     * needs a focused view for the window token, so nothing happens without focus. HIDE_NOT_ALWAYS
     * leaves a keyboard open if it was shown with SHOW_FORCED.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initColor() {

    }

    @Override
    public void btnleftOnclick() {

    }

    @Override
    public void btnrightOnclick() {

    }
}
