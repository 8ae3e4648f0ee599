/*
 * Fetches one page of a category listing and appends its entries to the shared
 * ResourceAdapter.items list. load runs off the main thread: it picks the listing prefix for the
 * intent's viewType, adds the searchIndex page number and the .html suffix, and turns every link
 * inside the first div.list into a row map. report then runs on the main thread; on success it
 * appends the rows, sets the message code to SUCCESS_FULL and either stops the list's indicators
 * (type 1) or opens ItemViewActivity from the loading screen, and on failure it records a status
 * code and shows a toast. Every path ends by stopping the service.
 */
package com.torsarex.babyjoy.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.widget.Toast;

import com.torsarex.babyjoy.R;
import com.torsarex.babyjoy.common.Constant;
import com.torsarex.babyjoy.data.ResourceAdapter;
import com.torsarex.babyjoy.view.item.ItemViewActivity;
import com.torsarex.framework.util.ShowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.HttpStatusException;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class LoadDataService extends Service {

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	@Override
	public void onStart(final Intent intent, int startId) {
		super.onStart(intent, startId);
		// The page fetch blocks for up to 30 s, so load runs in the background, and report takes
		// its page or its failure back to the main thread, where the list, dialog and toasts live.
		new AsyncTask<Void, Void, Exception>() {
			// Filled in the background but merged into ResourceAdapter.items only by report on the
			// main thread, so this task never touches the shared list off the main thread.
			private final List<Map<String,Object>> page = new ArrayList<Map<String,Object>>();
			@Override
			protected Exception doInBackground(Void... params) {
				try {
					load(intent, page);
				} catch (Exception e) {
					return e;
				}
				return null;
			}
			@Override
			protected void onPostExecute(Exception error) {
				report(intent, page, error);
			}
		}.execute();
	}
	/**
	 * Reads the page that the intent asks for into page.
	 */
	private void load(Intent intent, List<Map<String,Object>> page) throws IOException {
			// 1-based page number, taken from ViewManage.index for type 1 requests.
			int searchIndex = intent.getExtras().getInt("searchIndex");
			int viewType = intent.getExtras().getInt("viewType");
			String url = null;
			// Each list-row id picks one listing prefix ending in _hot_; the page number and
			// suffix are added below.
			if(viewType == R.id.story_row1){
				url = "http://flash.78baby.com/list/ertongjiaoyu/1-1_hot_";
			}else if(viewType == R.id.story_row2){
				url = "http://flash.78baby.com/list/ertongjiaoyu/1-2_hot_";
			}else if(viewType == R.id.story_row3){
				url = "http://flash.78baby.com/list/ertongjiaoyu/1-3_hot_";
			}else if(viewType == R.id.story_row4){
				url = "http://flash.78baby.com/list/ertongjiaoyu/1-4_hot_";
			}else if(viewType == R.id.story_row5){
				url = "http://flash.78baby.com/list/ertongjiaoyu/1-5_hot_";
			}else if(viewType == R.id.story_row6){
				url = "http://flash.78baby.com/list/ertongjiaoyu/1-34_hot_";
			}else if(viewType == R.id.story_row7){
				url = "http://flash.78baby.com/list/ertongjiaoyu/1-35_hot_";
			}else if(viewType == R.id.story_row8){
				url = "http://flash.78baby.com/list/ertongjiaoyu/1-36_hot_";
			}else if(viewType == R.id.knowledge_row1){
				url = "http://flash.78baby.com/list/ertongxuexi/4-15_hot_";
			}else if(viewType == R.id.knowledge_row2){
				url = "http://flash.78baby.com/list/ertongxuexi/4-16_hot_";
			}else if(viewType == R.id.knowledge_row3){
				url = "http://flash.78baby.com/list/ertongxuexi/4-17_hot_";
			}else if(viewType == R.id.knowledge_row4){
				url = "http://flash.78baby.com/list/ertongxuexi/4-18_hot_";
			}else if(viewType == R.id.knowledge_row5){
				url = "http://flash.78baby.com/list/ertongxuexi/4-19_hot_";
			}else if(viewType == R.id.knowledge_row6){
				url = "http://flash.78baby.com/list/ertongxuexi/4-20_hot_";
			}else if(viewType == R.id.knowledge_row7){
				url = "http://flash.78baby.com/list/ertongxuexi/4-38_hot_";
			}else if(viewType == R.id.knowledge_row8){
				url = "http://flash.78baby.com/list/ertongxuexi/4-42_hot_";
			}else if(viewType == R.id.knowledge_row9){
				url = "http://flash.78baby.com/list/ertongxuexi/4-53_hot_";
			}else if(viewType == R.id.song_row1){
				url = "http://flash.78baby.com/list/ertonggequ/2-6_hot_";
			}else if(viewType == R.id.song_row2){
				url = "http://flash.78baby.com/list/ertonggequ/2-7_hot_";
			}else if(viewType == R.id.song_row3){
				url = "http://flash.78baby.com/list/ertonggequ/2-8_hot_";
			}else if(viewType == R.id.song_row4){
				url = "http://flash.78baby.com/list/ertonggequ/2-37_hot_";
			}else if(viewType == R.id.song_row5){
				url = "http://flash.78baby.com/list/ertonggequ/2-65_hot_";
			}else if(viewType == R.id.english_row1){
				url = "http://flash.78baby.com/list/ertongxueyingyu/5-21_hot_";
			}else if(viewType == R.id.english_row2){
				url = "http://flash.78baby.com/list/ertongxueyingyu/5-22_hot_";
			}else if(viewType == R.id.english_row3){
				url = "http://flash.78baby.com/list/ertongxueyingyu/5-23_hot_";
			}else if(viewType == R.id.english_row4){
				url = "http://flash.78baby.com/list/ertongxueyingyu/5-24_hot_";
			}else if(viewType == R.id.english_row5){
				url = "http://flash.78baby.com/list/ertongxueyingyu/5-25_hot_";
			}else if(viewType == R.id.english_row6){
				url = "http://flash.78baby.com/list/ertongxueyingyu/5-33_hot_";
			}else if(viewType == R.id.english_row7){
				url = "http://flash.78baby.com/list/ertongxueyingyu/5-39_hot_";
			}else if(viewType == R.id.english_row8){
				url = "http://flash.78baby.com/list/ertongxueyingyu/5-40_hot_";
			}else if(viewType == R.id.game_row1){
				url = "http://flash.78baby.com/list/ertongyouxi/3-9_hot_";
			}else if(viewType == R.id.game_row2){
				url = "http://flash.78baby.com/list/ertongyouxi/3-10_hot_";
			}else if(viewType == R.id.game_row3){
				url = "http://flash.78baby.com/list/ertongyouxi/3-11_hot_";
			}else if(viewType == R.id.game_row4){
				url = "http://flash.78baby.com/list/ertongyouxi/3-12_hot_";
			}else if(viewType == R.id.game_row5){
				url = "http://flash.78baby.com/list/ertongyouxi/3-13_hot_";
			}else if(viewType == R.id.game_row6){
				url = "http://flash.78baby.com/list/ertongyouxi/3-14_hot_";
			}else if(viewType == R.id.game_row7){
				url = "http://flash.78baby.com/list/ertongyouxi/3-26_hot_";
			}else if(viewType == R.id.game_row8){
				url = "http://flash.78baby.com/list/ertongyouxi/3-32_hot_";
			}else if(viewType == R.id.game_row9){
				url = "http://flash.78baby.com/list/ertongyouxi/3-43_hot_";
			}else if(viewType == R.id.game_row10){
				url = "http://flash.78baby.com/list/ertongyouxi/3-44_hot_";
			}else if(viewType == R.id.game_row11){
				url = "http://flash.78baby.com/list/ertongyouxi/3-45_hot_";
			}
			// With an unmatched id nothing is fetched and page stays empty, so report still counts
			// it as success with zero rows.
			if(url != null){
				// Example: searchIndex 3 turns a prefix ending _hot_ into one ending _hot_3.html.
				url += (searchIndex + Constant.URL_SUFFIX);
				getDataByUrl(url,viewType,page);
			}
	}
	private void report(Intent intent, List<Map<String,Object>> page, Exception error) {
		// Type 1 comes from ViewManage's paging; any other value takes the launch path through
		// ResourceAdapter.loadUI.
		int type = intent.getExtras().getInt("type");
	try {
			if(error != null){
				// Rethrowing the background error lets the catch blocks pick the status code and
				// toast; HttpStatusException must come before IOException because it is a subclass
				// of it.
				throw error;
			}
			ResourceAdapter.items.addAll(page);
			ResourceAdapter.setMessageCode(Constant.SUCCESS_FULL);
			stopService(intent); 
			// For the list, onLoad closes the progress dialog and stops the refresh and load-more
			// indicators.
			if(type == 1){
				ResourceAdapter.viewManage.onLoad();
			}else{
				
				// Launch path: opens the item list from the loading activity with a slide
				// transition, then finishes the loading activity so back skips it.
				Intent i=new Intent();
				i.setClass(ResourceAdapter.loadUI,ItemViewActivity.class);
				ResourceAdapter.loadUI.startActivity(i);
				ResourceAdapter.loadUI.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
				ResourceAdapter.loadUI.finish();
			}
		} catch (HttpStatusException e) {
			// A 404 means the index is past the last page; NO_PAGE makes later load-more calls
			// skip the request. Any other status is a failed link, as in the IOException branch.
			if(e.getStatusCode() == 404){
				ResourceAdapter.setMessageCode(Constant.NO_PAGE);
				Toast.makeText(this, this.getString(R.string.nodata), Toast.LENGTH_LONG).show();
			}else{
				ResourceAdapter.setMessageCode(Constant.NET_LINK_ERROR);
				Toast.makeText(this, this.getString(R.string.net_error), Toast.LENGTH_LONG).show();
				ShowDialog.closeProgressDialog();
			}
			// Both status branches still stop the list's indicators, which also closes the
			// progress dialog.
			if(type == 1){
				ResourceAdapter.viewManage.onLoad();
			}
		} catch (IOException e) {
			// Timeouts and other connection failures land here; NET_LINK_ERROR does not block
			// later load-more requests, which only check for NO_PAGE.
			ResourceAdapter.setMessageCode(Constant.NET_LINK_ERROR);
			Toast.makeText(this, this.getString(R.string.net_error), Toast.LENGTH_LONG).show();
			ShowDialog.closeProgressDialog();
			if(type == 1){
				ResourceAdapter.viewManage.onLoad();
			}
		} catch (Exception e) {
			// Anything else, such as a runtime error from parsing, records UNKNOWN_ERROR.
			ResourceAdapter.setMessageCode(Constant.UNKNOWN_ERROR);
			Toast.makeText(this, this.getString(R.string.UNKNOWN_ERROR), Toast.LENGTH_LONG).show();
			ShowDialog.closeProgressDialog();
			e.printStackTrace();
			if(type == 1){
				ResourceAdapter.viewManage.onLoad();
			}
		} finally{
			// Runs on every path, so each start stops the service even when the request failed.
			this.stopService(intent);
		}
	}
	/**
	 * Appends to page only; report adds it to ResourceAdapter.items, which callers clear before
	 * asking for page 1.
	 */
	private void getDataByUrl(String url,int viewType,List<Map<String,Object>> page) throws IOException {
		// 30 s timeout; with jsoup's defaults an HTTP error status throws HttpStatusException,
		// which report reads for the 404 case.
		Document doc = Jsoup.connect(url).timeout(30000).get();//取得网页的源代码

		// Only the first div.list is read; a page without one adds no rows and still counts as
		// success.
		Elements listWrap = doc.select("div.list");//取得内容
		if(listWrap != null && listWrap.size() > 0){
			// select finds anchors at any depth inside that div, so every such link becomes a row.
			Elements list = listWrap.first().select("a");
			if(list != null && list.size() > 0 ){
				for(int i = 0;i < list.size();i++){
					Element ea = list.get(i);
					// The raw attribute value, not resolved against the page address; it is passed
					// as-is to DetailLoadDataService as linkUrl.
					String href = ea.attributes().get("href");
					// Combined text of the anchor and everything inside it, used as the row title
					// and later as the lookup name for stored URLInfo rows.
					String title = ea.text();
					// Stays empty when the anchor holds no image.
					String titleImg = "";
					Elements eimgs = ea.select("img");
					if(eimgs != null && eimgs.size() > 0){
						Element eimg = eimgs.first();
						titleImg = eimg.attributes().get("src");
					}
			        Map<String,Object> map = new HashMap<String,Object>();
			        map.put("title", title);
			        map.put("titleImg", titleImg);
			        map.put("linkUrl", href);
			        // Stored as an Integer; ViewManage's click handler parses it back from its
			        // string form.
			        map.put("viewType", viewType);
					page.add(map);				
				}
			}
		}
	}


}
