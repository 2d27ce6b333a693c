/*
 * Exception carrying an ErrorCode that tells why a socket request failed.
 */
package com.rentalia.app.socket;

/**
 * Why a socket request failed.
 */
public class SocketError extends Exception {

    public enum ErrorCode {
        STATUS_UNKONWN,
        STATUS_TIMEOUT,
        STATUS_NO_CONNECTION,
        STATUS_NOT_AUTH
    }

    private final ErrorCode errorCode;

    public SocketError(ErrorCode errorCode) {
        // The message is the enum name, so getMessage gives, for example, "STATUS_TIMEOUT", which
        // SocketCommonObserver passes to onFailure(String).
        super(errorCode.name());
        this.errorCode = errorCode;
    }

    public SocketError(ErrorCode errorCode, Throwable cause) {
        super(errorCode.name(), cause);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
