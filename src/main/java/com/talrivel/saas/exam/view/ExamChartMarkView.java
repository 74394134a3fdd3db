/*
 * Marker of the exam statistics chart: for the point tapped (its x is the day's index) it shows
 * that day's number of questions done and accuracy, in the first and second TextView of the
 * given layout.
 */
package com.talrivel.saas.exam.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class ExamChartMarkView extends MarkerView {

    private final List<String> countList;
    private final List<String> precisionList;
    private final List<TextView> texts = new ArrayList<>();

    public ExamChartMarkView(Context context, int layoutResource, List<String> countList, List<String> precisionList) {
        super(context, layoutResource);
        this.countList = countList;
        this.precisionList = precisionList;
        collectTexts(this);
    }

    private void collectTexts(View view) {
        if (view instanceof TextView) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int index = (int) e.getX();
        String count = index >= 0 && index < countList.size() ? countList.get(index) : "0";
        String precision = index >= 0 && index < precisionList.size() ? precisionList.get(index) : "0";
        if (texts.size() > 0) {
            texts.get(0).setText("做题数：" + count);
        }
        if (texts.size() > 1) {
            texts.get(1).setText("正确率：" + precision + "%");
        }
        super.refreshContent(e, highlight);
    }
}
