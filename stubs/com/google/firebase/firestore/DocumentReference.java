/* Stand-in for a Firestore document reference (see FirebaseFirestore). */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final Map<String, Map<String, Object>> documents;
    private final String id;

    DocumentReference(Map<String, Map<String, Object>> documents, String id) {
        this.documents = documents;
        this.id = id;
    }

    /** Replaces the whole document. */
    public Task<Void> set(Map<String, Object> data) {
        documents.put(id, new HashMap<>(data));
        return Tasks.forResult(null);
    }

    /** Only merge is offered, so the given fields are added to the document, which may be new. */
    public Task<Void> set(Map<String, Object> data, SetOptions options) {
        documents.computeIfAbsent(id, i -> new HashMap<>()).putAll(data);
        return Tasks.forResult(null);
    }

    /** Changes the named fields, given as field, value pairs; fails when the document is missing. */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> document = documents.get(id);
        if (document == null) {
            return Tasks.forException(new IllegalStateException("No document to update: " + id));
        }
        document.put(field, value);
        // A trailing unpaired argument is ignored here; Firestore throws on it.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            document.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        if (!FirebaseFirestore.getInstance().networkEnabled) {
            return Tasks.forException(new IllegalStateException("Failed to get document because the client is offline."));
        }
        return Tasks.forResult(new DocumentSnapshot(id, documents.get(id)));
    }
}
