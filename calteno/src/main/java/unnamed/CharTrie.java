package unnamed;

import com.ibm.icu.text.UTF16;

import com.ibm.icu.util.BytesTrie;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Light-weight trie class for Strings. This is not thread-safe!
 */

public final class CharTrie implements Cloneable, Iterable<CharTrie.CharTrieEntry>  {

	/**
	 * Indexed by lead unit >> 15: bit 15 clear gives INTERMEDIATE_VALUE and bit 15 set gives
	 * FINAL_VALUE. Lead units are chars, so the index is only 0 or 1.
	 */
	public static BytesTrie.Result[] results = { BytesTrie.Result.INTERMEDIATE_VALUE, BytesTrie.Result.FINAL_VALUE };

	public CharSequence text;

	/**
	 * Offset in text where matching starts; reset and matchFromRoot begin here.
	 */
	public int root;

	/**
	 * -1 after a failed match, and matchNext then keeps returning NO_MATCH until reset,
	 * restoreState or matchFromRoot.
	 */
	public int position;

	/**
	 * -1 when not inside a linear-match node, otherwise one less than the number of its units
	 * still to match.
	 */
	public int remaining;

	public CharTrie(CharSequence trieBlock, int offset) {
		this.text = trieBlock;
		this.root = offset;
		this.position = offset;
		this.remaining = -1;
	}

	public static int readJump(CharSequence trie, int pos) {
		return decodeJump(trie, pos);
	}

	public static int skipNode(CharSequence trie, int pos) {
		return skipNodeChars(trie, pos);
	}

	public static int readNodeValue(CharSequence trie, int pos, int node) {
		return decodeByteValue(trie, pos, node);
	}

	public static int readDeltaValue(CharSequence trie, int pos, int node) {
		return decodeCharValue(trie, pos, node);
	}

	public static int skipDeltaValue(int pos, int node) {
		return skipCharLead(pos, node);
	}

	public static int skipNodeValue(int pos, int node) {
		return skipByteLead(pos, node);
	}

	/**
	 * Reads a jump delta at pos and returns the position it leads to, counted from
	 * the end of the delta units.
	 * 
	 * @param array array of char units
	 * @param pos position of the first delta unit
	 * @return the target position
	 */
	public static int decodeJump(CharSequence array, int pos) {
		int result;
		// A lead below 0xfc00 is the delta itself. From 0xfc00 to 0xfffe it gives the high bits
		// and one more unit follows. 0xffff is followed by two whole units. For example, 0xfc01
		// then 0x0002 gives (1 << 16) | 2 = 65538.
		int node = array.charAt(pos++);
		if (node < 0xfc00) {
			result = node;
		} else if (node < 0xffff) {
			result = node - 0xfc00;
			result <<= 16;
			result |= array.charAt(pos++);
		} else {
			result = array.charAt(pos++);
			result <<= 16;
			result |= array.charAt(pos++);
		}
		return pos + result;
	}

	/**
	 * Reads the value of a node that is not a final value. Does not advance pos.
	 * 
	 * @param array array of char units
	 * @param pos position of the units that follow the lead unit
	 * @param node is the lead unit of the node
	 * @return the value
	 */
	public static int decodeByteValue(CharSequence array, int pos, int node) {
		int result;
		// Below 16448 the value sits in bits 6 and up, biased by one, so 0x80 gives (0x80 >> 6) -
		// 1 = 1. Below 32704 one more unit is ORed into the lead's bits shifted left by ten, so
		// 0x4040 then 5 gives 5. Otherwise the value is two whole units.
		if (node < (16448)) {
			result = (node >> 6) - 1;
		} else {
			int nlo;
			if (node < (32704)) {
				nlo = array.charAt(pos);
				result = ((node & 0x7fc0) - (16448));
				result <<= 10;
				result |= nlo;
			} else {
				nlo = array.charAt(pos);
				pos++;
				result = (nlo << 16);
				result |= array.charAt(pos);
			}
		}
		return result;
	}

	/**
	 * Reads a value or delta whose 15-bit lead unit is given. Does not advance pos.
	 * 
	 * @param array array of char units
	 * @param pos position of the units that follow the lead unit
	 * @param node is the lead unit without its final-value bit
	 * @return the value
	 */
	public static int decodeCharValue(CharSequence array, int pos, int node) {
		int result;
		// Below 0x4000 the lead is the value. Up to 0x7ffe one more unit gives the low 16 bits, so
		// 0x4001 then 3 gives 65539. 0x7fff is followed by two whole units.
		if (node < 0x4000) {
			result = node;
		} else if (node < (0x7fff)) {
			result = node - 0x4000;
			result <<= 16;
			result |= array.charAt(pos);
		} else {
			result = array.charAt(pos);
			result <<= 16;
			result |= array.charAt(pos + 1);
		}
		return result;
	}

	/**
	 * Advances past the 0, 1 or 2 units that decodeByteValue reads for this lead, so the
	 * thresholds must stay in step with it.
	 */
	public static int skipByteLead(int pos, int leadByte) {
		if (leadByte < (16448)) {
		} else if (leadByte < (32704)) {
			++pos;
		} else {
			pos += 2;
		}
		return pos;
	}

	/**
	 * Advances past the 0, 1 or 2 units that decodeCharValue reads for this lead, so the
	 * thresholds must stay in step with it.
	 */
	public static int skipCharLead(int pos, int leadUnit) {
		if (leadUnit < 0x4000) {
		} else if (leadUnit < (0x7fff)) {
			++pos;
		} else {
			pos += 2;
		}
		return pos;
	}

	/**
	 * Skips a jump delta with the same widths decodeJump reads, without following it.
	 */
	public static int skipNodeChars(CharSequence array, int pos) {
		int value = array.charAt(pos++);
		if (value < 0xfc00) {
		} else if (value == 0xFFFF) {
			pos += 2;
		} else {
			++pos;
		}
		return pos;
	}

	/**
	 * Skips a value or delta lead and its extra units, with the final-value bit masked off first.
	 */
	public static int skipKeyValue(CharSequence array, int pos) {
		int kind = (int) array.charAt(pos++) & 0x7fff;
		return skipCharLead(pos, kind);
	}

	/**
	 * Snapshot filled by saveState. restoreState only accepts it for the same text object and
	 * root.
	 */
	public static final class CharTrieState {

		public CharSequence text;

		public int root;

		public int position;

		public int remaining;

		public CharTrieState() {

		}

		public static CharSequence getText(CharTrieState o) {
			return o.text;
		}

		public static CharSequence setText(CharTrieState o, CharSequence text) {
			o.text = text;
			return text;
		}

		public static int getRoot(CharTrieState o) {
			return o.root;
		}

		public static int setRoot(CharTrieState o, int root) {
			o.root = root;
			return root;
		}

		public static int getPosition(CharTrieState o) {
			return o.position;
		}

		public static int setPosition(CharTrieState o, int position) {
			o.position = position;
			return position;
		}

		public static int getRemaining(CharTrieState o) {
			return o.remaining;
		}

		public static int setRemaining(CharTrieState o, int remaining) {
			o.remaining = remaining;
			return remaining;
		}
	}

	/**
	 * One instance is reused for every entry an iterator returns, and key is the iterator's own
	 * StringBuilder. Both change on the next call to next(), so copy them to keep them.
	 */
	@SuppressWarnings("FieldCanBeLocal")
	public static final class CharTrieEntry {
		public CharSequence key;

		public int value;

		private CharTrieEntry() {}
	}

	public static final class CharTrieIterator implements Iterator<CharTrieEntry> {
		// Each stack entry holds the position to resume at (high 32 bits),
		// the number of edges left in the branch (bits 16..31)
		// and the prefix length (low 16 bits).
		@SuppressWarnings("StringBufferField")
		public StringBuilder prefix;

		public CharSequence text;

		public int root;

		public int position;

		public CharTrieEntry current;

		public ArrayList<Long> stack;

		public int remaining;

		public boolean afterValue;

		public int remainingInNode;

		public int limit;

		/**
		 * Starts at root with the given linear-match remainder, where -1 means none. A min of zero
		 * or less sets no limit on key length.
		 */
		public CharTrieIterator(CharSequence trie, int root, int remainingMatchLength, int min) {
			prefix = new StringBuilder();
			current = new CharTrieEntry();
			stack = new ArrayList<>();
			this.text = trie;
			this.root = root;
			this.position = this.root;
			// Remaining length of a linear-match node the trie state stopped in.
			this.remaining = remainingMatchLength;
			this.remainingInNode = remaining;
			this.limit = min;
			if (remainingInNode >= 0) {
				// Pending linear-match node, append its remaining chars to the entry.
				int length = remainingInNode + 1;
				if (limit > 0 && length > limit) {
					length = limit;
				}
				prefix.append(trie, this.root, this.root + length);
				position += length;
				remainingInNode -= length;
			}
		}

		@Override
		public boolean hasNext() {
			// position >= 0 while a node is pending; otherwise the stack holds further edges.
			return position >= 0 || !stack.isEmpty();
		}

		@Override
		public CharTrieEntry next() {
			// A negative position means no node is pending, so resume from the last pushed branch
			// edge.
			int value = position;
			if (value < 0) {
				if (stack.isEmpty()) {
					throw new NoSuchElementException();
				}
				// Pop the state off the stack and continue with the next outbound edge of
				// the branch node.
				long state = stack.remove(stack.size() - 1);
				long jumpState = (state >> 32);
				int stack1 = (int) state;
				value = (int) jumpState;
				int length = (stack1 >>> 16);
				// Branch node, needs to take the next outbound edge and
				// push remaining edges onto the stack.
				prefix.setLength(stack1 & 0xffff);
				// With one edge left it is the last unit of a branch list, which stores no value
				// or delta. Its target node starts right after it.
				if (length > 1) {
					value = pushBranch(value, length);
					if (value < 0) {
						return current; // Reached a final value.
					}
				} else {
					prefix.append(text.charAt(value));
					++value;
				}
			}
			if (remainingInNode >= 0) {
				// The pending linear-match node was cut off at the length limit.
				return truncateAndStop();
			}
			return read(value);
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		/**
		 * While more than 5 edges remain, pushes the upper half (past the split unit and its jump)
		 * and follows the jump into the lower half. For example, 11 edges push 6 and keep 5. Then
		 * takes the first listed edge and pushes the rest. Returns the next node's position, or -1
		 * when the edge ends in a final value, which is left in current.
		 */
		public final int pushBranch(int value, int length) {
			while (length > 5) {
				++value;
				long pushState = ((long) skipNode(text, value) << 32);
				long state = pushState | ((long) (length - (length >> 1)) << 16)
						| (long) prefix.length();
				stack.add(state);

				value = readJump(text, value);
				length >>= 1;
			}
			int byteValue = text.charAt(value++);
			int jumpOffset = text.charAt(value++);
			boolean isFinal = (jumpOffset & 0x8000) != 0;
			int kind = (int) jumpOffset & 0x7fff;
			int jumpDelta = readDeltaValue(text, value, kind);
			int nextNode = skipDeltaValue(value, kind);
			long pushState = ((long) nextNode << 32);
			long state = pushState | ((long) (length - 1) << 16)
					| (long) prefix.length();
			stack.add(state);
			prefix.append((char) byteValue);
			if (isFinal) {
				position = -1;
				current.key = prefix;
				current.value = jumpDelta;
				return -1;
			} else {
				return nextNode + jumpDelta;
			}
		}

		public final CharTrieEntry truncateAndStop() {
			position = -1;
			current.key = prefix;
			current.value = -1;
			return current;
		}

		/**
		 * Walks nodes until there is an entry to return: a value, a final value, or a key cut at
		 * the limit.
		 */
		private CharTrieEntry read(int value) {
			while (true) {
				CharSequence trie;
				int kind;
				trie = text;
				kind = (int) trie.charAt(value++);
				if (kind >= 0x40) {
					if (!afterValue) {
						// Deliver value for the chars collected so far.
						boolean isFinal = (kind & 0x8000) != 0;
						if (isFinal) {
							current.value = readDeltaValue(text, value, kind & 0x7fff);
						} else {
							current.value = readNodeValue(text, value, kind);
						}
						// A final value ends this path, and a key already at the limit cannot
						// grow, so neither is revisited.
						if (!isFinal && (limit <= 0 || prefix.length() != limit)) {
							// Come back to this node to continue past its value.
							position = value - 1;
							afterValue = true;
						} else {
							position = -1;
						}
						current.key = prefix;
						return current;
					}
					// The value was returned on the previous call. Skip it and keep only the node
					// type in the low 6 bits.
					value = skipNodeValue(value, kind);
					kind &= 0x3f;
					afterValue = false;
				}
				if (limit > 0 && prefix.length() == limit) {
					return truncateAndStop();
				}
				if (kind < 0x30) { // branch node
					// A count of 0 means the edge count minus one is stored in the next unit.
					if (kind == 0) {
						kind = text.charAt(value++);
					}
					// Push state for traversing delta entries.
					value = pushBranch(value, kind + 1);
					if (value < 0) {
						return current; // Reached a final value.
					}
				} else { // linear-match node
					// Collect the entire linear-match node into the iteration string.
					int length = kind - 0x30 + 1;
					if (limit > 0 && prefix.length() + length > limit) {
						length = limit - prefix.length();
						prefix.append(text, value, value + length);
						return truncateAndStop();
					}
					prefix.append(text, value, value + length);
					value += length;
				}
			}
		}
	}

	/**
	 * byteValue is the branch lead: edge count minus one, or 0 when the count is in the next unit.
	 * On a match, position is left at the edge's target; otherwise the trie is invalidated.
	 */
	public final BytesTrie.Result matchBranch(int pos, int byteValue, int c) {
		if (byteValue == 0) {
			byteValue = text.charAt(pos++);
		}
		++byteValue;
		// Branch according to the current unit.
		while (byteValue > 5) {
			// Binary search over split units. A smaller c goes through the jump to the lower
			// byteValue >> 1 edges, otherwise past it to the rest, so 11 edges become 5 or 6.
			if (c < text.charAt(pos++)) {
				byteValue >>= 1;
				pos = readJump(text, pos);
			} else {
				byteValue -= (byteValue >> 1);
				pos = skipNode(text, pos);
			}
		}
		do {
			if (c == text.charAt(pos++)) {
				BytesTrie.Result result;
				int node = (int) text.charAt(pos);
				if ((node & 0x8000) != 0) {
					// Final match.
					result = BytesTrie.Result.FINAL_VALUE; // always has a value
				} else {
					// Follow the delta to the next node.
					pos++;
					int delta = readDeltaValue(text, pos, node);
					pos = skipDeltaValue(pos, node) + delta;
					node = (int) text.charAt(pos);
					result = node >= 0x40 ? results[node >> 15] : BytesTrie.Result.NO_VALUE;
				}
				position = pos;
				return result;
			} else {
				// Not a match for the current position in the
				// node, and there is another byteValue to match.
				--byteValue;
				// Skip the non-matching edge's value or delta, with its final bit masked off.
				int skip = (int) text.charAt(pos++);
				pos = skipDeltaValue(pos, skip & 0x7fff);
			}
		} while (byteValue > 1);

		// The last edge stores no delta, so its target node starts right after the unit.
		if (c == text.charAt(pos++)) {
			// The last byteValue of the node matches for c.
			position = pos;
			int node = (int) text.charAt(pos);
			return node >= 0x40 ? results[node >> 15] : BytesTrie.Result.NO_VALUE;
		} else {
			invalidate();
			return BytesTrie.Result.NO_MATCH;
		}
	}

	/**
	 * Leads below 0x30 are branches and 0x30 to 0x3f are linear-match nodes. Leads of 0x40 and up
	 * carry a value, with the node type in the low 6 bits. A final value ends the trie, so any
	 * further unit fails.
	 */
	public final BytesTrie.Result matchAt(int pos, int c) {
		int node = (int) text.charAt(pos++);
		while (node >= 0x30) {
			if (node < 0x40) {
				// Linear-match node: compare c with its first unit.
				int length = node - 0x30;
				if (c == text.charAt(pos++)) {
					remaining = --length;
					position = pos;
					if (length < 0) {
						node = (int) text.charAt(pos);
						if (node >= 0x40) {
							return results[node >> 15];
						}
					}
					return BytesTrie.Result.NO_VALUE;
				}
			} else if ((node & 0x8000) == 0) {
				// Intermediate value: skip it, the node type is in the low bits.
				pos = skipByteLead(pos, node);
				node &= 0x3f;
				continue;
			}
			invalidate();
			return BytesTrie.Result.NO_MATCH;
		}
		return matchBranch(pos, node, c);
	}

	public BytesTrie.Result matchFromRoot(int c) {
		remaining = -1;
		return matchAt(root, c);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * A supplementary code point is matched as its surrogate pair. The trail unit is tried only if
	 * the lead unit left a way to continue.
	 */
	public BytesTrie.Result matchCodePoint(int c) {
		BytesTrie.Result result;
		if (c <= 0xffff) {
			result = matchFromRoot(c);
		} else {
			result = matchFromRoot(UTF16.getLeadSurrogate(c));
			if (result.hasNext()) {
				result = matchNext(UTF16.getTrailSurrogate(c));
			} else
				result = BytesTrie.Result.NO_MATCH;
		}
		return result;
	}

	public BytesTrie.Result matchNext(int c) {
		int pos = position;
		if (pos < 0) {
			return BytesTrie.Result.NO_MATCH;
		}
		int length = remaining;
		// Inside a linear-match node, the next unit must equal c exactly.
		if (length >= 0) {
			if (c == text.charAt(pos++)) {
				remaining = --length;
				position = pos;
				int node;
				return (length < 0 && ((node = (int) text.charAt(pos)) >= 0x40)) ?
						results[node >> 15] :
						BytesTrie.Result.NO_VALUE;
			} else {
				invalidate();
				return BytesTrie.Result.NO_MATCH;
			}
		}
		return matchAt(pos, c);
	}

	public BytesTrie.Result matchNextCodePoint(int c) {
		BytesTrie.Result result;
		if (c <= 0xffff) {
			result = matchNext(c);
		} else {
			result = matchNext(UTF16.getLeadSurrogate(c));
			if (result.hasNext()) {
				result = matchNext(UTF16.getTrailSurrogate(c));
			} else
				result = BytesTrie.Result.NO_MATCH;
		}
		return result;
	}

	public CharTrie reset() {
		position = root;
		remaining = -1;
		return this;
	}

	/**
	 * Text is compared by reference, so a state only restores onto a trie over the same text
	 * object and root.
	 */
	public CharTrie restoreState(CharTrieState stop) {
		if (text != CharTrieState.getText(stop)
				|| text == null
				|| root != CharTrieState.getRoot(stop)) {
			throw new IllegalArgumentException("incompatible trie state");
		}
		position = CharTrieState.getPosition(stop);
		remaining = CharTrieState.getRemaining(stop);
		return this;
	}

	public CharTrie saveState(CharTrieState o) {
		CharTrieState.setText(o, text);
		CharTrieState.setRoot(o, root);
		CharTrieState.setPosition(o, position);
		CharTrieState.setRemaining(o, remaining);
		return this;
	}

	public final void invalidate() {
		position = -1;
	}

	/**
	 * Requires position to be at a node with a value, that is, after a match that returned
	 * INTERMEDIATE_VALUE or FINAL_VALUE. After a failed match, position is -1 and cannot be read.
	 */
	public int getValue() {
		int pos = position;
		int kind = (int) text.charAt(pos++);
		return (kind & 0x8000) != 0 ? readDeltaValue(text, pos, kind & 0x7fff)
				: readNodeValue(text, pos, kind);
	}

	@Override
	public CharTrieIterator iterator() {
		return new CharTrieIterator(text, position, remaining, 0);
	}

}
