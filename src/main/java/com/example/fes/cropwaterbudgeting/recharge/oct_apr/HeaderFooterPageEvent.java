/*
 * iText page event that stamps a centred title at the foot of each page when the page starts, and
 * a "page N" label at bottom right when it ends; it takes effect once set as a PdfWriter's page
 * event.
 */
package com.example.fes.cropwaterbudgeting.recharge.oct_apr;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

public class HeaderFooterPageEvent extends PdfPageEventHelper {
    /**
     * Coordinates are points from the page's bottom-left corner, so x 300, y 25 centres the title
     * near the bottom edge.
     */
    @Override
    public void onStartPage(PdfWriter writer, Document document) {

        ColumnText.showTextAligned(writer.getDirectContent(),
                Element.ALIGN_CENTER,new Phrase("Crop Water Budgeting(FES)"),
                300,25, 0);

        ColumnText.showTextAligned(writer.getDirectContent(),
                Element.ALIGN_CENTER, new Phrase(""),
                550, 800, 0);
    }
    @Override
    public void onEndPage(PdfWriter writer, Document document) {

        ColumnText.showTextAligned(writer.getDirectContent(),
                Element.ALIGN_CENTER, new Phrase(""),
                110, 30, 0);
        // getPageNumber gives the page being finished, so the first page shows "page 1".
        ColumnText.showTextAligned(writer.getDirectContent(),
                Element.ALIGN_CENTER, new Phrase("page "+document.getPageNumber()),
                550, 30, 0);
    }
}
