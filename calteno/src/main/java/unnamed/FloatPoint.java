/*
 * Mutable point with float x and y, equal on exact float comparison and hashed from the raw bits
 * of both.
 */
package unnamed;

public class FloatPoint {

	public float x, y;

	@Override
	public final boolean equals(Object o) {
		if (o instanceof FloatPoint) {
			FloatPoint p = (FloatPoint) o;
			return x == p.x && y == p.y;
		} else {
			return false;
		}
	}

	@Override
	public final int hashCode() {
		return Float.floatToIntBits(x) * 31 + Float.floatToIntBits(y);
	}

	@Override
	public final String toString() {
		return "(" + x + "," + y + ")";
	}

}
