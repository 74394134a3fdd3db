package com.talrivel.saas.v2.ccdownload.utils;

/**
 * 删除文件接口
 *
 */
public interface DeleteFile {
    /**
     * 删除已下载的文件
     */
    void deleteFile();
}
