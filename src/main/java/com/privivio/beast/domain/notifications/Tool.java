package com.privivio.beast.domain.notifications;

/**
 * The platform tool that a notification or a notification setting belongs to. The phrase tag is
 * the i18n key of the tool's name, the icon the name of its drawable.
 */
public class Tool {
    private Long id;

    private String phraseTag;

    /**
     * Passed to IconService.getByName, which gives the notifications icon for a null name or one
     * without a drawable.
     */
    private String icon;

    public Long getId() {
        return id;
    }

    public String getPhraseTag() {
        return phraseTag;
    }

    public String getIcon() {
        return icon;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPhraseTag(String phraseTag) {
        this.phraseTag = phraseTag;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
