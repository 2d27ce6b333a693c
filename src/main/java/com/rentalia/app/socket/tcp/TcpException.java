/*
 * Checked exceptions for the TCP connection: a base type with a message and an optional cause, and
 * two subclasses, one for every host failing and one for use before any connection exists.
 */
package com.rentalia.app.socket.tcp;

import java.util.ArrayList;
import java.util.List;

public class TcpException extends Exception {

    public TcpException(String message) {
        super(message);
    }

    public TcpException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * No host could be reached; each failed host keeps its own exception.
     */
    public static class ConnectFailedException extends TcpException {

        private final List<HostAddress> failedAddresses;

        public ConnectFailedException() {
            // Starts with an empty list, so the message reads "Connect failed: []".
            this(new ArrayList<>());
        }

        /**
         * The list is kept as given, not copied, and the getter returns that same object, while
         * the message text is fixed from its contents here, so hosts added later show in
         * getFailedAddresses but not in the message.
         */
        public ConnectFailedException(List<HostAddress> failedAddresses) {
            super("Connect failed: " + failedAddresses);
            this.failedAddresses = failedAddresses;
        }

        public List<HostAddress> getFailedAddresses() {
            return failedAddresses;
        }
    }

    public static class NotConnectedException extends TcpException {

        public NotConnectedException() {
            super("Not connected");
        }
    }
}
