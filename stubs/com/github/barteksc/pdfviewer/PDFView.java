// Stand-in for the PDF viewer's PDFView, a renderer's stand-in: it draws no page content. It counts
// the pages of an asset with PDFBox, keeps the page shown, turns pages on a fling and passes taps on.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends RelativeLayout {
    private int currentPage, pageCount;
    private OnPageChangeListener onPageChangeListener;
    private OnTapListener onTapListener;
    private ScrollHandle scrollHandle;
    private float downX, downY;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    /** The zero-based page shown. */
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX, dy = event.getY() - downY;
            if (Math.max(Math.abs(dx), Math.abs(dy)) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                if (onTapListener != null) {
                    onTapListener.onTap(event);
                }
            } else {
                // Up or left turns forward, down or right back, never past either end.
                int next = currentPage + ((Math.abs(dx) > Math.abs(dy) ? dx : dy) < 0 ? 1 : -1);
                if (next >= 0 && next < pageCount) {
                    showPage(next);
                }
            }
        }
        return true;
    }

    private void showPage(int page) {
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        if (scrollHandle != null) {
            scrollHandle.setPageNum(currentPage + 1);
        }
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    public class Configurator {
        private final String assetName;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private boolean nightMode;
        private ScrollHandle scrollHandle;
        private OnTapListener onTapListener;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator nightMode(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator onTap(OnTapListener onTapListener) {
            this.onTapListener = onTapListener;
            return this;
        }

        /**
         * Unlike the library, which decodes and renders pages in the background, this load only
         * counts the pages with PDFBox, synchronously, and draws nothing.
         */
        public void load() {
            if (PDFView.this.scrollHandle != null) {
                removeView((View) PDFView.this.scrollHandle);
            }
            PDFView.this.scrollHandle = null;
            PDFView.this.onPageChangeListener = null;
            PDFView.this.onTapListener = null;
            currentPage = 0;
            pageCount = 0;
            try (InputStream in = getContext().getAssets().open(assetName);
                 PDDocument document = Loader.loadPDF(new RandomAccessReadBuffer(in))) {
                pageCount = document.getNumberOfPages();
            } catch (IOException e) {
                Log.e("PDFView", "Cannot load " + assetName, e);
                return;
            }
            setBackgroundColor(nightMode ? Color.BLACK : Color.WHITE);
            PDFView.this.onPageChangeListener = onPageChangeListener;
            PDFView.this.onTapListener = onTapListener;
            PDFView.this.scrollHandle = scrollHandle;
            if (scrollHandle != null) {
                scrollHandle.setupLayout(PDFView.this);
            }
            showPage(defaultPage);
        }
    }
}
