/*
 * Value holding a list of topics and a list of encrypted topics; the one-argument constructor uses
 * an empty list for the latter. Equality and hashing ignore order, and toString lists both lists.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;

public final class TopicsResult {
    public final List topics;
    public final List encryptedTopics;

    public TopicsResult(List topics) {
        this(topics, EmptyList.INSTANCE);
    }

    // Equal when both hold the same topics, in any order.
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopicsResult)) {
            return false;
        }
        TopicsResult topicsResult = (TopicsResult) obj;
        // Sizes are compared as well as sets because sets collapse duplicates. [a, b] versus [a,
        // a, b] fails on size. [a, a, b] versus [a, b, b] has equal sizes and equal sets, so it
        // still counts as equal.
        return this.topics.size() == topicsResult.topics.size() && this.encryptedTopics.size() == topicsResult.encryptedTopics.size() && new HashSet(this.topics).equals(new HashSet(topicsResult.topics)) && new HashSet(this.encryptedTopics).equals(new HashSet(topicsResult.encryptedTopics));
    }

    @Override
    public final int hashCode() {
        // Hashes the sets, so lists that equals treats as equal produce the same hash whatever
        // their order.
        return Objects.hash(new HashSet(this.topics), new HashSet(this.encryptedTopics));
    }

    @Override
    public final String toString() {
        return "GetTopicsResponse: Topics=" + this.topics + ", EncryptedTopics=" + this.encryptedTopics;
    }

    public TopicsResult(List topics, List encryptedTopics) {
        // Both lists are required; a null list throws.
        Intrinsics.checkNotNullParameter(topics, "topics");
        Intrinsics.checkNotNullParameter(encryptedTopics, "encryptedTopics");
        this.topics = topics;
        this.encryptedTopics = encryptedTopics;
    }
}
