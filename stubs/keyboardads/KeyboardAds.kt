// Stand-ins for the ad network's placements (outside service) of the try-out page (keyboard source).
package keyboardads

import ads.ExitHandler

object KeyboardExitHandler : ExitHandler("keyboard_exit")

object KeyboardSetupExitHandler : ExitHandler("keyboard_setup_exit")
