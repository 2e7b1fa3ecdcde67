package com.bralevex.edu.core;

import com.lanvedex.client.kernel.QuickApplication;
import com.bralevex.edu.core.utils.FileManager;

import java.io.Serializable;

/**
 * 本地缓存数据: a subclass is stored whole, one file per class, through FileManager.
 */
public class LocalData implements Serializable {

    public void save() {
        FileManager.saveData(QuickApplication.getInstance(), this);
    }
}
