// Stand-in for the PDF viewer's tap listener: told of a single tap on the page.
package com.github.barteksc.pdfviewer.listener;

import android.view.MotionEvent;

public interface OnTapListener {
    boolean onTap(MotionEvent e);
}
