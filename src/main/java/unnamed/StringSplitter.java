/*
 * Splits a character sequence into an unmodifiable list by draining a mx0 iterator built from
 * input, this splitter and the sequence. SplitIterator holds the shared step: subclasses supply
 * separatorStart and separatorEnd, a() turns them into the next piece, and limit caps how many
 * pieces are cut.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StringSplitter {

	public final nx0 input;

	public final ai.d strategy2;

	public final int limit;

	public StringSplitter(nx0 input) {
		this.input = input;
		this.strategy2 = ai.d.c;
		this.limit = Integer.MAX_VALUE;
	}

	public final List<String> split(CharSequence seq) {
		seq.getClass();
		O<String> iter = new mx0(this.input, this, seq);
		List<String> list;
		ArrayList<String> collection = new ArrayList<>();
		while (iter.hasNext()) {
			collection.add(iter.next());
		}
		list = Collections.unmodifiableList(collection);
		return list;
	}

	public static abstract class SplitIterator extends O<String> {
		public int remaining;
		public int start = 0;
		public final CharSequence sequence;
		public final ai.d strategy;

		public SplitIterator(StringSplitter stringSplitter, CharSequence sequence) {
			this.strategy = stringSplitter.strategy2;
			this.remaining = stringSplitter.limit;
			this.sequence = sequence;
		}


		@Override
		public final String a() {
			int start = this.start;
			int separatorStart;
			CharSequence seq;
			while (true) {
				int n = this.start;
				if (n == -1) {
					this.b_3 = O.b.DONE;
					return null;
				}
				separatorStart = this.separatorStart(n);
				seq = this.sequence;
				if (separatorStart == -1) {
					separatorStart = seq.length();
					// With no further separator the piece runs to the end and start becomes -1, so
					// the next call finds nothing left; an empty sequence thus yields one empty
					// piece.
					this.start = -1;
				} else {
					this.start = separatorEnd(separatorStart);
				}
				n = this.start;
				if (n != start) {
					break;
				}
				// A separator ending where the piece began would loop forever, so the search
				// restarts one char later.
				++n;
				this.start = n;
				if (n <= seq.length()) {
					continue;
				}
				this.start = -1;
			}

			ai.d strategy = this.strategy;
			if (start < separatorStart) {
				seq.charAt(start);
				strategy.getClass();
			}
			if (separatorStart > start) {
				seq.charAt(separatorStart - 1);
				strategy.getClass();
			}
			// When one piece is left to cut, it takes the rest of the sequence, separators
			// included.
			if (this.remaining == 1) {
				separatorStart = seq.length();
				this.start = -1;
				if (separatorStart > start) {
					seq.charAt(separatorStart - 1);
					strategy.getClass();
				}
			} else {
				--this.remaining;
			}
			return seq.subSequence(start, separatorStart).toString();
		}

		public abstract int separatorEnd(int i);

		public abstract int separatorStart(int i);
	}
}
