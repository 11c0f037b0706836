/*
 * Stand-in for PDFView of android-pdf-viewer (com.github.barteksc:android-pdf-viewer, which no
 * registry here serves), written from the app's callers: the PDF renderer is not rebuilt.
 *
 * What it does: a RelativeLayout; fromFile(file).swipeHorizontal(b).load() checks, on the calling
 * thread, that the file starts with "%PDF", and then shows one plain white page (a child View with
 * a white background, filling the view), posted to the main thread. It draws nothing of the
 * document. A file that is not a PDF, or cannot be read, is logged and shows nothing. The swipe
 * direction is kept but has no effect with a single page.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class PDFView extends RelativeLayout {

    private static final String TAG = "PDFView";
    private static final byte[] PDF_MAGIC = "%PDF".getBytes(StandardCharsets.US_ASCII);

    private boolean swipeHorizontal;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private static boolean isPdf(File file) {
        byte[] head = new byte[PDF_MAGIC.length];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < head.length) {
                int n = in.read(head, read, head.length - read);
                if (n < 0) {
                    return false;
                }
                read += n;
            }
        } catch (IOException e) {
            Log.e(TAG, "Cannot read " + file, e);
            return false;
        }
        return Arrays.equals(head, PDF_MAGIC);
    }

    private void showPage() {
        removeAllViews();
        View page = new View(getContext());
        page.setBackgroundColor(Color.WHITE);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public class Configurator {
        private final File file;
        private boolean swipeHorizontal;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public void load() {
            PDFView.this.swipeHorizontal = swipeHorizontal;
            if (file == null || !isPdf(file)) {
                Log.e(TAG, "Not a PDF file: " + file);
                new Handler(Looper.getMainLooper()).post(PDFView.this::removeAllViews);
                return;
            }
            new Handler(Looper.getMainLooper()).post(PDFView.this::showPage);
        }
    }
}
