/*
 * Prepares server HTML for display: course and live descriptions for a WebView (images fit the
 * width), and exam content whose images get the same limit.
 */
package com.talrivel.saas.util;

public class HtmlFormat {
    private static final String IMG_STYLE = "style=\"max-width:100%;height:auto;\" ";

    public static String getNewContent(String html) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:8px;word-wrap:break-word;}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
    }

    /** Exam text with every img limited to the view's width. */
    public static String getNewExamContent(String html) {
        if (html == null) return "";
        return html.replaceAll("(?i)<img\\s+(?![^>]*max-width)", "<img " + IMG_STYLE);
    }
}
