// Stand-ins for the ad network's placements and the billing service (outside services) of the
// DIY theme save page.
package manager

import android.app.Activity
import android.util.Log
import ads.AdBannerLoader
import ads.AdLoaderManager

/**
 * Rewarded "watch group" ad that unlocks a DIY theme, and the remove-ads purchase. Billing stand-in: answers
 * not-paid (isRemoveAds false) unless a test's own call sets isRemoveAds.
 */
object PurchaseManager : AdLoaderManager("diy_watch_group_rewarded", AdLoaderManager.REWARDED) {
    var isRemoveAds = false

    /** Shows the rewarded ad when it is loaded already, otherwise loads it. */
    fun loadWatchGroupAd(activity: Activity) = if (isLoaded()) show(activity) else loadAd(activity)

    /** The store's ad-free purchase page: the stand-in has no store, so it only logs the request. */
    fun goToAdFreePage(activity: Activity) {
        Log.i("PurchaseManager", "ad-free page requested by ${activity.localClassName}")
    }
}

/** Banner of the DIY theme save page. */
object BannerAd : AdBannerLoader("diy_save_banner")

/** Interstitial of the DIY theme save page. */
object ThemeAdHelper : AdLoaderManager("diy_save_interstitial", AdLoaderManager.INTERSTITIAL) {
    fun loadInterstitialAd(activity: Activity) = loadAd(activity)
}
