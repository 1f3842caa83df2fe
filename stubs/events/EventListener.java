// Stand-in for the Google Mobile Ads initialization-complete listener.
package events;

public interface EventListener {
    void onEvent(EventData eventData);
}
