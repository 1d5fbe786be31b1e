/*
 * Mutable bean for one entry of the notification list, filled through its setters. Every field is
 * a reference or boxed type, so each stays null until set. Callers that unbox the id or the read
 * flag must handle null. tool links the entry to the Tool whose icon and phrase tag describe it.
 */
package com.privivio.beast.domain.notifications;

import java.util.Date;

/**
 * A notification of the user's list. The read flag is the JSON property "read".
 */
public class Notification {
    private Long id;

    private String title;

    private String content;

    private String permalink;

    private Date createdAt;

    private Boolean read;

    private Tool tool;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPermalink() {
        return permalink;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns the boxed flag, so an unset value comes back null and unboxing it to boolean throws
     * NullPointerException.
     */
    public Boolean isRead() {
        return read;
    }

    public Tool getTool() {
        return tool;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public void setTool(Tool tool) {
        this.tool = tool;
    }
}
