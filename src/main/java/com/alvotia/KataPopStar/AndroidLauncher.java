/*
 * Android activity that hosts the libGDX Game, shows two kinds of interstitial ads, routes in-app
 * purchases through PayService and watches the home key. onCreate configures and starts the game,
 * registers homeReceiver, wires both ad listeners and starts a 3-second loop on handler. Later
 * calls reach the activity through the static sInstance and context fields. A purchase clears
 * isHandler so the loop stops resetting ind. The payment callback grants items on the render
 * thread, shows its toast through handler2 on the main thread, then sets isHandler again. Both ad
 * types show themselves as soon as a load finishes.
 */
package com.alvotia.KataPopStar;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.alvotia.KataPopStar.game.Menu;
import com.alvotia.KataPopStar.game.MenuShop;
import com.alvotia.KataPopStar.game.PopStar;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import pay.PayService;

public class AndroidLauncher extends AndroidApplication {
    private static final String TAG = "AndroidLauncher";
    private String pidc = "";
    private String orderID = "";
    /**
     * Bound to the thread that constructs the activity, so a message sent from the payment
     * callback shows the toast on the main thread. It reads sb, which order sets just before
     * sending.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showToast(sb.toString());
        }
    };
    private StringBuffer sb;
    private Dialog loadingDialog;
    /**
     * Set in onCreate. showToast and ShowAdmobAD both read it, so neither may run before onCreate.
     */
    public static Context context;
    private Boolean isSim;
    /**
     * Set true in onCreate. While true, onBackPressed forwards the back key; while false,
     * homeReceiver calls onResume.
     */
    public boolean isBack;
    public static int msgType = 0;
    public static Toast toast;
    private Time myTime = new Time();
    public int ind = 0;
    public static String[] eventName = {"newgift", "15diamond", "30diamond", "50diamond", "100diamond", "200diamond"};

    /**
     * Millisecond timestamps for TimeDifference: currenttime is refreshed on each check, and
     * lasttime is the mark it is measured from.
     */
    public long currenttime = System.currentTimeMillis();
    public long lasttime = System.currentTimeMillis();
    Interstitial interstitial;
    private InterstitialAd mInterstitialAd;
    /**
     * Built once in onCreate and reused by every ShowAdmobAD load.
     */
    AdRequest adRequest;


    /**
     * Kills the app's own process at once, without finishing the activity or disposing the game
     * first.
     */
    public void ExitGame() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);

    }

    public void ResetCurrent() {
        currenttime = System.currentTimeMillis();

    }

    /**
     * Moves the mark to the time of the last ResetCurrent, not to the present moment, so
     * TimeDifference (which refreshes currenttime) should run first.
     */
    public void ResetLastTime() {
        lasttime = currenttime;
    }


    /**
     * Returns true when more than 5000 ms have passed since lasttime. For example, lasttime 1000
     * and now 7000 gives 6000, so true, while a gap of exactly 5000 gives false. It never moves
     * lasttime itself.
     */
    public Boolean TimeDifference() {

        ResetCurrent();

        if (currenttime - lasttime > 5000) {
            return true;

        } else {

            return false;
        }


    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is never called, so the back key never finishes the activity here.
        // It is forwarded to the game only while isBack is true and Game.create has run, and
        // otherwise ignored.
        if (isBack && Game.screen != null) {
            Game.onBackPressed();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // screen stays null until Game.create has run on the render thread, so a pause that comes
        // before that is skipped.
        if (Game.screen != null) {
            Game.screen.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A failure to unregister is only logged, so onDestroy still completes.
        if (homeReceiver != null) {
            try {
                unregisterReceiver(homeReceiver);

            } catch (Exception e) {
                android.util.Log.e("TT", "unregisterReceiver homeReceiver failure :" + e.getCause());
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back-key forwarding and the home-key check both depend on this flag.
        isBack = true;
        context = this;
        // Turns off accelerometer, compass and immersive mode, and keeps the screen awake while
        // the game runs.
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        config.useImmersiveMode = false;
        config.useWakelock = true;
        initialize(new Game(), config);
        // sInstance is assigned only after initialize returns, so getInstance gives null before
        // this point.
        sInstance = this;

        // 监控home键
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // The same receiver is unregistered in onDestroy.
        registerReceiver(homeReceiver, homeFilter);
        String[] ss = new String[]{
                Manifest.permission.RECEIVE_SMS,
                Manifest.permission.SEND_SMS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        // This Interstitial shows itself from its adLoaded callback, so ShowAD only has to start a
        // load.
        interstitial = new Interstitial(this, placementID);
        interstitial.setOnAdLoadedCallback(new OnAdLoaded() {

            @Override
            public void adLoaded(String bannerId) {
                Log.e("appnext", "adLoaded:" + bannerId);
                interstitial.showAd();
            }
        });
        interstitial.setOnAdOpenedCallback(new OnAdOpened() {

            @Override
            public void adOpened() {
                Log.e("appnext", "adOpened");
            }
        });

        interstitial.setOnAdClickedCallback(new OnAdClicked() {

            @Override
            public void adClicked() {
                Log.e("appnext", "adClicked");
            }
        });

        interstitial.setOnAdClosedCallback(new OnAdClosed() {

            @Override
            public void onAdClosed() {
                Log.e("appnext", "onAdClosed");

            }
        });

        interstitial.setOnAdErrorCallback(new OnAdError() {

            @Override
            public void adError(String error) {
                // Only the "No Ads" and "Connection Error" texts get their own log line; any other
                // text is logged as other error.
                if (error.equals("No Ads")) {
                    Log.e("appnext", "no ads");

                } else if (error.equals("Connection Error")) {
                    Log.e("appnext", "connection problem");

                } else {
                    Log.e("appnext", "other error");
                }
            }
        });
        // 初始化插页式广告
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.e("admob", "onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e("admob", "onAdFailedToLoad" + errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.e("admob", "onAdLeftApplication");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shows the ad as soon as the load started by ShowAdmobAD completes.
                mInterstitialAd.show();
                Log.e("admob", "onAdLoaded");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.e("admob", "onAdOpened");
            }
        });
        adRequest = new AdRequest.Builder().build();
        // Starts the loop in runnable, which then reposts itself every 3000 ms.
        handler.post(runnable);


    }


    public static AndroidLauncher sInstance;

    /**
     * Returns null until onCreate has run.
     */
    public static AndroidLauncher getInstance() {
        return sInstance;
    }


    /**
     * Asks ActivityManager for the single most recent task. Returns true when that task's top
     * activity class name contains "AndroidLauncher", and logs both the name and the result.
     */
    public boolean isTopActivity() {
        boolean isTop = false;
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        Log.e(TAG, "isTopActivity = " + cn.getClassName());
        if (cn.getClassName().contains("AndroidLauncher")) {
            isTop = true;
        }
        Log.e(TAG, "isTop = " + isTop);

        return isTop;
    }

    /**
     * Reacts to ACTION_CLOSE_SYSTEM_DIALOGS only when its "reason" extra is "homekey" and isBack
     * is false. In that case it calls onResume on sInstance directly instead of waiting for the
     * system lifecycle.
     */
    private final BroadcastReceiver homeReceiver = new BroadcastReceiver() {
        final String SYS_KEY = "reason";
        final String SYS_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYS_KEY);
                // The extra can be absent, so null is ruled out before the comparison.
                if (null != reason) {
                    if (reason.equals(SYS_HOME_KEY)) {
                        Log.i("TT", "##################home键监听");
                        if (!isBack) {
                            AndroidLauncher.getInstance().onResume();
                        }
                    }
                }
            }


        }
    };


    /**
     * Sends the purchase to the payment service. Paid, what the shop row (0-2) or the gift (3-6:
     * Novice, Item, Super, Clear) shows is granted on the render thread; either way a toast tells
     * the answer and runnable frees ind.
     */
    public void order(int msg)
    {
        // Stops runnable from resetting ind until onResult has run.
        isHandler = false;
        PayService.pay(msg, new PayService.Callback() {
            @Override
            public void onResult(boolean paid) {
                if (paid) {
                    // Granting goes through postRunnable so the game objects change on the render
                    // thread, whatever thread delivers onResult.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // Indexed by msg: rows 0-2 take their amounts from MenuShop.mai, and
                            // the gifts 3-6 give 50, 0, 150 and 20. Together with the addProps
                            // table, msg 3 gives 2 props and 50 diamonds, and msg 4 gives 4 props
                            // and no diamonds. A msg outside 0-6 throws on the render thread.
                            int[] diamonds = {MenuShop.mai[0], MenuShop.mai[1], MenuShop.mai[2], 50, 0, 150, 20};
                            Game.setting.addProps(new int[]{0, 0, 0, 2, 4, 2, 1}[msg]);
                            // Diamonds go to the in-game prop bar when PopStar.youhun exists and
                            // is still attached to a parent; otherwise they go to the menu shop.
                            if (Game.exist(PopStar.youhun) && Game.exist(PopStar.youhun.getParent())) {
                                PopStar.prop.obtainDiamond(diamonds[msg]);
                            } else {
                                Menu.shop.obtainDiamond(diamonds[msg]);
                            }
                        }
                    });
                }
                // The toast appears for both outcomes. sb has to be set before the message is sent
                // so that handler2 reads this result.
                sb = new StringBuffer(paid ? "Payment succeeded" : "Payment failed");
                handler2.sendEmptyMessage(0);
                isHandler = true;
            }
        });
    }

    /**
     * Needs context from onCreate. Each call replaces the static toast reference with the new
     * toast.
     */
    public static void showToast(String text) {
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * Starts a load only; the adLoaded callback then shows the ad.
     */
    public void ShowAD() {
        interstitial.loadAd();
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate. So handler and
     * runnable already exist when onCreate posts runnable, even though they are declared below it.
     */
    Handler handler = new Handler();
    /**
     * Resets ind to 0 every 3 seconds while no purchase is pending, that is, while isHandler is
     * true.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            if (AndroidLauncher.this.isHandler) {
                AndroidLauncher.this.ind = 0;

            }
            handler.postDelayed(this, 3000);
        }
    };
    /**
     * Starts false, so the loop does not reset ind until the first order has completed.
     */
    public boolean isHandler;
    String placementID = "YOUR_APPNEXT_PLACEMENT_ID";

    public void ShowAdmobAD() {
        ((AndroidLauncher) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterstitialAd.loadAd(adRequest);

            }
        });

    }


}
