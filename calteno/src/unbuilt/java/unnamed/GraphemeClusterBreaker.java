/*
 * Walks the code points from a character iterator through a byte-serialized trie and records each
 * prefix length at which the trie holds a value. Each code point is first mapped to a one-byte
 * index relative to a base code point kept in offset.
 */
package unnamed;

import com.ibm.icu.util.BytesTrie;

import java.text.CharacterIterator;

/**
 * Matches code points against a byte-serialized trie.
 */
public class GraphemeClusterBreaker extends CharacterSegmenter {

	public final byte[] trieBytes;
	public final int offset;

	public GraphemeClusterBreaker(byte[] trieBytes, int offset) {
		this.trieBytes = trieBytes;
		// Bits 24 to 30 of offset must equal 1; the low 21 bits hold the base code point.
		Assertions.assertTrue((0x7f000000 & offset) == 0x1000000);
		this.offset = offset;
	}

	/**
	 * Returns the number of code points consumed, at most limit. output receives each length where
	 * the trie had a value, init (if given) receives those values, and data[0] receives their
	 * count, capped at max. If the trie has values after two and three code points, output starts
	 * 2, 3 and data[0] is 2. Empty input returns 0 and leaves data untouched.
	 */
	@Override
	public int scanWithState(CharacterIterator i, int limit, int[] output, int[] data, int max, int[] init) {
		CodePointIterator2 iterator = CodePointIterator2.fromCharacterIterator(i);
		BytesTrie trie = new BytesTrie(trieBytes, 0);
		int result = 1;
		BytesTrie.Result state;
		int cp = iterator.nextCodePoint();
		if (cp == -1) {
			return 0;
		}
		state = trie.f(toTrieIndex(cp));
		int dataCount = 0;
		while (true) {
			if (state.hasValue()) {
				if (dataCount < max) {
					if (init != null) {
						init[dataCount] = trie.getValue();
					}
					output[dataCount] = result;
					dataCount++;
				}
				if (state == BytesTrie.Result.FINAL_VALUE) {
					break;
				}
			} else if (state == BytesTrie.Result.NO_MATCH) {
				break;
			}
			if (result >= limit) {
				break;
			}
			cp = iterator.nextCodePoint();
			if (cp == -1) {
				break;
			}
			result++;
			state = trie.j(toTrieIndex(cp));
		}
		data[0] = dataCount;
		return result;
	}

	// Maps ZWJ/ZWNJ to fixed slots, other code points relative to the offset; -1 if out of range
	public final int toTrieIndex(int cp) {
		if (cp == 8205) return 255;
		if (cp == 8204) return 254;
		int idx = cp - (offset & 0x1fffff);
		if (0 <= idx && idx <= 253) return idx;
		return -1;
	}

}
