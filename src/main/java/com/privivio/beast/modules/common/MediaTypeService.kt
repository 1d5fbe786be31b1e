package com.privivio.beast.modules.common

import okhttp3.MediaType

/**
 * Tells which media types the app can preview itself rather than download.
 */
class MediaTypeService {
    /**
     * Returns null for a string that is not a media type.
     */
    fun parse(mediaType: String): MediaType? = MediaType.parse(mediaType)

    /**
     * Only type and subtype are compared; parameters such as charset are ignored, and a null type
     * is never previewable.
     */
    fun isPreviewableImage(mediaType: MediaType?): Boolean =
        mediaType != null && mediaType.type() == "image" && PREVIEWABLE_IMAGE_SUBTYPES.contains(mediaType.subtype())

    /**
     * Any subtype outside the set, e.g. quicktime, goes to download.
     */
    fun isPreviewableVideo(mediaType: MediaType?): Boolean =
        mediaType != null && mediaType.type() == "video" && PREVIEWABLE_VIDEO_SUBTYPES.contains(mediaType.subtype())

    companion object {
        /**
         * What Android's image decoder shows.
         */
        private val PREVIEWABLE_IMAGE_SUBTYPES = setOf("jpeg", "png", "gif", "webp", "bmp")

        /**
         * What Android's VideoView plays.
         */
        private val PREVIEWABLE_VIDEO_SUBTYPES = setOf("mp4", "webm", "3gpp")
    }
}
