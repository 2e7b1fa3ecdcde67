/*
 * A model type that declares no fields or methods of its own.
 */
package com.bralevex.edu.core.net.model;

public class NetServiceError {
}
