/*
 * Stand-in for the Firebase Realtime Database, which no package registry serves and whose server
 * can't be reached here: an in-memory tree, kept for the life of the process. A value listener
 * gets the value at its location posted to the main looper once it is added, and again each time
 * that value changes, until it is removed. Only the members the app calls are present.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** A leaf value, or a TreeMap of child key to child node; null where nothing is stored. */
    private Object root;
    private final List<Listening> listenings = new ArrayList<>();

    private static class Listening {
        final List<String> path;
        final ValueEventListener listener;
        final boolean once;
        boolean told;
        Object toldValue;

        Listening(List<String> path, ValueEventListener listener, boolean once) {
            this.path = path;
            this.listener = listener;
            this.once = once;
        }
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    void write(List<String> path, Object value) {
        // A custom object is stored whole as a leaf; Firebase would store its bean properties as
        // children.
        root = put(root, path, 0, normalize(value));
        postChanges();
    }

    void listen(List<String> path, ValueEventListener listener, boolean once) {
        listenings.add(new Listening(path, listener, once));
        postChanges();
    }

    void unlisten(List<String> path, ValueEventListener listener) {
        listenings.removeIf(listening -> listening.path.equals(path) && listening.listener == listener);
    }

    private void postChanges() {
        new Handler(Looper.getMainLooper()).post(this::tellChanges);
    }

    private void tellChanges() {
        for (Listening listening : new ArrayList<>(listenings)) {
            if (!listenings.contains(listening)) {
                continue;
            }
            Object value = read(listening.path);
            if (listening.told && Objects.equals(value, listening.toldValue)) {
                continue;
            }
            listening.told = true;
            listening.toldValue = value;
            if (listening.once) {
                listenings.remove(listening);
            }
            String key = listening.path.isEmpty() ? null : listening.path.get(listening.path.size() - 1);
            listening.listener.onDataChange(new DataSnapshot(key, value));
        }
    }

    private Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** Nodes are never changed in place, so a value handed to a listener stays as it was. */
    private static Object put(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        TreeMap<String, Object> children = new TreeMap<>();
        if (node instanceof Map) {
            children.putAll(castMap(node));
        }
        String key = path.get(depth);
        Object child = put(children.get(key), path, depth + 1, value);
        if (child == null) {
            children.remove(key);
        } else {
            children.put(key, child);
        }
        return children.isEmpty() ? null : children;
    }

    /** Maps become TreeMaps without null or empty children, as the database keeps no empty node. */
    private static Object normalize(Object value) {
        // Leaf values are kept as given, so an Integer stays an Integer, whereas Firebase reads
        // whole numbers back as Long.
        if (!(value instanceof Map)) {
            return value;
        }
        TreeMap<String, Object> children = new TreeMap<>();
        for (Map.Entry<String, Object> entry : castMap(value).entrySet()) {
            Object child = normalize(entry.getValue());
            if (child != null) {
                children.put(entry.getKey(), child);
            }
        }
        return children.isEmpty() ? null : children;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> castMap(Object node) {
        return (Map<String, Object>) node;
    }
}
