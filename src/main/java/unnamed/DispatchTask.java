package unnamed;

/**
 * Marks a task state as started, then enqueues on the dispatcher's queue a new object built from
 * the dispatcher, the listener and the value 1.
 */
public final class DispatchTask {
   public final int kind;
   public final TaskListener listener;
   public final TaskDispatcher dispatcher;
   public final TaskState state;

   public DispatchTask(TaskState state, TaskDispatcher dispatcher, TaskListener listener, int kind) {
      super();
      this.kind = kind;
      this.state = state;
      this.dispatcher = dispatcher;
      this.listener = listener;
   }

   public final void run() {
      // Both values of kind take identical steps. started is set before the enqueue, so the state
      // already reads started when the queued object is created.
      if (this.kind == 0) {
         TaskState startedState = this.state;
         TaskDispatcher dispatcher = this.dispatcher;
         TaskListener listener = this.listener;
         startedState.started = true;
         dispatcher.queue.enqueue(new com.google.firebase.firestore.core.b(dispatcher, listener, 1));
      } else {
         TaskState startedState = this.state;
         TaskDispatcher dispatcher = this.dispatcher;
         TaskListener listener = this.listener;
         startedState.started = true;
         dispatcher.queue.enqueue(new com.google.firebase.firestore.core.b(dispatcher, listener, 1));
      }

   }
}
