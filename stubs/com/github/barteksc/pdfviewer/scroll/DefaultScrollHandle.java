// Stand-in for the PDF viewer's DefaultScrollHandle: a small label at the page's edge that shows
// the page number; hideDelayed hides it after a short delay that each call restarts.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * Unlike the library's handle, this label cannot be dragged to scroll the document; it only shows
 * the page number.
 */
public class DefaultScrollHandle extends TextView implements ScrollHandle {
    private static final long HIDE_DELAY = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hider = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public DefaultScrollHandle(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setPadding(16, 8, 16, 8);
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        pdfView.addView(this, params);
    }

    @Override
    public void setPageNum(int pageNum) {
        setText(String.valueOf(pageNum));
    }

    @Override
    public void hideDelayed() {
        handler.removeCallbacks(hider);
        handler.postDelayed(hider, HIDE_DELAY);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public boolean shown() {
        return getVisibility() == VISIBLE;
    }
}
