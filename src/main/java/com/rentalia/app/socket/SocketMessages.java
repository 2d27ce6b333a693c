/*
 * Builds protobuf messages for the socket layer and sends them through SocketManager, each wrapped
 * in an Observable so nothing goes out until it is subscribed. Sends made through send first check
 * for a live connection and the special role, and fail the emitter if either is missing.
 * Heartbeats, track records and both auth requests skip those checks. Authentication goes through
 * tryAuth, which picks session auth for a logged-in user and guide auth otherwise, with a static
 * flag holding off overlapping attempts until the auth reply's onEnd.
 */
package com.rentalia.app.socket;

import android.annotation.SuppressLint;

import com.auvchat.proto.base.AuvAuth;
import com.auvchat.proto.base.AuvCommon;
import com.auvchat.proto.base.AuvMessage;
import com.auvchat.proto.im.AuvSync;
import com.rentalia.app.UcomiApplication;
import com.rentalia.app.base.ucomi.UcomiSharedPreferences;
import com.rentalia.app.data.event.UcomiEventAppUpdate;
import com.rentalia.app.socket.model.SocketAuthSuccess;
import com.rentalia.app.socket.model.TcpAuthEvent;
import com.rentalia.app.socket.rsp.SocketCommonObserver;
import com.rentalia.app.socket.rsp.SocketRsp;
import com.rentalia.app.socket.tcp.ProtoPacket;
import com.rentalia.base.BaseApplication;
import com.rentalia.base.model.ClientInfo;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.UUID;

import utils.LogoutObserver;
import app.scheduler.MainThreadSchedulers;
import proto.ProtoHelper;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import app.tracking.TrackReporter;
import util.SignUtils;

public class SocketMessages {

  /**
   * Set by tryAuth and cleared in the auth observers' onEnd; while true, tryAuth returns unless
   * force is set.
   */
  private static boolean isAuthenticating = false;

  /**
   * With needAuth, a missing connection fails the emitter and asks the application to connect with
   * reason 5. A user without the special role fails with STATUS_NOT_AUTH and posts TcpAuthEvent.
   * Neither case sends anything.
   */
  private static void sendChecked(boolean needAuth, AuvMessage.Message message, boolean needRetry, ObservableEmitter<SocketRsp> emitter) throws Exception {
    if (needAuth) {
      if (!UcomiApplication.getSocketClient().isConnected()) {
        emitter.onError((new SocketError(SocketError.ErrorCode.STATUS_NO_CONNECTION)));
        UcomiApplication.getApplication().connectSocket(5);
        return;
      }
      if (!UcomiApplication.getApplication().isSpecialRole()) {
        emitter.onError((new SocketError(SocketError.ErrorCode.STATUS_NOT_AUTH)));
        UcomiApplication.getEventBus().post((new TcpAuthEvent()));
        return;
      }
    }
    ProtoPacket packet = new ProtoPacket();
    packet.message = message;
    UcomiApplication.getSocketClient().sendPacket(packet, emitter, needRetry);
  }

  /**
   * A malformed payload is only printed, and nothing is posted.
   */
  public static void handleToastNotify(AuvMessage.Message pMessage) {
    try {
      AuvCommon.CommonToastNotify rsp = ProtoHelper.unpack(pMessage.getMessageObject(), AuvCommon.CommonToastNotify.class);
      UcomiApplication.getEventBus().post(rsp);
    } catch (InvalidProtocolBufferException e) {
      e.printStackTrace();
    }
  }

  public static void sendTrackRecord(int pType, String content, long pTime) {
    String guid = UcomiSharedPreferences.getOrCreateGuid().getId();
    long uid = UcomiApplication.getApplication().getCurrentUid();
    String deviceId = UcomiApplication.getApplication().getClientInfo().getDevice_id();
    AuvCommon.AppTrackRecord record = AuvCommon.AppTrackRecord.newBuilder()
        .setGuid(guid)
        .setDeviceId(deviceId)
        .setUid(uid)
        .setType(pType)
        .setTime(pTime)
        .setContent(content).build();
    // Category 0, type 12, sent without the connection and role checks and without retry.
    AuvMessage.Message message = ProtoHelper.buildMessage(0,
        12,
        record);
    sendRaw(message, false, false).subscribe(new LogoutObserver());
  }

  public static void tryAuth(int reason, boolean force) {

    if (!BaseApplication.isNetworkAvailable()) {
      TrackReporter.trackAuth(reason, "1");
      return;
    }

    // force bypasses only the in-progress check; the network check still applies.
    if (isAuthenticating && !force) {
      TrackReporter.trackAuth(reason, "2");
      return;
    }

    TrackReporter.trackAuth(reason, "0");
    // Set before sending, so a second tryAuth without force is turned away until an auth
    // observer's onEnd clears it.
    isAuthenticating = true;
    if (UcomiApplication.getApplication().isLoggedIn()) {
      sendAuth();
    } else {
      sendAuthGuide();
    }
  }

  public static void sendAck(int pCode, int pOrginalCate, int pOriginalType, int pSeqno) {
    AuvCommon.CommonACK commonACK = AuvCommon.CommonACK.newBuilder()
        .setCode(pCode)
        .setOriginalMsgType(pOriginalType)
        .setOriginalMsgCate(pOrginalCate).build();
    // Reuses the seqno of the message being acknowledged. Category 0 type 2 is untracked in
    // SocketManager, so no reply is awaited.
    AuvMessage.Message message = ProtoHelper.buildMessageWithSeqno(0,
        2,
        commonACK, pSeqno);
    send(message).subscribe(new LogoutObserver());
  }

  public static void sendAuthGuide() {

    // A fresh random id for each attempt is signed together with the client info and timestamp.
    String uuid = UUID.randomUUID().toString();

    ClientInfo clientInfo = UcomiApplication.getApplication().getClientInfo();
    String version = clientInfo.getVersion();
    String deviceId = clientInfo.getDevice_id();
    String model = clientInfo.getModel();
    String os = clientInfo.getSystem();
    String timestamp = String.valueOf(System.currentTimeMillis());
    String sig = SignUtils.signGuideAuth(uuid, UcomiSharedPreferences.getSecretKey(), clientInfo, timestamp, 1, true);

    AuvAuth.GuideAuthReq guideAuthReq = AuvAuth.GuideAuthReq.newBuilder()
        .setUuid(uuid)
        .setVersion(version)
        .setDeviceId(deviceId)
        .setModel(model)
        .setOs(os)
        .setTimestamp(timestamp)
        .setSig(sig)
        .setPVer(1)
        .setLang(clientInfo.getLang()).build();
    AuvMessage.Message message = ProtoHelper.buildMessage(0,
        4,
        guideAuthReq);
    // Sent with retry and without the connection and role checks.
    sendRaw(message, true, false)
        .subscribeOn(Schedulers.io())
        .observeOn(MainThreadSchedulers.getMainScheduler())
        .subscribe(new SocketCommonObserver<SocketRsp>() {
          @Override
          public void onEnd() {
            super.onEnd();
            isAuthenticating = false;
          }

          @Override
          public void onSuccess(SocketRsp rsp) {
            AuvCommon.CommonRsp pRsp = ProtoHelper.parseCommonRsp(rsp.getMessage());
            // Only a common response code of 0 posts SocketAuthSuccess(1).
            if (pRsp.getCode() == 0) {
              UcomiApplication.getEventBus().post((new SocketAuthSuccess(1)));
            }
          }
        });
  }

  /**
   * Ordinary requests go through here, with the connection and role checks on and no retry.
   */
  public static Observable<SocketRsp> send(AuvMessage.Message message) {
    return sendRaw(message, false, true);
  }

  private static Observable<SocketRsp> sendRaw(AuvMessage.Message message, boolean needRetry, boolean needAuth) {
    // Observable.create runs this lambda on each subscription, so subscribing twice sends the
    // message twice.
    return Observable.create(emitter -> {
      sendChecked(needAuth, message, needRetry, emitter);
    });
  }

  public static void sendHeartbeat() {
    // No seqno is set, so it is the protobuf default 0. That keeps heartbeats out of
    // SocketManager's emitter map and lets at most one heartbeat deadline entry be queued.
    AuvMessage.Message message = AuvMessage.Message
        .newBuilder()
        .setMessageCate(0)
        .setMessageType(AuvMessage.Message.Type.HEARTBEAT.getNumber())
        .build();
    sendRaw(message, false, false).subscribe(new LogoutObserver());
  }

  @SuppressLint("CheckResult")
  public static void sendAuth() {
    ClientInfo clientInfo = UcomiApplication.getApplication().getClientInfo();
    final String session = UcomiSharedPreferences.getSession();
    final String version = clientInfo.getVersion();
    String deviceId = clientInfo.getDevice_id();
    String model = clientInfo.getModel();
    String os = clientInfo.getSystem();
    String timestamp = String.valueOf(System.currentTimeMillis());
    String sig = SignUtils.signAuth(session, UcomiSharedPreferences.getSecretKey(), clientInfo, timestamp, 1, false);

    AuvAuth.AuthReq authReq = AuvAuth.AuthReq.newBuilder()
        .setSession(session)
        .setVersion(version)
        .setDeviceId(deviceId)
        .setModel(model)
        .setOs(os)
        .setTimestamp(timestamp)
        .setSig(sig)
        .setPVer(1)
        .setLang(clientInfo.getLang())
        .setPackageName(clientInfo.getAppPackage()).build();
    AuvMessage.Message message1 = ProtoHelper.buildMessage(0,
        4,
        authReq);
    // Same type 4 as guide auth, but carries the session and package name; retried on timeout,
    // with no role check.
    sendRaw(message1, true, false)
        .subscribeOn(Schedulers.io())
        .observeOn(MainThreadSchedulers.getMainScheduler())
        .subscribe(new SocketCommonObserver<SocketRsp>() {
          @Override
          public void onEnd() {
            super.onEnd();
            isAuthenticating = false;
          }

          @Override
          public void onSuccess(SocketRsp rsp) {
            try {
              AuvAuth.AuthRsp pRsp = ProtoHelper.unpack(rsp.getMessage().getMessageObject(), AuvAuth.AuthRsp.class);
              // On code 0, the authenticated app version is saved before SocketAuthSuccess(2) is
              // posted.
              if (pRsp.getCode() == 0) {
                //保存当前app version
                UcomiSharedPreferences.saveLastAuthAppVersion(version);
                UcomiApplication.getEventBus().post((new SocketAuthSuccess(2)));
                // A positive needUpdate stores the flag and update info and notifies. Otherwise
                // the stored info is cleared, and UcomiEventAppUpdate is posted only if a flag was
                // set before, so listeners hear only of a change.
                if (pRsp.getNeedUpdate() > 0) {
                  UcomiSharedPreferences.saveAppUpdateNeeded(pRsp.getNeedUpdate());
                  UcomiSharedPreferences.saveAppUpdateInfo(pRsp.getAppUrl(), pRsp.getUpdateIntro());
                  //发送通知
                  UcomiApplication.getEventBus().post((new UcomiEventAppUpdate()));
                } else {
                  //是否之前有需要更新的
                  if (UcomiSharedPreferences.getAppUpdateNeeded() != 0) {
                    UcomiSharedPreferences.saveAppUpdateNeeded(0);
                    UcomiSharedPreferences.saveAppUpdateInfo("", "");
                    UcomiApplication.getEventBus().post((new UcomiEventAppUpdate()));
                  } else {
                    UcomiSharedPreferences.saveAppUpdateNeeded(0);
                    UcomiSharedPreferences.saveAppUpdateInfo("", "");
                  }
                }
              }
            } catch (InvalidProtocolBufferException e) {
              e.printStackTrace();
            }
          }
        });
  }

  /**
   * Category 1, type 700 is untracked in SocketManager, so this Observable never completes and
   * ends only in an error when the connection or role check fails.
   */
  public static void sendSync(AuvSync.SyncType type, long lastKey) {
    AuvSync.Sync sync = AuvSync.Sync.newBuilder()
        .setType(type)
        .setLastKey(lastKey).build();
    AuvMessage.Message msg = ProtoHelper.buildMessage(1,
        700,
        sync);
    send(msg).subscribe(new LogoutObserver());
  }

  /**
   * Category 1, type 702, likewise untracked and sent with the connection and role checks.
   */
  public static void sendSyncKeyConfirm(AuvSync.SyncType type, long lastKey) {
    AuvSync.SyncKeyConfirmNotify res = AuvSync.SyncKeyConfirmNotify.newBuilder()
        .setType(type)
        .setLastKey(lastKey)
        .build();
    AuvMessage.Message msg = ProtoHelper.buildMessage(1,
        702,
        res);
    send(msg).subscribe(new LogoutObserver());
  }
}
