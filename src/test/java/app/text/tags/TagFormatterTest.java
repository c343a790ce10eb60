/*
 * Checks TagFormatter.applyTags. It strips an opening and closing tag pair from the text and puts
 * the given style span over each part between them. Bold gives a StyleSpan and ColorTag gives a
 * ForegroundColorSpan in its colour. Text whose tags never pair up in order comes back as the same
 * instance. A tag array of fewer than two entries throws IllegalStateException.
 */
package app.text.tags;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TagFormatterTest {

    private static final String[] TAGS = {"[b]", "[/b]"};

    @After
    public void tearDown() {
        org.koin.core.context.GlobalContextExtKt.stopKoin();
    }

    @Test
    public void boldsEachTaggedPartAndDropsTheTags() {
        CharSequence text = TagFormatter.applyTags("Плата: [b]1 000 RUB[/b] в мес., [b]X[/b]", TAGS,
                TagFormatter.BoldTag.INSTANCE);
        assertEquals("Плата: 1 000 RUB в мес., X", text.toString());
        Spanned spanned = (Spanned) text;
        StyleSpan[] spans = spanned.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(2, spans.length);
        int[] bounds = new int[4];
        for (int i = 0; i < 2; i++) {
            assertEquals(Typeface.BOLD, spans[i].getStyle());
            bounds[2 * i] = spanned.getSpanStart(spans[i]);
            bounds[2 * i + 1] = spanned.getSpanEnd(spans[i]);
        }
        // The span order from getSpans is not relied on, so all four bounds are sorted.
        java.util.Arrays.sort(bounds);
        // "Плата: " is 7 chars, so the first span runs to 16 after "1 000 RUB". " в мес., " adds 9
        // to reach 25, and "X" spans 25 to 26.
        assertArrayEquals(new int[]{7, 16, 25, 26}, bounds);
    }

    @Test
    public void colorsTheTaggedPartInTheTagsColor() {
        Spanned text = (Spanned) TagFormatter.applyTags("a [b]x[/b]", TAGS, new TagFormatter.ColorTag(Color.RED));
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(Color.RED, spans[0].getForegroundColor());
        // Start 2 is right after "a ", where the removed opening tag stood.
        assertEquals(2, text.getSpanStart(spans[0]));
    }

    @Test
    public void unmatchedTagsLeaveTextUnchanged() {
        String text = "a [/b]b[b] c";
        // The closing tag comes before the opening one, so no pair is found.
        assertSame(text, TagFormatter.applyTags(text, TAGS, TagFormatter.BoldTag.INSTANCE));
    }

    @Test(expected = IllegalStateException.class)
    public void needsTwoTags() {
        TagFormatter.applyTags("x", new String[]{"[b]"}, TagFormatter.BoldTag.INSTANCE);
    }
}
