package app.game;

import android.util.Log;

import java.util.Iterator;
import java.util.Map;

import events.EventData;
import events.EventListener;

public final class AdapterStatusLogger implements EventListener {
   public final int mode;

   public AdapterStatusLogger(int mode) {
      this.mode = mode;
   }

   /**
    * Mode 0 ignores the status; other modes log one line per adapter name.
    */
   @Override
   public final void onEvent(EventData status) {
      switch (mode) {
         case 0:
            return;
         default:
            Map statusMap = status.d();
            Iterator iterator = statusMap.keySet().iterator();

            while (iterator.hasNext()) {
               Object[] args = new Object[3];
               k2.a_2 adapterStatus = (k2.a_2) statusMap.get(args[0] = (String) iterator.next());
               args[1] = adapterStatus.getDescription();
               args[2] = adapterStatus.a();
               // %d needs adapterStatus.a() to return an integer type; any other type throws
               // IllegalFormatConversionException here.
               Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", args));
            }
      }
   }
}
