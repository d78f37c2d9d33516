// Stand-ins for the ad network's placements (outside service) of the try-out page (share source).
package shareads

import ads.AdLoaderManager
import ads.ExitHandler

object ShareExitHandler : ExitHandler("share_exit")

object ShareSetupExitHandler : ExitHandler("share_setup_exit")

/** Bottom banner of the try-out page, shown on resume. */
object BottomBannerConfig : AdLoaderManager("tryout_bottom_banner", AdLoaderManager.INTERSTITIAL)

/** Native ad row of the try-out list. */
object TryoutNativeAd : AdLoaderManager("tryout_native", AdLoaderManager.NATIVE)
