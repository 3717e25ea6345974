/*
 * Runs once per cursor row of document paths. A path is removed from target_documents under
 * target_id 0 only when it has no hit in owner.e's k and no row in document_mutations. The
 * one-element arrays and the list come from the constructor's caller and act as outputs: the
 * removal count, the removed keys and the last path read.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;

public final class OrphanDocumentCollector implements t70 {

    public final im0 storage;

    public final int[] deletedCounts;

    public final ArrayList removedDocuments;

    public final n73[] lastPaths;

    public OrphanDocumentCollector(im0 storage, int[] deletedCounts, ArrayList removedDocuments, n73[] lastPaths) {
        this.storage = storage;
        this.deletedCounts = deletedCounts;
        this.removedDocuments = removedDocuments;
        this.lastPaths = lastPaths;
    }

    @Override
    public final void accept(Object obj) {
        na3 sqlExecutor;
        boolean hasPendingMutations;
        Cursor c = (Cursor) obj;
        im0 owner = this.storage;
        sqlExecutor = (na3) owner.b;
        String pathStr = c.getString(0);
        n73 path = wj2.i(pathStr);
        no0 key = new no0(path);
        // The SQL lookup runs only when k reports false, so a true result skips the query and
        // keeps the row.
        boolean isCached = ((pd2) owner.e).k(key);
        n73 keyPath = key.a;
        if (isCached) {
            hasPendingMutations = true;
        } else {
            kn1 query = sqlExecutor.Z("SELECT 1 FROM document_mutations WHERE path = ?");
            query.b(wj2.l(keyPath));
            try (Cursor c2 = query.N()) {
                hasPendingMutations = c2.moveToFirst();
            }
        }
        if (!hasPendingMutations) {
            deletedCounts[0]++;
            removedDocuments.add(key);
            sqlExecutor.Y("DELETE FROM target_documents WHERE path = ? AND target_id = 0", wj2.l(keyPath));
        }
        // Set for every row, removed or not, so after the last row it holds the final path read.
        lastPaths[0] = path;
    }
}
