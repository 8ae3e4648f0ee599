/*
 * Resolves a tapped list row to its media address and opens it in WebviewActivity. load runs off
 * the main thread: a stored URLInfo matching the view type and title is used when exactly one
 * exists, otherwise the row's page is fetched and a non-empty address found there is stored.
 * report then runs on the main thread, always closing the progress dialog the list opened, and
 * either starts the viewer or shows a not-found, network or unknown-error toast.
 */
package com.torsarex.babyjoy.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import com.torsarex.babyjoy.R;
import com.torsarex.babyjoy.data.ResourceAdapter;
import com.torsarex.babyjoy.model.URLInfo;
import com.torsarex.babyjoy.view.WebviewActivity;
import com.torsarex.framework.util.ShowDialog;

import java.io.IOException;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DetailLoadDataService extends Service {

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	@Override
	public void onStart(final Intent intent, int startId) {
		super.onStart(intent, startId);
		// The item page fetch blocks for up to 30 s, so load runs in the background, and report
		// takes its address or its failure back to the main thread, where the dialog and toasts live.
		new AsyncTask<Void, Void, Exception>() {
			private String resultUrl;
			@Override
			protected Exception doInBackground(Void... params) {
				try {
					resultUrl = load(intent);
				} catch (Exception e) {
					return e;
				}
				return null;
			}
			@Override
			protected void onPostExecute(Exception error) {
				report(intent, resultUrl, error);
			}
		}.execute();
	}
	/**
	 * The media address of the item that the intent names: the stored one, or else the one on
	 * its page, which is then stored.
	 */
	private String load(Intent intent) throws IOException {
			String url = intent.getExtras().getString("linkUrl");
			int viewType = intent.getExtras().getInt("viewType");
			String title = intent.getExtras().getString("title");
			List<URLInfo> lstURLInfo = ResourceAdapter.urlInfoDao.rawQuery("select s.* from t_URLInfo s where s.viewType=? and s.name= ? ", new String[]{String.valueOf(viewType),title});
			String resultUrl = "";
			// Zero or several matching rows both lead to a network fetch.
			if(lstURLInfo != null && lstURLInfo.size() == 1){//数据库存在链接地址
				resultUrl = lstURLInfo.get(0).getUrl();
			}else{
				resultUrl = getDataByUrl(url,viewType);//从网络获取链接
				if(resultUrl != null && !"".equals(resultUrl)){
					URLInfo entity = new URLInfo();
					entity.setViewType(viewType);
					entity.setName(title);
					entity.setUrl(resultUrl);
					ResourceAdapter.urlInfoDao.insert(entity,true);//保存链接到数据库
				}
			}
			return resultUrl;
	}
	/**
	 * Rethrowing the background error routes it to the catch blocks below: IOException, including
	 * a timeout, gets the network toast, anything else the unknown-error toast.
	 */
	private void report(Intent intent, String resultUrl, Exception error) {
		try {
			if(error != null){
				throw error;
			}
			ShowDialog.closeProgressDialog();
			if(resultUrl != null && !"".equals(resultUrl)){
				Intent i=new Intent();
				i.setClass(ResourceAdapter.activity,WebviewActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("linkUrl", resultUrl);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The address is nested: a bundle under the extra result holds it under the key
				// linkUrl.
				i.putExtra("result", bundle);		
				this.stopService(intent);		
				this.startActivity(i);	
			}else{
				Toast.makeText(this, this.getString(R.string.data_notfound), Toast.LENGTH_LONG).show();
			}
		} catch (IOException e) {
			Toast.makeText(this, this.getString(R.string.net_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
			ShowDialog.closeProgressDialog();
		} catch (Exception e) {
			Toast.makeText(this, this.getString(R.string.UNKNOWN_ERROR), Toast.LENGTH_LONG).show();
			e.printStackTrace();
			ShowDialog.closeProgressDialog();
		}
	}
	/**
	 * A page without OBJECT#swf yields an empty string and the not-found toast; a 30 s timeout or
	 * an HTTP error status surfaces as IOException.
	 */
	private String getDataByUrl(String url,int viewType) throws IOException {
		Document doc = Jsoup.connect(url).timeout(30000).get();//取得网页的源代码				
		Elements listWrap = doc.select("OBJECT#swf");//取得内容
		String linkUrl = "";
		if(listWrap != null && listWrap.size() > 0){
			// If that OBJECT holds no embed, first() returns null and the resulting exception ends
			// in the unknown-error toast.
			Element embed = listWrap.first().select("embed").first();
			linkUrl = embed.attributes().get("src");//取得url
		}
		return linkUrl;
	}
}
