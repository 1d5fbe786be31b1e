package com.privivio.beast.domain.system;

import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

/**
 * The current Android release: its version, which Jackson builds from a JSON string such as
 * "2.4.0" through DefaultArtifactVersion's String constructor, and where to download it.
 */
public class AndroidRelease {
    /**
     * DefaultArtifactVersion compares versions part by part as numbers, so "2.10.0" is newer than
     * "2.9.0", unlike a plain string comparison.
     */
    private DefaultArtifactVersion version;

    private String downloadUrl;

    public DefaultArtifactVersion getVersion() {
        return version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setVersion(DefaultArtifactVersion version) {
        this.version = version;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
