/*
 * Plain holder for an HTML body with its id and a comment count that arrives as a string.
 */
package com.bralevex.edu.module.base.model;

public class HtmlResult {
    public int id;
    public String html;
    public String total_comment;
}
