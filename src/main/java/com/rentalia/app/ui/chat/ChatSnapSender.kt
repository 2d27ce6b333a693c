/*
 * Sends chat snaps: uploads any local image, video or multi-image media, then creates the reply on
 * the server through the chat service. prepareAndSend decides from the snap type whether an upload
 * is needed. SnapUploadObserver writes the returned media ids back into the snap and then calls
 * createSnapOnServer, which reports the outcome through the registered callbacks. Every upload and
 * request subscription goes into one CompositeDisposable shared by all instances, so release() on
 * any sender cancels the pending work of every sender.
 */
package com.rentalia.app.ui.chat

import android.text.TextUtils
import app.chatcache.ChatBoxCache
import callback.RequestCallback
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.CommonUtils
import com.rentalia.app.base.QiniuUploader
import com.rentalia.app.data.ImageInfo
import com.rentalia.app.data.Snap
import com.rentalia.app.data.UserSysnotify
import com.rentalia.http.rsp.CommonRsp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import upload.UploadCallback
import upload.UploadEvent
import utils.ToastUtils

/**
 * Handles preparing (uploads) and sending snaps.
 */
class ChatSnapSender {

    // Callbacks invoked by the sender
    private var onSnapsUpdated: (List<Snap>, Long) -> Unit = { _, _ -> }
    private var onRefresh: () -> Unit = {}
    private var createLocalSnapCallback: (Snap) -> Unit = {}
    /**
     * Receives the response code, the snap's local_id and the server notify_id; a network failure
     * arrives here too, as code -1 with notify id 0.
     */
    private var createSnapFinishedCallback: (Int, Long, Long) -> Unit = { a, b, c -> }
    /**
     * Receives the response code and the snap's local_id when checkResponse flags the server
     * response.
     */
    private var createSnapFailCallback: (Int, Long) -> Unit = { a, b -> }
    private var deleteLocalSnapCallback: (Snap) -> Unit = {}
    /**
     * Invoked by SnapUploadObserver after an upload fails, or when a multi-image snap still has
     * images left to upload.
     */
    private var onSnapReady: (Snap) -> Unit = {}

    companion object {
        /**
         * Shared by every sender instance, so all uploads and requests from any chat are held in
         * one set until release() clears it.
         */
        private val disposables: CompositeDisposable = CompositeDisposable()

        private fun addToCompositeDisposable(disposable: Disposable) {
            disposables.add(disposable)
        }

        /**
         * Persists the snap through the greenDAO-style session from ChatBoxCache, replacing any
         * row with the same key.
         */
        private fun saveSnapToDb(snap: Snap) {
            val daoSession = ChatBoxCache.getInstance().getDaoSession()
            val snapDao = daoSession.getSnapDao()
            // A snap not yet created on the server has id 0, so it is stored under its local id:
            // id 0 with local_id 1234 is saved as id 1234.
            if (snap.id == 0L) {
                snap.id = snap.local_id
            }
            snapDao.insertOrReplace(snap)
        }
    }

    /**
     * Type 2 is a single image, 0 a video and 8 a multi-image snap; each skips its upload when the
     * media already has a server id, so a resent snap goes straight to the server.
     */
    fun prepareAndSend(snap: Snap) {
        // Uploads media that has no server id yet, then creates the snap on the server
        when (snap.type) {
            2 -> {
                if (snap.img_id > 0L) {
                    createSnapOnServer(snap)
                } else {
                    // The upload's own id is stored in onSuccess before createSnapOnServer
                    // runs, so a resend skips the upload once img_id is set.
                    val observable = QiniuUploader.uploadImage(snap.img_original_url).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribeWith(SnapUploadObserver(snap))
                    addToCompositeDisposable(observable)
                }
            }
            0 -> {
                if (snap.video_id > 0L) {
                    createSnapOnServer(snap)
                } else {
                    // Same path as the image case, keyed on video_id; the observer stores the
                    // uploaded video's id before sending.
                    val observable = QiniuUploader.uploadVideo(snap.play_url).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribeWith(SnapUploadObserver(snap))
                    addToCompositeDisposable(observable)
                }
            }
            8 -> {
                // An image counts as uploaded once it has an id and a remote url
                var hasLocal = false
                // hasLocal becomes true at the first image lacking either a positive id or an http
                // url.
                for (info in snap.multi_images) {
                    if (info.id > 0L && info.img_url.startsWith("http")) continue
                    hasLocal = true
                    break
                }
                if (!hasLocal) {
                    createSnapOnServer(snap)
                } else {
                    // Uses the same test as the loop, so only pending images are uploaded. With
                    // three images where one has id 7 and an http url, the other two local paths
                    // are uploaded.
                    val unuploadedImages = snap.multi_images.filter { info ->
                        !(info.id > 0 && info.img_url.startsWith("http"))
                    }
                    val urls = unuploadedImages.map { it.img_url }
                    val observable = QiniuUploader.uploadImages(urls).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribeWith(SnapUploadObserver(snap))
                    addToCompositeDisposable(observable)
                }
            }
            // Type 9 is sent without an upload and uses whatever img_id the snap already holds.
            9 -> {
                createSnapOnServer(snap)
            }
            else -> {
                // Text, voice, location and any other type need no upload; types that
                // createSnapOnServer does not map are dropped there.
                createSnapOnServer(snap)
            }
        }
    }

    /**
     * Picks the chat service call for the snap type, always passing local_id so the server
     * response can be matched to the pending local snap.
     */
    private fun createSnapOnServer(snap: Snap) {
        val exec: Observable<CommonRsp<UserSysnotify>>? = when (snap.type) {
            1 -> UcomiApplication.getInstance().chatService.saveContentReply(snap.type, snap.text_content, snap.local_id)
            2 -> UcomiApplication.getInstance().chatService.saveImageReply(snap.type, snap.img_id, snap.local_id)
            0 -> UcomiApplication.getInstance().chatService.saveVideoReply(snap.type, snap.video_id, snap.local_id)
            5 -> UcomiApplication.getInstance().chatService.saveVoiceReply(snap.type, snap.voice_id, snap.local_id)
            10 -> UcomiApplication.getInstance().chatService.saveLocationReply(snap.type, snap.location.name, snap.location.address, snap.location.latitude, snap.location.longitude, snap.local_id)
            9 -> UcomiApplication.getInstance().chatService.saveSnapshotReply(snap.type, snap.img_id, snap.local_id)
            else -> null
        }

        // An unmapped type makes no request, so none of the callbacks fires for it.
        if (exec == null) return

        // The request runs on io, and the result is delivered on the main thread where the
        // callbacks run.
        val disposable = exec.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : RequestCallback<CommonRsp<UserSysnotify>>() {
            override fun onSuccess(rsp: CommonRsp<UserSysnotify>) {
                // When checkResponse returns false, the ids come from the server's sys_notify
                // instead of the local snap, giving the listener both the local and the server id.
                if (!checkResponse(rsp)) {
                    val notify = rsp.data.sys_notify
                    createSnapFinishedCallback(rsp.code, notify.local_id, notify.notify_id)
                    StringBuilder().append(">>>>>>>>>>>>>>>> ").append(rsp.code).append(" -- ").append(notify.notify_id).append("--").append(notify.local_id).append("---").append(notify.publish_time).append(' ')
                } else {
                    createSnapFailCallback(rsp.code, snap.local_id)
                }
            }

            override fun onFailure(s: String?) {
                super.onFailure(s)
                // The failure goes to the finished callback, not the fail callback, with code -1
                // and notify id 0.
                createSnapFinishedCallback(-1, snap.local_id, 0L)
            }
        })

        addToCompositeDisposable(disposable)
    }

    /**
     * Queries the status of the snap by its server id and passes the result only to checkResponse;
     * the subscription is held so release() can cancel it.
     */
    fun fetchSnapStatus(snap: Snap) {
        val observable = UcomiApplication.getInstance().apiService.getSnapStatus(snap.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribeWith(object : RequestCallback<CommonRsp<out Any?>>() {
            override fun onSuccess(userCommonRsp: CommonRsp<out Any?>) {
                checkResponse(userCommonRsp)
            }
        }).also { addToCompositeDisposable(it) }
    }

    fun setCreateLocalSnap(createLocalSnap: (Snap) -> Unit) {
        createLocalSnapCallback = createLocalSnap
    }

    fun setCreateSnapFail(createSnapFail: (Int, Long) -> Unit) {
        createSnapFailCallback = createSnapFail
    }

    fun setCreateSnapFinished(createSnapFinished: (Int, Long, Long) -> Unit) {
        createSnapFinishedCallback = createSnapFinished
    }

    fun setDeleteLocalSnap(deleteLocalSnap: (Snap) -> Unit) {
        deleteLocalSnapCallback = deleteLocalSnap
    }

    /** Disposes the uploads and requests still held, so their callbacks no longer keep the screen. */
    fun release() {
        // clear() disposes every held subscription but keeps the shared container usable, so later
        // sends still work after a release.
        disposables.clear()
    }

    /**
     * Observer for the media upload results of a snap.
     */
    inner class SnapUploadObserver(private val snap: Snap) : UploadCallback() {

        override fun onFailure(s: String?) {
            super.onFailure(s)
            // Mark the snap as failed, persist it and notify the listener
            ToastUtils.show(s)
            snap.snap_send_status = 2
            // Writing the failed status to the database keeps the snap marked as failed after the
            // chat is reopened.
            ChatSnapSender.saveSnapToDb(snap)
            CommonUtils.subscribeInBackground { notifySnapReady() }
        }

        private fun notifySnapReady() {
            onSnapReady(snap)
        }

        private fun notifySnapReadyAgain() {
            onSnapReady(snap)
        }

        /**
         * Only types 0, 8 and 2 react; an upload event for any other type is ignored.
         */
        override fun onSuccess(event: UploadEvent?) {
            when (snap.type) {
                0 -> {
                    if (event != null && event.result != null) {
                        // Storing video_id before sending lets a later resend skip the upload in
                        // prepareAndSend.
                        snap.video_id = event.result.id
                        createSnapOnServer(snap)
                    } else {
                        // A missing result takes the same path as a failed upload, so the snap is
                        // saved with status 2.
                        onFailure("no img info")
                    }
                }
                8 -> {
                    if (event != null && event.result != null) {
                        var targetImg: ImageInfo? = null
                        for (imageInfo in snap.multi_images) {
                            // The event key is matched against the image's local path. Replacing
                            // img_url with the remote url afterwards keeps a later event from
                            // matching the same image again.
                            if (TextUtils.equals(imageInfo.img_url, event.key)) {
                                targetImg = imageInfo
                                break
                            }
                        }
                        if (targetImg != null) {
                            targetImg.id = event.result.id
                            targetImg.img_url = event.result.url
                        }

                        // Send only once every image has been uploaded
                        var find = false
                        // Sending waits until no image has a non-positive id; for example, after
                        // the first of two pending uploads, one image still has id 0, so only the
                        // listener is notified.
                        for (imageInfo in snap.multi_images) {
                            if (imageInfo.id <= 0) {
                                find = true
                                break
                            }
                        }

                        if (!find) {
                            createSnapOnServer(snap)
                        } else {
                            CommonUtils.subscribeInBackground {
                                notifySnapReadyAgain()
                            }
                        }
                    } else {
                        onFailure("no img info")
                    }
                }
                2 -> {
                    if (event != null && event.result != null) {
                        // Both the id and the remote url are stored, so the snap can be resent
                        // without uploading the image again.
                        snap.img_id = event.result.id
                        snap.img_original_url = event.result.url
                        createSnapOnServer(snap)
                    } else {
                        onFailure("no img info")
                    }
                }
                else -> {}
            }
        }
    }
}
