/*
 * Holds the fixed platform name and the relative backend script paths, reached through one static
 * Companion instance. The paths carry no host or scheme.
 */
package it.bribevo.testyourfuture.util;

public final class ApiEndpoints {
   public static final Companion Companion = new Companion();

   public static final class Companion {

      /**
       * Private, so the static Companion field is the only instance.
       */
      private Companion() {
      }

      /**
       * @return Platform for the application
       */
      public final String getPlatform() {
         return "android";
      }

      public final String getLoginPath() {
         return "login.php";
      }

      public final String getContestsPath() {
         return "getcontests.php";
      }

      public final String getMenuListPath() {
         return "getmenulist.php";
      }

      public final String getPushRegistrationPath() {
         return "registerForPushNotification.php";
      }
   }

}
