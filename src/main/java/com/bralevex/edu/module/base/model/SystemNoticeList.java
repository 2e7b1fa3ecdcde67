/*
 * Persists a list of GateResult.SystemNotice through FileManager, using the application instance
 * and this class to load or clear the stored data. This lets read flags set on notices be kept
 * between screens.
 */
package com.bralevex.edu.module.base.model;

import com.lanvedex.client.kernel.QuickApplication;
import com.bralevex.edu.core.LocalData;
import com.bralevex.edu.core.utils.FileManager;

import java.util.ArrayList;
import java.util.List;

public class SystemNoticeList extends LocalData {
    List<GateResult.SystemNotice> list;

    /**
     * A new instance always starts with an empty list. setList can still replace it, even with
     * null.
     */
    public SystemNoticeList() {
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    /**
     * Requires QuickApplication's instance to exist. What comes back when nothing is stored is
     * decided by FileManager.
     */
    public static SystemNoticeList load() {
        return FileManager.loadData(QuickApplication.getInstance(), SystemNoticeList.class);
    }

    public static void clear() {
        FileManager.clearData(QuickApplication.getInstance(), SystemNoticeList.class);
    }

    public List<GateResult.SystemNotice> getList() {
        return list;
    }

    public void setList(List<GateResult.SystemNotice> list) {
        this.list = list;
    }
}
