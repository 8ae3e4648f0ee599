/*
 * Builds and drives a pull-to-refresh list for one category, whose rows live in the shared
 * ResourceAdapter.items list. Page loads go to LoadDataService with the current page index, type 1
 * and the category's viewType; that service appends rows, sets the shared message code and calls
 * onLoad through ResourceAdapter.viewManage. Pulling down restarts at page 1, pulling up asks for
 * the next page until the code reads NO_PAGE. Tapping a row shows a progress dialog and, 500 ms
 * later, starts DetailLoadDataService with that row's link, view type and title.
 */
package com.torsarex.babyjoy.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.torsarex.babyjoy.R;
import com.torsarex.babyjoy.data.ResourceAdapter;
import com.torsarex.babyjoy.service.DetailLoadDataService;
import com.torsarex.babyjoy.service.LoadDataService;
import com.torsarex.framework.util.CommonUtil;
import com.torsarex.babyjoy.view.listview.XListView;
import com.torsarex.framework.util.ShowDialog;
import com.torsarex.framework.widget.NetSimpleAdapter;

import java.util.Date;
import java.util.HashMap;

public class ViewManage implements XListView.IXListViewListener{
	 private XListView mListView;
	 private SimpleAdapter mAdapter;
	 int viewType = 0;
	 public Handler mHandler = new Handler();
	 private Intent intent;
	 /**
	  * 1-based page number sent as searchIndex; back to 1 after init or a refresh, raised by each
	  * load-more.
	  */
	 private int index = 1;
	 /**
	  * Static, so shared across instances; together with index it decides whether onRefresh
	  * refetches.
	  */
	 private static int refreshCnt = 0;

	 /**
	  * Resetting the message code clears a NO_PAGE left by an earlier category, and
	  * geneItems(true) requests regardless of it.
	  */
	 private void init(){
		 index = 1;
		 refreshCnt = 0;
		 ResourceAdapter.setMessageCode(0);
		 ResourceAdapter.items.clear();
		 geneItems(true);
	 }
	 public View getView(int viewType,boolean initFg,final Activity backActivity){
			this.viewType = viewType;
			// init runs before mListView is assigned; that works because geneItems(true) always
			// starts the service and never reaches onLoad, which uses mListView.
			if(initFg){
				init();				
			}
			View xListView = ResourceAdapter.activity.getLayoutInflater().inflate(R.layout.xlistview, null);	

	        ImageView goBack = (ImageView)xListView.findViewById(R.id.goback);
			goBack.setOnClickListener(new View.OnClickListener() {					
					public void onClick(View v) {
						backActivity.onBackPressed();
					}
			});	    		
	    	mListView = (XListView) xListView.findViewById(R.id.xListView);
	    	mListView.setPullLoadEnable(true);
	    	initAdapter();
	    	mListView.setAdapter(mAdapter);
	        // 区分上拉加载更多与下拉刷新
            mListView.setXListViewListener(this); 
            
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            	@Override
            	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            		ListView lv = (ListView) parent;
            		HashMap<String, Object> map = (HashMap<String, Object>) lv.getItemAtPosition(position);
            		final String linkUrl = map.get("linkUrl").toString();
            		final int viewType = Integer.parseInt(map.get("viewType").toString());
            		final String title = map.get("title").toString();
            		
    				ShowDialog.showProgressDialog(ResourceAdapter.activity, ResourceAdapter.activity.getString(R.string.loading), null);
            		
    				// The dialog stays up until DetailLoadDataService closes it, which it does in
    				// every outcome.
    				mHandler.postDelayed(new Runnable() {
    				@Override
						public void run() {
        				Intent intent = new Intent(ResourceAdapter.context,DetailLoadDataService.class);
        				Bundle bundle = new Bundle();	
        		        bundle.putString("linkUrl", linkUrl);//告知后台服务生成内容的key 
        		        bundle.putInt("viewType", viewType);//告知后台服务生成内容的key 
        		        bundle.putString("title", title);//告知后台服务生成内容的key
        		        intent.putExtras(bundle);
        		        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                		ResourceAdapter.context.startService(intent);//启动后台服务
    		        
				}	
            	}, 500);
				}
            });	    	
	    	
			return xListView;
      }	
	 private void initAdapter(){
          mAdapter = new NetSimpleAdapter(ResourceAdapter.context,
          ResourceAdapter.items, R.layout.list_item,
          new String[]{"title","time"},
          new int[]{R.id.list_item_title,R.id.list_item_time});
	 }		 

	 /**
	  * doType true always starts a request; false, as from load-more, skips it once the message
	  * code is NO_PAGE and just stops the indicators. The code is cleared first so an older value
	  * does not linger during the new request.
	  */
	 private void geneItems(boolean doType) {

		 if(doType || ResourceAdapter.getMessageCode() != Constant.NO_PAGE){
		        ResourceAdapter.setMessageCode(0);
				intent = new Intent(ResourceAdapter.context,LoadDataService.class);
				Bundle bundle = new Bundle();	
		        bundle.putInt("searchIndex", index);//告知后台服务生成内容的key  
		        bundle.putInt("type", 1);  
		        bundle.putInt("viewType", viewType);  
		        intent.putExtras(bundle);
		        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		ResourceAdapter.context.startService(intent);//启动后台服务
		 }else{
			 onLoad();
		 }
    }

	 /**
	  * Called by LoadDataService after each type-1 request, whatever the outcome, and by geneItems
	  * when no page is left; also stamps the refresh time.
	  */
	 public void onLoad() {
        ShowDialog.closeProgressDialog();
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(CommonUtil.formatYYYYMMddhms(new Date()));
    }
	@Override
	public void onRefresh() {
		        mHandler.postDelayed(new Runnable() {
	            @Override
	            public void run() {
	                // With refreshCnt at 0 and index still 1, the pull only stops the indicators
	                // without refetching; otherwise the list restarts at page 1 with a new adapter
	                // over the cleared shared list.
	                if(refreshCnt == 0 && index == 1){
	                	onLoad();
    					
	                }else{
	                	index = 1;
			            ResourceAdapter.items.clear();
			            geneItems(true);
			            initAdapter();
			            mListView.setAdapter(mAdapter); 
	                }
	            }
		        }, 2000);		
	}
	@Override
	public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
	            // Example: after page 1, index becomes 2 and LoadDataService fetches page 2; its
	            // rows arrive later through report, not through this notify.
	            index++;
               	geneItems(false);
              	mAdapter.notifyDataSetChanged();    		
            }
        }, 2000);		
	}
}
