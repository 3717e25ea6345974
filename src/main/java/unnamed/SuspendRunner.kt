/*
 * Runs as a suspend task by handing a VoidAction, built from this runner and code 21, to a
 * coroutines helper.
 */
package unnamed

class SuspendRunner(
    val scope: RunnerScope,
    val collectorFactory: CollectorFactory
) : SuspendTask {
    override suspend fun runSuspending(): Any? {
        return kotlinx.coroutines.a.g(VoidAction(this, 21))
    }
}
