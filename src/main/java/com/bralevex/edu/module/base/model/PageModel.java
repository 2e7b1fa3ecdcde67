/*
 * A serializable holder for one page of results, read through its public fields.
 */
package com.bralevex.edu.module.base.model;

import java.io.Serializable;

/**
 * 分页数据：当前页、总页数和本页的条目
 */
public class PageModel<T> implements Serializable {
    public int current_page;
    public int total;
    public T[] data;
}
