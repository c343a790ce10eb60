/*
 * Robolectric sends PdfDocument's native calls here. Starting a page puts a fresh bitmap in one
 * static field that every document shares. Finishing a page counts it for this document and may
 * save it as a PNG. Writing waits on writeGate if one is set, then emits one page entry per
 * finished page, so only pages finished before the write are counted.
 */
package cl.world.profit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's stand-in for Android's native PDF renderer, which Robolectric lacks: each page draws on
 * a canvas over a page-sized Bitmap; where Robolectric's native graphics load, each finished page is
 * written to target/screenshots/proposal-page-N.png. The document is written as a minimal PDF:
 * "%PDF-1.4", one "/Type /Page" per finished page, "%%EOF".
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * Static because nativeStartPage is static, so finishing always uses the page most recently
     * started by any document.
     */
    private static Bitmap page;
    /** Where a test sets it, writing waits until it opens. */
    public static volatile CountDownLatch writeGate;
    private int pages;

    @Implementation protected long nativeCreateDocument() { return 1; }

    @Implementation
    protected static long nativeStartPage(long document, int w, int h, int l, int t, int r, int b) {
        // One pixel per unit of page width and height; the content rect l, t, r, b is ignored.
        page = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        // a native canvas of its own, which the page's canvas frees when the page is finished
        return ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster",
                ClassParameter.from(long.class, page.getNativeInstance()));
    }

    @Implementation
    protected void nativeFinishPage(long document) throws Exception {
        // Counted first, so the first page is saved as proposal-page-1.
        pages++;
        if (StartApp.nativeGraphics()) StartApp.writePng(page, "proposal-page-" + pages);
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws Exception {
        // Blocks with no timeout until a test counts the latch down; a null gate skips the wait.
        if (writeGate != null) writeGate.await();
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        for (int i = 0; i < pages; i++) pdf.append("<< /Type /Page >>\n");
        // The chunk buffer is not used: the bytes go straight to out, which is left open.
        out.write(pdf.append("%%EOF\n").toString().getBytes("US-ASCII"));
    }

    @Implementation protected void nativeClose(long document) { }
}
