/* Stand-in for a Firestore collection (see FirebaseFirestore). */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectionReference {
    private final Map<String, Map<String, Object>> documents;

    CollectionReference(Map<String, Map<String, Object>> documents) {
        this.documents = documents;
    }

    public DocumentReference document(String id) {
        return new DocumentReference(documents, id);
    }

    public Task<QuerySnapshot> get() {
        if (!FirebaseFirestore.getInstance().networkEnabled) {
            return Tasks.forException(new IllegalStateException("Failed to get documents because the client is offline."));
        }
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        // Documents come in the order they were first written; Firestore itself returns a query
        // with no ordering sorted by document id.
        for (Map.Entry<String, Map<String, Object>> document : documents.entrySet()) {
            found.add(new QueryDocumentSnapshot(document.getKey(), document.getValue()));
        }
        return Tasks.forResult(new QuerySnapshot(found));
    }
}
