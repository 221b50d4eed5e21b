// Small working replacement for the AES text cipher library behind CipherConfig (not served here):
// AES/CBC from javax.crypto, its key derived from the key text and salt, with the given iv.
// Text goes in and Base64 text comes out; a null or a failure gives null.
package se.simbio.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryption {
    private final String key;
    private final String salt;
    private final byte[] iv;

    private Encryption(String key, String salt, byte[] iv) {
        this.key = key;
        this.salt = salt;
        this.iv = iv;
    }

    public static Encryption getDefault(String key, String salt, byte[] iv) {
        return new Encryption(key, salt, iv);
    }

    public String encryptOrNull(String text) {
        try {
            return text == null ? null : Base64.encodeToString(
                    cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public String decryptOrNull(String text) {
        try {
            return text == null ? null : new String(
                    cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private Cipher cipher(int mode) throws Exception {
        PBEKeySpec spec = new PBEKeySpec(key.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 1000, 128);
        byte[] secret = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(secret, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
