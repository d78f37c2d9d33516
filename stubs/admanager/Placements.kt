// Stand-ins for the ad network's placements (outside service) of the theme detail page.
package admanager

import ads.AdLoaderManager

/** Rewarded ad that unlocks a theme (callers: showAd(a) -> show(a)). */
object UnlockManager : AdLoaderManager("theme_unlock_rewarded", AdLoaderManager.REWARDED)

/** Native ad of the related-themes grid. */
object PackThemeManager : AdLoaderManager("theme_pack_native", AdLoaderManager.NATIVE)

/** Interstitial on leaving the theme detail page. */
object ThemeSessionManager : AdLoaderManager("theme_session_interstitial", AdLoaderManager.INTERSTITIAL)
