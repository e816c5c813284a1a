/*
 * Applies RSA and password-based crypto using public keys taken from X.509 certificates.
 * getPublicKey reads a certificate from a given file, or from the bundled asset when that file is
 * missing. It caches the Base64 public key per app key, or under a shared default entry.
 * encryptKey and decryptKey fetch that key and run RSACoderCert over Base64 text, falling back to
 * the input or to null on failure. decryptData decodes Base64 data and salt and passes them to
 * PBECoder.
 */
package com.neusoft.saca.cloudpush.sdk.util;

import android.content.Context;

import com.neusoft.saca.cloudpush.sdk.log.CPLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.HashMap;

public class EncryptUtil
{

    private static final String TAG = EncryptUtil.class.getSimpleName();
    public static final String ENCRYPT_SPE = ":";
    private static final String DEF_CERTIFICATION_FILE = "certification/cloudpush.cert";
    private static final String DEF_PRIV_KEY = "DEFAULT_PRIVATE_KEY";
    private static final String ENCRYPT_TYPE = "PKCS12";
    private static EncryptUtil encryptUtil = null;
    private InputStream defaultCerts = null;
    private HashMap<String, String> certsMap = new HashMap<String, String>();

    /**
     * Double-checked lazy creation: the unlocked fast path returns an existing instance, and the
     * locked block creates one only if it is still null.
     */
    public static EncryptUtil getInstance()
    {
        if (encryptUtil != null)
        {
            return encryptUtil;
        }
        synchronized (EncryptUtil.class)
        {
            if (encryptUtil == null)
            {
                encryptUtil = new EncryptUtil();
            }
        }
        return encryptUtil;
    }

    /**
     * Opens the asset on the first call and returns that same stream afterwards. An open failure
     * is logged and returns null, so the next call tries again.
     */
    public InputStream getDefaultCert(Context context)
    {
        if (defaultCerts != null)
        {
            return defaultCerts;
        }
        try
        {
            defaultCerts = context.getAssets().open(DEF_CERTIFICATION_FILE);
        }
        catch (IOException e)
        {
            CPLog.e(TAG, "getDefaultKeystore", e);
        }
        return defaultCerts;
    }
    
    /**
     * Lookup order is: the cache for appKey, then the certificate file at filePath. If that file
     * is missing, it tries the cached default key, then the bundled certificate. A key read from
     * filePath is cached under appKey, and one from the bundle under the default entry. An appKey
     * without its own file therefore keeps taking the default path. Any exception, including one
     * from a null filePath, ends in null.
     */
    public String getPublicKey(String appKey, Context context,
            String filePath)
    {
        String publicKey = certsMap.get(appKey);
        if (publicKey != null)
        {
            return publicKey;
        }
        try
        {
            File file = new File(filePath);
            boolean bDefault = false;
            InputStream is;
            if (file.exists())
            {
                is = new FileInputStream(file);
            }
            else
            {
                bDefault = true;
                publicKey =  certsMap.get(EncryptUtil.DEF_PRIV_KEY);
                if (publicKey != null)
                {
                    return publicKey;
                }
            	is = getDefaultCert(context);
            }
            if (is != null)
            {
                Certificate cerCert;
                try
                {
                    CertificateFactory cf = CertificateFactory.getInstance("x509");
                    cerCert = cf.generateCertificate(is);
                }
                finally
                {
                    // Only a stream opened here is closed. The bundled stream belongs to the
                    // defaultCerts field and stays open.
                    if (!bDefault)
                    {
                        is.close();
                    }
                }

                // The key is kept as Base64 text, the form passed to RSACoderCert below.
                publicKey = EncryptCoder.encryptBASE64(cerCert
                        .getPublicKey().getEncoded());

                if (bDefault)
                {
                    certsMap.put(EncryptUtil.DEF_PRIV_KEY, publicKey);
                }
                else
                {
                    certsMap.put(appKey, publicKey);
                }
                return publicKey;
            }
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (java.security.cert.CertificateException e)
        {
            e.printStackTrace();

        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns Base64 of the input encrypted with the certificate key. If no key is found or
     * encryption throws, the input comes back unchanged, so the result alone does not show whether
     * encryption happened.
     */
    public String encryptKey(String appkey, String inputKey,
            Context context, String filePath)
    {
        
        String publicKey = getPublicKey(appkey, context, filePath);
        if (publicKey != null)
        {
            try
            {
                return SacaBase64.encodeToString(RSACoderCert
                        .encryptByPrivateKey(inputKey.getBytes(),
                                publicKey), 0);
            }
            catch (Exception e)
            {
                CPLog.e(TAG, "encryptKey error", e);
                return inputKey;
            }
        }
        return inputKey;
    }

    /**
     * Reverses encryptKey: Base64-decodes data and decrypts it with the certificate key, building
     * the text with the platform default charset. Returns null when no key is found or decryption
     * throws.
     */
    public String decryptKey(String appkey, String data, Context context,
            String filePath)
    {
        String publicKey = getPublicKey(appkey, context, filePath);
        if (publicKey != null)
        {
            try
            {
                byte[] key = RSACoderCert.decryptByPublicKey(
                        SacaBase64.decode(data, 0),
                        publicKey);
                return new String(key);
            }
            catch (Exception e)
            {
                CPLog.e(TAG, "decryptKey error");
            }
        }
        return null;
    }

    /**
     * Returns data unchanged when any argument is null, but returns null when decoding or
     * decryption throws. Data and salt are both Base64 text.
     */
    public static String decryptData(String data, String pwd, String salt)
    {
        if (data != null && pwd != null && salt != null)
        {
            try
            {
                byte[] bdata = PBECoder.decryptBASE64(data);
                byte[] bsalt = PBECoder.decryptBASE64(salt);
                byte[] output = PBECoder.decrypt(bdata, pwd, bsalt);
                return new String(output);
            }
            catch (Exception e)
            {
                CPLog.e(TAG, "decryptData error", e);
                return null;
            }
        }
        return data;
    }
}
