/*
 * Builds protobuf requests for call-related socket operations. Each one is wrapped by
 * ProtoHelper.buildPacket with a fixed first argument of 3 and its own numeric second argument,
 * then handed to SocketMessages.send. The methods share no state, and none depends on another
 * having been called first. Each returns the Observable<SocketRsp> from send, so callers subscribe
 * to it to get the reply.
 */
package com.rentalia.app.socket

import com.auvchat.proto.club9.Club9Call
import com.rentalia.app.data.VideoPlaySummary
import com.rentalia.app.socket.rsp.SocketRsp
import io.reactivex.Observable
import proto.ProtoHelper
import callengine.CallEngineHelper

class ChatCallPackets {
  companion object {
    /**
     * The opt value goes through Club9Call.ChatCallReq.Opt.forNumber, which returns null for a
     * number with no enum constant. Protobuf builders reject null, so opt must be a defined Opt
     * number.
     */
    fun sendAiCallReq(
        id: Long,
        chatId: Long,
        type: Int,
        opt: Int,
        rejectReason: Int,
        duration: Int,
        summary: VideoPlaySummary?
    ): Observable<SocketRsp> {
      val builder = Club9Call.AiCallReq.newBuilder()
          .setId(id)
          .setChatId(chatId)
          .setType(type)
          .setOpt(Club9Call.ChatCallReq.Opt.forNumber(opt))
          .setRejectReason(rejectReason)
          .setDuration(duration)
      // With no summary, the video play summary field is left unset rather than filled with an
      // empty object.
      if (summary != null) {
        builder.setVideoPlaySummary(summary.toProtoObject())
      }
      return SocketMessages.send(ProtoHelper.buildPacket(3, 2071, builder.build()))
    }

    /**
     * The cancel request carries no fields.
     */
    fun sendCancelChatCallMatch(): Observable<SocketRsp> =
        SocketMessages.send(ProtoHelper.buildPacket(
            3, 2064, Club9Call.CancelChatCallMatchReq.newBuilder().build()))

    /**
     * Every argument is copied into the request as given; none is checked or defaulted here.
     */
    fun sendChatCallGift(
      callId: Long,
      giftId: Long,
      quantity: Int,
      toUid: Long,
      begId: Long,
    ): Observable<SocketRsp> = SocketMessages.send(
        ProtoHelper.buildPacket(3, 2056,
            Club9Call.SendChatCallGiftReq.newBuilder()
                .setCallId(callId)
                .setGiftId(giftId)
                .setQuantity(quantity)
                .setToUid(toUid)
                .setBegId(begId).build()))

    /**
     * Type 2 and match type 0 are fixed, so callers cannot choose either.
     */
    fun sendChatCallMatch(): Observable<SocketRsp> =
        SocketMessages.send(
            ProtoHelper.buildPacket(3, 2061, Club9Call.ChatCallMatchReq.newBuilder().setType(2).setMatchType(0).build()))

    /**
     * sourceType, sourceId and quality default to 0, so callers that only start or answer a call
     * can omit them.
     */
    fun sendChatCallReq(
      id: Long,
      chatId: Long,
      media: Int,
      opt: Int,
      subscriberId: Long,
      sourceType: Int = 0,
      sourceId: Long = 0,
      quality: Int = 0,
    ): Observable<SocketRsp> {
      "sendChatCallReq id:$id chat_id:$chatId" +
      " opt:$opt quality:$quality"
      // Unsupported qualities fall back to 0
      fun constantQuality(quality: Int): Int = if (CallEngineHelper.qualityConfig.supportedQualities().contains(quality)) quality else 0
      // The quality is checked against the engine's supported set before sending. For example, if
      // only 1 and 2 are supported, a request for 3 is sent as 0. setQualityValue writes the raw
      // number instead of an enum constant.
      return SocketMessages.send(
        ProtoHelper.buildPacket(
          3,
          2036,
          Club9Call.ChatCallReq.newBuilder().setId(id).setChatId(chatId).setMedia(media)
            .setOpt(Club9Call.ChatCallReq.Opt.forNumber(opt)).setSubscriberId(subscriberId).setSourceType(sourceType)
            .setSourceId(sourceId).setQualityValue(constantQuality(quality)).build()
        )
      )
    }

    /**
     * Sends only the target uid.
     */
    fun checkCall(toUid: Long): Observable<SocketRsp> = SocketMessages.send(
        ProtoHelper.buildPacket(3, 2059, Club9Call.CheckCallReq.newBuilder().setToUid(toUid).build()))

    fun getOnlineAnchors(uid: Long): Observable<SocketRsp> = SocketMessages.send(
        ProtoHelper.buildPacket(
            3, 2078, Club9Call.GetOnlineAnchorsReq.newBuilder().setUid(uid).build()))

    /**
     * All tag ids are added in list order. An empty list leaves the repeated field empty.
     */
    fun rateChatCall(
      callId: Long,
      snapId: Long,
      rating: Int,
      tag_ids: List<Int>,
    ): Observable<SocketRsp> = SocketMessages.send(
        ProtoHelper.buildPacket(3, 2058,
            Club9Call.RateChatCallReq.newBuilder()
                .setCallId(callId)
                .setSnapId(snapId)
                .setRating(rating)
                .addAllTagIds(tag_ids).build()))
  }
}
