/*
 * Serializable picture entry with a display URL, a larger-image URL and an integer file type.
 */
package com.bralevex.edu.module.base.model;

import java.io.Serializable;

public class PicBean implements Serializable {
    public String url;
    public int file_type;
    public String big_url;
}
