/*
 * Answer card popup of the exam screen: the questions grouped under their template names, each
 * numbered cell blue once answered. A tap on a cell reports the question's position
 * (OnCardItemClickLister); updateCard marks a question answered or not, and
 * isExitUnFinishQuestion tells whether any question is still unanswered.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.saas.exam.entity.ExamCardEntity;
import com.talrivel.saas.exam.entity.ExamCardSection;

import java.util.ArrayList;

/**
 * Lays the sections out in a five-column RecyclerView grid inside the ListPop list, with each
 * header spanning a full row. The popup keeps the list it was given, not a copy, so the entries
 * that updateCard replaces also change in the caller's list, and isExitUnFinishQuestion reads
 * those same entries. Tapping a cell reports a zero-based position and closes the popup.
 */
public class ExamCardPop extends ListPop {

    private static final int SPAN = 5;
    /**
     * The span lookup and the adapter both read this list by position, so its order is the order
     * drawn.
     */
    private final ArrayList<ExamCardSection> cards;
    private OnCardItemClickLister listener;

    public ExamCardPop(Context context, ArrayList<ExamCardSection> cards) {
        super(context, "答题卡");
        this.cards = cards;
        GridLayoutManager manager = new GridLayoutManager(context, SPAN);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A header takes all five columns, so it always starts and fills its own row.
                // Example: a header with 7 questions under it gives a header row, a row of 5 and a
                // row of 2.
                return cards.get(position).isHeader ? SPAN : 1;
            }
        });
        listView.setLayoutManager(manager);
        listView.setAdapter(new CardAdapter());
    }

    /**
     * Marks the question with this order number (1-based) answered or not.
     */
    public void updateCard(int orderlyIndex, boolean answered) {
        for (int i = 0; i < cards.size(); i++) {
            ExamCardSection card = cards.get(i);
            // Headers are skipped before t is read. The loop does not stop at the first match, so
            // every cell with this number is replaced.
            if (!card.isHeader && card.t.getOrderlyIndex() == orderlyIndex) {
                // The entry is replaced rather than changed, and notifyItemChanged rebinds only
                // that cell so its colours follow the new state.
                cards.set(i, new ExamCardSection(new ExamCardEntity(orderlyIndex, answered)));
                listView.getAdapter().notifyItemChanged(i);
            }
        }
    }

    public boolean isExitUnFinishQuestion() {
        // Returns at the first unanswered question; an empty list, or one holding only headers,
        // gives false.
        for (ExamCardSection card : cards) {
            if (!card.isHeader && !card.t.isAnswer()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the card; the anchor is the button that opened it.
     */
    public void showPopupWindow(View anchor) {
        showPopupWindow();
    }

    public void setOnCardItemClickListener(OnCardItemClickLister listener) {
        this.listener = listener;
    }

    public interface OnCardItemClickLister {
        void onCardItemClick(int position);
    }

    private class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Type 0 for headers and 1 for questions keeps a recycled header view from being bound
            // as a cell, and a cell view from being bound as a header.
            return cards.get(position).isHeader ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = rowText(parent.getContext(), 16);
            if (viewType == 1) {
                view.setGravity(Gravity.CENTER);
                view.setPadding(0, 24, 0, 24);
            } else {
                view.setTypeface(Typeface.DEFAULT_BOLD);
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ExamCardSection card = cards.get(position);
            TextView view = (TextView) holder.itemView;
            if (card.isHeader) {
                view.setText(card.header);
                // Headers return here before any click listener is set, so tapping a template name
                // does nothing.
                return;
            }
            view.setText(String.valueOf(card.t.getOrderlyIndex()));
            boolean answered = card.t.isAnswer();
            view.setTextColor(answered ? Color.WHITE : 0xFF333333);
            view.setBackgroundColor(answered ? 0xFF3E83E5 : 0xFFF0F0F0);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    // Order numbers are 1-based and the reported position is 0-based, so tapping
                    // cell 3 reports 2. The popup is dismissed after this even when no listener is
                    // set.
                    listener.onCardItemClick(card.t.getOrderlyIndex() - 1);
                }
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }
    }
}
