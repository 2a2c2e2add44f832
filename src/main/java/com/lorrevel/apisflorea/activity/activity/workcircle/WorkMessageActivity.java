/*
 * Edits the user's work-circle display name and signature. initWidget fills the two text fields
 * from the "name" and "autograph" extras. The right title-bar button "保存" posts both fields with
 * the current user's id. On success it posts an event carrying the submitted values and closes the
 * screen; on failure it shows the server message as a toast and stays open.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.WorkMessageEventInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.event.EventBusUtil;
import com.lorrevel.apisflorea.util.event.EventMessage;
import com.zhushou.yin.mi.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 工作圈信息界面
 */

public class WorkMessageActivity extends BaseActivity {

    @BindView(R.id.id_people_et)
    EditText idPeopleEt;
    @BindView(R.id.id_qianming_et)
    EditText idQianmingEt;

    private String name = null;
    private String autograph = null;
    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        // The save button is set up before the content layout is inflated and bound.
        showRightTextView_("保存");
        setContentLayout(R.layout.activity_work_message_layout);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            name = getIntent().getStringExtra("name");
            autograph = getIntent().getStringExtra("autograph");

            // A null or empty extra leaves its field as the layout defines it.
            if (name != null && !name.equals("")) {
                idPeopleEt.setText(name);
            }
            if (autograph != null && !autograph.equals("")) {
                idQianmingEt.setText(autograph);
            }
        }
    }

    @Override
    public void bindListener() {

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
        // Nothing is sent when no user is logged in.
        if (ClientApplication.mainUser == null) {
            return;
        }
        // The user's mId string is parsed to an int here and throws NumberFormatException if it is
        // not numeric. The picture is passed as null, so only the signature and name are updated.
        updateWorkCircle(idQianmingEt.getText().toString(), Integer.parseInt(ClientApplication.mainUser.mId),null,idPeopleEt.getText().toString());
    }

    /*
* 更新工作圈资料（签名、头像、名称）
*
*/
    private void updateWorkCircle(final String autograph, int mId, String picture, final String workName) {
        Map m = new HashMap();
        m.put("autograph", autograph);
        m.put("mId", mId);
        // The "picture" key is left out of the request when no picture is given, as happens for
        // every call from btnrightOnclick.
        if (picture != null) {
            m.put("picture", picture);
        }
        m.put("workName",workName);
        // autograph and workName are final so that the callback can put the values that were sent
        // into the event.
        OkHttpUtilsPost.postByAction("account/updateWorkCircleData.app", m, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData data, String result) {
                super.onSuccess(data, result);
                LogUtil.info("========PeopleDetails", result);
                // The event carries the values that were sent in the request.
                EventBusUtil.post(new EventMessage(
                        1118481,
                        new WorkMessageEventInfo(workName,autograph)));
                // The screen closes only after success, so after a failure the typed values remain
                // for another try.
                finish();
            }

            @Override
            public void onFail(String message, String errorCode) {
                super.onFail(message, errorCode);
                LogUtil.info("========PeopleDetailsFai", errorCode + " " + message);
                // Concatenating with "" means a null message is shown as the text "null" rather
                // than throwing.
                CommonUtil.showToast(context,""+message);
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
