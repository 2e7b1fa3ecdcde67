/*
 * Plain holder for one API reply, with data typed by T.
 */
package com.bralevex.edu.core.net.model;

/**
 * 接口返回: {"code":..,"msg":..,"data":..}
 */
public class ResponseData<T> {
    public int code;
    public String msg;
    public T data;
}
