package app.game;

import events.EventData;
import events.EventListener;

/**
 * The constructor argument is ignored, and every event is dropped.
 */
public final class EmptyListener implements EventListener {
    public EmptyListener(int i) {
    }

    @Override // events.EventListener
    public final void onEvent(EventData eventData) {
    }
}
