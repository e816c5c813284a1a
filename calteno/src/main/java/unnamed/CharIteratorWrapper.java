/*
 * Adapts a java.text.CharacterIterator to the CodePointIterator2 contract. Its DONE sentinel is
 * reported as -1, and a failed repositioning becomes an IndexOutOfBoundsException.
 */
package unnamed;

import java.text.CharacterIterator;

/**
 *
 * 对CharacterIterator的包装
 *
 */
public class CharIteratorWrapper extends CodePointIterator2 {
	public CharIteratorWrapper(CharacterIterator iter) {
		if (iter == null)
			throw new IllegalArgumentException();
		it = iter;
	}

	@Override
	public Object clone() {
		try {
			CharIteratorWrapper wrapper = (CharIteratorWrapper)super.clone();
			// The wrapped iterator is copied too, so the clone and the original advance
			// independently.
			wrapper.it = (CharacterIterator)it.clone();
			return wrapper;

		} catch (CloneNotSupportedException ex) {
			return null;
		}
	}

	@Override
	public int getLength() {
		// For example, begin 2 and end 7 give a length of 5.
		return (it.getEndIndex()-it.getBeginIndex());
	}

	@Override
	public int next() {
		// Reads the current char before advancing. On "ab" from index 0, successive calls give
		// 'a', then 'b', then -1.
		int c = it.current();
		it.next();
		return (c==CharacterIterator.DONE? -1: c);
	}

	@Override
	public int previous() {
		int c = it.previous();
		return (c==CharacterIterator.DONE? -1: c);
	}

	@Override
	public int getIndex() {
		return it.getIndex();
	}

	@Override
	public void setPosition(int position) {
		try {
			it.setIndex(position);

		} catch (IllegalArgumentException ex) {
			throw new IndexOutOfBoundsException();
		}
	}

	public CharacterIterator it;
}
