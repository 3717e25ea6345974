/*
 * A continuation that can also take values directly through resume, run or emit.
 */
package unnamed;

public interface ValueCollector  extends Continuation2  {
   void resume(Object value, ThreeArgFunction callback);

   ResultHolder run(Object value, ThreeArgFunction callback);

   void emit(Object value);
}
