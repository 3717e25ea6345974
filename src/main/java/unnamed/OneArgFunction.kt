package unnamed

/**
 * A callback taking one value of any type.
 */
typealias OneArgFunction = (Any?) -> Unit
