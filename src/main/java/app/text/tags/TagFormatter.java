/*
 * Turns marker-delimited ranges of text into styled spans and removes the markers. applyTags finds
 * the first opening and closing marker, adds one span per recognised Tag between them, deletes
 * both markers and recurses while an opening marker remains.
 */
package app.text.tags;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import kotlin.text.StringsKt;


public final class TagFormatter {
	public static final CharSequence applyTags(CharSequence str, String[] tags, Tag... what) {
		if(tags.length < 2) {
			throw new IllegalStateException("The tag array must contain at least 2 values.");
		}

		CharSequence spanned = str;

		final int start = StringsKt.indexOf(str, tags[0], 0, false);
		final int end = StringsKt.indexOf(str, tags[1], 0, false);
		// Both searches start at index 0, so a closing marker before the opening one ends
		// processing; "[b]hi[/b]" gives start 0, end 5, span 3..5, leaving bold "hi".
		if(start >= 0 && end > start) {
			final SpannableStringBuilder sb = new SpannableStringBuilder(spanned);
			for(final Tag tag : what) {
				CharacterStyle span = null;
				if(tag instanceof ColorTag) {
					span = new ForegroundColorSpan(((ColorTag) tag).color);
				} else if(tag instanceof BoldTag) {
					// A Tag that is neither ColorTag nor BoldTag adds no span.
					span = new StyleSpan(Typeface.BOLD);
				}
				if(span != null) {
					// Set the span into the SpannableStringBuilder
					sb.setSpan(span, start + tags[0].length(), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			// The closing marker goes first, since deleting the opening one would shift end.
			sb.delete(end, end + tags[1].length());
			sb.delete(start, start + tags[0].length());
			spanned = sb;
		}

		// Only recurse after a tag pair was consumed, so an unmatched tag cannot recurse forever
		return spanned != str && StringsKt.indexOf(spanned, tags[0], 0, false) != -1
				? applyTags(spanned, tags, what) : spanned;
	}
	
	public interface Tag {
	}
	
	public static final class BoldTag implements Tag {
		public static final BoldTag INSTANCE = new BoldTag();
	}
	
	public static final class ColorTag implements Tag {
		public final int color;

		public ColorTag(int color) {
			this.color = color;
		}
	}
	
}
