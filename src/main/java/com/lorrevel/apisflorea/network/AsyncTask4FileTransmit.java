/*
 * AsyncTask base for file transfers that keeps a caller-supplied flag and forwards the framework's
 * onPostExecute and onProgressUpdate to abstract overloads that also receive it, so one callback
 * can tell transfers apart; subclasses narrow doInBackground to return a String.
 */
package com.lorrevel.apisflorea.network;

import android.os.AsyncTask;

public abstract class AsyncTask4FileTransmit extends AsyncTask<Object, Integer, Object> {
	private String flag;
	
	public AsyncTask4FileTransmit(String flag) {
		this.flag = flag;
	}

	@Override
	protected abstract String doInBackground(Object... params);
	
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		
		this.onPostExecute(flag, result);
	}
	
	/**
	 * @param flag 任务标识
	 * @param result 以冒号分隔：前一部分为该操作最终的结果状态（success或failure），后一部分为该操作返回的数据。 
	 */
	protected abstract void onPostExecute(String flag, Object result);  
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		
		this.onProgressUpdate(flag, values);
	}
	
	protected abstract void onProgressUpdate(String flag, Integer... values);
}
