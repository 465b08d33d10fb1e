/*
 * Base for the Play Games clients here: each subclass passes an activity and options, and the
 * client is bound to PlayGamesApi.API with default settings.
 */
package app.games;

import android.app.Activity;

import api.ServiceApi;
import common.ClientConfig;
import playgames.PlayGamesApi;

public abstract class GamesClientBase extends ServiceApi {
   public GamesClientBase(Activity activity, PlayGamesApi.Options options) {
      super(activity, PlayGamesApi.API, options, ServiceApi.Settings.DEFAULT);
   }

   @Override
   protected final ClientConfig.Builder createClientConfigBuilder() {
      // The options are cast only when present; the builder is returned as the superclass produced
      // it.
      ClientConfig.Builder builder = super.createClientConfigBuilder();
      if (this.getApiOptions() != null) {
         PlayGamesApi.Options options = (PlayGamesApi.Options)this.getApiOptions();
         String packageName = options.packageName;
      }

      return builder;
   }
}
