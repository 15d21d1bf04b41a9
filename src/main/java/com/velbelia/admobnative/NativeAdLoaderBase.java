/*
 * Base for native ad loaders that adds a timeout around the network-specific internalLoad. load
 * starts a countdown and hands internalLoad a wrapper callback. Whichever comes first, the ad
 * result or the timer's expiry, is reported to the caller. A result that arrives after expiry is
 * discarded, and a late ad is destroyed. The timeout and activity are static, so they apply to
 * every loader.
 */
package com.velbelia.admobnative;

import android.app.Activity;
import android.os.CountDownTimer;

public abstract class NativeAdLoaderBase implements IAdLoader {
    /**
     * Seconds, shared by all loaders; load multiplies it by 1000, so 5 gives a 5000 ms countdown.
     */
    static int _timeout;
    /**
     * Shared by every loader instance and used to build SDK requests, so it must be set before
     * load.
     */
    protected static Activity _activity;
    private final String _unitId;

    public static void setTimeout(int second){
        _timeout = second;
    }
    public static void setActivity(Activity activity){
        _activity = activity;
    }

    public NativeAdLoaderBase(String unitId){
        _unitId = unitId;
    }
    public String getUnitId(){
        return _unitId;
    }

    public void load(INativeAdLoadResult loadResult) {
        // A new timer per call, so concurrent loads time out independently.
        TimeoutTimer timer = new TimeoutTimer(_timeout * 1000, loadResult);
        timer.start();
        internalLoad(new INativeAdLoadResult() {
            @Override
            public void onSuccess(INativeAd ad) {
                // After expiry the caller has already received the timeout failure, so the late ad
                // is destroyed instead of being delivered twice.
                if(timer.isFinish()) {
                    ad.destroy();
                    return;
                }
                timer.cancel();
                loadResult.onSuccess(ad);
            }

            @Override
            public void onFail(String msg) {
                // A failure after expiry is dropped because the timeout was already reported.
                if(timer.isFinish()) return;
                timer.cancel();
                loadResult.onFail(msg);
            }
        });
    }

    protected abstract void internalLoad(INativeAdLoadResult loadResult);

    class TimeoutTimer extends CountDownTimer{
        private final INativeAdLoadResult _loadResult;
        private boolean _isFinish;
        public TimeoutTimer(long millisInFuture, INativeAdLoadResult loadResult) {
            // The tick interval equals the whole duration, so the countdown does nothing until
            // onFinish.
            super(millisInFuture, millisInFuture);
            _loadResult = loadResult;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Reports the timeout; the flag set next makes the wrapper in load discard any result
            // that arrives later.
            _loadResult.onFail("TimeoutTimer timeout!");
            _isFinish = true;
        }

        public boolean isFinish(){
            return _isFinish;
        }
    }
}
