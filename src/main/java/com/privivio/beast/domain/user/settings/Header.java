package com.privivio.beast.domain.user.settings;

import com.privivio.beast.domain.system.tools.State;

/**
 * The state of each header item for this user, given in JSON as "active", "disabled", "hidden"
 * or "unset". Every item must be present: callers read each state without a null check.
 */
public class Header {
    /**
     * Seven items, one per header control; adding one means a field, a getter and a setter here,
     * and the JSON must then give that item too.
     */
    private State profile;

    /**
     * The JSON keys follow the getter and setter names, so renaming one here changes the key the
     * JSON must carry.
     */
    private State userImpersonation;

    private State countryEmulation;

    private State help;

    private State home;

    private State notifications;

    private State search;

    public State getProfile() {
        return profile;
    }

    public State getUserImpersonation() {
        return userImpersonation;
    }

    public State getCountryEmulation() {
        return countryEmulation;
    }

    public State getHelp() {
        return help;
    }

    public State getHome() {
        return home;
    }

    public State getNotifications() {
        return notifications;
    }

    public State getSearch() {
        return search;
    }

    public void setProfile(State profile) {
        this.profile = profile;
    }

    public void setUserImpersonation(State userImpersonation) {
        this.userImpersonation = userImpersonation;
    }

    public void setCountryEmulation(State countryEmulation) {
        this.countryEmulation = countryEmulation;
    }

    public void setHelp(State help) {
        this.help = help;
    }

    public void setHome(State home) {
        this.home = home;
    }

    public void setNotifications(State notifications) {
        this.notifications = notifications;
    }

    public void setSearch(State search) {
        this.search = search;
    }
}
