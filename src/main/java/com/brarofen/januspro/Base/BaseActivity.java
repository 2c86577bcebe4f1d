/*
 * Common base for activities. At attach it swaps in a locale-adjusted base context from
 * LanguageUtil, and onCreate applies the fullscreen flag. Helper objects are created lazily and
 * reused. Each request method builds a POST to BASE_ADDRESS plus the android folder plus a script
 * name, stores the task in connectUtil and executes it. Because connectUtil is replaced on every
 * request, stopBackTask cancels only the most recent network task and the most recent download.
 */
package com.brarofen.januspro.Base;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brarofen.januspro.Util.DBUtil;
import com.brarofen.januspro.Util.DownloadUtil;
import com.brarofen.januspro.Util.LanguageUtil;
import com.brarofen.januspro.Util.NetworkUtil;
import com.brarofen.januspro.Util.PermissionUtil;
import com.brarofen.januspro.Util.PreferenceUtil;
import com.brarofen.januspro.Util.WebConnectUtil;

import java.util.HashMap;

public class BaseActivity extends AppCompatActivity {
	//Util
	public WebConnectUtil connectUtil;
	public PreferenceUtil preferenceUtil;
	public LanguageUtil languageUtil;
	public PermissionUtil permissionUtil;
	public DownloadUtil downloadUtil;
	public NetworkUtil networkUtil;
	public DBUtil dbUtil;


	//Tags
	public static final int GO_HOME= 20000;

	public static final String KEY_USERINFO = "USERINFO";
	public static final String KEY_SHOPINFO= "SHOPINFO";

	public static final String KEY_VERSION = "VERSION";
	/**
	 * Read from a system property with a default. Every request URL and replaceAddress is built
	 * from this value.
	 */
	public static final String BASE_ADDRESS = System.getProperty("januspro.baseAddress", "https://api.example/");
	public static final String REQUEST_KEY = "request_key.php";
	public static final String REQUEST_DATA = "request_datas.php";
	public static final String NOTIFY_COMPLETE = "notify_complete.php";
	public static final String REQUEST_IS_USER = "request_isUser.php";
	public static final String PRODUCT_FOLDER = "Product/";
	public static final String TOKEN_FOLDER = "tokens/";
	public static final String ANDROID_FOLDER = "android/";
	public static final String REQUEST_RESERVATION_USERINFO = "request_userInfo.php";
	public static final String REQUEST_RESERVATION_SHOPINFOS = "request_shopInfos.php";
	public static final String REQUEST_RESERVATION= "request_reservation.php";

	//Util 객체 받아오기
	public PreferenceUtil getPreferenceUtil(){
		// Created on first use and reused on every later call.
		if(preferenceUtil ==null){
			preferenceUtil = new PreferenceUtil(this);
		}
		return preferenceUtil;
	}
	public LanguageUtil getLanguageUtil(){
		if(languageUtil==null) languageUtil = new LanguageUtil(this);
		return languageUtil;
	}
	public PermissionUtil getPermissionUtil(){
		if(permissionUtil==null) permissionUtil = new PermissionUtil(this);
		return permissionUtil;
	}
	//------------------------------DB

	public void confirmAndMakeDB(){
		// Keeps one DBUtil instance across calls and asks it for a readable database each time
		// this runs.
		if(dbUtil== null){
			dbUtil= new DBUtil(this);
		}
		dbUtil.getReadableDatabase();
	}

	//--------------------------------Network
	public boolean isNetworkConnect (Context context){
		// The helper is created lazily; the connectivity check itself uses the context passed in,
		// not this activity.
		if(networkUtil== null) networkUtil= new NetworkUtil();
		return networkUtil.isNetworkConnecting(context);
	}

	//ToastMessage
	public void makeToast(Context context, int id){
		Toast.makeText(context,id,Toast.LENGTH_SHORT).show();
	}
	public void makeToast(Context context, String message){
		Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
	}
	//WebConnect AsyncTask 해제
	public AsyncTask[] getBackTasks(){
		// Either entry may be null before any request or download has started; stopBackTask skips
		// those.
		return new AsyncTask[]{connectUtil, downloadUtil };
	}
	public void stopBackTask(){
		AsyncTask[] tasks = getBackTasks();
		for(int i = 0 ; i<tasks.length; i++){
			// Passing true lets the task's running thread be interrupted, not just its result
			// discarded.
			if(tasks[i]!=null) tasks[i].cancel(true);
		}
	}

	//Activity
	public void goActivity(Context context, Class<?> cls){
		// The context only sets the Intent's component; this activity performs the launch.
		Intent i = new Intent(context, cls);
		startActivity(i);
	}
	public void goActivity(Context context, Class<?> cls, Intent extras){
		Intent i = new Intent (context,cls);
		i.putExtras(extras);
		startActivity(i);
	}
	public void goActivityForResult(Context context, Class<?> cls, int RequestCode){
		Intent i = new Intent(context, cls);
		startActivityForResult(i,RequestCode);
	}
	public void goActivityForResult(Context context, Class<?> cls, Intent extras, int requestCode){
		Intent i = new Intent (context,cls);
		i.putExtras(extras);
		startActivityForResult(i,requestCode);
	}

	private void setFullScreen(){
		// Hides the status bar for this window; it is applied from onCreate.
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_FULLSCREEN);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFullScreen();
	}
	public String getTrimName(String categoryName){
		return categoryName.trim();
	}

	public String replaceAddress(String fullPath){
		// Strips the server prefix from a full URL. For example, BASE_ADDRESS followed by
		// "android/img/a.png" becomes "img/a.png"; any other string is returned unchanged.
		return fullPath.replace(BASE_ADDRESS + ANDROID_FOLDER, "");
	}
	public void getKey(WebConnectUtil.WebConnectCallBacks callbacks, String token){
		HashMap<String, String> params = new HashMap<>();
		params.put("Token", token);
		// The request is sent as a POST, with the token under the parameter name "Token".
		connectUtil = new WebConnectUtil(callbacks, WebConnectUtil.RequestMethod.POST,
				BASE_ADDRESS+ANDROID_FOLDER+REQUEST_KEY,params);
		connectUtil.execute();
	}
	public void getData(WebConnectUtil.WebConnectCallBacks callBacks, String serverTime){
		HashMap<String, String> params = new HashMap<>();
		params.put("En_ServerTime", serverTime);
		connectUtil = new WebConnectUtil(callBacks, WebConnectUtil.RequestMethod.POST,
				BASE_ADDRESS+ANDROID_FOLDER+REQUEST_DATA,params);
		connectUtil.execute();
	}
	public void getDownloadImage(DownloadUtil.DownloadCallbacks callBacks, String Path, String folder, String subPath){
		downloadUtil = new DownloadUtil(callBacks,Path, folder, subPath);
		downloadUtil.execute();
	}
	public void notifyComplete(WebConnectUtil.WebConnectCallBacks callbacks, String token, String         e_serverTme,long   serverTime){
		HashMap<String, String> params = new HashMap<>();
		params.put("Token", token);
		params.put("En_ServerTime", e_serverTme);
		// The numeric time is sent as its decimal string, next to the encoded form under
		// "En_ServerTime".
		params.put("ServerTime", String.valueOf(serverTime));
		connectUtil = new WebConnectUtil(callbacks, WebConnectUtil.RequestMethod.POST,
				BASE_ADDRESS+ANDROID_FOLDER+NOTIFY_COMPLETE,params);
		connectUtil.execute();
	}
	public void getUserInfo(WebConnectUtil.WebConnectCallBacks callbacks, String userToken){
		HashMap<String, String> params = new HashMap<>();
		params.put("userToken", userToken);
		connectUtil = new WebConnectUtil(callbacks, WebConnectUtil.RequestMethod.POST,
				BASE_ADDRESS+ANDROID_FOLDER+REQUEST_RESERVATION_USERINFO,params);
		connectUtil.execute();
	}
	public void getIsUser(WebConnectUtil.WebConnectCallBacks callbacks, String key , String secureKey){
		HashMap<String, String> params = new HashMap<>();
		params.put("userKey", key);
		params.put("secureKey",secureKey);
		connectUtil = new WebConnectUtil(callbacks, WebConnectUtil.RequestMethod.POST,
				BASE_ADDRESS+ANDROID_FOLDER+REQUEST_IS_USER,params);
		connectUtil.execute();
	}
	public void getShopInfos(WebConnectUtil.WebConnectCallBacks callbacks, String lastId, String countryCode){
		HashMap<String, String> params = new HashMap<>();
		// The last received shop id is sent with the country code so the server can continue the
		// list from there.
		params.put("lastShopId", lastId);
		params.put("countryCode",countryCode);
		connectUtil = new WebConnectUtil(callbacks, WebConnectUtil.RequestMethod.POST,
				BASE_ADDRESS+ANDROID_FOLDER+REQUEST_RESERVATION_SHOPINFOS,params);
		connectUtil.execute();
	}

	@Override
	public void attachBaseContext(Context newBase) {
		// The context returned by LanguageUtil replaces newBase as this activity's base context,
		// so resources resolve through it.
		super.attachBaseContext(getLanguageUtil().updateBaseContextLocale(newBase));
	}
	public String getBaseAddress(){
		return BASE_ADDRESS;
	}
	public String getProductFolder(){
		return PRODUCT_FOLDER;
	}
	public String getTokenFolder(){
		return TOKEN_FOLDER;
	}
}
