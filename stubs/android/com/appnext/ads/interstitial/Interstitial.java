// Stand-in for the Appnext ad SDK, which is not served here.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.appnext.core.callbacks.*;

public class Interstitial {
    private OnAdLoaded loaded;
    private OnAdOpened opened;
    private OnAdClosed closed;

    public Interstitial(Context context, String placementId) {}
    public void setOnAdLoadedCallback(OnAdLoaded c) { loaded = c; }
    public void setOnAdOpenedCallback(OnAdOpened c) { opened = c; }
    public void setOnAdClickedCallback(OnAdClicked c) {}
    public void setOnAdClosedCallback(OnAdClosed c) { closed = c; }
    public void setOnAdErrorCallback(OnAdError c) {}

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> loaded.adLoaded("stand-in"));
    }

    /**
     * Fires opened and then closed at once with nothing shown, whereas the Appnext SDK shows an ad
     * between the two.
     */
    public void showAd() {
        opened.adOpened();
        closed.onAdClosed();
    }
}
