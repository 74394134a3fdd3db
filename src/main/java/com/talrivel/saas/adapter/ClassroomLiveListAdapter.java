/*
 * Small-class (小班课) rows for ClassroomLiveListFragment. The list answers with the same live course
 * items as the live list, so the rows are drawn by LiveListAdapter; buy counts stay hidden here.
 */
package com.talrivel.saas.adapter;

public class ClassroomLiveListAdapter extends LiveListAdapter {
}
