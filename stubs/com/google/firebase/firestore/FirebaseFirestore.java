/*
 * Stand-in for Cloud Firestore, which no package registry serves and whose server can't be
 * reached here: a small in-memory document store, kept for the life of the process. While the
 * network is disabled, reads fail as they do with nothing cached. Only the members the app calls
 * are present.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Collection name to document id to the document's fields. */
    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();
    boolean networkEnabled = true;

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public Task<Void> disableNetwork() {
        // Later reads fail even for stored documents; Firestore would serve them from its cache.
        networkEnabled = false;
        return Tasks.forResult(null);
    }

    public Task<Void> enableNetwork() {
        networkEnabled = true;
        return Tasks.forResult(null);
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(collections.computeIfAbsent(name, n -> new LinkedHashMap<>()));
    }
}
