/*
 * Chooses MAIN_DISPATCHER once, during class initialization. The main handler dispatcher is used
 * only when the kotlinx.coroutines.main.delay property parses as true and such a dispatcher
 * exists; otherwise DefaultDelayExecutor is used.
 */
package unnamed;

public abstract class MainDispatchers {
   public static final DelayDispatcher MAIN_DISPATCHER;

   static {
      int propsValue = CoroutineSystemProps.value;
      String property = null;
      // If reading the property throws a SecurityException, property stays null, which selects the
      // default executor.
      try {
         property = System.getProperty("kotlinx.coroutines.main.delay");
      } catch (SecurityException e) {
      }

      DelayDispatcher dispatcher;
      // the main dispatcher is only used when the property opts in
      if (property != null ? !Boolean.parseBoolean(property) : true) {
         dispatcher = DefaultDelayExecutor.INSTANCE;
      } else {
         DispatcherGroup dispatchers = DispatcherHolder.INSTANCE;
         MainHandlerDispatcher main = MainDispatcherHolder.dispatcher;
         dispatcher = main;
         MainHandlerDispatcher sibling = main != null ? main.sibling : null;
         // Even when the property opts in, an absent main dispatcher falls back to the default
         // executor.
         if (dispatcher == null) {
            dispatcher = DefaultDelayExecutor.INSTANCE;
         }
      }

      MAIN_DISPATCHER = dispatcher;
   }
}
