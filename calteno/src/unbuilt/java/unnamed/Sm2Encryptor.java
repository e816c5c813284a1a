/*
 * Encrypts bytes with SM2 over the sm2p256v1 curve using BouncyCastle, given a raw uncompressed
 * public key. The inputs are validated first, then the point is rebuilt from its X and Y halves,
 * the engine encrypts with fresh randomness, and the output is reordered. Each failure is thrown
 * as an o built from its own j constant.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

import com.unicom.online.account.kernel.j;
import com.unicom.online.account.kernel.o;

import lombok.SneakyThrows;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.math.ec.ECPoint;

public final class Sm2Encryptor {
    public static final byte[] defaultUserId = "1234567812345678".getBytes();

    static {
        System.setProperty("org.bouncycastle.asn1.allow_unsafe_integer", "true");
    }

    public static Sm2Encryptor getInstance() {
        return new Sm2Encryptor();
    }

    /**
     * Encrypts data with an uncompressed SM2 public key (0x04 || X || Y) and returns the ciphertext in C1C3C2 order.
     */
    @SneakyThrows
    public static byte[] encrypt(byte[] publicKey, byte[] data) {
        if (publicKey == null) {
            throw new o(j.E10400);
        }
        if (data == null) {
            throw new o(j.E10400);
        }
        if (data.length == 0) {
            throw new o(j.E10415);
        }
        // 65 bytes is one prefix byte plus a 32-byte X and a 32-byte Y coordinate.
        if (publicKey.length != 65) {
            throw new o(j.E10417);
        }
        if (publicKey[0] != 4) {
            throw new o(j.E10403);
        }
        org.bouncycastle.crypto.params.ECPublicKeyParameters publicKeyParameters;
        try {
            byte[] xBytes = new byte[32];
            byte[] yBytes = new byte[32];
            // X is bytes 1 to 32 and Y is bytes 33 to 64, each read as an unsigned big-endian
            // integer.
            System.arraycopy(publicKey, 1, xBytes, 0, 32);
            System.arraycopy(publicKey, 33, yBytes, 0, 32);
            // Any exception from the curve lookup or point building becomes E10416.
            ECPoint publicPoint = ((org.bouncycastle.jce.spec.ECParameterSpec) org.bouncycastle.jce.ECNamedCurveTable.getParameterSpec("sm2p256v1")).getCurve().createPoint(new BigInteger(1, xBytes), new BigInteger(1, yBytes));
            org.bouncycastle.jce.spec.ECParameterSpec parameterSpec = org.bouncycastle.jce.ECNamedCurveTable.getParameterSpec("sm2p256v1");
            org.bouncycastle.crypto.params.ECDomainParameters domainParameters = new org.bouncycastle.crypto.params.ECDomainParameters(parameterSpec.getCurve(), parameterSpec.getG(), parameterSpec.getN(), parameterSpec.getH(), parameterSpec.getSeed());
            publicKeyParameters = new org.bouncycastle.crypto.params.ECPublicKeyParameters(publicPoint, domainParameters);
        } catch (Exception e) {
            throw new o(j.E10416);
        }
        org.bouncycastle.crypto.engines.SM2Engine sm2Engine = new org.bouncycastle.crypto.engines.SM2Engine();
        // A new SecureRandom supplies the per-call randomness, so encrypting the same data twice
        // gives different ciphertexts.
        org.bouncycastle.crypto.CipherParameters parametersWithRandom = new ParametersWithRandom(publicKeyParameters, new SecureRandom());
        sm2Engine.init(true, parametersWithRandom);
        try {
            byte[] cipherText = sm2Engine.processBlock(data, 0, data.length);
            // The engine's output is C1 (65 bytes), then C2 (the same length as the data), then C3
            // (a 32-byte SM3 digest), so a valid result is at least 97 bytes.
            if (cipherText == null || cipherText.length < 97) {
                throw new o(j.E10406);
            }
            // Reorder C1C2C3 into C1C3C2
            byte[] result = new byte[cipherText.length];
            // For 10 bytes of data, the 107-byte result keeps C1 at 0 to 64, copies C3 from the
            // last 32 bytes to 65 to 96, and moves C2 from 65 to 74 to 97 to 106.
            System.arraycopy(cipherText, 0, result, 0, 65);
            System.arraycopy(cipherText, cipherText.length - 32, result, 65, 32);
            System.arraycopy(cipherText, 65, result, 97, cipherText.length - 97);
            return result;
        } catch (InvalidCipherTextException e) {
            throw new o(j.E10200, e);
        }
    }
}
