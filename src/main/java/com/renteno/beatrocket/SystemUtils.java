/*
 * Static helpers shared across activities: dialogs, system-bar and orientation control, screen and
 * window sizes, bitmap options, photo file paths, sounds, vibration, memory and volume queries.
 * The dialog methods share one static alertDialog: each show method replaces it, and dialogDismiss
 * and dialogShow later act on whatever it holds. memoryInfoSetUp must run before
 * memoryInfoGetAvailableMemory, because the second reuses the manager and MemoryInfo stored by the
 * first. Several methods cast their Context to Activity, so callers must pass an Activity there.
 */
package com.renteno.beatrocket;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Scroller;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SystemUtils {
	/**
	 * The dialog most recently built by any show method; a new show overwrites the reference
	 * without closing the old dialog.
	 */
	public static AlertDialog alertDialog = null;

	
	/**
	 * Unwraps nested ContextWrapper base contexts until an Activity is found; a non-wrapper
	 * context such as the Application's base context ends the walk with null.
	 */
	public static Activity getActivity(Context context) {
		if (context == null) {
			return null;
		} else if (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			} else {
				return getActivity(((ContextWrapper) context).getBaseContext());
			}
		}
		return null;
	}

	public static void showExitDialog(Context context, String title,
			String message) {
		// The context must be an Activity, or this cast throws ClassCastException; the positive
		// button finishes that Activity, and the negative button only closes the dialog.
		final Activity act = (Activity) context;
		OnClickListener listener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				act.finish();
			}
		};
		alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setCancelable(true).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.yes, listener)
				.setNegativeButton(android.R.string.no, null).create();
		alertDialog.show();
	}

	/**
	 * Not cancelable, so back or an outside touch cannot close it; only the OK button closes it,
	 * then runs the listener if one is given.
	 */
	public static void showSorryDialog(Context context, String message, OnClickListener listener) {
		alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog).setTitle("Sorry!")
				.setCancelable(false).setMessage(message)
				.setPositiveButton("OK", listener).create();
		alertDialog.show();
	}
	public static void showInfoDialog(Context context, String title, String message, OnClickListener listener) {
		alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog).setTitle(title)
				.setCancelable(false).setMessage(message)
				.setPositiveButton("OK", listener).create();
		alertDialog.show();
		// The message TextView exists only after show() has built the dialog's content, so this
		// lookup must follow show(); the scroller and movement method let a long message scroll
		// inside the dialog.
		TextView textView=(TextView)alertDialog.findViewById(android.R.id.message);
		textView.setScroller(new Scroller(context));
        textView.setVerticalScrollBarEnabled(true);
        textView.setMovementMethod(new ScrollingMovementMethod());
        
	}
	public static void showInfoDialog(Context context, String title, String message) {
		showInfoDialog(context, title, message, null);
	}

	/**
	 * A showing dialog is only cancelled and kept, so dialogShow can bring it back; a hidden one
	 * is dismissed and the reference cleared, after which dialogShow does nothing.
	 */
	public static void dialogDismiss() {
		if(App.debugLogs)Log.e("Zoomin", "\tdialogDismiss()");
		if (alertDialog != null) {
			if(App.debugLogs)Log.e("Zoomin", "\talertDialog!=null");
			if (alertDialog.isShowing()) {
				if(App.debugLogs)Log.e("Zoomin", "\talertDialog.isShowing => cancel()");
				alertDialog.cancel();
			} else {
				if(App.debugLogs)Log.e("Zoomin", "\talertDialog.isShowing NOT => dismiss() & null");
				alertDialog.dismiss();
				alertDialog = null;
			}
		}
	}
	public static void dialogShow() {
		if (alertDialog != null) {
			if(App.debugLogs)Log.e("Zoomin", "\talertDialog !=null => create() & show()");
			// Redisplays the stored dialog; create() is called first so a dialog never shown
			// before builds its content.
			alertDialog.create();
			alertDialog.show();
		}
	}
	public static void openGallery(Context context){
		Log.i("ZOOMCAM", "OpenGallery");
		Intent intent = new Intent(Intent.ACTION_MAIN);
	    intent.addCategory(Intent.CATEGORY_APP_GALLERY);
	    context.startActivity(intent);
	}
	

	/**
	 * Must run before the activity sets its content view, because requestFeature is only accepted
	 * before the decor is created.
	 */
	public static void setFullscreen(Window window){
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	public static void hideSystemUIselfieFlashVersion(Window window, View.OnSystemUiVisibilityChangeListener listener) {
        int uiOptions;
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
             uiOptions =    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                          | View.SYSTEM_UI_FLAG_FULLSCREEN
                          | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;       // hide nav bar
        }else{
             uiOptions =    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                          | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;       // hide nav bar
        }
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
             // IMMERSIVE_STICKY is not among the bits set above, so the XOR sets it; bars swiped
             // in hide again by themselves.
             uiOptions ^=  View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
       if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
      	 window.getDecorView().setSystemUiVisibility(uiOptions);
      }else window.getDecorView().setSystemUiVisibility(uiOptions);		   
       
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.KITKAT)
       	 window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
       // A null listener leaves any listener already on the decor view in place.
       if(listener!=null)window.getDecorView().setOnSystemUiVisibilityChangeListener(listener);
    }

	public static void hideSystemUImagnifierVersion(Window window, View.OnSystemUiVisibilityChangeListener listener) {
		// Lets content lay out under the navigation and status bars without hiding them, then
		// makes the navigation bar opaque again.
		if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.KITKAT)
			window.getDecorView().setSystemUiVisibility(
		                      View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
		                      | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		
		if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.KITKAT)window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
	}

	
	public static void lockOrientation(Activity activity){
		// Locks to whichever orientation the current configuration reports; the USER_ variants
		// still allow the two rotations of that orientation, as the user's rotation setting
		// permits.
		if(activity.getApplicationContext().getResources().getConfiguration().orientation ==
        		Configuration.ORIENTATION_LANDSCAPE) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        }else {
        	activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        }
	}
	public static void unlockOrientation(Activity activity){ 
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
	}
		
	/**
	 * Display.getSize gives the area available to the app, which can exclude system decorations
	 * such as the navigation bar, unlike getScreenResolution.
	 */
	public static Point getWindowResolution(Activity activity ){
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
	}
	public static Point getWindowResolution(Context context ){
        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
	}
	/**
	 * Physical pixel size including system bars; any reflection failure is printed and leaves both
	 * counts at 0, so the caller then gets (0, 0).
	 */
	public static Point getScreenResolution(Activity activity ){
	    int pixelsCount_width = 0;
	    int pixelsCount_height = 0;
	    DisplayMetrics realDisplayMetrics = new DisplayMetrics();
	    Display display = activity.getWindowManager().getDefaultDisplay();
	    try {
	        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				display.getRealMetrics(realDisplayMetrics);
				pixelsCount_width = realDisplayMetrics.widthPixels;
				pixelsCount_height = realDisplayMetrics.heightPixels;
	        }else {
		        // Below API 17 there is no public getRealMetrics, so the raw size is read through
		        // the getRawHeight and getRawWidth methods by reflection.
		        Method mGetRawH = Display.class.getMethod("getRawHeight");
		        Method mGetRawW = Display.class.getMethod("getRawWidth");
		        pixelsCount_width = (Integer) mGetRawW.invoke(display);
		        pixelsCount_height = (Integer) mGetRawH.invoke(display);
	        }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        Point size = new Point(pixelsCount_width,pixelsCount_height);
        return size;
	}	
	
	/**
	 * RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888 and drops alpha; inScaled false
	 * keeps decoded pixel sizes free of density scaling, and inMutable lets the bitmap be drawn
	 * on.
	 */
	public static Options setUpBitmapOptions() {
		    BitmapFactory.Options opt = new BitmapFactory.Options();
		    opt.inPreferredConfig = Bitmap.Config.RGB_565;
		    opt.inPurgeable = true;
		    opt.inScaled = false;
		    opt.inMutable = true;
		    
		    return opt;
		}


	/** Create a File for saving an image */
	public static File getOutputMediaFile(Context context, String folderName){
	    // Builds DCIM/folderName/IMG_yyyyMMdd_HHmmss.jpg; the stamp has one-second resolution, so
	    // two calls in the same second return the same path. Returns null only when the folder is
	    // missing and cannot be created. The context must be an Activity for the scanner broadcast
	    // below.
	    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
	              Environment.DIRECTORY_DCIM), folderName);

	    // Create the storage directory if it does not exist
	    if (! mediaStorageDir.exists()){
	        if (! mediaStorageDir.mkdirs()){
	        	if(App.debugLogs)Log.d(App.debugTAG, "getOutputMediaFile \tfailed to create directory");
	            return null;
	        }
	    }

	    // Create a media file name
	    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
	    File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+ timeStamp + ".jpg");
		((Activity)context).sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mediaFile)));

	    return mediaFile;
	}
	/**
	 * Queues a click and two navigation-up effects, only when the system stream volume is above 0,
	 * so a muted system stream plays nothing.
	 */
	public static void playStutterSound(AudioManager audio){
		if(audio.getStreamVolume(AudioManager.STREAM_SYSTEM)>0){
	        audio.playSoundEffect(AudioManager.FX_KEY_CLICK);
	        audio.playSoundEffect(AudioManager.FX_FOCUS_NAVIGATION_UP);
	        audio.playSoundEffect(AudioManager.FX_FOCUS_NAVIGATION_UP);
	        }
		if(App.debugLogs){
		Log.d("AUDIO MANAGER TEST!", "STREAM_SYSTEM "+audio.getStreamVolume
				(AudioManager.STREAM_SYSTEM));
		Log.d("AUDIO MANAGER TEST!", "STREAM_MUSIC "+audio.getStreamVolume
				(AudioManager.STREAM_MUSIC));
		Log.d("AUDIO MANAGER TEST!", "STREAM_RING "+audio.getStreamVolume
				(AudioManager.STREAM_RING));
		Log.d("AUDIO MANAGER TEST!", "STREAM_ALARM "+audio.getStreamVolume
				(AudioManager.STREAM_ALARM));
		Log.d("AUDIO MANAGER TEST!", "STREAM_NOTIFICATION "+audio.getStreamVolume
				(AudioManager.STREAM_NOTIFICATION));
		}
	}
	
	public static void keepScreenOn(Window window){
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	/**
	 * Posts the change to the UI thread, so it may be called from a render or worker thread; below
	 * API 21 it does nothing.
	 */
	public static void setNavigationColor(final Activity activity, final int color){
		Log.e("BR!", "setNavigationColor ");
		 if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
	    	 activity.runOnUiThread(new Runnable(){

				@Override
				public void run() {
			    	 activity.getWindow().setNavigationBarColor(color);
				}});
	     }
	/**
	 * Sets both the navigation and status bar colors directly, so the caller must already be on
	 * the UI thread; below API 21 it does nothing.
	 */
	public static void setNavigationColor(Window window, final int color){
		 Log.e("ZOOMCAM!", "setNavigationColor ");
		 if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
	    	 window.setNavigationBarColor(color);
	    	 window.setStatusBarColor(color);
		 }
	     }

	/**
	 * With fullscreen true the status bar is hidden (by flag on JB+, by window flag before), and
	 * on KitKat+ IMMERSIVE_STICKY is set by XOR and the window may draw under the translucent
	 * navigation bar. With fullscreen false the status bar turns translucent and, on JB+, all
	 * visibility flags reset to 0 so the bars show; before JB only the fullscreen window flag is
	 * cleared.
	 */
	public static void hideSystemUIbeatRocketVersion(Window window, View.OnSystemUiVisibilityChangeListener listener, boolean fullscreen) {
		   int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		   
		   if(fullscreen){
		           if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN;}
		           else { window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);}
		           
		        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
		             uiFlags ^=  View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		        }
		        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.KITKAT){
		         	 window.setFlags(WindowManager.LayoutParams. FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams. FLAG_LAYOUT_NO_LIMITS);
		           window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		       }
		               
		   } else {
		  	 window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		       if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){uiFlags = 0;}
		       else { window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);}
		         
		   }
		   
		   window.getDecorView().setSystemUiVisibility(uiFlags);
		   if(listener!=null)window.getDecorView().setOnSystemUiVisibilityChangeListener(listener);
		}

	/**
	 * czasMs is the duration in milliseconds. From API 26 it goes through a one-shot VibrationEffect at
	 * the default strength, which refuses a duration below 1 ms, so such a hit does not vibrate.
	 */
	public static void vibrate(Vibrator v, int czasMs){
		if(v==null || czasMs<1)return;
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			 VibrationEffect effect = VibrationEffect.createOneShot(czasMs, VibrationEffect.DEFAULT_AMPLITUDE);
			 v.vibrate(effect);
		 } else {
	          v.vibrate(czasMs);
		 }
	}
  	/**
  	 * Filled by memoryInfoSetUp; until then both are null and memoryInfoGetAvailableMemory throws
  	 * NullPointerException.
  	 */
  	private static ActivityManager activityManager;
	  private static MemoryInfo memoryInfo;
	
	  
	  public static void memoryInfoSetUp(Context context){
		  activityManager = (ActivityManager) context
		            .getSystemService(Context.ACTIVITY_SERVICE);
		  memoryInfo = new ActivityManager.MemoryInfo();  
	  }
	  public static long memoryInfoGetAvailableMemory() {
	   // Refreshes the shared MemoryInfo in place on each call and logs the available byte count
	   // before returning it.
	   activityManager.getMemoryInfo(memoryInfo);
	     long availableMemory = memoryInfo.availMem;
	   LogUtils.warning("availableMemory:" + availableMemory);
	     return availableMemory;
	   }
	  
	  
	/**
	 * Music volume as a fraction of its maximum, from 0 to 1; the float cast avoids integer
	 * division, e.g. 7 of 15 gives 0.4667 instead of 0.
	 */
	public static float getStreamVolume(Context c){
		AudioManager a = (AudioManager)c.getSystemService(Context.AUDIO_SERVICE);
		return (float)a.getStreamVolume(AudioManager.STREAM_MUSIC)/a.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		
	}
}
