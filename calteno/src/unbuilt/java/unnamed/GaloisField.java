/*
 * Arithmetic over binary finite fields of 2^k elements, each held as an int in 0..size-1. The
 * constructor precomputes exponent and logarithm tables from one primitive polynomial. After that,
 * multiply, inverse, log and exp are table lookups, and addition is XOR. The static instances are
 * built once at class load; DEFAULT_FIELD is the same object as FIELD_301, and SECONDARY_FIELD the
 * same as FIELD_67.
 */
package unnamed;

public final class GaloisField {
    public static final GaloisField DEFAULT_FIELD;
    public static final GaloisField FIELD_19;
    public static final GaloisField FIELD_1033;
    public static final GaloisField FIELD_285;
    public static final GaloisField FIELD_301;
    public static final GaloisField FIELD_4201;
    public static final GaloisField FIELD_67;
    public static final GaloisField SECONDARY_FIELD;
    /**
     * Returned by getGeneratorBase; none of the arithmetic in this class reads it.
     */
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPolynomial onePoly;
    public final int primitive;
    public final int size;
    public final GaloisPolynomial zeroPoly;

    static {
        FIELD_4201 = new GaloisField(4201, 4096, 1);
        FIELD_1033 = new GaloisField(1033, 1024, 1);
        FIELD_67 = new GaloisField(67, 64, 1);
        FIELD_19 = new GaloisField(19, 16, 1);
        FIELD_285 = new GaloisField(285, 256, 0);
        GaloisField tmp = new GaloisField(301, 256, 1);
        FIELD_301 = tmp;
        DEFAULT_FIELD = tmp;
        SECONDARY_FIELD = FIELD_67;
    }

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        // Build the exponent table by repeated doubling modulo the primitive polynomial
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                // Once the shifted value reaches size it has a degree-k term, and XOR with the
                // primitive polynomial clears it. In FIELD_19 the sequence runs 1, 2, 4, 8, then
                // 16 becomes (16^19)&15 = 3.
                x = (x ^ primitive) & (size - 1);
            }
        }
        // The logarithm table is the inverse of the exponent table
        for (int i2 = 0; i2 < size - 1; i2++) {
            this.logTable[this.expTable[i2]] = i2;
        }
        this.zeroPoly = new GaloisPolynomial(this, new int[]{0});
        this.onePoly = new GaloisPolynomial(this, new int[]{1});
    }

    public GaloisPolynomial buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            return this.zeroPoly;
        } else {
            // The coefficient goes in slot 0 and the other slots stay zero, so buildMonomial(2, 5)
            // passes {5, 0, 0} to GaloisPolynomial.
            int[] coefficients = new int[(degree + 1)];
            coefficients[0] = coefficient;
            return new GaloisPolynomial(this, coefficients);
        }
    }

    public int exp(int a) {
        return this.expTable[a];
    }

    public int getGeneratorBase() {
        return this.generatorBase;
    }

    public GaloisPolynomial getZeroPoly() {
        return this.zeroPoly;
    }

    public int inverse(int a) {
        if (a != 0) {
            // Uses a^(size-1) = 1, so the inverse is exp[size-1-log a]. In FIELD_19, inverse(2) =
            // exp[14] = 9, and multiply(2, 9) gives back 1.
            return this.expTable[(this.size - this.logTable[a]) - 1];
        }
        throw new ArithmeticException();
    }

    public int log(int a) {
        if (a != 0) {
            return this.logTable[a];
        }
        throw new IllegalArgumentException();
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        int[] exps = this.expTable;
        int[] logs = this.logTable;
        // Adds logarithms modulo size-1, the order of the multiplicative group. In FIELD_19,
        // multiply(2, 8) = exp[(1+3)%15] = exp[4] = 3.
        return exps[(logs[a] + logs[b]) % (this.size - 1)];
    }

    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(this.primitive) + "," + this.size + ")";
    }

    /**
     * In characteristic 2, addition and subtraction are both XOR.
     */
    public static int addOrSubtract(int a, int b) {
        return a ^ b;
    }
}
