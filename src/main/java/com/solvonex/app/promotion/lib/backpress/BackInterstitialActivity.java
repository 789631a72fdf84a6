/*
 * Shows a full-screen grid of promoted apps. onCreate reads a "calling_from" action string and a
 * serialized list of FullScreenBackModel from the starting intent. With network, an empty list
 * makes init() build the screen and fetch entries from a web service through LongOperation, which
 * adds them one at a time. A non-empty list makes initList() build the same screen over the passed
 * entries without fetching. A stored counter flips on each showing so the grid alternates between
 * one and two columns. Tapping an entry opens its store page; closing or pressing back broadcasts
 * the calling_from string as an intent action.
 */
package com.solvonex.app.promotion.lib.backpress;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvonex.app.promotion.lib.TaskPerformer;
import com.solvonex.app.promotion.lib.util.Util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;

public class BackInterstitialActivity extends Activity {
	GridView myGridView;
	RelativeLayout mMainRelativeLayout;
	DoubleColumAdapter mDoubleColumAdapter;
	SingleColumAdapter mSingleColumAdapter;
	/**
	 * Shared by both adapters and the item click listeners; grid positions index straight into it,
	 * so its order is the display order.
	 */
	ArrayList<FullScreenBackModel> myServerList;
	/**
	 * Action of the broadcast sent on close; the value "finish_state" is also broadcast when the
	 * screen closes because there is no network or no entries.
	 */
	public String current_state;
	private ImageView closeImage;
	private SharedPreferences.Editor mBackFullpageEditor;
	private SharedPreferences mBackFullpageSharedPref;
	/**
	 * Counter value read before it is flipped; 0 means the single-column adapter is attached,
	 * which onProgressUpdate relies on to notify the right adapter.
	 */
	int  count;

	/**
	 * Builds the screen for the fetch case: a header, a close button and the grid, then starts
	 * LongOperation to fill the empty list.
	 */
	public void init(){
		mMainRelativeLayout = new RelativeLayout(this);
		mMainRelativeLayout.setBackgroundColor(Color.parseColor("#e7e7e7"));
		mBackFullpageSharedPref = getSharedPreferences("fullpage_icon_db", Context.MODE_PRIVATE);
		mBackFullpageEditor=mBackFullpageSharedPref.edit();
		closeImage = new ImageView(this);
		myGridView = new GridView(this);
		
		RelativeLayout mTextViewRl=new RelativeLayout(this);
		// Both ids let RelativeLayout rules refer to these views: the second separator sits BELOW
		// the title, and the grid sits BELOW the header.
		mTextViewRl.setId(10001);
		
		View mTopLineSeprator=new View(this);
		mTopLineSeprator.setBackgroundColor(Color.parseColor("#0066cc"));
		 RelativeLayout.LayoutParams mTopLineSepratorParams = new RelativeLayout.LayoutParams(
	                RelativeLayout.LayoutParams.FILL_PARENT, 7);
	        mTopLineSepratorParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	        mTopLineSeprator.setLayoutParams(mTopLineSepratorParams);
		mTextViewRl.addView(mTopLineSeprator);
		
		
		RelativeLayout.LayoutParams mRelativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
		);
		mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mTextViewRl.setLayoutParams(mRelativeParams);
		mTextViewRl.setBackgroundColor(Color.parseColor("#0094f2"));
		TextView mTextView=new TextView(this);
		mTextView.setTextColor(Color.WHITE);
		mTextView.setText("TODAY'S BEST APPS");
		mTextView.setTextSize(22);
		mTextView.setId(1001);
		RelativeLayout.LayoutParams mTextViewParams= new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
		);
		mTextViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mTextViewParams.setMargins(0, 15, 0, 10);
		mTextView.setLayoutParams(mTextViewParams);
		mTextViewRl.addView(mTextView);
		
		
		View mLineSeprator=new View(this);
		mLineSeprator.setBackgroundColor(Color.parseColor("#0066cc"));
		 RelativeLayout.LayoutParams mLineSepratorParams = new RelativeLayout.LayoutParams(
	                RelativeLayout.LayoutParams.FILL_PARENT, 7);
	        mLineSepratorParams.addRule(RelativeLayout.BELOW, mTextView.getId());
	        mLineSeprator.setLayoutParams(mLineSepratorParams);
		mTextViewRl.addView(mLineSeprator);
		
		mTextViewRl.invalidate();
		mMainRelativeLayout.addView(mTextViewRl);
		
		// Replaces the list from onCreate with a fresh empty one before both adapters are built
		// over it, so the adapters and the task share this instance.
		myServerList = new ArrayList<FullScreenBackModel>();
		myServerList.clear();
		mSingleColumAdapter = new SingleColumAdapter(BackInterstitialActivity.this, myServerList);
		mDoubleColumAdapter = new DoubleColumAdapter(BackInterstitialActivity.this, myServerList);
		// alternate between the single and the double column layout on each showing
		count=mBackFullpageSharedPref.getInt("fullpage_icon_back_count",0);
		if(count==0){
			mSingleColumAdapter = new SingleColumAdapter(BackInterstitialActivity.this, myServerList);
			myGridView.setAdapter(mSingleColumAdapter);
			myGridView.setNumColumns(1);
			// Example: a stored 0 shows one column now and stores 1, so the next showing uses two
			// columns and stores 0 again.
			mBackFullpageEditor.putInt("fullpage_icon_back_count",1);
			mBackFullpageEditor.commit();
		}else{
			myGridView.setAdapter(mDoubleColumAdapter);
			myGridView.setNumColumns(2);
			myGridView.setHorizontalSpacing(5);
			myGridView.setVerticalSpacing(5);
			mBackFullpageEditor.putInt("fullpage_icon_back_count",0);
			mBackFullpageEditor.commit();
		}
		myGridView.setBackgroundColor(Color.parseColor("#e7e7e7"));
		// Started after the adapter is attached, so each notifyDataSetChanged from
		// onProgressUpdate reaches the grid.
		new LongOperation().execute(myServerList);
		
		closeImage.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		RelativeLayout.LayoutParams closeLayout  = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		closeLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		closeImage.setLayoutParams(closeLayout);
		mMainRelativeLayout.addView(closeImage);
		RelativeLayout.LayoutParams mGridViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		mGridViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mGridViewParams.addRule(RelativeLayout.BELOW, mTextViewRl.getId());
		myGridView.setLayoutParams(mGridViewParams);
		myGridView.setBackgroundColor(Color.parseColor("#e7e7e7"));
		mMainRelativeLayout.addView(myGridView);
		setContentView(mMainRelativeLayout);
    
		closeImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				setBroadCast();
			}
		});
		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The tapped position indexes myServerList directly, which works because both
				// adapters are built over this same list.
				intent.setData(Uri.parse("market://details?id=" + myServerList.get(position).getPkgName()));
				startActivity(intent);
				// The activity finishes after handing off to the store, so no close broadcast is
				// sent on this path.
				finish();
			}
		});
	}

	/**
	 * Same layout and column alternation as init, but it keeps the list passed in the intent and
	 * starts no fetch.
	 */
	public void initList(){
		mMainRelativeLayout = new RelativeLayout(this);
		mMainRelativeLayout.setBackgroundColor(Color.parseColor("#e7e7e7"));
		mBackFullpageSharedPref = getSharedPreferences("fullpage_icon_db", Context.MODE_PRIVATE);
		mBackFullpageEditor=mBackFullpageSharedPref.edit();
		closeImage = new ImageView(this);
		myGridView = new GridView(this);

		RelativeLayout mTextViewRl=new RelativeLayout(this);
		mTextViewRl.setId(10001);

		View mTopLineSeprator=new View(this);
		mTopLineSeprator.setBackgroundColor(Color.parseColor("#0066cc"));
		RelativeLayout.LayoutParams mTopLineSepratorParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 7);
		mTopLineSepratorParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mTopLineSeprator.setLayoutParams(mTopLineSepratorParams);
		mTextViewRl.addView(mTopLineSeprator);


		RelativeLayout.LayoutParams mRelativeParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT
		);
		mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mTextViewRl.setLayoutParams(mRelativeParams);
		mTextViewRl.setBackgroundColor(Color.parseColor("#0094f2"));
		TextView mTextView=new TextView(this);
		mTextView.setTextColor(Color.WHITE);
		mTextView.setText("TODAY'S BEST APPS");
		mTextView.setTextSize(22);
		mTextView.setId(1001);
		RelativeLayout.LayoutParams mTextViewParams= new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT
		);
		mTextViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mTextViewParams.setMargins(0, 15, 0, 10);
		mTextView.setLayoutParams(mTextViewParams);
		mTextViewRl.addView(mTextView);


		View mLineSeprator=new View(this);
		mLineSeprator.setBackgroundColor(Color.parseColor("#0066cc"));
		RelativeLayout.LayoutParams mLineSepratorParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 7);
		mLineSepratorParams.addRule(RelativeLayout.BELOW, mTextView.getId());
		mLineSeprator.setLayoutParams(mLineSepratorParams);
		mTextViewRl.addView(mLineSeprator);

		mTextViewRl.invalidate();
		mMainRelativeLayout.addView(mTextViewRl);


		// Built over the list taken from the intent in onCreate, so the entries are shown
		// immediately.
		mSingleColumAdapter = new SingleColumAdapter(BackInterstitialActivity.this, myServerList);
		mDoubleColumAdapter = new DoubleColumAdapter(BackInterstitialActivity.this, myServerList);
		count=mBackFullpageSharedPref.getInt("fullpage_icon_back_count",0);
		if(count==0){
			mSingleColumAdapter = new SingleColumAdapter(BackInterstitialActivity.this, myServerList);
			myGridView.setAdapter(mSingleColumAdapter);
			myGridView.setNumColumns(1);
			mBackFullpageEditor.putInt("fullpage_icon_back_count",1);
			mBackFullpageEditor.commit();
		}else{
			myGridView.setAdapter(mDoubleColumAdapter);
			myGridView.setNumColumns(2);
			myGridView.setHorizontalSpacing(5);
			myGridView.setVerticalSpacing(5);
			mBackFullpageEditor.putInt("fullpage_icon_back_count",0);
			mBackFullpageEditor.commit();
		}
		myGridView.setBackgroundColor(Color.parseColor("#e7e7e7"));

		closeImage.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		RelativeLayout.LayoutParams closeLayout  = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		closeLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		closeImage.setLayoutParams(closeLayout);
		mMainRelativeLayout.addView(closeImage);
		RelativeLayout.LayoutParams mGridViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		mGridViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mGridViewParams.addRule(RelativeLayout.BELOW, mTextViewRl.getId());
		myGridView.setLayoutParams(mGridViewParams);
		myGridView.setBackgroundColor(Color.parseColor("#e7e7e7"));
		mMainRelativeLayout.addView(myGridView);
		setContentView(mMainRelativeLayout);

		closeImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				setBroadCast();
			}
		});
		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
									final int position, long arg3) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=" + myServerList.get(position).getPkgName()));
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * Routes back through setBroadCast so that pressing back also sends the close broadcast.
	 */
	public void onBackPressed(){
		setBroadCast();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    myServerList = new ArrayList<FullScreenBackModel>();
		myServerList.clear();
	    Intent myIntent = getIntent();
	    Bundle bundle=myIntent.getExtras();
	    current_state= bundle.getString("calling_from");
	    // Replaces the empty list created just above with the one passed by the caller.
	    myServerList = (ArrayList<FullScreenBackModel>) myIntent.getSerializableExtra("array_list_key");
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    // requestWindowFeature has to run before setContentView, which init and initList call
	    // later.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
	    if(Util.isNetworkAvailable(this))
		{
			// an empty list is loaded from the server, a passed one is shown as is
			if(myServerList.size()==0) {
				init();
			}else if(myServerList.size()>0) {
				initList();
			}
		}else{
			// Without network only "finish_state" is broadcast; any other caller state just sees
			// the activity finish.
			if(current_state.equalsIgnoreCase("finish_state"))
			{
				Intent intent = new Intent(current_state);
				sendBroadcast(intent);
			}
			finish();
		} 
	}
	
	/**
	 * super.onBackPressed finishes the activity by default; the broadcast is then sent for any
	 * value of current_state.
	 */
	public void setBroadCast()
	{
		super.onBackPressed();
		Intent intent = new Intent(current_state);
		sendBroadcast(intent);
	}
	
	
	/**
	 * Fetches entries off the main thread and hands each one to the main thread through
	 * publishProgress.
	 */
	private class LongOperation extends AsyncTask<ArrayList<FullScreenBackModel>, FullScreenBackModel, Void> {

		@Override
		protected Void doInBackground(ArrayList<FullScreenBackModel>... params) 
		{
			boolean check = Util.isNetworkAvailable(BackInterstitialActivity.this);
			try
			{
				if(check)
				{
					// Form body with a fixed id, written as the raw bytes of this string.
					String POST_PARAMS = "id=" + "1423";
					URL url;
					url = new URL("http://promo-host.example/mypromotion/iconintertial/icon_intertials2.php");
					HttpURLConnection httpURLConnection = (HttpURLConnection) url
							.openConnection();
					httpURLConnection.setRequestMethod("POST");
					httpURLConnection.setDoInput(true);
					httpURLConnection.setDoOutput(true);

					OutputStream os = httpURLConnection.getOutputStream();
					os.write(POST_PARAMS.getBytes());
					os.flush();
					os.close();
					// Reading the status code completes the request; any status other than 200
					// adds nothing, so onPostExecute closes the screen.
					int responseCode = httpURLConnection.getResponseCode();

					if (responseCode == HttpURLConnection.HTTP_OK)
					{
						InputStream in = new BufferedInputStream( httpURLConnection.getInputStream());
						BufferedReader reader = new BufferedReader(new InputStreamReader(in));
						StringBuilder sb = new StringBuilder();
						String line = null;
						// readLine drops line breaks, and joining the lines leaves valid JSON text
						// intact.
						while ((line = reader.readLine()) != null)
						{
							sb.append(line);
						}
						reader.close();
						// The reply must be a JSON array; each element's text is parsed again by
						// Gson into a FullScreenBackModel.
						JSONArray myServerArray = new JSONArray(sb.toString());
						for (int i = 0; i < myServerArray.length(); i++)
						{
								FullScreenBackModel myModel = (FullScreenBackModel) TaskPerformer.parse(
										myServerArray.getString(i),
										FullScreenBackModel.class);
								// The 100 ms pause makes entries appear one by one; for example,
								// 10 entries take about a second.
								publishProgress(myModel);
									Thread.sleep(100);

						}
					}
				}
			} catch( Exception e) {
				// Any exception ends the loop, and entries already published stay in the list.
				e.printStackTrace();
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			// An empty list here means the fetch failed or returned no entries, so the screen
			// closes instead of staying blank.
			if(myServerList.size()<=0)
			{
				if(current_state.equalsIgnoreCase("finish_state"))
				{
					sendBroadcast(new Intent(current_state));
				}
				BackInterstitialActivity.this.finish();
			}


		}

		
		@Override
		protected void onPreExecute() {}


		@Override
		protected void onProgressUpdate(FullScreenBackModel... values) 
		{
			// added here, on the main thread that the adapters read the list on
			myServerList.add(values[0]);
			if(myServerList.size()>0) {
				// count still holds the value read in init, which selects the adapter currently
				// attached to the grid.
				if (count == 0) {
					mSingleColumAdapter.notifyDataSetChanged();
				} else {
					mDoubleColumAdapter.notifyDataSetChanged();
				}
				myGridView.invalidate();
			}
		}

		

			
			
	}
	

}
