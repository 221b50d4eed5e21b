/*
 * Holds fixed app-wide configuration values. Each value can be read three ways: directly as a
 * static field, through a static getter, or through the shared companion instance, whose methods
 * forward to those getters.
 */
package it.bribevo.testyourfuture;

public final class AppConstants {

    public static final int configVersion  = 1;

    public static final String blankUrl = "about:blank";

    public static final String landingUrl = "https://quizhub.example/landing_home.php";

    public static final String adMobAppId = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";

    public static final Companion companion = new Companion();

    public static final int getConfigVersion() {
        return configVersion;
    }

    public static final String getBlankUrl() {
        return blankUrl;
    }

    public static final String getLandingUrl() {
        return landingUrl;
    }

    public static final String getAdMobAppId() {
        return adMobAppId;
    }

    /**
     * Every method forwards to the matching static getter, so both access styles return the same
     * constant. The private constructor leaves the companion field as the only instance.
     */
    public static final class Companion {

        public final int getConfigVersion() {
            return AppConstants.getConfigVersion();
        }

        public final String getLandingUrl() {
            return AppConstants.getLandingUrl();
        }

        public final String getBlankUrl() {
            return AppConstants.getBlankUrl();
        }

        public final String getAdMobAppId() {
            return AppConstants.getAdMobAppId();
        }

        private Companion() {
        }

    }
}
