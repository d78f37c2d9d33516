// Stand-ins for the ad network's placements (outside service) of the sticker detail page.
package ads

/** Rewarded ad that unlocks a sticker pack. */
object UnlockRewardedAd : AdLoaderManager("sticker_unlock_rewarded", AdLoaderManager.REWARDED)

/** Interstitial on leaving the sticker detail page. */
object BackInterstitialAd : AdLoaderManager("sticker_back_interstitial", AdLoaderManager.INTERSTITIAL)

/** Interstitial on entering the sticker detail page. */
object EnterInterstitialAd : AdLoaderManager("sticker_enter_interstitial", AdLoaderManager.INTERSTITIAL)

/** Interstitial of the sticker download dialog. */
object StickerDownloadAd : AdLoaderManager("sticker_download_interstitial", AdLoaderManager.INTERSTITIAL)

/** Native ad in the sticker detail page's ad container. */
object DetailNativeAd : AdBannerLoader("sticker_detail_native")
