package unnamed;

import java.util.concurrent.Executor;

public final class SwitchExecutor implements Executor {
    public final int mode;

    /**
     * The mode is fixed at construction, so one instance always dispatches the same way.
     */
    public SwitchExecutor(int i) {
        this.mode = i;
    }

    // Mode 0 hands the task to the shared background executor; any other mode runs it on the calling thread.
    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                AppTaskExecutor.getInstance().delegate.diskExecutor.execute(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}
