/*
 * Builds a chooser intent for a WebView file input that offers both picking any openable content
 * and taking a camera photo, then turns the activity result back into URIs for the waiting
 * callback. getImageCaptureAndFileChooserIntent stores the callback and, when a camera app is
 * available, creates a temporary JPEG for the camera to write into. attachFile must be called
 * afterwards with the activity result to deliver either the picked URI or the photo file URI. The
 * callback and photo file are state shared between these two calls, and only one callback is held
 * at a time.
 */
package com.privivio.beast.modules.file

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.webkit.ValueCallback

import java.io.File
import java.io.IOException

class FileChooserService(private val context: Context) {

    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var photoFile: File? = null


    /**
     * createTempFile adds its own unique part after the millisecond prefix, so two calls in the
     * same millisecond still get different files; it throws IOException if the directory is not
     * writable.
     */
    private fun createNewImageFile(): File {
        val prefix = System.currentTimeMillis().toString()
        return File.createTempFile(prefix, CAMERA_EXTENSION, getCameraDir())
    }

    /**
     * Used on cancel so an unused empty photo file is not left behind; a failed delete is only
     * logged.
     */
    private fun deleteTemporaryPhotoFile() {
        photoFile?.let {
            if (!it.delete()) {
                Log.d(javaClass.name, "Temporary file not deleted:" + it.absolutePath)
            }
        }
        photoFile = null
    }

    private fun getCameraDir(): File {
        val path: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath +
                File.separator + CAMERA_SUBDIRECTORY

        // A failure to create the directory is only logged, so createTempFile then fails and
        // getImageCaptureIntent falls back to null.
        return File(path).apply { if (!isDirectory && !mkdirs()) Log.d(this@FileChooserService.javaClass.name, "Directory not created:" + absolutePath) }
    }

    /**
     * Returns null when no app handles image capture or the file cannot be created, and the
     * chooser then offers only content selection.
     */
    private fun getImageCaptureIntent(): Intent? {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        if (intent.resolveActivity(context.packageManager) != null) {
            photoFile = try {
                createNewImageFile()
            } catch (ex: IOException) {
                null
            }

            photoFile?.let {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(it))

                return intent
            }
        }
        return null
    }

    /**
     * An earlier callback is completed with null before being replaced, so it is not left waiting
     * forever.
     */
    private fun setFilePathCallback(filePathCallback: ValueCallback<Array<Uri>>?) {
        this.filePathCallback?.let {
            Log.d(javaClass.name, "A FilePathCallback already exist. Cancelling it.")
            this.filePathCallback?.onReceiveValue(null)
        }

        this.filePathCallback = filePathCallback
    }

    fun attachFile(intent: Intent?, resultCode: Int): Boolean {
        // We need a filePathCallback in order to attach the file we are going to create.
        this.filePathCallback?.let {
            val data: Array<Uri>? = when (resultCode) {
                Activity.RESULT_OK -> intent?.takeIf { it.dataString != null && MediaStore.ACTION_IMAGE_CAPTURE != it.action } // if we have an intent with data that is not an image capture
                        ?.let { arrayOf(Uri.parse(it.dataString!!)) } // then the data was chosen in the chooser
                        ?: photoFile       // else no intent or capture action, data is in photoFile
                        ?.let { arrayOf(Uri.parse("file://" + photoFile?.absolutePath)) }
                        ?.also { photoFile = null }  // and the photo file has been handed over
                Activity.RESULT_CANCELED -> null.also {
                    deleteTemporaryPhotoFile()
                }
                else -> null
            }

            // The callback is cleared after delivery, so a second result for the same request
            // returns false.
            filePathCallback?.onReceiveValue(data)
            filePathCallback = null
            return true
        }
        return false
    }

    /**
     * The caller must launch the returned intent and pass its result to attachFile.
     */
    fun getImageCaptureAndFileChooserIntent(filePathCallback: ValueCallback<Array<Uri>>): Intent {
        setFilePathCallback(filePathCallback)

        val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
        contentSelectionIntent.type = "*/*"

        val chosenIntent = Intent(Intent.ACTION_CHOOSER)
        chosenIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
        // The camera intent is offered as an extra initial choice only when getImageCaptureIntent
        // produced one.
        getImageCaptureIntent()?.run {
            chosenIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(this))
        }

        return chosenIntent
    }

    companion object {
        private const val CAMERA_EXTENSION = ".jpg"
        private const val CAMERA_SUBDIRECTORY = "wm-photos"
    }

}
