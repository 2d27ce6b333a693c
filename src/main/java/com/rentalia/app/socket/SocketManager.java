/*
 * Keeps one shared TCP connection alive and matches outgoing requests with their replies.
 * Connection attempts run off the main thread through startConnect, which checks network and
 * login, moves the state to CONNECTING, and takes socket addresses from the cached config or
 * fetches the config first. Listener callbacks from the connection then move the state to
 * CONNECTED or DISCONNECTED, and each change is posted on the event bus. While connected, two
 * 10-second timers send heartbeats and expire pending requests. Outgoing packets register their
 * emitter under the message seqno and put a deadline entry in a delay queue; incoming replies
 * whose type name ends in RSP complete and remove both.
 */
package com.rentalia.app.socket;

import android.text.TextUtils;

import com.auvchat.proto.base.AuvAuth;
import com.auvchat.proto.base.AuvMessage;
import com.rentalia.app.UcomiApplication;
import com.rentalia.app.base.CommonUtils;
import com.rentalia.app.data.ConfigRsp;
import com.rentalia.app.data.event.UcomiEventAppOverdueSession;
import com.rentalia.app.socket.rsp.SocketRsp;
import com.rentalia.app.socket.tcp.HostAddress;
import com.rentalia.app.socket.tcp.Packet;
import com.rentalia.app.socket.tcp.ProtoPacket;
import com.rentalia.app.socket.tcp.SocketConnection;
import com.rentalia.app.socket.tcp.TcpListener;
import com.rentalia.base.BaseApplication;
import com.rentalia.http.model.SocketUrl;
import com.rentalia.http.rsp.CommonRsp;
import com.google.protobuf.InvalidProtocolBufferException;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import collection.ListUtils;
import app.scheduler.MainThreadSchedulers;
import observer.BaseObserver;
import proto.ProtoHelper;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.tracking.TrackReporter;
import callback.RequestCallback;

public class SocketManager {
  private static final SocketManager instance = new SocketManager();
  /**
   * Last issued sequence number, guarded by sequenceLock. It is incremented before being returned,
   * so the first value handed out is 2.
   */
  private static int sequenceNo = 1;
  private static final Object sequenceLock = new Object();
  /**
   * Epoch milliseconds of the last pong received and the last ping sent. Both are reset to 0 on
   * disconnect, and a pong time of 0 turns off the stale-connection check in onPingTick.
   */
  private static volatile long lastPongTime;
  private static volatile long lastPingTime;
  private final SocketConnection tcpClient;
  private final Object lock = new Object();
  /**
   * Emitters of requests awaiting a reply, keyed by message seqno; an entry is removed once
   * completeRequest delivers a reply or an error.
   */
  private final ConcurrentHashMap<Integer, ObservableEmitter<SocketRsp>> pendingEmitters = new ConcurrentHashMap<>();
  /**
   * Deadline entries that checkTimeouts drains as they expire; equality is by seqno, so at most
   * one entry per seqno is added.
   */
  private final DelayQueue<PendingRequest> timeoutQueue = new DelayQueue<>();
  private BaseObserver<Long> pingObserver;
  private BaseObserver<Long> timeoutObserver;
  private volatile boolean isStarted = false;
  /**
   * Non-null and not disposed while a config fetch is in flight, which makes checkConfigAndConnect
   * return early.
   */
  private Disposable configDisposable;
  /**
   * Replaced as a whole object rather than mutated, and each new state is also posted on the event
   * bus.
   */
  private final AtomicReference<ConnectionState> state = new AtomicReference<>(new ConnectionState(ConnectionState.State.DISCONNECTED));

  private SocketManager() {
    tcpClient = new SocketConnection();
    // A connection error closes with code -1, which also schedules a reconnect; a plain disconnect
    // closes with code 1 and does not.
    tcpClient.addListener(new TcpListener() {
      @Override
      public void onPacket(Packet packet) {
        onPacketReceived(packet);
      }

      @Override
      public void onError(Exception e) {
        onClosed(-1);
      }

      @Override
      public void onDisconnected() {
        onClosed(1);
      }

      @Override
      public void onConnected(SocketConnection socketConnection) {
        scheduleOnConnected();
      }
    });
  }

  private BaseObserver<Long> createPingObserver() {
    return new BaseObserver<Long>() {
      @Override
      public void onNext(Long o) {
        onPingTick();
      }

      @Override
      public void onComplete() {
      }

      @Override
      public void onError(Throwable e) {
      }
    };
  }

  private BaseObserver<Long> createTimeoutObserver() {
    return new BaseObserver<Long>() {
      @Override
      public void onNext(Long value) {
        checkTimeouts();
      }

      @Override
      public void onComplete() {
      }

      @Override
      public void onError(Throwable e) {
      }
    };
  }

  public static SocketManager getInstance() {
    return instance;
  }

  /**
   * Wraps back to 1 after Integer.MAX_VALUE so values stay positive. For example, when the counter
   * holds MAX_VALUE the next call returns 1 and the call after that returns 2.
   */
  public static int nextSequenceNo() {
    synchronized (sequenceLock) {
      if (sequenceNo < Integer.MAX_VALUE) {
        sequenceNo++;
      } else {
        sequenceNo = 1;
      }
      return sequenceNo;
    }
  }

  public boolean isConnected() {
    return getState().getState() == ConnectionState.State.CONNECTED;
  }

  /**
   * Allows up to 5 resends on timeout when needRetry is set; checkTimeouts spends the count.
   */
  public boolean sendPacket(final ProtoPacket packet, ObservableEmitter<SocketRsp> emitter, boolean needRetry) {
    return sendPacketInternal(packet, emitter, needRetry, 5);
  }

  public void scheduleConnect(int reason) {
    CommonUtils.runInBackground(() -> {
      doConnect(reason);
    });
  }

  public void connect() {
    reconnectAsync(true);
  }

  /**
   * Tracks the reason and closes the connection without scheduling a new attempt.
   */
  public void disconnect(int reason) {
    TrackReporter.trackDisconnect(reason);
    reconnectAsync(false);
  }

  /**
   * The close runs on the main thread. With reconnect true, a new attempt with reason 7 follows,
   * which startConnect ignores while the state is still CONNECTING or CONNECTED.
   */
  public void reconnectAsync(boolean reconnect) {
    CommonUtils.runInMainThread(() -> checkConnectionHealth(reconnect));
  }

  private void checkConnectionHealth(boolean reconnect) {
    try {
      synchronized (lock) {
        // When disconnect() returns false, the DISCONNECTED state is set here through
        // onDisconnected on a background thread.
        if (!tcpClient.disconnect()) {
          CommonUtils.runInBackground(SocketManager.this::onDisconnected);
        }
      }

      if (reconnect) {
        scheduleConnect(7);
      }
    } catch (Exception e) {
      TrackReporter.reportThrowable(e);
      e.printStackTrace();
    }
  }

  private void doConnect(int reason) throws Exception {
    startConnect(reason);
  }

  public void reconnect() {
    reconnectAsync(true);
  }

  /**
   * Holding lock keeps a connect from interleaving with the disconnect in checkConnectionHealth.
   * An exception from connectToHosts is reported and turned into a connect failure.
   */
  private void connectReal(List pAddrs) throws Exception {

    synchronized (lock) {
      if (isConnected()) {
        return;
      }

      try {
        tcpClient.connectToHosts(pAddrs);
      } catch (Exception e) {
        TrackReporter.reportThrowable(e);
        e.printStackTrace();
        scheduleConnectFailure();
      }
    }

  }


  private void scheduleConnectFailure() {
    CommonUtils.runInBackground(() -> {
      handleConnectFailed();
    });
  }

  /**
   * The state is read before onDisconnected overwrites it. A failure while CONNECTING posts
   * DISCONNECTED and then CONNECT_FAILED; a failure in any other state posts only DISCONNECTED.
   */
  private void handleConnectFailed() throws Exception {
    if (getState().getState() == ConnectionState.State.CONNECTING) {
      onDisconnected();
      UcomiApplication.getEventBus().post(new ConnectionState(ConnectionState.State.CONNECT_FAILED));
    } else {
      onDisconnected();
    }
  }

  public ConnectionState getState() {
    return state.get();
  }

  private void scheduleOnConnected() {
    CommonUtils.runInBackground(() -> {
      onConnected();
    });
  }

  private void onConnected() throws Exception {
    ConnectionState connectionState = new ConnectionState(ConnectionState.State.CONNECTED);
    state.set(connectionState);
    UcomiApplication.getEventBus().post(connectionState);

    // Starts the new connection with an empty set of seqnos in MessageDispatcher.
    MessageDispatcher.Companion.getSeenSeqnos().clear();

    //启动ping
    CommonUtils.disposeQuietly(pingObserver);
    // Any earlier timer is disposed first, so reconnects never stack two heartbeat timers. The
    // first tick fires at once, then one every 10 seconds on the main thread.
    pingObserver = Observable.interval(0, 10000, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(createPingObserver());

    //启动记录超时数据
    CommonUtils.disposeQuietly(timeoutObserver);
    // Same schedule for expiring requests, so a request can be noticed up to 10 seconds after its
    // deadline.
    timeoutObserver = Observable.interval(0, 10000, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(createTimeoutObserver());
  }

  /**
   * Marks the connection down on a background thread; only a negative code, as passed from
   * onError, schedules a new attempt with reason 6.
   */
  private void onClosed(int code) {
    CommonUtils.runInBackground(SocketManager.this::onDisconnected);
    //如果需要重连
    if(code < 0){
      scheduleConnect(6);
    }
  }

  private void noOp() {
  }

  private void onPingTick() {
    synchronized (lock) {
      // lastPingTime still holds the previous tick's value. With a pong at T and pings at T+10s to
      // T+50s, the T+60s tick sees 50000 ms and reconnects. A pong time of 0 means no pong since
      // the last disconnect and skips the check.
      if (lastPongTime>0 && lastPingTime - lastPongTime >= 10000 * 5) {
        reconnect();
      }
    }
    SocketMessages.sendHeartbeat();
    lastPingTime = System.currentTimeMillis();
  }

  /**
   * DelayQueue.poll returns null while the head has not expired, so only entries past their
   * 10-second deadline are drained.
   */
  private void checkTimeouts() {
    while (true) {
      PendingRequest req = timeoutQueue.poll();
      if (req == null) {
        break;
      }
      int seqNo = req.getSeqNo();
      ObservableEmitter<SocketRsp> emitter = pendingEmitters.get(seqNo);
      if (req.needRetry) {
        if (req.retryCount > 0) {
          //need retry
          sendPacketInternal(req.packet, emitter, true, req.retryCount-1);
          continue;
        } else {
          if (emitter != null) {
            completeRequest(null, SocketError.ErrorCode.STATUS_TIMEOUT, seqNo);
          }

          // Retries used up without a reply force a reconnect, except while MessageDispatcher
          // reports a call active.
          if(!MessageDispatcher.isCallActive()){
            //需要自动重连
            reconnect();
          }
        }
      } else {
        //直接失败
        if (emitter != null) {
          completeRequest(null, SocketError.ErrorCode.STATUS_TIMEOUT, seqNo);
        }
      }
    }
  }

  /**
   * Handles category 0 by type: 0 records a pong, 11 posts a toast notify, and 9 posts
   * UcomiEventAppOverdueSession. Other types are ignored.
   */
  private void dispatchByType(AuvMessage.Message message) {
    int messageType = message.getMessageType();
    switch (messageType) {
      case 0:
        onPong();
        break;
      case 11:
        SocketMessages.handleToastNotify(message);
        break;
      case 9:
        handleSessionInvalid(message);
        break;
    }
  }

  /**
   * Routes by category first: 0 here, 1 to SyncManager, anything else to MessageDispatcher.
   * Separately, the message counts as a reply when its type name is empty or ends in RSP in any
   * case.
   */
  private void handleMessage(AuvMessage.Message message) {
    if (message.getMessageCate() == 0) {
      dispatchByType(message);
    } else if (message.getMessageCate() == 1) {
      SyncManager.getInstance().dispatchMessage(message);
    } else {
      MessageDispatcher.getInstance().enqueueMessage(message);
    }
    int seqNo = message.getSeqno();
    String typeName = ProtoPacket.getMessageTypeName(message);
    if (TextUtils.isEmpty(typeName) || typeName.toUpperCase().endsWith("RSP")) {
      // A one-argument PendingRequest matches the queued entry because equality uses only seqno,
      // so the reply cannot also time out.
      timeoutQueue.remove(new PendingRequest(seqNo));
      completeRequest(new SocketRsp(message), SocketError.ErrorCode.STATUS_UNKONWN, seqNo);
    }
  }

  /**
   * With a non-null rsp the emitter gets the reply and completion; with a null rsp it gets a
   * SocketError carrying errorCode. Dropping the emitter afterwards makes a second reply or a
   * later timeout for the same seqno a no-op.
   */
  private void completeRequest(SocketRsp rsp, SocketError.ErrorCode errorCode, int seqNo) {
    ObservableEmitter<SocketRsp> emitter = pendingEmitters.get(seqNo);
    if (emitter != null) {
      noOp();
      if (rsp != null) {
        emitter.onNext(rsp);
        emitter.onComplete();
      } else {
        emitter.onError(new SocketError(errorCode));
      }
      pendingEmitters.remove(seqNo);
    }
  }

  /**
   * Exceptions while handling are reported and swallowed here, so they do not reach the connection
   * listener.
   */
  private void onPacketReceived(final Packet packet) {
    if (!(packet instanceof ProtoPacket)) {
      return;
    }
    try {
      AuvMessage.Message message = ((ProtoPacket) packet).message;
      if (message == null) {
        return;
      }
      handleMessage(message);
    } catch (Exception e) {
      TrackReporter.reportThrowable(e);
      e.printStackTrace();
    }
  }

  private void onPong() {
    lastPongTime = System.currentTimeMillis();
  }

  /**
   * Makes no state checks; an empty address list ends in a connect failure.
   */
  private void connectWithConfig() {
    List<HostAddress> addresses = buildSocketAddresses(UcomiApplication.getInstance().getConfig());
    if (ListUtils.isNotEmpty(addresses)) {
      connectWithAddresses(addresses);
    } else {
      scheduleConnectFailure();
    }
  }

  /**
   * A payload that fails to unpack is reported, and no event is posted.
   */
  private void handleSessionInvalid(AuvMessage.Message message) {
    try {
      AuvAuth.SessionInvalidNotify notify = ProtoHelper.unpack(message.getMessageObject(), AuvAuth.SessionInvalidNotify.class);
      UcomiEventAppOverdueSession pEvent = new UcomiEventAppOverdueSession();
      pEvent.message = notify.getMsg();
      UcomiApplication.getEventBus().post(pEvent);
    } catch (InvalidProtocolBufferException e) {
      TrackReporter.reportThrowable(e);
      e.printStackTrace();
    }
  }

  // sync requests, sync key confirms, ACKs and heartbeats expect no response
  private boolean shouldTrackResponse(ProtoPacket packet) {
    int cate = packet.message.getMessageCate();
    int type = packet.message.getMessageType();
    if (cate == 1) {
      if (type == 700 || type == 702) {
        return false;
      }
    }
    // && binds tighter than ||, so in category 0 only types 2 and 0 are untracked and every other
    // category is tracked. For example, category 0 type 4 returns true and category 1 type 700
    // returns false.
    return cate != 0 || type != 2 && type != 0;
  }

  /**
   * Zeroing both ping timestamps stops a pong from the previous connection from triggering an
   * immediate reconnect on the next one.
   */
  private void onDisconnected() {
    ConnectionState connectionState = new ConnectionState(ConnectionState.State.DISCONNECTED);
    state.set(connectionState);
    lastPongTime = 0;
    lastPingTime = 0;
    CommonUtils.disposeQuietly(pingObserver);
    CommonUtils.disposeQuietly(timeoutObserver);
    UcomiApplication.getEventBus().post(connectionState);
  }

  /**
   * Returns false only when an exception is thrown. Without a connection, the emitter gets
   * STATUS_NO_CONNECTION, a connect with reason 5 is scheduled, and nothing is queued.
   */
  private boolean sendPacketInternal(final ProtoPacket packet, ObservableEmitter<SocketRsp> emitter, boolean needRetry, int retryCount) {
    boolean result = false;
    try {
      if (tcpClient == null || !isConnected()) {
        if (emitter != null) {
          emitter.onError(new SocketError(SocketError.ErrorCode.STATUS_NO_CONNECTION));
        }

        scheduleConnect(5);
      } else {
        int no = packet.message.getSeqno();
        //是否记录response
        boolean trackResponse = shouldTrackResponse(packet);
        // The emitter is registered only for a positive seqno and a tracked type, so ACKs, sync
        // messages and seqno-0 heartbeats never get a reply callback.
        if (emitter != null && no >= 1 && trackResponse) {
          pendingEmitters.put(no, emitter);
        }

        // A deadline entry is queued even with no emitter registered, so a packet sent with
        // needRetry is still resent on timeout. The contains check skips a seqno that already has
        // an entry.
        PendingRequest req = new PendingRequest(no, needRetry, retryCount, packet);
        if (!timeoutQueue.contains(req)) {
          timeoutQueue.put(req);
        }
        // Sent only once the reply has somewhere to land; on loopback it can come back at once.
        tcpClient.sendPacket(packet);
      }
      result = true;
    } catch (Exception e) {
      TrackReporter.reportThrowable(e);
      e.printStackTrace();
    }
    return result;
  }

  /**
   * With a cached config it connects at once; otherwise it fetches the config and, when connect is
   * true, tries the addresses from onEnd. If no config was stored, connectWithConfig finds no
   * addresses and reports a connect failure.
   */
  private void checkConfigAndConnect(boolean connect) {
    if (configDisposable != null && !configDisposable.isDisposed()) {
      //is loading
      return;
    }

    ConfigRsp config = UcomiApplication.getApplication().getConfig();
    if (config != null) {
      connectWithConfig();
      return;
    }

    final long start = System.currentTimeMillis();
    configDisposable = UcomiApplication.getApplication().getApiService().getConfig(UcomiApplication.getApplication().getClientInfo().toJson())
        .subscribeOn(Schedulers.io())
        .observeOn(MainThreadSchedulers.getMainScheduler())
        .subscribeWith(new RequestCallback<CommonRsp<ConfigRsp>>() {
          @Override
          public void onSuccess(CommonRsp<ConfigRsp> data) {
            long duration = System.currentTimeMillis() - start;
            if (data.getCode() == 0) {
              // Only a zero code stores the config; any other code leaves the cached config
              // unchanged.
              UcomiApplication.getInstance().setConfig(data.getData());
            }
          }

          @Override
          public void onEnd() {
            super.onEnd();
            CommonUtils.disposeQuietly(configDisposable);
            configDisposable = null;
            if (connect) {
              connectWithConfig();
            }
          }

          @Override
          public void onFailure(String code) {

          }
        });
  }

  /**
   * Returns null for a missing config, but an empty list when the config has no socket addresses.
   */
  private List<HostAddress> buildSocketAddresses(ConfigRsp config) {
    List<HostAddress> result = null;
    if (config == null) {
      return result;
    }
    List<SocketUrl> addrs = config.socket_addresses;
    result = new ArrayList<>();
    if (CommonUtils.isNotEmpty(addrs)) {
      for (SocketUrl url : addrs) {
        result.add(new HostAddress(url));
      }
    }
    return result;
  }

  /**
   * Each early exit leaves the state untouched. Past the guards, the state becomes CONNECTING
   * before any address lookup, so a second call arriving during a config fetch stops at the state
   * check.
   */
  private void startConnect(int reason) {

    if (!BaseApplication.isNetworkAvailable()) {
      TrackReporter.trackConnect(reason, "1");
      return;
    }

    if (!(UcomiApplication.getApplication().isLoggedIn())) {
      TrackReporter.trackConnect(reason, "3");
      return;
    }

    ConnectionState currentState = getState();
    if (currentState.getState() == ConnectionState.State.CONNECTING || currentState.getState() == ConnectionState.State.CONNECTED) {
      return;
    }

    if (reason == 1) {
      TrackReporter.trackConnect(reason, "0");
    }

    ConnectionState connectionState = new ConnectionState(ConnectionState.State.CONNECTING);
    state.set(connectionState);
    UcomiApplication.getEventBus().post(connectionState);

    List<HostAddress> addresses = buildSocketAddresses(UcomiApplication.getInstance().getConfig());
    if (ListUtils.isNotEmpty(addresses)) {
      connectWithAddresses(addresses);
    } else {
      checkConfigAndConnect(true);
    }
  }

  /**
   * Moves to the main thread to connect; connectReal then takes the lock.
   */
  private void connectWithAddresses(List<HostAddress> addresses) {
    CommonUtils.runInMainThread(() -> connectReal(addresses));
  }

  /**
   * Sorted by deadline for the DelayQueue, but equal and hashed by seqno alone, so a lookup
   * instance built from just the seqno finds the stored one.
   */
  public static class PendingRequest implements Delayed {
    private final int seqNo;
    private final long deadline;
    public boolean needRetry;
    public int retryCount;
    public ProtoPacket packet;

    public PendingRequest(int seqNo) {
      this.seqNo = seqNo;
      // The deadline is fixed at construction, 10 seconds ahead.
      this.deadline = System.currentTimeMillis() + 10 * 1000;
    }

    public PendingRequest(int seqNo, boolean needRetry, int retryCount, ProtoPacket packet) {
      this(seqNo);
      this.needRetry = needRetry;
      this.retryCount = retryCount;
      this.packet = packet;
    }

    @Override
    public int compareTo(Delayed delayed) {
      // Any other Delayed type sorts before this one.
      if (!(delayed instanceof PendingRequest)) {
        return -1;
      }

      if (delayed == this) {
        return 0;
      }

      PendingRequest other = (PendingRequest) delayed;
      return Long.compare(this.deadline, other.deadline);
    }

    public int getSeqNo() {
      return seqNo;
    }

    @Override
    public boolean equals(Object obj) {
      if (!(obj instanceof PendingRequest)) {
        return false;
      }
      if (obj == this) {
        return true;
      }
      return this.seqNo == (((PendingRequest) obj).seqNo);
    }

    @Override
    public long getDelay(TimeUnit unit) {
      // Positive until the deadline, then zero or negative, which is when DelayQueue releases the
      // entry.
      return unit.convert(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public int hashCode() {
      return seqNo;
    }
  }

}
