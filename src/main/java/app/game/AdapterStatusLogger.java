/*
 * Logs the result of ad SDK initialization: when the SDK reports completion, each mediation
 * adapter in the status map gets one debug line under the tag MyApp with its name, description and
 * latency. The mode given at construction decides whether anything is logged, and 0 turns the
 * listener into a no-op.
 */
package app.game;

import android.util.Log;

import java.util.Iterator;
import java.util.Map;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdapterStatusLogger implements OnInitializationCompleteListener {
   public final int mode;

   public AdapterStatusLogger(int mode) {
      this.mode = mode;
   }

   @Override
   public final void onInitializationComplete(InitializationStatus status) {
      // Mode 0 returns at once; every other value falls through to the logging loop.
      switch (mode) {
         case 0:
            return;
         default:
            Map statusMap = status.getAdapterStatusMap();
            Iterator iterator = statusMap.keySet().iterator();

            while (iterator.hasNext()) {
               Object[] args = new Object[3];
               // The key from the iterator is stored in args[0] and used for the lookup in the
               // same expression, so the name and its status always come from the same map entry.
               AdapterStatus adapterStatus = (AdapterStatus) statusMap.get(args[0] = (String) iterator.next());
               args[1] = adapterStatus.getDescription();
               args[2] = adapterStatus.getLatency();
               // %d needs adapterStatus.getLatency() to return an integer type; any other type
               // throws IllegalFormatConversionException here.
               Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", args));
            }
      }
   }
}
