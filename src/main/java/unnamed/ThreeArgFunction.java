/*
 * Function interface taking three untyped arguments and returning an untyped result.
 */
package unnamed;

public interface ThreeArgFunction extends FunctionBase {
    Object invoke(Object p1, Object p2, Object p3);
}
