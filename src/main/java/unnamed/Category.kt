package unnamed

/**
 * An onboarding question as the plan choice reads it: its id and its answer options in order.
 */
class Category(@JvmField val id: Int, @JvmField val values: List<String>)
