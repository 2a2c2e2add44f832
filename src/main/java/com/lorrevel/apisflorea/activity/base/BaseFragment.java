/*
 * Base fragment with lazy-load hooks and optional EventBus dispatch. setUserVisibleHint records
 * isVisible and calls onVisible, which calls lazyLoad, or onInvisible. onCreateView stores the
 * host activity as context and the class name in TAG_UMENG. Page start and end are reported to the
 * analytics agent in onResume and onPause.
 */
package com.lorrevel.apisflorea.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.lorrevel.apisflorea.util.event.EventBus;
import com.lorrevel.apisflorea.util.event.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends Fragment {
	/**友盟统计的TAG*/
	protected static  String TAG_UMENG = null;
	
	public Context context;
	public View _view;
	public FragmentManager mFM;
	public LayoutInflater layoutInflater;
	protected boolean isVisible;
	protected boolean isPrepared;
	protected boolean hasLoadOnce;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // TAG_UMENG is static, so it holds the simple name of whichever fragment's onCreateView
        // ran last.
        TAG_UMENG = this.getClass().getSimpleName();
        context = getActivity();

		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	
	//友盟
	@Override
	public void onPause() {
		super.onPause();
		// Both page calls use the fixed name "MainScreen" whatever the subclass is.
		MobclickAgent.onPageEnd("MainScreen");
	}
	
	
	//友盟
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onDestroy() {
		// Unregisters only when isRegisterEventBus returns true.
		if(isRegisterEventBus()){
			EventBus.unregister(this);
		}
		super.onDestroy();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// A ViewPager can call setUserVisibleHint before onCreateView, so an overriding lazyLoad
		// may run before the view or context exists.
		if (getUserVisibleHint()) {
			isVisible = true;
			onVisible();
		} else {
			isVisible = false;
			onInvisible();
		}
	}

	protected void onVisible(){
		lazyLoad();
	}

	protected void lazyLoad(){
	}

	protected void onInvisible(){
	}

	protected boolean isRegisterEventBus() {
		return false;
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBusCome(EventMessage message){
		if(message!=null){
			receiveEvent(message);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
	public void onStickyEventBusCome(EventMessage message){
		if(message!=null){
			receiveStickyEvent(message);
		}
	}

	protected void receiveEvent(EventMessage message){

	}

	protected void receiveStickyEvent(EventMessage message){

	}
}
