/*
 * Holds shared ScalarCodec and DefinitionDispatcher singletons, built once in the static block.
 * The instances of each type differ only by the integer passed to their constructor. resolveMatch
 * reports whether a document key matches any key in a list.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public abstract class FieldCodecs {
    public static final ScalarCodec longCodec;
    public static final ScalarCodec intCodec;
    public static final ScalarCodec shortCodec;
    public static final ScalarCodec byteCodec;
    public static final ScalarCodec charCodec;
    public static final ScalarCodec booleanCodec;
    public static final ScalarCodec doubleCodec;
    public static final DefinitionDispatcher listCodec;
    public static final DefinitionDispatcher mapCodec;
    public static final DefinitionDispatcher setCodec;
    public static final DefinitionDispatcher arrayCodec;
    public static final DefinitionDispatcher enumCodec;
    public static final DefinitionDispatcher timestampCodec;
    public static final DefinitionDispatcher dateCodec;
    public static final DefinitionDispatcher uuidCodec;
    public static final DefinitionDispatcher urlCodec;
    public static final DefinitionDispatcher uriCodec;
    public static final DefinitionDispatcher pathCodec;

    static {
        ResolveOutcome result = ResolveOutcomes.MATCH;
        // Each pairing of field and constructor argument is fixed here. For example, longCodec is
        // ScalarCodec(13) and listCodec is DefinitionDispatcher(4). Changing a number changes
        // which variant the field holds.
        longCodec = new ScalarCodec(13);
        intCodec = new ScalarCodec(10);
        shortCodec = new ScalarCodec(11);
        byteCodec = new ScalarCodec(9);
        charCodec = new ScalarCodec(7);
        booleanCodec = new ScalarCodec(8);
        doubleCodec = new ScalarCodec(12);
        listCodec = new DefinitionDispatcher(4);
        mapCodec = new DefinitionDispatcher(8);
        setCodec = new DefinitionDispatcher(9);
        arrayCodec = new DefinitionDispatcher(10);
        enumCodec = new DefinitionDispatcher(11);
        timestampCodec = new DefinitionDispatcher(12);
        dateCodec = new DefinitionDispatcher(13);
        uuidCodec = new DefinitionDispatcher(14);
        urlCodec = new DefinitionDispatcher(5);
        uriCodec = new DefinitionDispatcher(6);
        pathCodec = new DefinitionDispatcher(7);
    }

    /**
     * Walks declaringType in iteration order and returns MATCH at the first key for which
     * DocumentKeys.matches(override, key) is true. It returns NO_MATCH when none match or the list
     * is empty. For a list [a, b, c] where b matches, c is never examined.
     */
    public static final ResolveOutcome resolveMatch(DocumentKey override, DocumentKeyList declaringType) {
        // declaringType must iterate DocumentKey elements; otherwise the cast fails at run time.
        for (DocumentKey documentKey : (Iterable<DocumentKey>) declaringType) {
            Identifier identifier = com.google.firebase.firestore.model.b.a;
            boolean matches = DocumentKeys.matches(override, documentKey);
            if (matches) {
                return ResolveOutcomes.MATCH;
            }
            if (matches) {
                throw new NoWhenBranchMatchedException();
            }
        }
        return ResolveOutcomes.NO_MATCH;
    }
}
