// Stand-in for the PDF viewer's ScrollHandle: what the activities and the stand-in PDFView call.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

public interface ScrollHandle {
    void setupLayout(PDFView pdfView);

    void setPageNum(int pageNum);

    void hideDelayed();

    void hide();

    void show();

    boolean shown();
}
