// Stand-ins for the ad network's placements (outside service) of the try-out page (custom source).
package customads

import ads.ExitHandler

object CustomExitHandler : ExitHandler("custom_exit")

object CustomSetupExitHandler : ExitHandler("custom_setup_exit")
