/*
 * Builds a composite function from a list of parameter functions, choosing the result class and
 * its mode from kind. invoke casts its argument to List and checks the parameter count that the
 * kind requires. It then passes either the elements, each cast to OneArgFunction, or the whole
 * list to BinaryFunction, UnaryFunction, TernaryFunction or ListArgsFunction. Binary kinds need
 * exactly two params, unary kinds exactly one and the ternary kind exactly three. Kinds 7 and 8
 * need two but pass the whole list, while kinds 13 and 23 to 25 accept a list of any size.
 */
package unnamed;

import java.util.List;

import kotlin.NotImplementedError;

public final class ListFunction implements OneArgFunction {
    public static final ListFunction UNUSED_VAR_INSTANCE = new ListFunction(0);
    /**
     * Chooses the branch in invoke; 0 to 28 have their own cases and any other value, negative
     * included, takes the default unary case with mode 5.
     */
    public final int kind;

    public ListFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast happens before the switch, so a non-list argument fails with ClassCastException
        // whatever the kind; a null argument passes the cast and reaches requireParam.
        List list = (List) obj;
        // Example: kind 9 with [f, g] returns new BinaryFunction(f, g, 6), while kind 9 with [f,
        // g, h] fails the size check with size 3.
        switch (this.kind) {
            case 0:
                ChecksKt.requireParam(list, "<unused var>");
                throw new NotImplementedError(null, 1, null);
            case 1:
                ChecksKt.requireParam(list, "params");
                // Arity check repeated in every fixed-size kind: the actual size goes to fail as
                // the %d argument, and the constructor below is reached only when the size
                // matches.
                if (list.size() != 2) {
                    ParamErrors.fail("Function should have exactly 2 params, but %d were given.", list.size());
                    // If fail returns normally, throw null raises a NullPointerException, so
                    // execution never falls through to build a function from a wrongly sized list.
                    throw null;
                }
                // Elements are cast to OneArgFunction in list order, so list.get(0) is the first
                // operand; kinds 1 to 6 map to BinaryFunction modes 0 to 5, mode = kind - 1, e.g.
                // kind 4 gives mode 3.
                return new BinaryFunction((OneArgFunction) list.get(0), (OneArgFunction) list.get(1), 0);
            case 2:
                ChecksKt.requireParam(list, "params");
                if (list.size() != 2) {
                    ParamErrors.fail("Function should have exactly 2 params, but %d were given.", list.size());
                    throw null;
                }
                return new BinaryFunction((OneArgFunction) list.get(0), (OneArgFunction) list.get(1), 1);
            case 3:
                ChecksKt.requireParam(list, "params");
                if (list.size() != 2) {
                    ParamErrors.fail("Function should have exactly 2 params, but %d were given.", list.size());
                    throw null;
                }
                return new BinaryFunction((OneArgFunction) list.get(0), (OneArgFunction) list.get(1), 2);
            case 4:
                ChecksKt.requireParam(list, "params");
                if (list.size() != 2) {
                    ParamErrors.fail("Function should have exactly 2 params, but %d were given.", list.size());
                    throw null;
                }
                return new BinaryFunction((OneArgFunction) list.get(0), (OneArgFunction) list.get(1), 3);
            case 5:
                ChecksKt.requireParam(list, "params");
                if (list.size() != 2) {
                    ParamErrors.fail("Function should have exactly 2 params, but %d were given.", list.size());
                    throw null;
                }
                return new BinaryFunction((OneArgFunction) list.get(0), (OneArgFunction) list.get(1), 4);
            case 6:
                ChecksKt.requireParam(list, "params");
                if (list.size() != 2) {
                    ParamErrors.fail("Function should have exactly 2 params, but %d were given.", list.size());
                    throw null;
                }
                return new BinaryFunction((OneArgFunction) list.get(0), (OneArgFunction) list.get(1), 5);
            // Kinds 7 and 8 require exactly two params but hand the whole list, uncast, to
            // ListArgsFunction with modes 0 and 1.
            case 7:
                ChecksKt.requireParam(list, "params");
                if (list.size() != 2) {
                    ParamErrors.fail("Function should have exactly 2 params, but %d were given.", list.size());
                    throw null;
                }
                return new ListArgsFunction(list, 0);
            case 8:
                ChecksKt.requireParam(list, "params");
                if (list.size() != 2) {
                    ParamErrors.fail("Function should have exactly 2 params, but %d were given.", list.size());
                    throw null;
                }
                return new ListArgsFunction(list, 1);
            case 9:
                ChecksKt.requireParam(list, "params");
                if (list.size() != 2) {
                    ParamErrors.fail("Function should have exactly 2 params, but %d were given.", list.size());
                    throw null;
                }
                // Kinds 9 to 11 continue the binary modes at 6 to 8, so mode = kind - 3 here.
                return new BinaryFunction((OneArgFunction) list.get(0), (OneArgFunction) list.get(1), 6);
            case 10:
                ChecksKt.requireParam(list, "params");
                if (list.size() != 2) {
                    ParamErrors.fail("Function should have exactly 2 params, but %d were given.", list.size());
                    throw null;
                }
                return new BinaryFunction((OneArgFunction) list.get(0), (OneArgFunction) list.get(1), 7);
            case 11:
                ChecksKt.requireParam(list, "params");
                if (list.size() != 2) {
                    ParamErrors.fail("Function should have exactly 2 params, but %d were given.", list.size());
                    throw null;
                }
                return new BinaryFunction((OneArgFunction) list.get(0), (OneArgFunction) list.get(1), 8);
            case 12:
                ChecksKt.requireParam(list, "params");
                if (list.size() != 1) {
                    ParamErrors.fail("Function should have exactly 1 params, but %d were given.", list.size());
                    throw null;
                }
                // Single-param kinds 12, 20, 21, 27 and 28 build UnaryFunction with modes 0 to 4
                // in that order; the default case uses mode 5.
                return new UnaryFunction((OneArgFunction) list.get(0), 0);
            case 13:
                ChecksKt.requireParam(list, "params");
                Defaults defaults = DefaultsHolder.defaults;
                // No size check here: an empty list or a list of any length goes whole to the
                // one-argument ListArgsFunction constructor, the only call that passes no mode.
                return new ListArgsFunction(list);
            case 14:
                ChecksKt.requireParam(list, "params");
                if (list.size() != 2) {
                    ParamErrors.fail("Function should have exactly 2 params, but %d were given.", list.size());
                    throw null;
                }
                // Kinds 14 to 19 give binary modes 9 to 14, mode = kind - 5; kind 26 further down
                // gives mode 15.
                return new BinaryFunction((OneArgFunction) list.get(0), (OneArgFunction) list.get(1), 9);
            case 15:
                ChecksKt.requireParam(list, "params");
                if (list.size() != 2) {
                    ParamErrors.fail("Function should have exactly 2 params, but %d were given.", list.size());
                    throw null;
                }
                return new BinaryFunction((OneArgFunction) list.get(0), (OneArgFunction) list.get(1), 10);
            case 16:
                ChecksKt.requireParam(list, "params");
                if (list.size() != 2) {
                    ParamErrors.fail("Function should have exactly 2 params, but %d were given.", list.size());
                    throw null;
                }
                return new BinaryFunction((OneArgFunction) list.get(0), (OneArgFunction) list.get(1), 11);
            case 17:
                ChecksKt.requireParam(list, "params");
                if (list.size() != 2) {
                    ParamErrors.fail("Function should have exactly 2 params, but %d were given.", list.size());
                    throw null;
                }
                return new BinaryFunction((OneArgFunction) list.get(0), (OneArgFunction) list.get(1), 12);
            case 18:
                ChecksKt.requireParam(list, "params");
                if (list.size() != 2) {
                    ParamErrors.fail("Function should have exactly 2 params, but %d were given.", list.size());
                    throw null;
                }
                return new BinaryFunction((OneArgFunction) list.get(0), (OneArgFunction) list.get(1), 13);
            case 19:
                ChecksKt.requireParam(list, "params");
                if (list.size() != 2) {
                    ParamErrors.fail("Function should have exactly 2 params, but %d were given.", list.size());
                    throw null;
                }
                return new BinaryFunction((OneArgFunction) list.get(0), (OneArgFunction) list.get(1), 14);
            case 20:
                ChecksKt.requireParam(list, "params");
                if (list.size() != 1) {
                    ParamErrors.fail("Function should have exactly 1 params, but %d were given.", list.size());
                    throw null;
                }
                return new UnaryFunction((OneArgFunction) list.get(0), 1);
            case 21:
                ChecksKt.requireParam(list, "params");
                if (list.size() != 1) {
                    ParamErrors.fail("Function should have exactly 1 params, but %d were given.", list.size());
                    throw null;
                }
                return new UnaryFunction((OneArgFunction) list.get(0), 2);
            case 22:
                ChecksKt.requireParam(list, "params");
                if (list.size() != 3) {
                    ParamErrors.fail("Function should have exactly 3 params, but %d were given.", list.size());
                    throw null;
                }
                // Kind 22 needs three params; the literal 0 is the second constructor argument,
                // placed between the first param and the other two rather than after them.
                return new TernaryFunction((OneArgFunction) list.get(0), 0, (OneArgFunction) list.get(1), (OneArgFunction) list.get(2));
            case 23:
                ChecksKt.requireParam(list, "params");
                // Kinds 23, 24 and 25 skip the size check and pass the whole list to
                // ListArgsFunction with modes 3, 4 and 5.
                return new ListArgsFunction(list, 3);
            case 24:
                ChecksKt.requireParam(list, "params");
                return new ListArgsFunction(list, 4);
            case 25:
                ChecksKt.requireParam(list, "params");
                return new ListArgsFunction(list, 5);
            case 26:
                ChecksKt.requireParam(list, "params");
                if (list.size() != 2) {
                    ParamErrors.fail("Function should have exactly 2 params, but %d were given.", list.size());
                    throw null;
                }
                return new BinaryFunction((OneArgFunction) list.get(0), (OneArgFunction) list.get(1), 15);
            case 27:
                ChecksKt.requireParam(list, "params");
                if (list.size() != 1) {
                    ParamErrors.fail("Function should have exactly 1 params, but %d were given.", list.size());
                    throw null;
                }
                return new UnaryFunction((OneArgFunction) list.get(0), 3);
            case 28:
                ChecksKt.requireParam(list, "params");
                if (list.size() != 1) {
                    ParamErrors.fail("Function should have exactly 1 params, but %d were given.", list.size());
                    throw null;
                }
                return new UnaryFunction((OneArgFunction) list.get(0), 4);
            default:
                // Reached for kind 29 and above and for negative kinds, building UnaryFunction
                // mode 5 when exactly one param is given.
                ChecksKt.requireParam(list, "params");
                if (list.size() != 1) {
                    ParamErrors.fail("Function should have exactly 1 params, but %d were given.", list.size());
                    throw null;
                }
                return new UnaryFunction((OneArgFunction) list.get(0), 5);
        }
    }
}
