/* Stand-in for Firebase Authentication's sign-in result (see FirebaseAuth); the app only names it. */
package com.google.firebase.auth;

public interface AuthResult {
}
