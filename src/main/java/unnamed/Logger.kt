/*
 * A one-method sink that takes a text message to log.
 */
package unnamed

interface Logger {
    fun log(message: String)
}
