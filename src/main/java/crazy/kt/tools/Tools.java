/*
 * Static helpers, most of which use the letpiggo singleton as their Android context. They cover
 * logging, network and storage checks, URL opening, vibration, clipboard copy and paste, version
 * lookup and checks for an installed package. Clipboard work is posted to the main looper, and
 * paste blocks the calling thread until the main thread leaves its answer in waitMessage.
 * cocosReturnGame and cocosExitGame are native methods.
 */
package crazy.kt.tools;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.cocos2dx.letpiggo;

public class Tools {
	/**
	 * Nothing here sets it, so isPhone returns false until other code assigns it.
	 */
	public static boolean _isPhone=false;
	/**
	 * Never changed in this class, so Log forwards every message to Log.d.
	 */
	private static boolean _logEnable = true;

	public static void Log(String tag, String msg){
		if(_logEnable){
			Log.d(tag, msg);
		}
	}
	
	public static native void cocosReturnGame();
	public static native void cocosExitGame();
	
	public static boolean isPhone(){
		return _isPhone;
	}

	public static String getDeviceId(){
		TelephonyManager tm = (TelephonyManager) letpiggo.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId needs the phone-state permission and may return null, for example on devices
		// without telephony.
		return tm.getDeviceId();
	}
	
	public static boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) letpiggo.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, and then the result is
		// false.
		return ni != null?ni.isAvailable():false;
	}
	public static String getSDPath(){    
	    // Returns the external storage root when it is mounted, and an empty string otherwise.
	    boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	    if (sdCardExist) {                 
	        File sdDir = null;               
	        sdDir = Environment.getExternalStorageDirectory();//获取跟目录    
	        return sdDir.toString();    
	    }
	    return "";    
	}
	public static void openUrl(final String url){
		// Does nothing when the instance is null; otherwise the URL goes straight into an
		// ACTION_VIEW intent.
		if (letpiggo.getInstance() != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			letpiggo.getInstance().startActivity(intent);
		}
	}
	
	public static void vibrate(long milliseconds) {
		 Vibrator vibrator = (Vibrator)letpiggo.getInstance().getSystemService(Service.VIBRATOR_SERVICE);  
		 vibrator.vibrate(milliseconds);
	}  
	
	public static void vibrate(long[] pattern,boolean isRepeat){
		Vibrator vibrator = (Vibrator)letpiggo.getInstance().getSystemService(Service.VIBRATOR_SERVICE);
		// Repeat index 1 loops from the pattern's second entry, while -1 plays it once. E.g. {0,
		// 100, 200} starts at once and keeps cycling the 100 and 200 ms entries until
		// cancelVibrate.
		vibrator.vibrate(pattern, isRepeat? 1 : -1);
	}
	
	public static void cancelVibrate(){
		Vibrator vibrator = (Vibrator)letpiggo.getInstance().getSystemService(Service.VIBRATOR_SERVICE);  
		vibrator.cancel();  
	}

	//退出游戏
	public static void exitGame() {
		// Only writes a debug line under tag toolsdev.
		Log("toolsdev", "退出游戏");
	}

	//更多游戏
	public static void moreGame() {
		// Only writes a debug line under tag toolsdev.
		Log("toolsdev", "更多游戏");
	}
	
	public static void copyToBoard(final String message){
		
		// The copy runs on the main looper, so this method returns before the clipboard changes.
		Handler handler = new Handler(Looper.getMainLooper());
		Runnable runn = new Runnable(){
			@SuppressLint("NewApi")
			public void run() {
				// The test is strictly greater, so API 12 and up use
				// android.content.ClipboardManager, while API 11 and below use the android.text
				// one.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
					android.content.ClipboardManager clipboard = (ClipboardManager) letpiggo.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText(null, message);
					clipboard.setPrimaryClip(clip);
				} else {
					android.text.ClipboardManager clipboard = ((android.text.ClipboardManager) letpiggo.getInstance().getSystemService(Context.CLIPBOARD_SERVICE)); 
					clipboard.setText(message);
				}
			}
		};
		handler.post(runn);
	}
	
	/**
	 * Posts a read of the primary clip to the main looper, then polls waitMessage every 10 ms
	 * until the answer appears under a fresh UUID, and removes and returns it. No clip yields an
	 * empty string. Must not be called on the main thread, which would then wait on a task that
	 * can run only after it returns.
	 */
	@SuppressLint("NewApi")
	public static String pasteFromBoard(){
		 final String queryID = UUID.randomUUID().toString();
		 
		 Handler handler = new Handler(Looper.getMainLooper());
		 Runnable runn = new Runnable(){
			 public void run() {
				 ClipboardManager clipboard = (ClipboardManager) letpiggo.getInstance().getSystemService(Context.CLIPBOARD_SERVICE); 
	                if(!clipboard.hasPrimaryClip())
	                {
	                    synchronized(waitMessage)
	                    {
	            			waitMessage.put(queryID, "");
	                    }
	            		return;
	                }
	            ClipData cd = clipboard.getPrimaryClip();
	            int count = cd.getItemCount();
	            // Only the last item's text is stored, so the waiter reads the whole clip's answer once.
	            for(int i = 0; i < count; ++i) 
	            {
	                ClipData.Item item = cd.getItemAt(i);
	                CharSequence str = item.coerceToText(letpiggo.getInstance());
	                Log("clipdev", "item : " + i + ": " + str);
	                if (i == count - 1)
	                {
	                    synchronized(waitMessage)
	                    {
	            			waitMessage.put(queryID, str.toString());
	                    }
	                }
	            }
			 }
		 };
		 handler.post(runn);
         
         String result = null;
         // 等待主线程中的结果
         while (!waitMessage.containsKey(queryID))
         {
             try
             {
                 // Interrupted sleeps are ignored, and the loop polls again.
                 Thread.sleep(10);
             }
             catch (Exception e)
             {
             }
         }
         result = waitMessage.get(queryID);
         // Removing the entry keeps the map from growing across calls.
         waitMessage.remove(queryID);
		 return result;
	}
	/**
	 * Pending paste results, keyed by query UUID; each entry is removed once it is read.
	 * Synchronized, so the waiting thread's reads see the main thread's writes.
	 */
	static Map<String, String> waitMessage = Collections.synchronizedMap(new HashMap<String, String>());
	
	/**
	 * Returns versionCode widened to float; e.g. versionCode 12 comes back as 12.0.
	 */
	public static float getVersion() throws NameNotFoundException {  
	       PackageInfo pi = letpiggo.getInstance().getPackageManager().getPackageInfo(letpiggo.getInstance().getPackageName(), 0);  
	       Log("codecodecode",(float) pi.versionCode+"");
	         return pi.versionCode;  
	     }  
	     
	public static String getVersionName() throws NameNotFoundException {  
		PackageInfo pi = letpiggo.getInstance().getPackageManager().getPackageInfo(letpiggo.getInstance().getPackageName(), 0);  
	    Log("codecodecode",pi.versionName+"");
	    return pi.versionName;  
	}

	public static boolean isInstallWeChat(){
		String weChatname = "com.tencent.mm";
		return checkApkExist(weChatname);
	}
	
	//检查应用是否安装
	public static boolean checkApkExist(String packageName) {  
	    // Null or empty names give false without a lookup. MATCH_UNINSTALLED_PACKAGES also matches
	    // apps removed with their data kept, so such a package counts as installed.
	    if (packageName == null || "".equals(packageName))  
	    	return false;  
	    try {  
	    	letpiggo.getInstance().getPackageManager().getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);  
	        return true;  
	    } catch (NameNotFoundException e) {  
	        return false;  
	    }  
	}
	
	public static void openWeChat(){
		// getLaunchIntentForPackage returns null when the package is absent or has no launcher
		// activity, and then nothing happens; otherwise the intent carries the fixed URI as its
		// data.
		Intent it = letpiggo.getInstance().getPackageManager().getLaunchIntentForPackage("com.tencent.mm"); 
		if(it != null){
			it.setData(Uri.parse("weixin://profile/gh_000000000000"));
			letpiggo.getInstance().startActivity(it);
		}
	}
}
