/*
 * Factory that turns an ExecutionRequest plus an extra object into an ExecutionResult.
 */
package unnamed;

public abstract class RequestExecutorFactory {
    public abstract ExecutionResult create(ExecutionRequest executionRequest, Object extra);
}
