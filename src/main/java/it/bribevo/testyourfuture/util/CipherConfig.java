/*
 * Encrypts and decrypts strings with the se.simbio Encryption library, using the key, salt and IV
 * held here. Both methods build a default Encryption from the same three values on every call, so
 * a text decrypts only with the values that encrypted it.
 */
package it.bribevo.testyourfuture.util;

import se.simbio.encryption.Encryption;

/**
 * Cipher configuration
 **/
public final class CipherConfig {
   public static final Companion Companion = new Companion();

   /**
    * getIv returns this array itself, not a copy, so a caller who writes into it changes the IV
    * for all later encrypt and decrypt calls.
    */
   private static byte[] iv = new byte[16];
   private static String salt = "YourSalt";
   private static String key = "YourKey";

   public static final class Companion {

      private Companion() {
      }

      public final String getKey() {
         return key;
      }

      public final String getSalt() {
         return salt;
      }

      public final byte[] getIv() {
         return iv;
      }

      /**
       * Encrypt text
       *
       * @param text String
       */
      public final String encrypt(String text) {
         // encryptOrNull returns null instead of throwing when encryption fails, so callers must
         // handle a null result.
         return Encryption.getDefault(key, salt, iv).encryptOrNull(text);
      }

      /**
       * Decrypt String
       *
       * @param text String to decrypt
       */
      public final String decrypt(String text) {
         // Likewise returns null for input that cannot be decrypted with the current key, salt and
         // IV.
         return Encryption.getDefault(key, salt, iv).decryptOrNull(text);
      }
   }

}
