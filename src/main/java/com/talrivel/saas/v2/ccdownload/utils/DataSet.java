/*
 * Queries on the CC download tasks kept in the ObjectBox store (see ObjectBox). DownloadSelectActivity
 * asks whether a title is already queued before it adds a download.
 */
package com.talrivel.saas.v2.ccdownload.utils;

public class DataSet {

    /** True when a download task with this title is stored (never without a store). */
    public static boolean hasDownloadInfo(String title) {
        return ObjectBox.get() != null && ObjectBox.get().boxFor(DownloadInfo.class).query()
                .equal(DownloadInfo_.title, title).build().count() > 0;
    }
}
