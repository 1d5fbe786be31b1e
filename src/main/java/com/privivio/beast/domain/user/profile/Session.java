package com.privivio.beast.domain.user.profile;

/**
 * The user's session; impersonated is true while another user acts as this one.
 */
public class Session {
    /**
     * Boxed; where it is compared with true, null counts as not impersonated.
     */
    private Boolean impersonated;

    public Boolean getImpersonated() {
        return impersonated;
    }

    public void setImpersonated(Boolean impersonated) {
        this.impersonated = impersonated;
    }
}
