/*
 * Checked throwable for network failures, built from either a cause or a message.
 */
package com.bralevex.edu.core.net.service;

public class NetworkFailure extends Throwable {

    public NetworkFailure(Throwable cause) {
        super(cause);
    }

    public NetworkFailure(String detailMessage) {
        super(detailMessage);
    }

}
