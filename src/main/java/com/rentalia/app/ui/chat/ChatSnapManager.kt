/*
 * Builds chat snaps for a chat box, uploads their media when the server does not yet have it, and
 * asks the server over the socket to create them. It keeps the local copy in step through
 * SnapStore and the chat database. The companion object holds the factories that fill a Snap from
 * a type code and vararg params, and the disposable set that every instance adds its subscriptions
 * to. A typical send goes like this: a factory builds the snap, SnapStore.save stores it, and
 * createLocalSnap shows it. If the media has no server id, an upload runs and ImageSnapObserver
 * records the returned ids. Then requestCreateSnap sends the snap and sets snap_send_status to 0
 * or 2. Callers hear about results through listener lambdas that default to no-ops, and
 * loadSnapsPage and observeDraftSnap read stored snaps back.
 */
package com.rentalia.app.ui.chat

import android.graphics.BitmapFactory
import android.text.TextUtils
import app.chatcache.ChatBoxCache
import com.auvchat.proto.im.AuvSnap
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.CommonUtils
import com.rentalia.app.base.QiniuUploader
import com.rentalia.app.base.ucomi.UcomiSharedPreferences
import com.rentalia.app.data.ChatImageMessage
import com.rentalia.app.data.ChatVideoMessage
import com.rentalia.app.data.ChatVoiceMessage
import com.rentalia.app.data.ImageInfo
import com.rentalia.app.data.Location
import com.rentalia.app.data.Snap
import com.rentalia.app.data.event.UcomiEventIMFreeUpdate
import com.rentalia.app.data.event.UcomiEventNeedVip
import com.rentalia.app.greendao.ChatBoxDao
import com.rentalia.app.greendao.SnapDao
import com.rentalia.app.socket.SnapRequests
import com.rentalia.app.socket.SnapStore
import com.rentalia.app.socket.rsp.SocketCommonObserver
import com.rentalia.app.socket.rsp.SocketRsp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import upload.UploadCallback
import upload.UploadEvent
import utils.ToastUtils

class ChatSnapManager {
    private var loadSnapsCallback: (List<Snap>, Long) -> Unit = { _: List<Snap>, _: Long -> }
    private var refreshCallback: () -> Unit = {}
    /**
     * Can be read from outside but only replaced through setCreateLocalSnapListener.
     * sendImageMessage, sendSnapReply and sendVideoMessage invoke it after the new snap has been
     * saved.
     */
    var createLocalSnap: (Snap) -> Unit = {}
        private set
    private var onSnapsChanged: (Int, List<Snap>) -> Unit = { _: Int, _: List<Snap> -> }
    private var onSnapDataUpdate: (Snap) -> Unit = {}
    /**
     * Receives (response code, local id, server snap id). requestCreateSnap calls it with (0, old
     * local id, new server id) on success and with (-1, local id, 0) when the request itself
     * fails.
     */
    private var createSnapFinished: (Int, Long, Long) -> Unit = { _: Int, _: Long, _: Long -> }
    /**
     * Receives (response code, local id) when the server answers with a code other than 0, so a
     * listener can tell a rejected snap from a network failure.
     */
    private var createSnapFail: (Int, Long) -> Unit = { _: Int, _: Long -> }
    private var deleteLocalSnap: (Snap) -> Unit = {}

    fun setCreateLocalSnapListener(createLocalSnap: (Snap) -> Unit) {
        this.createLocalSnap = createLocalSnap
    }

    fun setCreateSnapFailListener(createSnapFail: (Int, Long) -> Unit) {
        this.createSnapFail = createSnapFail
    }

    fun setCreateSnapFinishedListener(createSnapFinished: (Int,Long,Long) -> Unit) {
        this.createSnapFinished = createSnapFinished
    }

    fun setDeleteLocalSnapListener(deleteLocalSnap: (Snap) -> Unit) {
        this.deleteLocalSnap = deleteLocalSnap
    }

    fun setOnDataUpdateListener(onSnapDataUpdate: (Snap) -> Unit) {
        this.onSnapDataUpdate = onSnapDataUpdate
    }

    /**
     * Swaps the listeners back to no-op lambdas. Uploads and requests still running in the shared
     * disposables then invoke these empty lambdas instead of the previous caller's.
     */
    private fun clearAllCallbacks() {
        loadSnapsCallback = { _: List<Snap>, _: Long -> }
        refreshCallback = {}
        createLocalSnap = {}
        createSnapFinished = { _: Int, _: Long, _: Long -> }
        onSnapsChanged = { _: Int, _: List<Snap> -> }
        onSnapDataUpdate = {}
        deleteLocalSnap = {}
    }

    fun reset() {
        clearAllCallbacks()
    }

    companion object {

        /**
         * Lives in the companion object, so every ChatSnapManager instance adds to this one set
         * and subscriptions outlive any single instance.
         */
        private val disposables = CompositeDisposable()

        private fun addDisposable(disposable: Disposable) {
            disposables.add(disposable)
        }

        /**
         * Emits the total once and completes. The total is the sum of unread_count over chat boxes
         * with weight above -1 and type 0, plus the stored unread notify count. For example, boxes
         * with 3 and 2 unread and a notify count of 4 emit 9. A null list counts as 0.
         */
        fun observeUnreadCount(): Observable<Int> {
            return Observable.create<Int> { emitter ->
                val queryBuilder = ChatBoxCache.getInstance().daoSession.chatBoxDao.queryBuilder()
                queryBuilder.where(ChatBoxDao.Properties.Weight.gt(-1), ChatBoxDao.Properties.Type.eq(0)).orderDesc(ChatBoxDao.Properties.Weight).orderDesc(ChatBoxDao.Properties.Update_time).build()
                val notifyUnread = queryBuilder.list()
                        ?.sumBy { it.unread_count
                        } ?: 0
                val unread = notifyUnread + UcomiSharedPreferences.getUnreadNotifyCount()
                StringBuilder().append("ChatManager unread message size is : ").append(unread)
                emitter.onNext(unread)
                emitter.onComplete()
            }
        }

        /**
         * Returns [width, height] read from the file header without allocating pixels. Per
         * BitmapFactory, an unreadable file leaves both values at -1, and the callers copy them
         * into the snap as-is.
         */
        private fun readImageSize(img: String): IntArray {
            //开启Options解码模式为 只获取外部的宽高，并不会真正的返回一个图片
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(img, options)
            return intArrayOf(options.outWidth, options.outHeight)
        }

        /**
         * Writes straight to the DAO, bypassing SnapStore. A snap with id 0 first takes its
         * local_id so the stored row has a non-zero id.
         */
        private fun saveSnapToDb(snap: Snap) {
            val snapDao = ChatBoxCache.getInstance().daoSession.snapDao
            if (snap.id == 0L) snap.id = snap.local_id
            snapDao.insertOrReplace(snap)
        }

        /**
         * Returns the chat box's draft (is_draft == 1) or null when there is none. limit(1) keeps
         * unique() to at most one row.
         */
        private fun queryDraftSnap(chatBoxId: Long): Snap? {
            val queryBuilder = ChatBoxCache.getInstance().daoSession.snapDao.queryBuilder()
            queryBuilder.where(SnapDao.Properties.Chatbox_id.eq(chatBoxId), SnapDao.Properties.Is_draft.eq(1)).limit(1).build()
            return queryBuilder.unique()
        }

        /**
         * Builds an unsent draft: snap_send_status 0, is_draft 1, and id and local_id both set to
         * a fresh generated id. params are read by type code, and a wrong type or a missing param
         * throws ClassCastException or IndexOutOfBoundsException. An unknown type code leaves only
         * the common fields set.
         */
        fun createDraftSnap(chatboxId: Long, type: Int, vararg params: Any?): Snap {
            val me = UcomiApplication.application.getCurrentUser()
            val snap = Snap()
            snap.snap_send_status = 0
            snap.id = ToastUtils.generateId()
            snap.local_id = snap.id
            val ownerHead = me.avatar_url
            val ownerName = me.getDisplayNameOrNickName()
            snap.chatbox_id = chatboxId
            snap.ownerId = me.uid
            snap.owner_name = me.getDisplayNameOrNickName()
            snap.is_draft = 1
            when (type) {
                0 -> {
                    snap.type = 0
                    val message = params[0] as ChatVideoMessage
                    snap.cover_url = message.videoPath
                    snap.play_url = message.videoPath
                }
                1 -> {
                    snap.type = 1
                    // Any param becomes text through toString(), so a null param yields the string
                    // "null".
                    snap.text_content = params[0].toString()
                }
                2 -> {
                    snap.type = 2
                    // Image: params[0] is the server image id (0L when not yet uploaded) and
                    // params[1] the local path. The path also goes into text_content, and the size
                    // is read from the file.
                    snap.img_id = params[0] as Long
                    val path = params[1] as String
                    snap.img_original_url = path
                    snap.text_content = path
                    val size = readImageSize(path)
                    snap.img_width = size[0]
                    snap.img_height = size[1]
                }
                5 -> {
                    snap.type = 5
                    val message = params[0] as ChatVoiceMessage
                    snap.voice_url = message.voicePath
                    snap.voice_id = message.voiceId
                    snap.voice_duration = message.duration
                }
                6 -> {
                    snap.type = 6
                    val json = params[0] as String
                    snap.json_content = json
                }
                8 -> {
                    snap.type = 8
                    // Every param is treated as one image path, and each becomes an ImageInfo with
                    // its size read from disk. Three paths give three entries, all with ids not
                    // yet set from an upload.
                    snap.multi_images = params.asList().map { url: Any? ->
                        run {
                            val info = ImageInfo(url.toString())
                            val size = readImageSize(info.img_url)
                            info.width = size[0]
                            info.height = size[1]
                            info
                        }
                    }
                }
                9 -> {
                    snap.type = 9
                    // Unlike type 2, this takes the size from params[2] and params[3] instead of
                    // reading a file.
                    snap.img_id = params[0] as Long
                    snap.img_original_url = params[1] as String
                    snap.img_width = params[2] as Int
                    snap.img_height = params[3] as Int
                }
                10 -> {
                    snap.type = 10
                    val location = params[0] as Location
                    snap.location = location
                }
            }
            snap.owner_head = ownerHead
            snap.owner_name = ownerName
            snap.create_time = System.currentTimeMillis()
            return snap
        }

        /**
         * Same field filling as createSnap, with snap_send_status 1 and is_draft 0. The snap also
         * links to replySnap by id and by reference when replySnap is not null.
         */
        fun createReplySnap(chatboxId: Long, replySnap: Snap?, type: Int, vararg params: Any?): Snap {
            val me = UcomiApplication.application.getCurrentUser()
            val snap = Snap()
            snap.snap_send_status = 1
            snap.id = ToastUtils.generateId()
            snap.local_id = snap.id
            val ownerHead = me.avatar_url
            val ownerName = me.getDisplayNameOrNickName()
            snap.chatbox_id = chatboxId
            snap.ownerId = me.uid
            snap.owner_name = me.getDisplayNameOrNickName()
            snap.is_draft = 0
            when (type) {
                0 -> {
                    snap.type = 0
                    val message = params[0] as ChatVideoMessage
                    snap.cover_url = message.videoPath
                    snap.play_url = message.videoPath
                }
                1 -> {
                    snap.type = 1
                    snap.text_content = params[0].toString()
                }
                2 -> {
                    snap.type = 2
                    snap.img_id = params[0] as Long
                    val path = params[1] as String
                    snap.img_original_url = path
                    snap.text_content = path
                    val size = readImageSize(path)
                    snap.img_width = size[0]
                    snap.img_height = size[1]
                }
                5 -> {
                    snap.type = 5
                    val message = params[0] as ChatVoiceMessage
                    snap.voice_url = message.voicePath
                    snap.voice_id = message.voiceId
                    snap.voice_duration = message.duration
                }
                6 -> {
                    snap.type = 6
                    val json = params[0] as String
                    snap.json_content = json
                }
                8 -> {
                    snap.type = 8
                    snap.multi_images = params.asList().map { url: Any? ->
                        run {
                            val info = ImageInfo(url.toString())
                            val size = readImageSize(info.img_url)
                            info.width = size[0]
                            info.height = size[1]
                            info
                        }
                    }
                }
                9 -> {
                    snap.type = 9
                    snap.img_id = params[0] as Long
                    snap.img_original_url = params[1] as String
                    snap.img_width = params[2] as Int
                    snap.img_height = params[3] as Int
                }
                10 -> {
                    snap.type = 10
                    val location = params[0] as Location
                    snap.location = location
                }
            }
            snap.owner_head = ownerHead
            snap.owner_name = ownerName
            snap.create_time = System.currentTimeMillis()
            if (replySnap != null) {
                snap.replied_snap_id = replySnap.id
                snap.replied_snap = replySnap
            }
            return snap
        }

        /**
         * Builds a snap ready to send: snap_send_status 1 and is_draft 0. It keeps status 1 until
         * requestCreateSnap sets 0 on success or 2 on failure. params follow the same per-type
         * layout as createDraftSnap.
         */
        fun createSnap(chatboxId: Long, type: Int, vararg params: Any?): Snap {
            val me = UcomiApplication.application.getCurrentUser()
            val snap = Snap()
            snap.snap_send_status = 1
            snap.id = ToastUtils.generateId()
            snap.local_id = snap.id
            val ownerHead = me.avatar_url
            val ownerName = me.getDisplayNameOrNickName()
            snap.chatbox_id = chatboxId
            snap.ownerId = me.uid
            snap.owner_name = me.getDisplayNameOrNickName()
            snap.is_draft = 0
            when (type) {
                0 -> {
                    snap.type = 0
                    val message = params[0] as ChatVideoMessage
                    snap.cover_url = message.videoPath
                    snap.play_url = message.videoPath
                }
                1 -> {
                    snap.type = 1
                    snap.text_content = params[0].toString()
                }
                2 -> {
                    snap.type = 2
                    snap.img_id = params[0] as Long
                    val path = params[1] as String
                    snap.img_original_url = path
                    snap.text_content = path
                    val size = readImageSize(path)
                    snap.img_width = size[0]
                    snap.img_height = size[1]
                }
                5 -> {
                    snap.type = 5
                    val message = params[0] as ChatVoiceMessage
                    snap.voice_url = message.voicePath
                    snap.voice_id = message.voiceId
                    snap.voice_duration = message.duration
                }
                6 -> {
                    snap.type = 6
                    val json = params[0] as String
                    snap.json_content = json
                }
                8 -> {
                    snap.type = 8
                    snap.multi_images = params.asList().map { url: Any? ->
                        run {
                            val info = ImageInfo(url.toString())
                            val size = readImageSize(info.img_url)
                            info.width = size[0]
                            info.height = size[1]
                            info
                        }
                    }
                }
                9 -> {
                    snap.type = 9
                    snap.img_id = params[0] as Long
                    snap.img_original_url = params[1] as String
                    snap.img_width = params[2] as Int
                    snap.img_height = params[3] as Int
                }
                10 -> {
                    snap.type = 10
                    val location = params[0] as Location
                    snap.location = location
                }
            }
            snap.owner_head = ownerHead
            snap.owner_name = ownerName
            snap.create_time = System.currentTimeMillis()
            return snap
        }

    }

    /**
     * Emits the draft if one exists and then completes, so an empty result is just completion. No
     * scheduler is set, so the query runs on the subscriber's thread.
     */
    fun observeDraftSnap(chatboxId: Long): Observable<Snap> {
        return Observable.create<Snap> { emitter -> queryDraftSnap(chatboxId)?.let { emitter.onNext(it) };emitter.onComplete() }
    }

    /**
     * Pages backwards through non-draft snaps. It takes the `size` newest snaps created strictly
     * before snapCreateTime (ties broken by id, descending) and hands them to callback oldest
     * first on the main thread. For example, size 20 returns the 20 snaps just before the cursor,
     * and the first returned item's create_time serves as the cursor for the page before.
     */
    fun loadSnapsPage(chatboxId: Long, snapCreateTime: Long, size: Int, callback: (List<Snap>?) -> Unit) {
        val disposable = Observable.create<List<Snap>> { emitter ->
            val queryBuilder = ChatBoxCache.getInstance().daoSession.snapDao.queryBuilder()
            // not a draft: is_draft is null or 0
            val notDraft = queryBuilder.or(SnapDao.Properties.Is_draft.isNull(), SnapDao.Properties.Is_draft.eq(0))
            val list = queryBuilder
                    .where(SnapDao.Properties.Chatbox_id.eq(chatboxId),
                            SnapDao.Properties.Create_time.lt(snapCreateTime),
                            notDraft).limit(size).orderDesc(SnapDao.Properties.Create_time).orderDesc(SnapDao.Properties.Id).build().list()
            // The query orders newest first so that limit keeps the latest rows; this re-sort
            // flips them into display order.
            val orderedList = list.sortedBy { it.create_time }
            emitter.onNext(orderedList)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { callback(it) }
        addDisposable(disposable)
    }

    /**
     * Only stores a draft through SnapStore. Nothing is uploaded or sent to the server here.
     */
    fun sendNewSnap(chatboxId: Long, type: Int, vararg params: Any) {
        val snap = createDraftSnap(chatboxId, type, *params)
        SnapStore.save(snap)
    }

    fun requestCreateSnap(model: Snap){
            // The socket call runs on io and the response is handled on the main thread, so every
            // listener below is invoked on the main thread.
            val disposable = SnapRequests.createSnap(model).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object: SocketCommonObserver<SocketRsp>() {
                override fun onSuccess(resp: SocketRsp) {
                    val rsp = resp.getRsp(AuvSnap.CreateSnapRsp::class.java)
                    if (rsp != null && rsp.code == 0) {
                        // Called before the ids are replaced, so the listener still receives the
                        // local id it knows together with the new server id.
                        createSnapFinished(rsp.code, model.local_id, rsp.snapId)
                        model.id = rsp.snapId
                        model.local_id = rsp.localId
                        model.snap_send_status = 0
                        // free messages are counted only for image, video and text snaps
                        if (UcomiSharedPreferences.getFreeSendMessageCount() <= 5 && (model.type == 2 || model.type == 0 || model.type == 1)) {
                            UcomiSharedPreferences.addFreeSendMessageCount(1)
                            UcomiApplication.eventBus.post(UcomiEventIMFreeUpdate())
                        }
                    } else {
                        // Any non-zero code, or a response that cannot be read as CreateSnapRsp,
                        // marks the snap failed. createSnapFail fires only when a response object
                        // exists.
                        model.snap_send_status = 2
                        if (rsp != null) {
                            createSnapFail(rsp.code, model.local_id)
                            // For this code the free count grows by 10 and both a free-update
                            // event and a need-VIP event are posted.
                            if (rsp.code == 150003) {
                                UcomiSharedPreferences.addFreeSendMessageCount(10)
                                UcomiApplication.eventBus.post(UcomiEventIMFreeUpdate())
                                UcomiApplication.eventBus.post(UcomiEventNeedVip())
                            }
                        }
                    }
                    // Runs after every branch above, so the stored snap always carries the final
                    // ids and status.
                    SnapStore.save(model)
                }
                // A transport failure reports through createSnapFinished with code -1, not through
                // createSnapFail, so listeners must handle both.
                override fun onFailure(msg: String) {
                    super.onFailure(msg)
                    model.snap_send_status = 2
                    SnapStore.save(model)
                    createSnapFinished(-1, model.local_id, 0)
                    ToastUtils.show(R.string.ucomi_string_network_error)
                }
            })
            addDisposable(disposable)
    }

    /**
     * Sends straight away when the media already has a server id; otherwise it uploads first and
     * lets ImageSnapObserver send after the upload. Upload results are observed on io, and
     * requestCreateSnap moves its own handling to the main thread.
     */
    fun uploadMediaThenSend(snap:Snap){
            when(snap.type){
                // image
                2 -> {
                    if(snap.img_id > 0){
                        requestCreateSnap(snap)
                    }else {
                        val disposable = QiniuUploader.uploadImage(snap.img_original_url).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribeWith(ImageSnapObserver(snap))
                        addDisposable(disposable)
                    }
                }
                // video
                0 -> {
                    if(snap.video_id > 0)
                        requestCreateSnap(snap)
                    else {
                        val disposable = QiniuUploader.uploadVideo(snap.play_url).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribeWith(ImageSnapObserver(snap))
                        addDisposable(disposable)
                    }
                }
                // multiple images: upload those not yet stored on the server
                8 -> {
                    // Entries with an id and an http URL are already on the server. Only the rest
                    // are uploaded, so a snap whose images are all uploaded is sent directly.
                    val needUploadMultiImages = snap.multi_images.filterNot{ it.id > 0 && it.img_url.startsWith("http") }
                    if(needUploadMultiImages.isEmpty()) requestCreateSnap(snap) else{
                        val disposable = QiniuUploader.uploadImages(needUploadMultiImages.map { it.img_url }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribeWith(ImageSnapObserver(snap))
                        addDisposable(disposable)
                    }
                }
                // Type 9 snaps are neither uploaded nor sent by this method.
                9 -> {
                }
                else -> requestCreateSnap(snap)
            }
    }

    /**
     * Sends a remove request for the snap's id only. The response is ignored, and neither the
     * stored snap nor any listener is touched here.
     */
    fun deleteSnap(snap: Snap) {
        val disposable = SnapRequests.sendRemoveSnapReq(snap.getId()).subscribeOn(Schedulers.io()).subscribeWith(object: SocketCommonObserver<SocketRsp>() {
            override fun onSuccess(resp: SocketRsp) {

            }
        })
        addDisposable(disposable)
    }

    fun sendImageMessage(message: ChatImageMessage) {
        // With no paths, nothing is created.
        if (message.imgPaths.size == 0) return
        val snap: Snap
        val imagePaths = message.imgPaths.toTypedArray()
        // One path becomes an image snap with img_id 0L. Two or more become a multi-image snap
        // with one ImageInfo per path. Either way, the upload below covers every path in imgPaths.
        snap = if (message.imgPaths.size == 1) {
            createSnap(message.chatboxId, 2, 0L, message.imgPaths[0])
        } else
            createSnap(message.chatboxId, 8, *imagePaths)

        // The snap is saved before the upload starts, so ImageSnapObserver later updates a row
        // that already exists.
        CommonUtils.subscribeOnMainThread{
            SnapStore.save(snap)
            CommonUtils.subscribeInBackground {createLocalSnap(snap)}
            val disposable = QiniuUploader.uploadImages(message.imgPaths).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribeWith(ImageSnapObserver(snap))
            addDisposable(disposable)
        }
    }

    /**
     * A replySnap that is not a Snap, including null, produces a snap with no reply link. There is
     * no upload step, so the snap is sent with the fields the factory filled.
     */
    fun sendSnapReply(chatboxId: Long, type: Int, replySnap: Any?, vararg params: Any) {
        val snap = if (replySnap is Snap) createReplySnap(chatboxId, replySnap, type, *params) else createReplySnap(chatboxId, null, type, *params)
        SnapStore.save(snap)
        CommonUtils.subscribeInBackground {createLocalSnap(snap)}
        requestCreateSnap(snap)
    }

    fun sendVideoMessage(message: ChatVideoMessage) {
        // The video snap is saved and shown only once the upload reports onStart. If the upload
        // never starts, nothing is stored.
        val snap = ChatSnapManager.createSnap(message.chatboxId, 0, message)
        val disposable = QiniuUploader.uploadVideo(message.videoPath).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : UploadCallback() {
            override fun onSuccess(event: UploadEvent) {
                // The uploaded id makes the snap complete, so it can be created on the server.
                val id = event.result.id
                snap.video_id = id
                requestCreateSnap(snap)
            }

            override fun onStart() {
                super.onStart()
                SnapStore.save(snap)
                createLocalSnap(snap)
            }

            // Marks the snap failed and stores it, then pushes the change through onSnapDataUpdate
            // instead of createSnapFail.
            override fun onFailure(uploadErrorMessage: String?) {
                super.onFailure(uploadErrorMessage)
                snap.snap_send_status = 2
                SnapStore.save(snap)
                onSnapDataUpdate(snap)
            }
        })
        addDisposable(disposable)
    }

    /**
     * Inner class, so it calls this manager's listeners and requestCreateSnap. It finishes a snap
     * after its media upload: on success it stores the server ids and sends the snap, and on
     * failure it marks the snap with status 2.
     */
    inner class ImageSnapObserver(private val snap: Snap) : UploadCallback() {

        /**
         * Only types 2, 8 and 0 are handled; for other types a success does nothing. A missing
         * result is routed to onFailure with the message "no img info".
         */
        override fun onSuccess(uploadEvent: UploadEvent?) {
            val mediaInfo = uploadEvent?.result
            when(snap.type){
                2 -> {
                    if (mediaInfo != null) {
                        snap.img_id = mediaInfo.id
                        snap.img_original_url = mediaInfo.url
                        SnapStore.save(snap)
                        requestCreateSnap(snap)
                    }else{
                        this.onFailure("no img info")
                    }

                }
                8 -> {
                    if (mediaInfo != null) {
                        // Each success fills the one entry whose img_url equals the upload key,
                        // replacing the local path with the server URL and id. A key matching no
                        // entry changes nothing, but the snap is still saved.
                        val index = snap.multi_images.find { TextUtils.equals(it.getImg_url(),uploadEvent?.key) }
                        if(index != null){
                            index.id = mediaInfo.id
                            index.img_url = mediaInfo.url
                        }
                        SnapStore.save(snap)
                        // Sends once no entry has an id of 0 or less, and otherwise only reports
                        // progress. With three images, after the second success one entry still
                        // has no id, so only onSnapDataUpdate runs.
                        val allFinished = snap.multi_images.find { it.id <= 0 } == null
                        if(allFinished){
                            requestCreateSnap(snap)
                        }else {
                            CommonUtils.subscribeInBackground { onSnapDataUpdate(snap) }
                        }
                    }else{
                        this.onFailure("no img info")
                    }
                }
                0 -> {
                    if (mediaInfo != null) {
                        snap.video_id = mediaInfo.id
                        SnapStore.save(snap)
                        requestCreateSnap(snap)
                    }else{
                        this.onFailure("no img info")
                    }
                }
            }
        }
        /**
         * Marks the snap failed and writes it through saveSnapToDb instead of SnapStore. The toast
         * and onSnapDataUpdate then run through subscribeInBackground.
         */
        override fun onFailure(uploadErrorMessage: String?) {
            super.onFailure(uploadErrorMessage)
            snap.snap_send_status = 2
            saveSnapToDb(snap)
            CommonUtils.subscribeInBackground {
                ToastUtils.show(uploadErrorMessage)
                onSnapDataUpdate(snap)
            }
        }


    }

}
