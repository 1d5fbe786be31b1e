package com.privivio.beast.domain.user.profile;

/**
 * The user's account; avatar is the URL of the avatar image, relative to the platform or not.
 */
public class Account {
    /**
     * HeaderActivity loads it through userService.getAvatarUri, not as it stands.
     */
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
