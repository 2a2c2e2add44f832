/*
 * Minimal fragment-activity base that reports resume and pause to the analytics agent and offers a
 * helper that starts an activity from its class.
 */
package com.lorrevel.apisflorea.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.umeng.analytics.MobclickAgent;

public class BaseFragmentActivity extends FragmentActivity {
	/**
	 * The field initializer runs when the object is constructed, so context is this activity
	 * itself.
	 */
	public Context context =this;
	public FragmentManager mFM;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		//友盟统计
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		//友盟统计
		MobclickAgent.onPause(this);
	}
	
	public void startLoginActivity(Context context) {
    }
	
	//页面跳转
	public void startActivity(Context context, Class<Activity> targetView){
		Intent intent = new Intent(context, targetView);
		startActivity(intent);
	}
}
