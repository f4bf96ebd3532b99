/* Stand-in for Firestore's write options (see FirebaseFirestore): only merge is called. */
package com.google.firebase.firestore;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {
    }

    /** Writes only the given fields and keeps the document's others. */
    public static SetOptions merge() {
        return MERGE;
    }
}
