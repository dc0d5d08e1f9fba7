// Stand-in for Play Games Services v2 (com.google.android.gms:play-services-games-v2), which no registry here serves:
// the sign-in answer (in this build never authenticated).
package com.google.android.gms.games;

public class AuthenticationResult {
    private final boolean authenticated;

    AuthenticationResult(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }
}
