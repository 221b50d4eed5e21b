/*
 * Provides one string check through a static Companion. The check fails only when both strings are
 * given and at least one of them is empty.
 */
package it.bribevo.testyourfuture.util;

public final class TextUtils2 {
   public static final Companion Companion = new Companion();

   public static final class Companion {

      private Companion() {
      }

      /**
       * Check that the passed Strings are not empty when both are given
       *
       * @param first  String 1
       * @param second String 2
       * @return boolean false if both Strings are given and one of them is empty, otherwise true
       */
      public final boolean areBothNotEmpty(String first, String second) {
         if (first != null && second != null) {
            if (!first.isEmpty() && !second.isEmpty()) {
               return true;
            }
            return false;
         }
         // Reached when either argument is null, so the check passes. For example (null, "") gives
         // true, while ("a", "") gives false.
         return true;
      }
   }

}
