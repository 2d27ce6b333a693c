package com.rentalia.app.socket

import com.auvchat.proto.base.AuvMessage
import com.google.protobuf.MessageLite
import proto.ProtoHelper

/**
 * The payload of a frame as clazz, as Any.unpack does in the full protobuf runtime; a payload of another type
 * throws InvalidProtocolBufferException.
 */
fun <T : MessageLite> AuvMessage.Any.unpack(clazz: Class<T>): T = ProtoHelper.unpack(this, clazz)
