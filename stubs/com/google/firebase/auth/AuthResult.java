package com.google.firebase.auth;

/** Stand-in for Firebase AuthResult: the result type of a sign-in task (the app reads nothing from it). */
public interface AuthResult {
}
