/*
 * Abstract holder for one result of type T, set in the constructor and read through getResult.
 */
package com.bralevex.edu.module.base.model;

public abstract class BaseModel<T> {
    T result;

    public BaseModel(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
