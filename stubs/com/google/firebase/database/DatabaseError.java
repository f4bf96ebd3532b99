/* Stand-in for a Realtime Database read error (see FirebaseDatabase); the stand-in never fails a read. */
package com.google.firebase.database;

public class DatabaseError {
}
