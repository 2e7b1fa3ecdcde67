package com.bralevex.edu.core.net;

/**
 * The delegate a callback is given: the same base URL and token as the service's delegate.
 */
public interface NetServiceCallbackDelegate extends NetServiceDelegate {
}
