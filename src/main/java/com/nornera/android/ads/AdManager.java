/*
 * Drives the life cycle of one ad view. loadAd validates the SDK and this manager's state, then
 * either sends a request through adRequestManager or, if ao.a says the last result is too recent,
 * schedules the refresher for the rest of the interval. A successful result reaches loadFrom,
 * which hands the ad to an ad view manager. That manager's callback records the ad and view,
 * registers them with mViewabilityTracker and restarts the refresher. Failures set ON_AD_ERROR and
 * notify the listener. The nested AdRefresher reads mLoadState, mIsAdViewable and mRefreshInterval
 * to decide whether a timed reload may be scheduled or run, and once the state is DESTROYED every
 * later loadAd is refused.
 */
package com.nornera.android.ads;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.nornera.android.ads.core.j;
import com.nornera.android.ads.core.k;
import com.nornera.android.ads.core.q;
import com.nornera.android.ads.exception.AdvertisementException;
import com.nornera.android.ads.private_.bh;
import com.nornera.android.ads.private_.bp;
import com.nornera.android.ads.private_.n;
import com.nornera.android.ads.profile.UserProfile;
import com.nornera.android.core.log.DevLogger;
import com.nornera.android.core.log.d;
import com.nornera.android.core.private_.fm;
import com.nornera.android.core.private_.fo;
import com.nornera.android.core.util.Validator;
import com.nornera.android.core.util.ai;
import com.nornera.android.core.util.ao;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdManager {

    public static final String TAG = d.a(AdManager.class);

    /**
     * The AdManager was just built (not loaded, loading or destroyed).
     */
    private static final int UNLOADED = 0;

    /**
     * The AdManager is loading an Ad.
     */
    private static final int LOADING = 1;

    /**
     * The AdManager has loaded an Ad.
     */
    private static final int DEFAULT = 2;

    /**
     * An error has happened while loading an Ad.
     */
    private static final int ON_AD_ERROR = 3;

    /**
     * The AdManager has been destroyed.
     */
    private static final int DESTROYED = 4;

    /**
     * Interval value that means refresh is off. isRefreshEnabled compares against it, and destroy
     * sets it.
     */
    private static final int REFRESH_DISABLED = 0;

    /**
     * Default period between reloads, in milliseconds, since it is compared with
     * SystemClock.elapsedRealtime differences.
     */
    private static final int REFRESH_INTERVAL_DEFAULT = 30000;

    /**
     * Reused across loads while it accepts the next ad's content type. It is replaced in loadFrom
     * otherwise and set to null by destroy.
     */
    private j mAdViewManager;

    private com.nornera.android.ads.a_2 mAdViewManagerBuilder;

    private String mAdUnitId;

    private View mAdView;

    /**
     * Can be overwritten by a value from a request result (applyConfig) or by setRefreshEnabled,
     * and is set to REFRESH_DISABLED by destroy. AdRefresher.start reads it each time.
     */
    private long mRefreshInterval = REFRESH_INTERVAL_DEFAULT;

    private bp mViewabilityTracker;

    private AdType mRequestedType;

    /**
     * Holds one of the five state constants. AdRefresher.canSchedule and canRefresh read it
     * directly.
     */
    private int mLoadState;

    private AdRefresher mAdRefresher;

    /**
     * Set by the tracker's visibility callback and reset to false for each new ad view. Scheduling
     * a refresh requires it to be true.
     */
    private boolean mIsAdViewable;

    private com.nornera.android.ads.models.b mCurrentAd;

    private AdManagerListener mAdManagerListener;

    /**
     * The last request passed to loadAd. Timed reloads pass it again, so the refresher repeats the
     * same request.
     */
    private AdRequest mAdRequest;

    private long mRequestStartedTimestamp;

    /**
     * Time of the last completed request, success or error. loadAd uses it to hold a new request
     * back until mRefreshInterval has passed.
     */
    private long mRequestCompletedTimestamp;

    private com.nornera.android.core.log.c errorNotifier;

    private com.nornera.android.ads.core.c adRequestManager;

    private com.nornera.android.ads.util.b adLoadTimer;


    /**
     * Callback given to the ad view manager in loadFrom. Its methods run when the view is ready,
     * when the tracker is asked about an ad, and when the user leaves the app.
     */
    private j.a_2 mAdViewManagerInterface = new j.a_2() {

        @Override
        public final void a(final com.nornera.android.ads.models.b ad, final View adView) {

            // A ready view counts as the completion time, so the next loadAd is spaced from this
            // moment.
            mRequestCompletedTimestamp = SystemClock.elapsedRealtime();

            // The previous ad is passed to the tracker only when it is a different object, so
            // receiving the same ad again keeps its registration.
            if ((mCurrentAd != null) && (mCurrentAd != ad)) {

                mViewabilityTracker.a(mCurrentAd);
            }

            // A new view starts as not viewable until the tracker reports otherwise, so no refresh
            // can be scheduled before that report.
            mIsAdViewable = false;
            mAdView = adView;
            mCurrentAd = ad;

            // The tracker's callbacks lead to onVisualizationRegistered and to
            // onVisibilityChanged, which pauses or resumes the refresher.
            mViewabilityTracker.a(ad, adView, new bp.b() {


                @Override
                public void a() {

                    onVisualizationRegistered();
                }

                @Override
                public void a(boolean isVisible) {

                    mIsAdViewable = isVisible;
                    onVisibilityChanged(mAdView, mIsAdViewable);
                }
            });

            // Set before the refresher starts, because canSchedule requires isLoaded() or
            // ON_AD_ERROR.
            mLoadState = DEFAULT;
            adLoadTimer.a(ad, true);

            DevLogger.i("Ad view is ready");

            // resetInterval() restores the full interval first. If start() is refused because the
            // view is not yet visible, the later resume still waits a full interval.
            mAdRefresher.resetInterval();
            mAdRefresher.start();

            // The listener is optional, so each notification checks it for null.
            if (mAdManagerListener != null) {
                mAdManagerListener.onAdViewReady(AdManager.this);
            }
        }

        @Override
        public boolean a(com.nornera.android.ads.models.b ad) {

            return mViewabilityTracker.b(ad);
        }

        @Override
        public void a() {

            if (mAdManagerListener != null) {
                mAdManagerListener.onAdLeftApplication(AdManager.this);
            }
        }
    };

    /**
     * Starts in UNLOADED with the 30000 ms default. The field initialiser runs before this body,
     * so the refresher begins with that full interval as its remaining time.
     */
    public AdManager(com.nornera.android.ads.a_2 adViewManagerBuilder, AdType type,
            bp viewabilityTracker, AdManagerListener listener) {

        // After this line mViewabilityTracker is never null, which the callbacks and destroy rely
        // on.
        mViewabilityTracker = (viewabilityTracker == null) ?
                new bp() : viewabilityTracker;

        mIsAdViewable = false;
        // The refresher keeps the error reporter it finds here, so that is set first.
        errorNotifier = bh.a();
        mAdRefresher = new AdRefresher(this);

        mAdManagerListener = listener;
        mRequestedType = type;
        mAdViewManagerBuilder = adViewManagerBuilder;
        adRequestManager = bh.k();

        adLoadTimer = new com.nornera.android.ads.util.b();
        mLoadState = UNLOADED;
    }

    /**
     * Attaches the saved user profile only when q.e.a() is true. Otherwise it passes a null
     * request, which the two-argument loadAd accepts.
     */
    final public void loadAd(Context context) {

        AdRequest ad = null;
        if (q.e.a()) {

            ad = new AdRequest();
            UserProfile userProfile = UserProfile.getSavedProfile(context);
            ad.setUserProfile(userProfile);
        }
        loadAd(context, ad);
    }

    /**
     * The order of steps matters. Validation comes first, then the refresher is paused so no timed
     * reload fires while this load is deciding or running, then the request is sent or deferred.
     */
    final public void loadAd(Context context, AdRequest adRequest) {

        adLoadTimer.a();

        q.e.a(context);

        errorNotifier = bh.a();
        adRequestManager = bh.k();

        mRequestStartedTimestamp = SystemClock.elapsedRealtime();

        DevLogger.i("Loading ad view" + ((adRequest != null) ? ". " + adRequest : ""));

        // Every failed check except the already-loading case has notified the listener already, so
        // returning here needs no further report.
        if (!mustRequestNewAd()) {
            return;
        }

        mAdRefresher.pause();

        mAdRequest = adRequest;

        // Fills in the manager's ad unit only when the request has none, so an id set on the
        // request itself takes priority.
        if (mAdRequest != null && mAdRequest.getAdUnitId() == null) {

            mAdRequest.setAdUnitId(mAdUnitId);
        }


        // ao.a chooses between requesting now and waiting. The else branch schedules the refresher
        // for the time left in the interval instead of sending a request.
        if (ao.a(
                mRequestCompletedTimestamp, SystemClock.elapsedRealtime(), mRefreshInterval)) {

            com.nornera.android.ads.models.a_2 ovrRequest = new com.nornera.android.ads.models.a_2(
                    getType(), mAdRequest);

            requestAd(context, ovrRequest);
        } else {

            // Example: with an interval of 30000 and the last completion 10000 ms ago, the
            // refresher is started with 20000.
            long requestDelay = (SystemClock.elapsedRealtime()
                    - mRequestCompletedTimestamp);
            mAdRefresher.start(mRefreshInterval - requestDelay);
        }
    }

    /**
     * LOADING is set first, so a loadAd arriving before the callback is ignored by
     * mustRequestNewAd.
     */
    private void requestAd(Context context, final com.nornera.android.ads.models.a_2 ovrRequest) {

        mLoadState = LOADING;

        com.nornera.android.ads.core.b<b> service = new com.nornera.android.ads.core.b<b>(
                context, ovrRequest, new c()) {

            @Override
            public void a(b result) {

                com.nornera.android.ads.models.b ad = result.c();
                k requestConfig = result.a();

                // A configuration in the result replaces the refresh interval before the ad view
                // is built, so the refresher's next full start uses it.
                if (requestConfig != null) {
                    applyConfig(requestConfig);
                }

                if (ad != null) {
                    loadAdView(ad);
                } else {
                    // No ad came back: the load ends as failed, so it is not left LOADING.
                    a(AdError.INTERNAL_ERROR);
                }
            }

            @Override
            public void a(AdError error) {

                // An error also counts as completion, so the next loadAd is spaced from it.
                // ON_AD_ERROR lets canSchedule accept the retry that start() sets up with the full
                // interval.
                mRequestCompletedTimestamp = SystemClock.elapsedRealtime();
                mLoadState = ON_AD_ERROR;
                notifyAdError(error);
                mAdRefresher.start();
            }

            private void applyConfig(k requestConfig) {

                AdManager.this.setRefreshInterval(requestConfig.b());
            }

            private void loadAdView(com.nornera.android.ads.models.b ad) {

                loadFrom(ad);
            }
        };

        adRequestManager.a(service);
    }

    /**
     * Also public, beside its use from the request callback. It creates an ad view manager from
     * the builder on first use, or when the current one refuses the ad's content type, in which
     * case the old one gets d() first. mAdViewManager is assigned only after the ad is handed over
     * without a throw.
     */
    public void loadFrom(com.nornera.android.ads.models.b ad) {

        try {

            j adViewManager = mAdViewManager;

            if (adViewManager == null) {
                adViewManager = mAdViewManagerBuilder.a(ad).a();
            } else {
                if (!adViewManager.a(ad.getAdContentType())) {
                    mAdViewManager.d();
                    adViewManager = mAdViewManagerBuilder.a(ad).a();
                }
            }

            adViewManager.a(ad, mAdViewManagerInterface);

            mAdViewManager = adViewManager;

        } catch (Throwable t) {
            // Any throwable is reported as INTERNAL_ERROR, to the listener if one is set, and
            // ends the load as failed.
            errorNotifier.a(TAG, t, q.e);
            mLoadState = ON_AD_ERROR;
            notifyAdError(AdError.INTERNAL_ERROR);
        }
    }

    /**
     * The checks run in order: SDK version, q.e.a(), destroyed, already loading, then n.a(this),
     * which may throw AdvertisementException. The first failure decides the result.
     */
    private boolean mustRequestNewAd() {

        if (!Validator.isValidSDKVersion()) {
            onValidationError("loadAd() failed. Invalid SDK version.", AdError.INVALID_SDK_VERSION);
            return false;
        }

        if (!q.e.a()) {
            onValidationError("loadAd() failed. The SDK is in a invalid state. Check the log for the error that caused it",
                    AdError.INTERNAL_ERROR);
            return false;
        }

        // A destroyed manager notifies the listener but keeps its state and does not restart the
        // refresher.
        if (mLoadState == DESTROYED) {
            DevLogger.w("loadAd() failed. Ad view already destroyed");
            notifyAdError(AdError.INVALID_REQUEST);
            return false;
        }

        // Silent refusal: no listener call and no state change, so the load in progress is left to
        // finish.
        if (mLoadState == LOADING) {
            DevLogger.w("loadAd() was ignored. Ad view is already loading.");
            return false;
        }

        try {

            n.a(this);
        } catch (AdvertisementException e) {
            onValidationError("loadAd() failed. Invalid request with error: " + e.b(), AdError.INVALID_REQUEST);
            return false;
        }

        return true;
    }

    /**
     * Moves to ON_AD_ERROR and restarts the refresher with the full interval, so a failed
     * validation is retried after mRefreshInterval when canSchedule allows it.
     */
    private void onValidationError(String msg, AdError error) {
        mLoadState = ON_AD_ERROR;
        DevLogger.w(msg);
        notifyAdError(error);
        mAdRefresher.start();
    }

    public void onVisualizationRegistered() {

        if (mAdViewManager != null) {
            mAdViewManager.e();
        }
    }

    /**
     * Views in edit mode and unsupported SDK versions leave the refresher untouched.
     */
    private void onVisibilityChanged(View view, boolean isViewable) {
        if (view.isInEditMode() || !Validator.isValidSDKVersion()) {
            return;
        }

        // Becoming visible resumes with the saved remaining time. Becoming hidden pauses and saves
        // what is left.
        if (isViewable) {
            mAdRefresher.resume();
        } else {
            mAdRefresher.pause();
        }
    }

    /**
     * Passes mCurrentAd, which is still null if no ad view has been ready yet.
     */
    private void notifyAdError(AdError error) {

        DevLogger.w("AdManager error: (" + error + ")");
        adLoadTimer.a(mCurrentAd, false);

        if (mAdManagerListener != null) {
            mAdManagerListener.onAdError(this, error);
        }
    }

    public void resume() {
        if (!Validator.isValidSDKVersion()) {
            return;
        }
        mAdRefresher.resume();
    }

    public void pause() {
        if (!Validator.isValidSDKVersion()) {
            return;
        }
        mAdRefresher.pause();
    }

    /**
     * The state is set first, so loadAd refuses further work and canSchedule rejects any new
     * timer. Then the refresher stops, refresh is turned off, the view is hidden and the manager
     * is released. On an unsupported SDK version nothing happens.
     */
    public void destroy() {
        if (!Validator.isValidSDKVersion()) {
            return;
        }
        mLoadState = DESTROYED;
        mAdRefresher.pause();
        mViewabilityTracker.a();

        setRefreshInterval(REFRESH_DISABLED);

        if (mAdView != null) {
            mAdView.setVisibility(View.GONE);
        }

        if (mAdViewManager != null) {
            mAdViewManager.d();
            mAdViewManager = null;
        }
    }

    /**
     * True only in DEFAULT. A later failed load sets ON_AD_ERROR, which makes it false even while
     * an earlier ad view remains.
     */
    final public boolean isLoaded() {

        return mLoadState == DEFAULT;
    }

    private void setRefreshInterval(long interval) {
        mRefreshInterval = interval;
    }

    private long getRefreshInterval() {

        return mRefreshInterval;
    }

    /**
     * Enabling always restores 30000 ms, discarding any interval from a request configuration.
     * This only changes the interval: it neither schedules nor cancels a refresh.
     */
    public void setRefreshEnabled(boolean enabled) {
        if (enabled) {
            mRefreshInterval = REFRESH_INTERVAL_DEFAULT;
        } else {
            mRefreshInterval = REFRESH_DISABLED;
        }
    }

    public final AdType getType() {

        return mRequestedType;
    }

    public final void setType(AdType type) {

        mRequestedType = type;
    }

    public void setAdUnitId(String id) {

        mAdUnitId = id;
    }

    public View getAdView() {

        return mAdView;
    }

    /**
     * Sets the Ad Manager Listener.
     *
     * @param listener The Ad Manager Listener
     */
    public void setAdManagerListener(AdManagerListener listener) {

        mAdManagerListener = listener;
    }

    public boolean isRefreshEnabled() {

        return (mRefreshInterval != REFRESH_DISABLED);
    }

    /**
     * Schedules, pauses and resumes the periodic reload of the ad view.
     */
    private static class AdRefresher {

        /**
         * Time left before the next reload. pause reduces it, resume schedules with it, and
         * start(long) and resetInterval replace it.
         */
        private long remainingInterval;
        private com.nornera.android.core.util.q refreshTask;
        private com.nornera.android.core.log.c errorNotifier;
        private AdManager adManager;
        /**
         * Checked only when a task fires, in canRefresh, not when scheduling.
         */
        private ai refreshCondition;
        /**
         * Elapsed-realtime moment of the last successful schedule. pause measures from it.
         */
        private long scheduledAt;

        AdRefresher(AdManager adManager) {

            remainingInterval = adManager.getRefreshInterval();
            this.adManager = adManager;
            this.errorNotifier = adManager.errorNotifier;
            refreshCondition = bh.e();
        }

        /**
         * Scheduling requires a view, refresh enabled, a viewable view, and a state of loaded or
         * error. Nothing is scheduled while UNLOADED, LOADING or DESTROYED.
         */
        private boolean canSchedule(AdManager adManager) {

            return adManager != null &&
                    adManager.mAdView != null &&
                    adManager.isRefreshEnabled() &&
                    adManager.mIsAdViewable &&
                    (adManager.isLoaded() || (adManager.mLoadState == ON_AD_ERROR));
        }

        /**
         * Checked when the timer fires. Unlike canSchedule, it lets an error state reload while
         * not viewable and ignores the interval, but it also requires refreshCondition.
         */
        private boolean canRefresh(AdManager adManager) {

            return adManager != null &&
                    adManager.mAdView != null &&
                    refreshCondition.a() &&
                    (adManager.mIsAdViewable || (adManager.mLoadState == ON_AD_ERROR));
        }

        /**
         * Uses the manager's current full interval, not the remaining time.
         */
        public boolean start() {

            long interval = (adManager != null) ?
                    adManager.getRefreshInterval() : remainingInterval;

            return start(interval);
        }

        /**
         * remainingInterval takes the new interval only when scheduling succeeds, so a refused
         * start keeps the old remaining time.
         */
        public boolean start(long interval) {

            boolean scheduled = schedule(interval);

            if (scheduled) {

                remainingInterval = interval;
                DevLogger.i("Ad view refresh was started." +
                        " Will refresh in " + interval + "ms.");
            }
            return scheduled;
        }

        /**
         * Resumes with the remaining time left by the last pause.
         */
        public boolean resume() {

            // Leaves remainingInterval as it is. Only pause and the start methods change it.
            boolean resumed = schedule(remainingInterval);

            if (resumed) {

                DevLogger.i("Ad view refresh was resumed." +
                        " Will refresh in " + remainingInterval + "ms.");
            }

            return resumed;
        }

        /**
         * Subtracts the time elapsed since scheduledAt. For example, 30000 remaining, paused 12000
         * ms after scheduling, gives 18000. Math.max keeps it at zero or above.
         */
        public boolean pause() {

            boolean paused = cancel();
            if (paused) {
                long scheduledRefreshDelay = SystemClock.elapsedRealtime() - scheduledAt;
                remainingInterval = Math.max(0, remainingInterval - scheduledRefreshDelay);

                DevLogger.i("Ad view refresh was paused " +
                        remainingInterval + "ms before refreshing.");
            }
            return paused;
        }

        /**
         * Overwrites any time saved by pause with the manager's current interval.
         */
        public void resetInterval() {

            remainingInterval = adManager.getRefreshInterval();
        }

        /**
         * The compareAndSet allows at most one pending task. A second schedule while one is
         * pending returns false and keeps the first countdown.
         */
        private boolean schedule(long interval) {

            if (!canSchedule(adManager) || !refreshPending.compareAndSet(false, true)) {
                return false;
            }

            refreshTask = new com.nornera.android.core.util.q() {

                @Override
                public void a() {

                    // The flag is cleared before loadAd, so the pause inside loadAd does not
                    // shorten the remaining time and the load's outcome can schedule again.
                    AdRefresher.this.refreshPending.set(false);
                    try {
                        if (AdRefresher.this.canRefresh(AdRefresher.this.adManager)) {
                            // Reloads with the view's own context and the last request given to
                            // loadAd.
                            AdRefresher.this.adManager.loadAd(AdRefresher.this.adManager.getAdView().getContext(), AdRefresher.this.adManager.mAdRequest);
                        } else {
                            DevLogger.i("Ad view refresh was canceled. Ad view is not visible.");
                        }
                    } catch (Throwable t) {
                        AdRefresher.this.errorNotifier.a(AdManager.TAG, t, q.e);
                    }
                    // Cleared after the run, so cancel finds no task to stop once it has fired.
                    AdRefresher.this.refreshTask = null;
                }
            };

            fm.m().b(fo.e()).a(refreshTask)
                                .b(interval)
                                .a(q.e)
                                .b();

            // Marks the start of this countdown, which pause() uses to compute the remaining time.
            scheduledAt = SystemClock.elapsedRealtime();

            return true;
        }

        /**
         * Returns true only if a task was pending. The flag is cleared atomically first, so pause
         * adjusts the remaining time only for a countdown that was actually running.
         */
        private boolean cancel() {

            if (refreshPending.compareAndSet(true, false)) {

                if (refreshTask != null) {
                    refreshTask.d();
                    refreshTask = null;
                }
                return true;
            }

            return false;
        }


        /**
         * True from a successful schedule until the task fires or cancel clears it.
         */
        private AtomicBoolean refreshPending = new AtomicBoolean(false);
    }
}
