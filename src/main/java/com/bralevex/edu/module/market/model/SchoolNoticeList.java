/*
 * Holds the school notice list as locally stored data: load reads the saved instance through
 * FileManager with the application instance, and clear deletes it. getList and setList expose the
 * backing list field itself.
 */
package com.bralevex.edu.module.market.model;

import com.lanvedex.client.kernel.QuickApplication;
import com.bralevex.edu.core.LocalData;
import com.bralevex.edu.core.utils.FileManager;

import java.util.ArrayList;
import java.util.List;

public class SchoolNoticeList extends LocalData {

    List<SchoolResult.SchoolNotice>           list;

    public SchoolNoticeList() {
        // The field has no initializer, so when this constructor runs the check always passes and
        // a constructed instance starts with an empty, non-null list.
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    public static SchoolNoticeList load() {
        return FileManager.loadData(QuickApplication.getInstance(), SchoolNoticeList.class);
    }


    public static void clear() {
        FileManager.clearData(QuickApplication.getInstance(), SchoolNoticeList.class);
    }

    public List<SchoolResult.SchoolNotice> getList() {
        return list;
    }

    public void setList(List<SchoolResult.SchoolNotice> list) {
        this.list = list;
    }

}
