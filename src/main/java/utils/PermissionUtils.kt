package utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.rentalia.base.ui.BaseActivity

/**
 * Runtime permission checks and requests for camera, microphone, capture (camera and microphone
 * together) and media storage. A request's result reaches the listener through BaseActivity; from
 * any other activity the request is made without a listener.
 */
object PermissionUtils {

    private val CAMERA = arrayOf(Manifest.permission.CAMERA)
    private val AUDIO = arrayOf(Manifest.permission.RECORD_AUDIO)
    private val CAPTURE = CAMERA + AUDIO

    private val STORAGE: Array<String>
        get() = if (Build.VERSION.SDK_INT >= 33) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    @JvmStatic
    fun hasCameraPermission(context: Context?): Boolean = isGranted(context, CAMERA)

    @JvmStatic
    fun hasAudioPermission(context: Context?): Boolean = isGranted(context, AUDIO)

    @JvmStatic
    fun hasStoragePermission(context: Context?): Boolean = isGranted(context, STORAGE)

    /** Camera and microphone, what capturing a video needs. */
    @JvmStatic
    fun checkPermissions(context: Context?): Boolean = isGranted(context, CAPTURE)

    @JvmStatic
    fun requestCameraPermission(activity: Activity?, requestCode: Int, listener: BaseActivity.RequestPermissionListener?) {
        request(activity, CAMERA, requestCode, listener)
    }

    @JvmStatic
    @JvmOverloads
    fun requestAudioPermission(activity: Activity?, requestCode: Int, listener: BaseActivity.RequestPermissionListener? = null) {
        request(activity, AUDIO, requestCode, listener)
    }

    @JvmStatic
    fun requestStoragePermission(activity: Activity?, requestCode: Int, listener: BaseActivity.RequestPermissionListener?) {
        request(activity, STORAGE, requestCode, listener)
    }

    /** Requests camera and microphone. */
    @JvmStatic
    @JvmOverloads
    fun requestPermissions(activity: Activity?, requestCode: Int, listener: BaseActivity.RequestPermissionListener? = null) {
        request(activity, CAPTURE, requestCode, listener)
    }

    private fun isGranted(context: Context?, permissions: Array<String>): Boolean {
        if (context == null) return false
        return permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    private fun request(
        activity: Activity?,
        permissions: Array<String>,
        requestCode: Int,
        listener: BaseActivity.RequestPermissionListener?,
    ) {
        when (activity) {
            null -> return
            is BaseActivity -> activity.requestPermissions(permissions, requestCode, listener)
            else -> ActivityCompat.requestPermissions(activity, permissions, requestCode)
        }
    }
}
