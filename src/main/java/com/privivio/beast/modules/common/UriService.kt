/*
 * Rewrites and classifies URIs for the web portal the app displays. parse resolves relative URLs
 * against systemService.preferredUrl and then refreshes the app query parameters: removeAppQueries
 * runs first and addAppQueries second. createDownloadableUri only strips those parameters. The
 * predicates decide how a page is treated, for example as a download, fullscreen, a login page, a
 * logout or blocked. The companion object holds the name and substring sets they match against,
 * and its contains helper does the substring tests.
 */
package com.privivio.beast.modules.common

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import com.privivio.beast.Application
import com.privivio.beast.R
import com.privivio.beast.modules.system.SystemService
import org.apache.commons.io.FilenameUtils

/**
 * Utility methods to parse, filter and classify URIs.
 */
class UriService(
    private val context: Context,
    private val systemService: SystemService,
    private val headerModel: HeaderModel
) {

    /**
     * Parses a URL into a sanitized URI by ensuring it includes a scheme and authority. If it
     * doesn't include the authority, it assumes the preferred portal URL. App queries such as
     * mobileDisplay are stripped and appended again with current values. URIs from another
     * origin are returned unchanged.
     */
    fun parse(url: String): Uri {
        val uri = Uri.parse(url)
        // A URI from another origin keeps its query as given, so app parameters are only ever
        // added to same-origin URIs.
        if (!isSameOrigin(uri)) {
            return uri
        }
        val builder = uri.buildUpon()
        // A relative URI takes the scheme and authority of preferredUrl, so "/home.php?x=1"
        // becomes "<protocol>://<authority>/home.php?x=1".
        if (!uri.isAbsolute) {
            builder.scheme(systemService.preferredUrl!!.protocol)
                .encodedAuthority(systemService.preferredUrl!!.authority)
        }
        // Removing before adding keeps each app parameter single: reparsing a URL that already has
        // "mobileApp=true" would otherwise give it twice.
        removeAppQueries(builder)
        addAppQueries(builder)
        return builder.build()
    }

    fun isSameOrigin(uri: Uri): Boolean {
        // Relative URIs count as same origin. Absolute ones compare only the authority (host plus
        // any port), so an http and an https URI on the same host both match.
        return uri.isAbsolute == false || systemService.preferredUrl!!.authority == uri.authority
    }

    private fun isExternalLink(uri: Uri): Boolean {
        val pathSegments = uri.pathSegments
        // Links whose first path segment is "go", such as "/go/abc", count as external links.
        return !pathSegments.isEmpty() && pathSegments[0] == "go"
    }


    /**
     * mobileDisplay is the inverse of desktop mode, so "false" is sent while desktop mode is on.
     */
    private fun addAppQueries(uriBuilder: Uri.Builder): Uri.Builder {
        return uriBuilder
            .appendQueryParameter("mobileDisplay", (!systemService.isDesktopMode()!!).toString())
            .appendQueryParameter("mobileApp", true.toString())
            .appendQueryParameter("appVersion", Application.getAppVersion(context))
    }

    /**
     * The query is rebuilt from the remaining names through a HashSet, so parameter order is not
     * kept. getQueryParameter returns the first value, so a key that repeats keeps only one value.
     */
    private fun removeAppQueries(uriBuilder: Uri.Builder): Uri.Builder {
        val uri = uriBuilder.build()
        val queryParameterNames = HashSet<String>(uri.queryParameterNames)
        queryParameterNames.removeAll(APP_QUERIES)
        uriBuilder.clearQuery()
        for (key in queryParameterNames) {
            uriBuilder.appendQueryParameter(key, uri.getQueryParameter(key))
        }
        return uriBuilder
    }

    /**
     * Keeps every non-app query parameter and drops only the APP_QUERIES ones.
     */
    fun createDownloadableUri(uri: Uri): Uri {
        val builder: Uri.Builder = uri.buildUpon()
        removeAppQueries(builder)
        return builder.build()
    }

    fun filterReloadLink(url: String?): String {
        return if (url == null || contains(url, UNRECOVERABLE_FAILURE_IN_URI)) headerModel.getDashboardUri() else url
    }

    /**
     * Get the endmost path segment. Valid for both real files (http://portal.example/xyz.pdf) and
     * dynamic (http://portal.example/stats.php?a=foo) links.
     */
    fun getFilename(uri: Uri): String {
        val pathSegments = uri.pathSegments
        return if (pathSegments.isEmpty()) "" else pathSegments[pathSegments.size - 1]
    }

    /**
     * A filename starting with "{{" is treated as bogus.
     */
    fun isBogusFile(uri: Uri): Boolean {
        val filename = getFilename(uri)
        // && binds tighter than ||. A name starting with "{{" is always bogus. Otherwise a name is
        // bogus only if it has no dot, is not under "/go/" and equals none of the three
        // DownloadMode values, so ".../dashboard" is bogus.
        return filename.startsWith("{{")
                || !filename.contains(".") && !isExternalLink(uri)
                && filename != DownloadMode.DOWNLOAD.value && filename != DownloadMode.VIEW.value && filename != DownloadMode.PREVIEW.value
    }

    fun renameForDownload(originalFilename: String): String {
        return when {
            // Any name starting with "print", such as "printReport.php", becomes "report.pdf".
            originalFilename.startsWith("print") -> "report.pdf"
            originalFilename == "generatePDF.php" -> "stats.pdf"
            originalFilename == "generateExcel.php" || originalFilename == "export.php" -> "stats.xls"
            originalFilename == "generateCSV.php" -> "stats.csv"
            else -> originalFilename
        }
    }

    fun isDownloadable(uri: Uri): Boolean {
        val pathSegments = uri.pathSegments
        val filename = getFilename(uri)
        // The extension is taken from the whole path without its dot and compared
        // case-sensitively, so "FILE.XLS" does not match "xls".
        val hasFileExtension = DOWNLOADABLE_FILE_EXTENSIONS.contains(FilenameUtils.getExtension(uri.path))
        val pathContainsDownload = uri.pathSegments.contains("download")
        val isDocumentsFolderFile = pathSegments.contains("documents") && pathSegments.contains("files")
                && (pathSegments.contains(DownloadMode.DOWNLOAD.value) || pathSegments.contains(DownloadMode.VIEW.value))
        val isPreviewFile = filename == DownloadMode.PREVIEW.value
        val isPrintable = filename.endsWith(".php") || pathSegments.contains("kpi") || pathSegments.contains("api")
        val contentIsExport = filename.startsWith("print") || DOWNLOADABLE_FILENAMES.contains(filename)
        // download.php needs an "a" query parameter, in any value, to count.
        val isDownloadPhp = "download.php" == filename && uri.queryParameterNames.contains("a")
        // && binds tighter than ||. A preview filename is excluded only from the
        // download/documents branch, and every other branch is enough on its own.
        return (hasFileExtension
                || (pathContainsDownload || isDocumentsFolderFile) && !isPreviewFile
                || isPrintable && contentIsExport
                || isDownloadPhp
                || isExternalLink(uri))
    }

    fun isHorizontal(uri: Uri): Boolean {
        // Any path containing one of the names anywhere matches, not only as a whole segment.
        return contains(uri.path, HORIZONTAL_IN_PATH)
    }

    fun isFullscreen(uri: Uri): Boolean {
        // Horizontal pages are always fullscreen, while SCORM paths are fullscreen only while the
        // device is in landscape.
        return (isHorizontal(uri)
                || contains(uri.path, SCORM_PATHS)
                && context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    fun isLoginPage(uri: Uri): Boolean {
        val path = uri.path
        // The path is prefix-matched against both login string resources, and a URI without a path
        // is never a login page.
        return path != null && (path.startsWith(context.getString(R.string.login_uri))
                || path.startsWith(context.getString(R.string.login_next_uri)))
    }

    fun isPlatformLogout(uri: Uri): Boolean {
        // The isHierarchical check comes first because Uri.getQueryParameter throws on opaque URIs
        // such as "mailto:x".
        return (uri.isHierarchical
                && ("true" == uri.getQueryParameter("logout")
                || context.getString(R.string.constant_msg_incorect_username_or_password) == uri.getQueryParameter(
            "msg"
        )))
    }

    fun isErrorPage(uri: Uri): Boolean {
        // Error pages are recognised as inline HTML data URIs.
        return uri.toString().startsWith("data:text/html")
    }

    fun isForgotPasswordPage(uri: Uri): Boolean {
        return uri.path?.startsWith(context.getString(R.string.login_forgotPassword_uri)) == true
    }

    fun isBlocked(uri: Uri): Boolean {
        // The whole string must equal "about:blank" exactly.
        return BLANK_PAGE_URI == uri.toString()
    }

    /**
     * Some links open in their own popup window -- this determines from which filenames that
     * is allowed.
     */
    fun shouldAllowNewWindowFrom(origin: Uri): Boolean {
        // The check uses the opening page's last path segment, so only previewScorm.php and
        // takeScorm.php may open popups.
        return NEW_WINDOW_ORIGIN_ALLOWED_FILENAMES.contains(getFilename(origin))
    }

    companion object {

        const val BLANK_PAGE_URI = "about:blank"

        /**
         * Extensions are listed without the dot to match FilenameUtils.getExtension output.
         */
        private val DOWNLOADABLE_FILE_EXTENSIONS = setOf(
            "3gp",
            "7z",
            "ai",
            "avi",
            "bmp",
            "bz2",
            "csv",
            "doc",
            "docx",
            "eml",
            "eps",
            "fla",
            "flv",
            "gz",
            "ind",
            "log",
            "mov",
            "mpeg",
            "mpg",
            "mpp",
            "mpxj",
            "odb",
            "odf",
            "odg",
            "odp",
            "ods",
            "odt",
            "pps",
            "ppsx",
            "ppt",
            "pptx",
            "prj",
            "psd",
            "pub",
            "qzip",
            "rar",
            "rtf",
            "sit",
            "sitx",
            "swf",
            "sxc",
            "sxw",
            "tar",
            "tif",
            "tiff",
            "txt",
            "vcf",
            "wav",
            "wav",
            "wma",
            "wmv",
            "xls",
            "xlsm",
            "xlsx",
            "xlx",
            "xz",
            "zip")

        private val DOWNLOADABLE_FILENAMES = setOf(
            "generateCSV.php",
            "generateExcel.php",
            "generatePDF.php",
            "export.php")

        private val HORIZONTAL_IN_PATH = setOf(
            "processHtmlTraining",
            "viewHtmlTraining",
            "viewHtmlActiv",
            "previewActiv",
            "learningModule")

        private val NEW_WINDOW_ORIGIN_ALLOWED_FILENAMES = setOf(
            "previewScorm.php",
            "takeScorm.php")

        private val SCORM_PATHS = setOf(
            "previewScorm",
            "takeScorm")

        /**
         * These are the parameters that parse strips and re-adds and that createDownloadableUri
         * strips.
         */
        private val APP_QUERIES = setOf(
            "mobileDisplay",
            "mobileApp",
            "appVersion")

        /**
         * These are matched as substrings of the whole URL in filterReloadLink.
         */
        private val UNRECOVERABLE_FAILURE_IN_URI = setOf(
            "/res/",
            "/content/",
            "/download/",
            "/api/",
            "blank.php",
            BLANK_PAGE_URI)

        /**
         * True if the haystack is not null and contains any of the needles as a substring.
         */
        private fun contains(haystack: String?, needles: Set<String>): Boolean {
            // map tests every needle before any checks the results, so all needles are evaluated
            // even after a match.
            return haystack != null && needles
                .map { haystack.contains(it) }
                .any { it }
        }
    }
}
