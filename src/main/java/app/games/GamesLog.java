/*
 * Static logging helpers for the Play Games code.
 */
package app.games;

import common.TagLogger;

public abstract class GamesLog {
   private static final TagLogger logger = new TagLogger("Games");

   public static void logVerbose(String tag, String message) {
      logger.verbose(formatTag(tag), message);
   }

   public static void logDebug(String tag, String message) {
      logger.debug(formatTag(tag), message);
   }

   public static void logError(String tag, String message, Throwable error) {
      logger.error(formatTag(tag), message, error);
   }

   /**
    * Prefixes the caller's tag, so "Auth" becomes "PlayGamesServices[Auth]", before it goes to the
    * shared TagLogger created with "Games".
    */
   private static String formatTag(String tag) {
      return String.format("%s[%s]", "PlayGamesServices", tag);
   }
}
