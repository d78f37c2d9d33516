// Stand-ins for the ad network's placements (outside service) of the wallpaper pages: the
// try-out page's exit handlers (wallpaper source), the wallpaper detail page's unlock rewarded ad and feed native ad.
package wallpaperads

import ads.ExitHandler

object WallpaperExitHandler : ExitHandler("wallpaper_exit")

object WallpaperSetupExitHandler : ExitHandler("wallpaper_setup_exit")

/** Rewarded ad that unlocks a locked wallpaper of the wallpaper detail page. */
object WallpaperUnlockRewardedAd : ads.AdLoaderManager("wallpaper_unlock_rewarded", ads.AdLoaderManager.REWARDED)

/** Native ad of the wallpaper detail feed. */
object WallpaperDetailNativeAd : ads.AdLoaderManager("wallpaper_detail_native", ads.AdLoaderManager.NATIVE)
