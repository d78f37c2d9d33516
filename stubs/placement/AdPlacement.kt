// Stand-ins for the ad network's native placements (outside service): the redeem dialog's
// (AdPlacement) and the keyboard page's theme lists' (HomeNativeAd).
package placement

import ads.AdLoaderManager

object AdPlacement : AdLoaderManager("redeem_native", AdLoaderManager.NATIVE)

// The native ad rows of the keyboard page's theme lists.
object HomeNativeAd : AdLoaderManager("home_native", AdLoaderManager.NATIVE)
