package unnamed

import android.content.Context

/**
 * Holds the application context for the holders that are objects (AppPreferences and the like).
 * Set by AppStart before anything reads it.
 */
object ContextProvider {
    private lateinit var context: Context

    @JvmStatic
    fun getContext(): Context = context

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
