/*
 * Holds the ad state that every network adapter shares, and picks which registered adapter serves
 * a given ad slot. initConfig stores the context, records the app's requested permissions and
 * loads each network's keys from properties. Each adapter's initAd then reads those keys and
 * registers itself through addSupportAd. getSupportAd maps a slot name to a JoyAdRation built from
 * the property of that name, caches it, and falls back to a default adapter. releaseAd tears all
 * of this down, so initConfig must run again before the next round of initAd calls.
 */
package com.zennoza.unions.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.zennoza.unions.mix.JoyAdCfgElement;
import com.zennoza.unions.mix.JoyAdRation;
import com.zennoza.unions.util.PropertyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JoyAdAdapter implements IJoyAd{
	
	private static final String TAG = "JoyAdAdapter";
	
	protected static final String PLATFORM_ADMOB = "admob";
	protected static final String PLATFORM_PLAYHAVEN = "playhaven";
	protected static final String PLATFORM_CHARTBOOST = "chartboost";
	protected static final String PLATFORM_ADCOLONY = "adcolony";
	
	private static Context context;
	
	//app can access permissions
	protected static ArrayList<String> mPermissions = new ArrayList<String>();
	//sdk support ads
	private static HashMap<String, JoyAdAdapter> mSupportAd = null;
	/**
	 * Filled by loadCfgFromPro with one entry per platform; a missing property becomes an empty
	 * string, which the adapters treat as not configured.
	 */
	protected static HashMap<String, JoyAdCfgElement> mCfgSetAdKey = new HashMap<String, JoyAdCfgElement>();
	/**
	 * Maps slot name to ration; a stored null means no registered adapter matched, which sends the
	 * slot to getDefaultAd.
	 */
	private static HashMap<String, JoyAdRation> mCfgSetAdType = null;
	
	/**
	 * init joyAd config
	 * @param ct
	 */
	public static void initConfig(Context ct){
		context = ct;
		//get permission
		getPermissionInfos();
		//get cfg from properties
		loadCfgFromPro();
	}
	
	/**
	 * get can use permissions
	 */
	private static void getPermissionInfos() {
			// Without a context mPermissions gains nothing, and an adapter that requires a
			// permission then refuses to register.
			if (context != null) {
				PackageManager pm = context.getPackageManager();
				String[] allPermission = null;
				try{
					PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
					allPermission = pInfo.requestedPermissions;
				} catch (PackageManager.NameNotFoundException ex) {
					Log.e(TAG,"Exception: the name of 'PackageManager.GET_PERMISSIONS' not found");
				}
				if (allPermission != null) {
					Log.i(TAG,"Current app uses-permissions: ");
					for (String permission : allPermission) {
						mPermissions.add(permission);
						Log.i(TAG,permission);
					}
				} else {
					Log.e(TAG,"Uses-Permission is null");
				}
			}
	}
	
	/**
	 * 从"xxxx.properties"文件内获取广告ID配置，支持的广告ID参数，均需要在这添加
	 */
	private static void loadCfgFromPro() {
		JoyAdCfgElement tmpCfg = null;
		
		//admob
		tmpCfg = new JoyAdCfgElement();
		tmpCfg.appId = PropertyUtil.getProperty(context, "admob_appid", "");
		mCfgSetAdKey.put(PLATFORM_ADMOB, tmpCfg);
		//playhaven
		tmpCfg = new JoyAdCfgElement();
		tmpCfg.appToken = PropertyUtil.getProperty(context, "playhaven_token", "");
		tmpCfg.appSecret = PropertyUtil.getProperty(context, "playhaven_secret", "");
		tmpCfg.placement = PropertyUtil.getProperty(context, "playhaven_placement", "");
		mCfgSetAdKey.put(PLATFORM_PLAYHAVEN, tmpCfg);
		//chartboost
		tmpCfg = new JoyAdCfgElement();
		tmpCfg.appId = PropertyUtil.getProperty(context, "chartboost_appid", "");
		tmpCfg.appSignatures = PropertyUtil.getProperty(context, "chartboost_appsignatures", "");
		mCfgSetAdKey.put(PLATFORM_CHARTBOOST, tmpCfg);
		//adcolony
		tmpCfg = new JoyAdCfgElement();
		tmpCfg.appId = PropertyUtil.getProperty(context, "adcolony_appid", "");
		tmpCfg.zoneId = PropertyUtil.getProperty(context, "adcolony_zoneid", "");
		mCfgSetAdKey.put(PLATFORM_ADCOLONY, tmpCfg);

	}
	
	/**
	 * add support ad
	 * @param name
	 * @param adapter
	 */
	protected static void addSupportAd(String name, JoyAdAdapter adapter){
		// A second call with the same name replaces the earlier adapter.
		if(mSupportAd == null){
			mSupportAd = new HashMap<String, JoyAdAdapter>();
		}
		mSupportAd.put(name, adapter);
	}
	
	/**
	 * get support ad
	 * @param name
	 */
	public static JoyAdAdapter getSupportAd(String name){
		JoyAdAdapter tmpSupAd = null;
		
		//全局是否存在支持广告
		if(mSupportAd == null)
			return tmpSupAd;
		//初始化配置广告类型
		if(mCfgSetAdType == null)
			mCfgSetAdType = new HashMap<String, JoyAdRation>();
		//查找当前广告ID是否在列表中
		if(!mCfgSetAdType.containsKey(name)){
			JoyAdRation adRation = new JoyAdRation();
			//查找xxxx.properties中对应的广告类型是否存在
			String tmpAdType = PropertyUtil.getProperty(context, name, "");
			// A value starting with a brace is read as a JSON object of platform to weight. For
			// example, {"admob":"70","chartboost":"30"} adds admob at 70 and chartboost at 30 when
			// both are registered, and keys of unregistered platforms are skipped.
			if(tmpAdType.startsWith("{")){
				//广告命中率
				try {
					JSONObject json = new JSONObject(tmpAdType);
					Iterator<String> iterator = json.keys();
					while(iterator.hasNext()){
					    String tmpKey = iterator.next();
					    if(mSupportAd.containsKey(tmpKey)){
					    	adRation.addAd(tmpKey, Integer.parseInt(json.getString(tmpKey)));
					    }
					}
				} catch (JSONException e) {
					Log.e(TAG,"Exception: " + e.getMessage());
				}
			}else{
				// Any other value is taken as a single platform name, so "admob" becomes a ration
				// of admob at weight 100; an unknown or empty value leaves the ration with no ad.
				if(mSupportAd.containsKey(tmpAdType))
					adRation = new JoyAdRation(tmpAdType, 100);
			}
			
			// Caching null here makes later lookups for this slot go straight to the default.
			if(adRation.getAd() == null)
				adRation = null;
			mCfgSetAdType.put(name, adRation);
		}
		//读取广告
		JoyAdRation tmpAdRation = mCfgSetAdType.get(name);
		if(tmpAdRation == null){
			tmpSupAd = getDefaultAd();
		}else{
			tmpSupAd = mSupportAd.get(tmpAdRation.getAd());	
		}
		return tmpSupAd;
	}
	
	/**
	 * get default ads
	 */
	private static JoyAdAdapter getDefaultAd(){
		JoyAdAdapter adAdapter = null;
		if(mSupportAd == null)
			return adAdapter;
		// Takes whichever entry the HashMap iterator yields first; HashMap order is not insertion
		// order, so this need not be the first adapter registered.
		Iterator<String> iterator = mSupportAd.keySet().iterator();
		if(iterator.hasNext()){
		    String tmpKey = iterator.next();
		    adAdapter = mSupportAd.get(tmpKey);	
		}

		return adAdapter;
	}
	
	/**
	 * destroy ad sdk
	 */
	public static void releaseAd() {
		// Each adapter's destoryAd runs before the maps are emptied; mSupportAd and mCfgSetAdType
		// are then nulled, while mCfgSetAdKey is only cleared.
		if(mPermissions != null)
			mPermissions.clear();
		if(mSupportAd != null){
	        for (Iterator<?> it = mSupportAd.keySet().iterator(); it.hasNext();) {
	        	JoyAdAdapter adAdapter = mSupportAd.get(it.next());
	        	adAdapter.destoryAd();
	        }
	        mSupportAd.clear();
	        mSupportAd = null;
		}
        if(mCfgSetAdKey != null){
			for (Iterator<?> it = mCfgSetAdKey.keySet().iterator(); it.hasNext();) {
				JoyAdCfgElement element = mCfgSetAdKey.get(it.next());
				element.destoryAd();
			}
			mCfgSetAdKey.clear();
        }
		if(mCfgSetAdType != null){
			for (Iterator<?> it = mCfgSetAdType.keySet().iterator(); it.hasNext();) {
				JoyAdRation ration = mCfgSetAdType.get(it.next());
				if(ration != null)
					ration.destoryAd();
			}
			mCfgSetAdType.clear();
			mCfgSetAdType = null;
		}

        context = null;
        Log.i(TAG,"destroy complete");
	}
	
	/**
	 * check have valid ads
	 */
	public static boolean haveSupportAd(){
		// True exactly when at least one adapter has registered.
		boolean bResult = true;
		JoyAdAdapter adAdapter = getDefaultAd();
		if(adAdapter == null){
			bResult = false;
		}
		return bResult;
	}

}
