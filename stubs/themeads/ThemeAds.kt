// Stand-ins for the ad network's placements (outside service) of the try-out page for themes.
package themeads

import ads.AdBannerLoader
import ads.ExitHandler

object ThemeExitHandler : ExitHandler("theme_exit")

object ThemeSetupExitHandler : ExitHandler("theme_setup_exit")

/** Banner of the try-out page. */
object AdBannerProvider : AdBannerLoader("tryout_banner")
