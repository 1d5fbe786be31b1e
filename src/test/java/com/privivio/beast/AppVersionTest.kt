package com.privivio.beast

import org.apache.maven.artifact.versioning.DefaultArtifactVersion
import org.junit.Assert.assertEquals
import org.junit.Test

class AppVersionTest : AppTest() {
    @Test
    fun appVersionIsValidUpToItsOwnNumericVersion() {
        val system = startMain().get().systemService
        // the app is 2.1.31: valid for a release up to and including its own version; parts
        // compare as numbers, so 2.1.100 is newer
        val versions = listOf("2.1.30", "2.1.31", "2.1.32", "2.1.100")
        // Results line up with versions: 2.1.32 and 2.1.100 are newer than 2.1.31, so both are
        // invalid.
        assertEquals(listOf(true, true, false, false), versions.map { system.isAppVersionValid(DefaultArtifactVersion(it)) })
    }
}
