/*
 * Plain stand-in for android-pdf-viewer's PDFView (barteksc; the real one renders with native
 * pdfium). It renders nothing: load() opens the file, checks the "%PDF-" header and counts the
 * page objects, then reports on the main looper onLoad(pages) or onError. The display options of
 * the Configurator are only kept. Used by PDFViewActivity.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Reads the document and counts its pages; pages inside compressed object streams are not seen, so a valid file counts at least one. */
    private int open(File file) throws IOException {
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            for (int n; off < data.length && (n = in.read(data, off, data.length - off)) > 0; ) off += n;
        }
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) throw new IOException("不是PDF文件：" + file.getName());
        int pages = 0;
        for (Matcher m = PAGE.matcher(text); m.find(); ) pages++;
        return Math.max(1, pages);
    }

    public class Configurator {
        private final File file;
        private OnErrorListener onError;
        private OnLoadCompleteListener onLoad;
        private boolean swipe, horizontal, doubleTap, annotations, antialiasing;
        private int defaultPage, spacing;
        private String password;
        private View scrollHandle;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean v) { swipe = v; return this; }
        public Configurator swipeHorizontal(boolean v) { horizontal = v; return this; }
        public Configurator enableDoubletap(boolean v) { doubleTap = v; return this; }
        public Configurator defaultPage(int v) { defaultPage = v; return this; }
        public Configurator enableAnnotationRendering(boolean v) { annotations = v; return this; }
        public Configurator password(String v) { password = v; return this; }
        public Configurator scrollHandle(View v) { scrollHandle = v; return this; }
        public Configurator enableAntialiasing(boolean v) { antialiasing = v; return this; }
        public Configurator spacing(int v) { spacing = v; return this; }
        public Configurator onError(OnErrorListener l) { onError = l; return this; }
        public Configurator onLoad(OnLoadCompleteListener l) { onLoad = l; return this; }

        public void load() {
            handler.post(() -> {
                int pages;
                try {
                    pages = open(file);
                } catch (IOException | RuntimeException e) {
                    if (onError != null) onError.onError(e);
                    return;
                }
                if (onLoad != null) onLoad.loadComplete(pages);
            });
        }
    }
}
