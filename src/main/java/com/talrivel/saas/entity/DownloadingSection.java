/*
 * Section row of the downloading list: a course-name header or one DownloadingNewEntity.
 */
package com.talrivel.saas.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class DownloadingSection extends SectionEntity<DownloadingNewEntity> {
    public DownloadingSection(boolean isHeader, String header) { super(isHeader, header); }
    public DownloadingSection(DownloadingNewEntity entity) { super(entity); }
}
