/*
 * Serializable bean holding the user's Account under the name profile, plus the Session; both stay
 * null until set. processImpersonationBar reads the session through null-safe calls for that
 * reason.
 */
package com.privivio.beast.domain.user.profile;

import java.io.Serializable;

/**
 * The user's profile: the account and the current session.
 */
public class Profile implements Serializable {
    private Account profile;

    private Session session;

    public Account getProfile() {
        return profile;
    }

    public Session getSession() {
        return session;
    }

    public void setProfile(Account profile) {
        this.profile = profile;
    }

    public void setSession(Session session) {
        this.session = session;
    }
}
