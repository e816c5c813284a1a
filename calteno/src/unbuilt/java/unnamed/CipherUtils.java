package unnamed;

/**
 * 加解密工具类
 */
public final class CipherUtils {
    //加密器
    public static Sm2Encryptor primaryCipher = Sm2Encryptor.getInstance();
    //分组加解密器
    public static BlockCipher blockCipher = new BlockCipher();

    /**
     * 加密
     * @param base64UsageKey 密钥
     * @param dataToEncrypt 待加密的数据
     * @return 加密后的数据
     */
    public static byte[] transformPrimary(byte[] base64UsageKey, byte[] dataToEncrypt) {
        // The argument order is reversed for Sm2Encryptor: data first, then key.
        return Sm2Encryptor.encrypt(dataToEncrypt, base64UsageKey);
    }

    /**
     * 加密
     * @param key key材料
     * @param base8IV        加解密向量
     * @param dataToEncrypt 待加密的数据
     * @return 加密后的数据
     */
    public static byte[] encrypt(byte[] key, byte[] base8IV, byte[] dataToEncrypt) {
        // BlockCipher.crypt takes IV, data, key and mode in that order. Mode 1 encrypts here and
        // mode 2 decrypts below.
        return BlockCipher.crypt(base8IV, dataToEncrypt, key, 1);
    }

    /**
     * 解密
     * @param key key材料
     * @param base8IV        加解密向量
     * @param dataToEncrypt 待解密的数据
     * @return 解密后的数据
     */
    public static byte[] decrypt(byte[] key, byte[] base8IV, byte[] dataToEncrypt) {
        return BlockCipher.crypt(base8IV, dataToEncrypt, key, 2);
    }

}
