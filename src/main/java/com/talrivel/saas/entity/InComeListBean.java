/*
 * Payload of settlementInfoList (inside BaseBean): one page of the income rows of a settlement.
 */
package com.talrivel.saas.entity;

import java.util.List;

public class InComeListBean {
    private List<InComeListEntity.EntityBean> list;
    public List<InComeListEntity.EntityBean> getList() { return list; }
    public void setList(List<InComeListEntity.EntityBean> list) { this.list = list; }
    private boolean hasNextPage;
    public boolean isHasNextPage() { return hasNextPage; }
    public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
}
