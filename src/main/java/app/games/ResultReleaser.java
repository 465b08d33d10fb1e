/*
 * Holds a pending result in an AtomicReference and hands whatever it currently holds to
 * Releasables.release.
 */
package app.games;

import java.util.concurrent.atomic.AtomicReference;

import util.Releasables;

public abstract class ResultReleaser {
   private final AtomicReference pendingResult = new AtomicReference();

   public final void releaseResult() {
      Releasables.release(this.pendingResult.get());
   }
}
