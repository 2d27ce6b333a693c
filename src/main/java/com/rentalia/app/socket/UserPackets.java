/*
 * Sends the request for users' online state and returns the answer as an Observable of SocketRsp.
 */
package com.rentalia.app.socket;

import com.auvchat.proto.club9.Club9Common;
import com.rentalia.app.socket.rsp.SocketRsp;

import java.util.List;

import io.reactivex.Observable;
import proto.ProtoHelper;

public class UserPackets {

    /**
     * Asks for the online state of the users; the answer is a GetUserOnlineTimeRsp.
     */
    public static Observable<SocketRsp> getUserOnlineTime(List<Long> uids) {
        // The uids are added in the order given.
        return SocketMessages.send(ProtoHelper.buildMessage(3, 2080,
                Club9Common.GetUserOnlineTimeReq.newBuilder().addAllUids(uids).build()));
    }
}
