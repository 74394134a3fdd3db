/*
 * The finished-downloads screen under its older name: DownloadingActivity opens it to go over to the
 * downloaded courses when it was not itself opened from there. It is the same screen as
 * v2.ccdownload.DownloadListActivity.
 */
package com.talrivel.saas.activity;

import com.talrivel.saas.v2.ccdownload.DownloadListActivity;

public class MyDownloadActivity extends DownloadListActivity {
}
