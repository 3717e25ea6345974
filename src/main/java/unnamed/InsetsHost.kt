package unnamed

import androidx.appcompat.app.AppCompatActivity

/**
 * A screen host that lays its content out edge to edge; its fragments pad themselves by the system
 * bars.
 */
open class InsetsHost : AppCompatActivity()
