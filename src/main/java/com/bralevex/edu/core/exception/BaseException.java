/*
 * An unchecked exception that carries only a message text.
 */
package com.bralevex.edu.core.exception;

public class BaseException extends RuntimeException {

    public BaseException(String message) {
        super(message);
    }
}
