package app.splash;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = PdfProbeTest.ShadowPdf.class)
public class PdfProbeTest {
    @Implements(PdfDocument.class)
    public static class ShadowPdf {
        int pages;
        @Implementation protected long nativeCreateDocument() { return 1; }
        @Implementation protected static long nativeStartPage(long d, int w, int h, int l, int t, int r, int b) { return (Long) org.robolectric.util.ReflectionHelpers.getField(new Canvas(), "mNativeCanvasWrapper"); }
        @Implementation protected void nativeFinishPage(long d) { pages++; }
        @Implementation protected void nativeWriteTo(long d, OutputStream out, byte[] chunk) throws Exception {
            StringBuilder s = new StringBuilder("%PDF-1.4\n");
            for (int i = 0; i < pages; i++) s.append("<< /Type /Page >>\n");
            out.write(s.append("%%EOF\n").toString().getBytes());
        }
        @Implementation protected void nativeClose(long d) { }
    }
    @Test public void probe() throws Exception {
        PdfDocument d = new PdfDocument();
        PdfDocument.Page p = d.startPage(new PdfDocument.PageInfo.Builder(595, 842, 1).create());
        Canvas c = p.getCanvas();
        c.drawRect(1, 1, 20, 20, new Paint());
        c.save(); c.translate(3, 4); android.text.StaticLayout.Builder.obtain("abc", 0, 3, new android.text.TextPaint(), 100).build().draw(c); c.restore();
        d.finishPage(p);
        System.out.println("PAGES " + d.getPages().size());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        d.writeTo(out);
        d.close();
        System.out.println("BYTES " + out.size() + " " + new String(out.toByteArray()));
    }
}
