/*
 * Lets the user pick up to five industries from a sticky-header list fetched from the server, and
 * returns them through a static listener. initWidget restores earlier picks from the intent's
 * plus-separated names and comma-separated ids, wires both adapters, then requests the industry
 * data. The response is split into parents (pId 0) and children and flattened into parent+child
 * entries for the list. Picks gather in selectedItems, which backs the grid of chosen items and
 * the count label; tapping a grid item removes it. The save button joins the picks, hands them to
 * selectionListener and finishes.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.adapter.my.IndustyStringAdapter;
import com.lorrevel.apisflorea.activity.adapter.my.StickyIndustryAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.ChooseIndustyInfo;
import com.lorrevel.apisflorea.model.ChooseList;
import com.lorrevel.apisflorea.model.grideInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.DateUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.view.CustomGridView;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 说明：   选择行业
 */
public class ChooseIndustyActivity extends BaseActivity {
    @BindView(R.id.lv_sticky_header)
    StickyListHeadersListView lv_sticky_header;
    @BindView(R.id.gridView_homes)
    CustomGridView gridViewHomes;
    @BindView(R.id.id_industy_tv)
    TextView id_industy_tv;


    private StickyIndustryAdapter chooseAdapter;
    private ArrayList<String> demoItems;
    private ArrayList<String> extraList;
    /**
     * Current picks in the order chosen, shared by the grid adapter, the count label and the save
     * handler; changes show in the grid only after gridAdapter.notifyDataSetChanged.
     */
    private ArrayList<grideInfo> selectedItems;
    private IndustyStringAdapter gridAdapter;

    private ArrayList<ChooseIndustyInfo> industyInfos;
    private ArrayList<ChooseIndustyInfo> parentInfos;
    private ArrayList<ChooseIndustyInfo> childInfos;
    /**
     * Flattened entries for the sticky list; empty until the server response arrives.
     */
    private ArrayList<ChooseList> chooseLists;
    private String industyNames;
    private ArrayList<ChooseIndustyInfo> responseInfos = new ArrayList<>();
    /**
     * selectedIds holds the ids passed in the intent on entry and the joined ids on save.
     */
    private String selectedIds, selectedNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initColor() {
    }

    @Override
    public void initWidget() {
        showRightTextView_("保存");
        setTitle(getResources().getString(R.string.my_choose_industy));
        setContentLayout(R.layout.activity_my_choose_industy_layout);
        // Binding again after setContentLayout lets the @BindView fields find views in the newly
        // set layout.
        ButterKnife.bind(this);

        if (getIntent() != null) {
            industyNames = getIntent().getStringExtra("industy");
            selectedIds = getIntent().getStringExtra("id");
        }

        /**初始化**/
        industyInfos = new ArrayList<>();
        demoItems = new ArrayList<>();
        selectedItems = new ArrayList<>();
        parentInfos = new ArrayList<>();
        childInfos = new ArrayList<>();
        chooseLists = new ArrayList<>();
        extraList = new ArrayList<>();

        if (industyNames != null && !industyNames.equals("")) {
            String[] names = DateUtils.splitByPlus(industyNames);
            // Names and ids are paired by index, so the id string needs at least as many
            // comma-separated entries as there are plus-separated names; e.g. names "A+B" with ids
            // "4,9" give (4, A) and (9, B).
            String[] ids = DateUtils.splitByComma(selectedIds);
            for (int i = 0; i < names.length; i++) {
                selectedItems.add(new grideInfo(ids[i], names[i]));
            }
        }
        lv_sticky_header.setDrawingListUnderStickyHeader(true);
        lv_sticky_header.setAreHeadersSticky(true);

        /**将数据设置给适配器**/
        chooseAdapter = new StickyIndustryAdapter(this, chooseLists);
        gridAdapter = new IndustyStringAdapter(this, selectedItems);
        lv_sticky_header.setAdapter(chooseAdapter);
        gridViewHomes.setAdapter(gridAdapter);

        /**测试数据**/
        demoItems.add("1答案是多");
        demoItems.add("12大大撒旦");
        demoItems.add("13发沙发沙");
        demoItems.add("14大发撒啊");
        demoItems.add("15按时发生");
        demoItems.add("26答案是多");
        demoItems.add("17大大撒旦");
        demoItems.add("8发沙发沙");
        demoItems.add("9大发撒啊");
        demoItems.add("10按时发生");
        demoItems.add("11答案是多");
        demoItems.add("12大大撒旦");
        demoItems.add("13发沙发沙");
        demoItems.add("14大发撒啊");
        demoItems.add("15按时发生");
        demoItems.add("16答案是多");
        demoItems.add("17大大撒旦");
        demoItems.add("18发沙发沙");
        demoItems.add("19大发撒啊");
        demoItems.add("20按时发生");

        id_industy_tv.setText(selectedItems.size() + "/5");
        if (selectedItems.size() == 0 || selectedItems == null) {
            gridViewHomes.setVisibility(View.GONE);
            // The counter always shows the preselected count; the closed icon is only set when
            // nothing was preselected.
            id_industy_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_jianliguanbi), null);
        }
        loadProfessionData();
    }

    /**
     * 加载行业数据
     */
    private void loadProfessionData() {
        // Posts with no parameters; the progress dialog opened in onStart is dismissed on both
        // success and failure.
        OkHttpUtilsPost.postByAction("resume/getProfessionData.app", null, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                application.showProgressDialog(context);
            }

            @Override
            public void onSuccess(BaseResponseData baseData, String result) {
                super.onSuccess(baseData, result);
                application.dismissProgressDialog();
                LogUtil.info("=========industy", result);
                // The parsed list replaces responseInfos and is appended to industyInfos, which
                // buildChooseLists then splits.
                responseInfos = ClientApplication.dealData(result, ChooseIndustyInfo.class);
                industyInfos.addAll(responseInfos);
                buildChooseLists();
            }

            @Override
            public void onFail(String result, String code) {
                super.onFail(result, code);
                application.dismissProgressDialog();
                LogUtil.info("=========industyFai", code + " " + result);
                CommonUtil.showToast(context, result);
            }
        });
    }

    /**
     * Splits the response into top-level entries (pId 0) and children. Then, for each parent in
     * response order, it appends every child whose pId equals that parent's id, labelled
     * parent+child. Example: parent {id 3, "IT"} and child {id 7, pId 3, "Java"} give
     * ChooseList(7, "IT+Java", 3). Children with no matching parent are left out, and the result
     * is grouped by parent.
     */
    private void buildChooseLists() {
        for (int j = 0; j < industyInfos.size(); j++) {
            if (industyInfos.get(j).pId == 0) {
                parentInfos.add(industyInfos.get(j));
            } else {
                childInfos.add(industyInfos.get(j));
            }
        }
        for (int i = 0; i < parentInfos.size(); i++) {
            for (int j = 0; j < childInfos.size(); j++) {
                if (childInfos.get(j).pId == parentInfos.get(i).id) {
                    chooseLists.add(new ChooseList(childInfos.get(j).id, parentInfos.get(i).typeName + "+" + childInfos.get(j).typeName, parentInfos.get(i).id));
                }
            }
        }

        for (int i = 0; i < chooseLists.size(); i++) {
            Log.i("========aaaaaaa", chooseLists.get(i).typeName);
        }

        // Hands the filled list to the sticky adapter so the rows appear.
        chooseAdapter.setData(chooseLists);
    }

    @Override
    public void bindListener() {
        //适配器中的点击事件
        chooseAdapter.setListener(new StickyIndustryAdapter.OnIndustryClickListener() {
            @Override
            public void onIndustryChosen(String name, int position, int id) {
                //限制条数
                if (selectedItems.size() < 5) {
                    // Duplicates are detected by the joined name, not the id; a repeat shows a
                    // toast and returns before the grid is refreshed.
                    for (int i = 0; i < selectedItems.size(); i++) {
                        Log.i("======asdada", name + " " + selectedItems.get(i).name);
                        if (name.equals(selectedItems.get(i).name)) {
                            CommonUtil.showToast(context, "该行业已选择，不能重复选择");
                            return;
                        }
                    }
                    // The int id is stored as a string to match ids restored from the intent; e.g.
                    // 7 becomes "7".
                    selectedItems.add(new grideInfo(id + "", name));
                    //设置text的drawableRight
                    id_industy_tv.setText(selectedItems.size() + "/5");
                    id_industy_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_jianlizhankai), null);
                } else {
                    // At the limit the toast is shown, but the code below still shows and
                    // refreshes the grid.
                    CommonUtil.showToast(context, "最多可选5个");
                }
                //显示选择框
                if (selectedItems.size() != 0) {
                    gridViewHomes.setVisibility(View.VISIBLE);
                }
                //刷新适配器
                gridAdapter.notifyDataSetChanged();
            }
        });
        //gridview中的点击事件
        gridViewHomes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After start-up the grid is hidden only by a click that comes when the list is
                // already empty; removing the last item sets the label to 0/5 and leaves the grid
                // visible.
                if (selectedItems.size() == 0) {
                    gridViewHomes.setVisibility(View.GONE);
                } else {
                    // position is used directly as an index into selectedItems, the list the grid
                    // adapter was built with.
                    selectedItems.remove(position);
                    id_industy_tv.setText(selectedItems.size() + "/5");
                    gridAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void btnleftOnclick() {
        finish();
    }

    @Override
    public void btnrightOnclick() {
        // Names are joined with "+" and ids with "," in selection order; e.g. picks (7, "IT+Java")
        // and (9, "IT+Go") give names "IT+Java+IT+Go" and ids "7,9".
        selectedIds = null;
        for (int i = 0; i < selectedItems.size(); i++) {
            if (i == 0) {
                selectedNames = selectedItems.get(i).name;
            } else {
                selectedNames = selectedNames + "+" + selectedItems.get(i).name;
            }
            if (i == 0) {
                selectedIds = selectedItems.get(i).id;
            } else {
                selectedIds = selectedIds + "," + selectedItems.get(i).id;
            }
        }

        // When nothing is selected, both the names and the ids are null. The listener is static
        // and must be set before saving.
        selectionListener.onIndustySelected(selectedNames, selectedIds);
        finish();
    }

    /**
     * Static, so it outlives the instance that set it; setSelectionListener on any instance
     * replaces it, and btnrightOnclick reads it.
     */
    public static IndustySelectionListener selectionListener;

    public void setSelectionListener(IndustySelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public interface IndustySelectionListener {
        void onIndustySelected(String names, String ids);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the fetched and derived lists; selectedItems is left as it is.
        responseInfos.clear();
        industyInfos.clear();
        parentInfos.clear();
        childInfos.clear();
        chooseLists.clear();
    }
}
