/*
 * Adapts layout items to the section model of BaseRecyclerViewAdapterHelper's SectionEntity: the
 * four-argument constructor makes a header row carrying a title string and showTitle and showLine
 * flags, and the one-argument constructor wraps a single ChildrenBean as an item row.
 */
package com.talrivel.saas.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class LayoutSectionEntity extends SectionEntity<LayoutConfigureEntity.ChildrenBean> {

    private boolean showTitle;

    private boolean showLine;

    public LayoutSectionEntity(boolean isHeader, String header, boolean showTitle, boolean showLine) {
        super(isHeader, header);
        this.showTitle = showTitle;
        this.showLine = showLine;
    }

    /**
     * Both flags stay false for item rows unless a setter changes them.
     */
    public LayoutSectionEntity(LayoutConfigureEntity.ChildrenBean bean) {
        super(bean);
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }
}
