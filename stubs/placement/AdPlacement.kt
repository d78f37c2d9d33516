// Stand-in for the ad network's native placement of the redeem dialog (outside service, GUIDE section 5).
package placement

import ads.AdLoaderManager

object AdPlacement : AdLoaderManager("redeem_native", AdLoaderManager.NATIVE)

// The native ad rows of the keyboard page's theme lists.
object HomeNativeAd : AdLoaderManager("home_native", AdLoaderManager.NATIVE)
