/*
 * Loads the member's hobbies from the server, shows them in a ViewPager of OneFragment pages, and
 * saves the hobbies the member selects. The number of pages is based on twelve hobbies per page.
 * loadInterests fills the static name, status and id lists and seeds interestEndMap with one entry
 * per hobby id, and only then builds the pager adapter and attaches it through the handler.
 * Selection changes arrive through loadListener, which overwrites entries in interestEndMap by id.
 * The save button reads interestEndMap, collects the ids whose status is 1 and posts them as a
 * comma-separated string, and a successful save closes the screen.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.activity.fragment.my.OneFragment;
import com.lorrevel.apisflorea.model.InterestEndInfo;
import com.lorrevel.apisflorea.model.InterestInfo;
import com.lorrevel.apisflorea.model.MyInterestList;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MyInterestActivity extends BaseActivity {

    @BindView(R.id.id_my_interest_vp)
    ViewPager idMyInterestVp;
    @BindView(R.id.id_btn_left)
    LinearLayout idBtnLeft;
    @BindView(R.id.id_my_interest_save_tv)
    TextView id_my_interest_save_tv;
    /**
     * Entries reported by the fragment, keyed by the string key it supplies, and kept across
     * callbacks so that each later callback replays all earlier changes into interestEndMap.
     */
    private LinkedHashMap<String,MyInterestList> myInterestMap = new LinkedHashMap<>();
    /**
     * The three lists below are parallel: index i of names, statuses and ids describes the same
     * hobby, in server order. They are static, so they outlive the activity and are cleared and
     * refilled only by a non-empty server response.
     */
    public static ArrayList<String> hobbyNames = new ArrayList<>();   //显示名称
    public static ArrayList<Integer> hobbyStatuses = new ArrayList<>();   //显示按钮状态
    public static ArrayList<Integer> hobbyIds = new ArrayList<>();  //显示id
    /**
     * Rebuilt from interestEndMap on every save click and holds only ids whose status is 1.
     */
    public static ArrayList<Integer> selectedIds = new ArrayList<>();   //选中的id

    /**
     * Final state per hobby id, seeded from the server response and then overwritten by fragment
     * callbacks; the save button reads it. Because it is keyed by id, a repeated id keeps one
     * entry, the last one written.
     */
    private LinkedHashMap<Integer,InterestEndInfo> interestEndMap;

    private InterestPagerAdapter pagerAdapter;
    /**
     * Zero-based index of the last page, so the pager shows maxPageIndex + 1 pages; remainderCount
     * is the number of hobbies on a partial last page.
     */
    private int maxPageIndex;
    private int remainderCount;
    /**
     * Builds one OneFragment per page and gives it its page number and the three parallel lists.
     */
    class InterestPagerAdapter extends FragmentPagerAdapter {

        public InterestPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The loop only checks that position lies in 0..maxPageIndex, and a new fragment is
            // returned for any such position; outside that range null is returned.
            Fragment oneFragment = null;
            for (int i = 0; i <= maxPageIndex; i++) {
                if (position == i) {
                    oneFragment = new OneFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("num", position);
                    bundle.putStringArrayList("list",hobbyNames);
                    bundle.putIntegerArrayList("postion_",hobbyStatuses);
                    bundle.putIntegerArrayList("postion_id",hobbyIds);
                    oneFragment.setArguments(bundle);
                    return oneFragment;
                }
            }
            return oneFragment;
        }

        @Override
        public int getCount() {
            return maxPageIndex + 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return hobbyNames.get(position);
        }
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }
    /**
     * Created during field initialization on the main thread, so handleMessage runs there; message
     * 0 attaches the adapter that onSuccess has just built.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    idMyInterestVp.setAdapter(pagerAdapter);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void widgetClick(View v) {

    }
    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.my_tab_04));
        setContentLayout(R.layout.activity_my_interest_layout);
        // Binds after setContentLayout so the annotated fields resolve against the views of that
        // layout.
        ButterKnife.bind(this);
        // Must exist before loadInterests and loadListener run, since both write into it.
        interestEndMap = new LinkedHashMap<>();

        new OneFragment().setListener(loadListener);
        loadInterests();

        //page的状态
        idMyInterestVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // An offset of 0 means the pager rests on a page, so the left button shows; while
                // scrolling between pages it is hidden.
                if (positionOffset == 0) {
                    idBtnLeft.setVisibility(View.VISIBLE);
                }else {
                    idBtnLeft.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                Log.i("==========4444","44444");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.i("==========5555","44444");
            }
        });
    }

    private OneFragment.OnInterestDataListener loadListener = new OneFragment.OnInterestDataListener() {
        @Override
        public void onItemData(int isClick, Map loadMap) {
            Log.i("=======MyInterest",isClick+" ");
            // Copies every reported entry into myInterestMap, replacing any entry with the same
            // key.
            Set set=loadMap.entrySet();
            Iterator iterator=set.iterator();
            while(iterator.hasNext()){
                Map.Entry<String,MyInterestList> entry=(Map.Entry<String, MyInterestList>) iterator.next();
                String key=entry.getKey();
                MyInterestList value=entry.getValue();
                myInterestMap.put(key,value);
            }
            // Every accumulated entry, not only those from this call, is written to interestEndMap
            // keyed by its ids, which overwrites the server-seeded status for that hobby.
            Iterator iterator1=myInterestMap.entrySet().iterator();
            while(iterator1.hasNext()){
                Map.Entry<String,MyInterestList> entry=(Map.Entry<String, MyInterestList>) iterator1.next();
                String keys=entry.getKey();
                MyInterestList value=entry.getValue();
                Log.i("=========keys",keys);
                Log.i("=========value",value.isClick +" "+value.title +" "+value.ids +" "+value.sta);
                //存放最终数据
                interestEndMap.put(value.ids,new InterestEndInfo(value.ids,value.sta,value.title));
            }
        }
    };

    private void loadInterests() {
        Map<String, Object> params = new HashMap<>();
        // mId is stored as a string and parsed here; a non-numeric value throws
        // NumberFormatException before any request is sent.
        params.put("mId",Integer.parseInt(application.mainUser.mId));
        OkHttpUtilsPost.postByAction("account/queryAppMemberHobby.app", params, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                application.showProgressDialog(context);
            }

            @Override
            public void onSuccess(BaseResponseData mainBack, String response) {
                super.onSuccess(mainBack, response);
                LogUtil.info("========interest",response);
                application.dismissProgressDialog();
                // A missing body, the literal text null, or an empty list shows nothing; in those
                // cases the pager never gets an adapter.
                if (response != null && !response.equals("null")) {
                    InterestInfo interestInfo = JSONUtils.fromJson(response, InterestInfo.class);
                    if (interestInfo.list.size() != 0) {
                        // Clearing first keeps the three static lists parallel and free of hobbies
                        // left over from an earlier load.
                        hobbyNames.clear();
                        hobbyStatuses.clear();
                        hobbyIds.clear();
                        for(int i = 0; i < interestInfo.list.size(); i++) {
                            hobbyNames.add(interestInfo.list.get(i).hobbyName);
                            hobbyStatuses.add(interestInfo.list.get(i).hobbyStatus);
                            hobbyIds.add(interestInfo.list.get(i).hobbyId);
                            interestEndMap.put(interestInfo.list.get(i).hobbyId,new InterestEndInfo(interestInfo.list.get(i).hobbyId
                                    ,interestInfo.list.get(i).hobbyStatus,interestInfo.list.get(i).hobbyName));
                        }
                        LogUtil.info("========interestsize",hobbyNames.size()+" "+hobbyStatuses.size());
                        // With twelve per page, 25 hobbies give 25/12 = 2 with remainder 1, so
                        // pages 0 to 2. 24 give 2 with remainder 0, which is reduced below to 1,
                        // giving two full pages. 12 give 1, reduced to 0, giving one page.
                        maxPageIndex = hobbyNames.size() / 12;
                        remainderCount = hobbyNames.size() % 12;
                        // Twelve or fewer hobbies fit on a single page, so the left button is
                        // hidden.
                        if (hobbyNames.size() <= 12) {
                            idBtnLeft.setVisibility(View.GONE);
                        }
                        //兴趣为12的倍数时
                        if (hobbyNames.size() !=0 && remainderCount == 0) {
                            // Without this step, an exact multiple of twelve would add an empty
                            // trailing page.
                            maxPageIndex = maxPageIndex-1;
                        }
                        // Created only after maxPageIndex is final, because getCount reads it.
                        pagerAdapter = new InterestPagerAdapter(getSupportFragmentManager());
                        handler.sendEmptyMessage(0);
                    }
                }
            }
            @Override
            public void onFail(String reason, String errorCode) {
                super.onFail(reason, errorCode);
                LogUtil.info("========interestFai",errorCode+" "+reason);
                // The dialog is dismissed on failure as well, so it never stays open after the
                // request ends.
                application.dismissProgressDialog();
            }
        });
    }

    @Override
    public void bindListener() {
        id_my_interest_save_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared so that each click rebuilds the selection from scratch instead of
                // appending to the ids from the previous click.
                selectedIds.clear();
                Iterator iterator1 = interestEndMap.entrySet().iterator();
                while (iterator1.hasNext()) {
                    Map.Entry<Integer,InterestEndInfo> entry=(Map.Entry<Integer, InterestEndInfo>) iterator1.next();
                    int keys = entry.getKey();
                    InterestEndInfo value=entry.getValue();
                    Log.i("=========keys",keys+"");
                    Log.i("=========value",value.name+" "+value.id+" "+value.status);
                    // Status 1 marks a selected hobby; any other value is left out.
                    if (value.status == 1) {
                        selectedIds.add(value.id);
                    }
                }
                // Parsed before the empty check, so a non-numeric id throws even when nothing
                // would be sent.
                int mId = Integer.parseInt(application.mainUser.mId);
                String mHobbyIds = null;
                StringBuffer buffer = new StringBuffer();
                // An empty selection only shows a toast and sends nothing. Otherwise the ids are
                // joined with commas, so ids 3, 7 and 9 become "3,7,9" and a single id 3 becomes
                // "3".
                if (selectedIds.size() == 0) {
                    CommonUtil.showToast(context,"兴趣不能为空");
                }else if (selectedIds.size() == 1) {
                    buffer.append(selectedIds.get(0));
                    mHobbyIds = buffer.toString();
                    saveInterests(mHobbyIds,mId);
                } else {
                    buffer.append(selectedIds.get(0));
                    for (int i = 1; i < selectedIds.size(); i++) {
                        Log.i("======4444",selectedIds.get(i)+"");
                        buffer.append(",").append(selectedIds.get(i));
                    }
                    mHobbyIds = buffer.toString();
                    LogUtil.info("======save_id",mHobbyIds);
                    saveInterests(mHobbyIds,mId);
                }

            }
        });

    }

    /**
     * Posts the comma-separated ids together with the member id; unlike the load, this request
     * shows no progress dialog.
     */
    private void saveInterests(String mHobbyIds,int mId) {
        Map<String, Object> params = new HashMap<>();
        params.put("hobbyIds", mHobbyIds);
        params.put("mId", mId);
        OkHttpUtilsPost.postByAction("account/addAppMemberHobby.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData mainBack, String response) {
                super.onSuccess(mainBack, response);
                LogUtil.info("=======save",response);
                CommonUtil.showToast(context,"保存成功");
                // The screen closes only after a successful save; a failure keeps it open and
                // shows the error message.
                finish();
            }
            @Override
            public void onFail(String reason, String errorCode) {
                super.onFail(reason, errorCode);
                CommonUtil.showToast(context,reason);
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
}
