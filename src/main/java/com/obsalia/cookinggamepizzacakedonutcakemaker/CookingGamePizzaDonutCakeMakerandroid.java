/*
 * Hosts the native cocos2d-x game, sets up the AdMob, Chartboost, Unity Ads, AppLovin and Firebase
 * SDKs in onCreate, and exposes static methods for the game to call: show or hide the banner, show
 * interstitials from three networks, log analytics events, show rating dialogues and copy an image
 * into the gallery. Every static entry point reaches the activity through the static field me,
 * which onCreate sets, so none of them may run before onCreate. Work that touches views or dialogs
 * is posted through me.runOnUiThread. The rating dialogue is limited by two things: a persistent
 * "rated" preference and a flag that a five-minute Handler timer turns back on.
 */
package com.obsalia.cookinggamepizzacakedonutcakemaker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import org.cocos2dx.lib.Cocos2dxActivity;

public class CookingGamePizzaDonutCakeMakerandroid extends Cocos2dxActivity {
	
    static{
        // The native library loads when the class is initialised, which happens before any
        // instance exists, so it is in place before onCreate runs.
        System.loadLibrary("cocos2dcpp");
    }
    
    //cocos reference
    private static Cocos2dxActivity me;
    
    //add mob variables
    private static AdView bannerview; // reference for banner
    /**
     * ShowInterstitial shows the current object and then swaps in a freshly loading one, so each
     * object is shown at most once through that method.
     */
    private static InterstitialAd interstitial;
    
    //firebase runtime reference
    private static FirebaseAnalytics Analyticsinstance;
    
    //dialogue
    private static boolean showratingdialogue = false;
    
    //chartboost interstitial callbacks
    static ChartboostDelegate chartboostaddlistner = new ChartboostDelegate() {
        
        // Returning true approves every location Chartboost asks about; the other callbacks only
        // write log lines.
        @Override
        public boolean shouldDisplayInterstitial(String location) {
            Log.d("Chartboost","shouldDisplayInterstitial");
            return true;
        }
        
        @Override
        public void didDisplayInterstitial(String location) {
            Log.d("Chartboost","didDisplayInterstitial");
        }
        
        @Override
        public void didFailToLoadInterstitial(String location,
                CBError.CBImpressionError error) {
            Log.d("Chartboost","didFailToLoadInterstitial");
        }
        
        @Override
        public void didCacheInterstitial(String location) {
            Log.d("Chartboost","didCacheInterstitial");
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
        // me must be set after this call and before createbannerAdd and ConfigureUnityAds, because
        // both read me to build views and initialise SDKs.
        super.onCreate(savedInstanceState);
        
        // set cocos reference
        me = this;  
        
        AppLovinSdk.initializeSdk(this);
        
        /* admob area */
        // create banner at start, and keep it showing all the time
        createbannerAdd();
        
        // create interstitial and load it
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        AdRequest adrequest = new AdRequest.Builder().build();
        interstitial.loadAd(adrequest);
        
        // chartboost  config
        String appid = "YOUR_CHARTBOOST_APP_ID";
        String appsignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
        Chartboost.startWithAppId(me,appid,appsignature);
        Chartboost.onCreate(me);
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        // With the delegate registered, shouldDisplayInterstitial approves each display that
        // ShowChartboost requests.
        Chartboost.setDelegate(chartboostaddlistner);   
        ConfigureUnityAds();
        
        //firebase analytics initialization
        Analyticsinstance = FirebaseAnalytics.getInstance(this);
        Analyticsinstance.setAnalyticsCollectionEnabled(true);
        // Durations are in milliseconds: 5*1000 gives a 5-second minimum session and 10*1000 a
        // 10-second idle timeout.
        Analyticsinstance.setMinimumSessionDuration(5*1000);
        Analyticsinstance.setSessionTimeoutDuration(10*1000);
        
        //enable rating dialogue
        EnableRatingDialgue();
    }
    
    //firebase events
    public static void SendAnalyticsInfo(String evt_id){
    	// A null bundle logs the bare event name. Analyticsinstance is set in onCreate, so a call
    	// made before then throws NullPointerException.
    	Analyticsinstance.logEvent(evt_id, null);
    }
    /** helper function */
    public static float getRandomZerotoOne(){
    	// A new Random is made on each call; nextFloat returns a value from 0 inclusive up to 1
    	// exclusive.
    	Random r = new Random();
    	return r.nextFloat();
    }
    
  // create banner at the bottom of the screen
	 private static void createbannerAdd() {
    	 // The banner spans the full width, takes only its own height and sits at the bottom
    	 // centre of the content frame.
    	 FrameLayout.LayoutParams adParams =
                 new FrameLayout.LayoutParams(
                     FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
         // Runs from onCreate after me is assigned, because the AdView and addContentView both
         // need the activity.
         bannerview = new AdView(me);
         bannerview.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
         // SMART_BANNER picks its height from the screen and fills the width.
         bannerview.setAdSize(AdSize.SMART_BANNER);
         AdRequest adrequest = new AdRequest.Builder().build();
         bannerview.loadAd(adrequest);  
         
         // adding view to content layout 
         me.addContentView(bannerview, adParams);
         
         // set banner events
         AdListener bannerlistner = new AdListener() {
        	 
        			@Override
        			public void onAdLoaded() {
        			  super.onAdLoaded();
        			  Log.d("adbmob banner","banner has loaded " +
      			   			"***************************");
        			  // Bringing the loaded banner to the front keeps it above content that was
        			  // added before it.
        			  bannerview.bringToFront();
        			 }
        			
        			@Override
        			public void onAdFailedToLoad(int errorCode) {
        			  super.onAdFailedToLoad(errorCode);
        			  Log.d("adbmob banner","failed to load banner with error code = "
        					  +errorCode);
        			 }
        			 };
        		bannerview.setAdListener(bannerlistner);
         Log.d("admob banner","creating banner instance");
	}
	 
	 // allow the rating dialogue again after five minutes
	 private static void EnableRatingDialgue(){
		 // A Handler made with no arguments uses the calling thread's looper. Both callers,
		 // onCreate and the UI runnable in ShowRatingDialogue, run on the UI thread, so the flag
		 // is set there.
		 Handler h = new Handler();
		 h.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					Log.d("EnableRatingDialgue","enabling rating dialogue.........");
					// 300000 ms is five minutes. Because the flag starts false, no rating dialogue
					// can appear in the first five minutes after launch, nor in the five minutes
					// after each one is shown.
					showratingdialogue = true;
					
				}
			}, 300000);
	 }
 // method to show banner
    public static void ShowBanner(){
    	// Views may only be changed on the UI thread, so the work is posted through me rather than
    	// run on the caller's thread.
    	me.runOnUiThread(new Runnable() {
    		 
            @Override
            public void run() {
            	 Log.d("adbmob banner","showing banner here..............");
            	 // Making the banner visible and raising it undoes HideBanner without reloading
            	 // the ad.
            	 bannerview.setVisibility(View.VISIBLE);
            	 bannerview.bringToFront();         
            	 Log.d("adbmob banner","hiding shown banner.........................");
            }
    	});
    } 
    // method to hide banner
    public static void HideBanner(){
    	me.runOnUiThread(new Runnable() {
    		 
            @Override
            public void run() { 
            	Log.d("admob banner","hiding banner here ..............");
            	// INVISIBLE keeps the view attached, so ShowBanner can bring it back without
            	// building a new AdView.
            	bannerview.setVisibility(View.INVISIBLE);
            }
    	});
    }
    
    	// method will called for showing interstitial from cocos side
    public static void ShowInterstitial(){
    	me.runOnUiThread(new Runnable() {
    		 
            @Override
            public void run() {
            	Log.d("Admob from java","ShowInterstitial");
            	// Right after this call the field is replaced by a new InterstitialAd with its own
            	// request, so the next call shows a separately loaded ad.
            	interstitial.show();
                      
            	 // load the next interstitial
            	 interstitial = new InterstitialAd(me);
            	 interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
            	 AdRequest adrequest = new AdRequest.Builder().build();
            	 interstitial.loadAd(adrequest); 
            	 Log.d("Admob from java","ShowInterstitial2");
            }
    	});
    }
    // chartboost methods
    @Override 
    protected void onStart(){
    	 super.onStart();
    	 // Each lifecycle override calls super and then forwards the same event to Chartboost with
    	 // me.
    	 Chartboost.onStart(me);
    }
     @Override
    protected void onStop(){
	     super.onStop();
	     Chartboost.onStop(me);
    }
     /** activity events */
     @Override 
    protected void onResume() {
    	 Log.d("activity" ,"onResume ***********" );
    	 super.onResume();
    	 Chartboost.onResume(me);
         // The null check lets resume and pause run even when no banner exists.
         if (bannerview != null) bannerview.resume();
         
    }
     @Override
    protected void onDestroy() {
    	 Log.d("activity" ,"onDestroy ***********" );
         super.onDestroy();
         Chartboost.onDestroy(me);
    }
     @Override
    public void onBackPressed() {
    	 Log.d("activity" ,"onBackPressed ***********" );
    	 super.onBackPressed();
    	 Chartboost.onBackPressed();
    } 
     @Override
    protected void onPause() {
    	 Log.d("activity" ,"onPause ***********" );
         super.onPause();
         Chartboost.onPause(me);
         // The banner is paused together with the activity and resumed in onResume.
         if (bannerview != null) bannerview.pause();
    }
     
// method chartboost show 
    public static void ShowChartboost(final String Screen){
    	me.runOnUiThread(new Runnable() {
    		 
            @Override
            public void run() {
            	// Posting with a delay of 0 puts the show on the UI message queue, so it runs on a
            	// later pass of the loop rather than inside this runnable. Screen is the location
            	// name that shouldDisplayInterstitial receives.
            	Handler h = new Handler();
            	h.postDelayed(new Runnable() {
     				
     				@Override
     				public void run() {
     					Log.d("Chartboost","showing chartboost here from java......");
                    	Chartboost.showInterstitial(Screen);
     					
     				}
     			}, 0);
            }
    	});
    }
    

//unity ads code mediation
     private void ConfigureUnityAds(){
    	 // unity ads interface
 		IUnityAdsListener unityadlistner = new IUnityAdsListener() {
 			
 			@Override
 			public void onUnityAdsStart(String placementId) {
 				Log.d("unity ads","onUnityAdsStart............");
 			}
 			
 			@Override
 			public void onUnityAdsReady(String placementId) {
 				Log.d("unity ads","onUnityAdsReady............");
 			}
 			
 			@Override
 			public void onUnityAdsFinish(String placementId, UnityAds.FinishState adstate) {
 				// Each of the three finish states only writes a log line, and any other state
 				// falls through without action; no reward is granted here.
 				if(adstate == UnityAds.FinishState.COMPLETED){
 					// user watched full ad
 					Log.d("unity ads","user watched the full ad.............");
 				}else if(adstate == UnityAds.FinishState.SKIPPED){
 					// user skipped the ad
 					Log.d("unity ads","user skipped the ad...................");
 				}else if(adstate == UnityAds.FinishState.ERROR){
 					// ad viewing error occured, log here
 					Log.d("unity ads","error occured while showing ad.......");
 				}
 				
 			}
 			
 			@Override
 			public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
 				Log.d("unity ads","onUnityAdsError = " + error.toString());
 			}
 		};
 	// initialize unity ads
 	if(UnityAds.isSupported()){
 		String gameid = "YOUR_UNITY_GAME_ID";
 		UnityAds.initialize(me, gameid, unityadlistner);
 		UnityAds.setDebugMode(true);
 	}
     }
 //method called from cocos to show unity ads
     public static void showUnityAdForPlace(String placement){
    	 // used mediation id so not need to pass placement
    	 me.runOnUiThread(new Runnable() {
     		 
             @Override
             public void run() {
            	 // The placement argument is ignored, and this fixed id is shown on every call.
            	 UnityAds.show(me, "admobInterstitialMediation");
            	 Log.d("unityads","showing unity adss");
             }
     	});
     }

     
    //used to launch rating dialogue 
     public static void ShowRatingDialogue(final String title,final String msg,final String yesbtn,final String nobtn){
    	 // check if already rated, no need to show dialogue
    	 SharedPreferences getpref = me.getSharedPreferences("ratinginfo", Context.MODE_PRIVATE);
    	 // The "rated" flag lives in the private "ratinginfo" preferences and is written only by
    	 // this dialogue's positive button. Once it is true, this method never shows the dialogue
    	 // again, even after a restart.
    	 if(getpref.getBoolean("rated", false) == true){
    		 return;
    	 }
    	 // Both checks run on the caller's thread before anything is posted, so a call made during
    	 // the cooldown returns at once.
    	 if(showratingdialogue == false){
    		 return;
    	 }
    	 me.runOnUiThread(new Runnable() {
    		 
             @Override
             public void run() {
              Log.d("rate dialogue","showing rating dialogue.............");
              // The flag is cleared and the timer restarted when the dialogue appears. For
              // example, a dialogue at minute 6 blocks a call at minute 8, and calls are allowed
              // again from minute 11.
              showratingdialogue = false;
              EnableRatingDialgue();
              AlertDialog.Builder builder = new AlertDialog.Builder(me, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
              builder.setTitle(title);
              builder.setMessage(msg);
              // This, together with the key listener returning true for every key, means the
              // dialog can be closed only by one of its two buttons.
              builder.setCancelable(false);
              
              
              builder.setPositiveButton(yesbtn, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                      // open the store page
                  	String packagename = Cocos2dxActivity.getContext().getPackageName();
                    Cocos2dxActivity.openURL("https://play.google.com/store/apps/details?id="+packagename);
                    
                    // set up the ratings
                    SharedPreferences setpref = me.getSharedPreferences("ratinginfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editorshare = setpref.edit();
                    editorshare.putBoolean("rated", true);
                    // commit writes the flag synchronously, so it is stored before the handler
                    // returns.
                    editorshare.commit();
                  }	
               });
              
              // The empty handler still closes the dialog, because AlertDialog buttons dismiss it
              // by default; the rated flag stays false, so the dialogue can appear again after the
              // cooldown.
              builder.setNeutralButton(nobtn, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                      // do nothing
                  }
              });
	
              builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                  @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                      if (keyCode == KeyEvent.KEYCODE_BACK) {
                          Log.d("alert dialogue", "key back ...............");
                      }
                      return true;
                  }
              });
              builder.show();
              }
    		 });
     }
     /**
      * Builds the same dialogue without the rated check, the cooldown or the preference write, so
      * it appears on every call and never suppresses ShowRatingDialogue.
      */
     public static void ShowRateButtonDialogue(final String title,final String msg,final String yesbtn,final String nobtn){

    	 me.runOnUiThread(new Runnable() {
    		 
             @Override
             public void run() {
              Log.d("rate dialogue","showing rating dialogue.............");
              AlertDialog.Builder builder = new AlertDialog.Builder(me, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
              builder.setTitle(title);
              builder.setMessage(msg);
              builder.setCancelable(false);
              
              
              builder.setPositiveButton(yesbtn, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                      // open the store page
                  	String packagename = Cocos2dxActivity.getContext().getPackageName();
                    Cocos2dxActivity.openURL("https://play.google.com/store/apps/details?id="+packagename);
                  }	
               });
              
              builder.setNeutralButton(nobtn, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                      // do nothing
                  }
              });
	
              builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                  @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                      if (keyCode == KeyEvent.KEYCODE_BACK) {
                          Log.d("alert dialogue", "key back ...............");
                      }
                      return true;
                  }
              });
              builder.show();
              }
    		 });
     }

     
  //adding to gallery
 
     public static  void addImageToGallery(final String fullFilename){
 		// Returns silently when no activity has been created yet.
 		if(me == null)
			return;
 		
 		Calendar c = Calendar.getInstance(); 
 		int seconds = c.get(Calendar.SECOND);
 		// HOUR_OF_DAY is the 24-hour field, so a morning and an evening save get different names.
 		int hour = c.get(Calendar.HOUR_OF_DAY);
 		int date = c.get(Calendar.DATE);
 		int year = c.get(Calendar.YEAR);
 		// Calendar.MONTH counts from zero, hence month+1 in the name: March is read as 2 and
 		// written as 03. The name is 14 digits (a four-digit year, then two digits each for month,
 		// day, hour, minute and second) plus ".jpg".
 		int month = c.get(Calendar.MONTH);
 		int minutes = c.get(Calendar.MINUTE);
 		
 		// Each field is zero padded, so no two dates and times give the same name; the seconds
 		// follow the minutes, so two saves in the same minute get different names.
 		String datetime = String.format(Locale.US, "%04d%02d%02d%02d%02d%02d", year, month+1, date, hour, minutes, seconds);
 		String newFilename = datetime +".jpg";
         // The target is a fixed subfolder of the public DCIM directory; mkdirs creates it when it
         // is missing.
         File dirpath = new File(Environment.getExternalStoragePublicDirectory(
  		        Environment.DIRECTORY_DCIM).toString()+"/"+ "Jungle Doctor" + "/" );
          
         File file = new File(dirpath, newFilename);
         OutputStream fOut = null;
         try {
             dirpath.mkdirs();
             // Opening the stream creates the file or truncates an existing one, so a second save
             // within the same second overwrites the first.
             fOut = new FileOutputStream(file);
             
          // decode the source image and write it as jpeg
          Bitmap bitmap  = BitmapFactory.decodeFile(fullFilename);
          // decodeFile returns null when the source is missing or can't be decoded. Throwing here
          // sends control to the catch block, which closes the stream and deletes the empty output
          // file.
          if (bitmap == null)
              throw new IOException("Cannot decode " + fullFilename);
          // The quality of 85 is on the 0–100 JPEG scale.
          bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
      	
             fOut.flush();
             fOut.close();
 		// Tell the media scanner about the new file so that it is immediately available to the user.
 	    MediaScannerConnection.scanFile(me.getApplicationContext(), new String[] { file.toString() }, new String[] { "image/*" }, new MediaScannerConnection.OnScanCompletedListener() {
 	        // The scan result is not used; the callback only satisfies the method signature.
 	        @Override
 	        public void onScanCompleted(String path, Uri uri) {
 	        }
 	    });
         } catch (IOException e) {
             Log.w("ExternalStorage", "Error writing " + file, e);
             // A stream that was opened is closed, and the unfinished file removed.
             if (fOut != null) {
                 try {
                     fOut.close();
                 } catch (IOException ignored) {
                 }
                 // If the FileOutputStream constructor itself failed, fOut is still null, so
                 // nothing is closed or deleted. If close at the end of the try threw, the stream
                 // is closed again and the file is removed.
                 file.delete();
             }
         }
 	}
 	

}
