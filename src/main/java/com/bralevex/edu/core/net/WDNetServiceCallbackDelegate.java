package com.bralevex.edu.core.net;

/**
 * The callbacks' delegate is WDNewNetServiceDelegate itself.
 */
public class WDNetServiceCallbackDelegate extends WDNewNetServiceDelegate implements NetServiceCallbackDelegate {
}
