package com.bralevex.edu.core.net;

/**
 * Where requests go and which token they carry.
 */
public interface NetServiceDelegate {

    String getBaseUrl();

    String getAuthToken();
}
