/*
 * The replies under a comment as one block of text, a line per reply: "name@to-name: reply"
 * (or "name: reply"), at most setMaxlines lines and then the "more" line. Names, replies and the
 * "more" line are tappable and reported through onCommentListener; a tap elsewhere is
 * onOtherClick.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the whole text in setData from the replies and the current settings. Each visible reply
 * becomes a line of coloured ClickableSpans, and a "more" span is added when there are more
 * replies than maxlines. LinkMovementMethod routes taps on spans to their callbacks, and the
 * view's own click listener handles every other tap; the shared spanClicked flag stops a span tap
 * from also counting as onOtherClick. The setters only change fields, so call them before setData
 * for them to show.
 */
public class CommentListTextView extends AppCompatTextView {

    /**
     * Upper bound on the reply lines drawn; with this default the "more" line can never appear.
     */
    private int maxlines = Integer.MAX_VALUE;
    private String moreStr = "查看更多";
    private String talkStr = "回复";
    private int nameColor = 0xFF999999;
    private int commentColor = 0xFF333333;
    private int talkColor = 0xFF3E83E5;
    private final List<CommentInfo> data = new ArrayList<>();
    private onCommentListener listener;
    /**
     * Set by a span tap and cleared by the view's click listener, which runs after the span for
     * the same tap.
     */
    private boolean spanClicked;

    public CommentListTextView(Context context) {
        this(context, null);
    }

    public CommentListTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        // A zero highlight colour keeps a tapped span from being painted with a selection
        // background.
        setHighlightColor(0);
        setOnClickListener(v -> {
            // A tap that hit a span has already set spanClicked, so only taps outside every span
            // reach onOtherClick; the flag is reset either way, ready for the next tap.
            if (!spanClicked && listener != null) {
                listener.onOtherClick();
            }
            spanClicked = false;
        });
    }

    public void setMaxlines(int maxlines) {
        this.maxlines = maxlines;
    }

    public void setMoreStr(String moreStr) {
        this.moreStr = moreStr;
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
    }

    public void setCommentColor(int commentColor) {
        this.commentColor = commentColor;
    }

    public void setTalkStr(String talkStr) {
        this.talkStr = talkStr;
    }

    public void setTalkColor(int talkColor) {
        this.talkColor = talkColor;
    }

    public void setonCommentListener(onCommentListener listener) {
        this.listener = listener;
    }

    public void setData(List<CommentInfo> list) {
        data.clear();
        data.addAll(list);
        SpannableStringBuilder text = new SpannableStringBuilder();
        // Example: 5 replies with maxlines 3 draw replies 0 to 2 and then the "more" line, while 3
        // replies draw all three and add nothing. A maxlines of 0 leaves only the "more" line.
        int shown = Math.min(data.size(), maxlines);
        for (int i = 0; i < shown; i++) {
            CommentInfo info = data.get(i);
            // Each callback keeps its own index and CommentInfo, so it reports the reply whose
            // line holds the span.
            final int position = i;
            // The newline goes before every line except the first, so the text never ends with an
            // empty line.
            if (i > 0) {
                text.append("\n");
            }
            append(text, info.getNickname(), nameColor, () -> {
                if (listener != null) listener.onNickNameClick(position, info);
            });
            // The talk word and the second name appear only when the reply is addressed to
            // someone.
            if (!TextUtils.isEmpty(info.getTonickname())) {
                append(text, talkStr, talkColor, null);
                append(text, info.getTonickname(), nameColor, () -> {
                    if (listener != null) listener.onToNickNameClick(position, info);
                });
            }
            append(text, "：", commentColor, null);
            append(text, info.getComment(), commentColor, () -> {
                if (listener != null) listener.onCommentItemClick(position, info);
            });
        }
        if (data.size() > maxlines) {
            text.append("\n");
            append(text, moreStr, talkColor, () -> {
                if (listener != null) listener.onCheckAllClick();
            });
        }
        setText(text);
    }

    /**
     * Appends the part and covers exactly the appended range with one span, so neighbouring parts
     * never share a span and each keeps its own colour and callback. A null onClick still gets a
     * span, and tapping it only sets spanClicked.
     */
    private void append(SpannableStringBuilder text, String part, int color, Runnable onClick) {
        int start = text.length();
        text.append(part == null ? "" : part);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                spanClicked = true;
                if (onClick != null) {
                    onClick.run();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Only the colour is set and the superclass is not called, so the spans draw
                // without the default link colour and underline.
                ds.setColor(color);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * One reply: who wrote it (and their id), to whom (and their id), and the text.
     */
    public static class CommentInfo {
        private String comment;
        private String nickname;
        private String tonickname;
        private int nickNameId;
        private int tonickNameId;

        public String getComment() {
            return comment;
        }

        /**
         * The three text setters return this so a reply can be built in one chained expression;
         * the id setters return nothing.
         */
        public CommentInfo setComment(String comment) {
            this.comment = comment;
            return this;
        }

        public String getNickname() {
            return nickname;
        }

        public CommentInfo setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public String getTonickname() {
            return tonickname;
        }

        public CommentInfo setTonickname(String tonickname) {
            this.tonickname = tonickname;
            return this;
        }

        public int getNickNameId() {
            return nickNameId;
        }

        public void setNickNameId(int nickNameId) {
            this.nickNameId = nickNameId;
        }

        public int getTonickNameId() {
            return tonickNameId;
        }

        public void setTonickNameId(int tonickNameId) {
            this.tonickNameId = tonickNameId;
        }
    }

    public interface onCommentListener {
        void onCommentItemClick(int position, CommentInfo commentInfo);

        void onNickNameClick(int position, CommentInfo commentInfo);

        void onToNickNameClick(int position, CommentInfo commentInfo);

        void onCheckAllClick();

        void onOtherClick();
    }
}
