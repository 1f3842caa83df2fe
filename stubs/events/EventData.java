// Stand-in for the Google Mobile Ads initialization status: the adapter statuses by name.
package events;

import java.util.Map;

public class EventData {
    private final Map<String, k2.a_2> adapterStatusMap;

    public EventData(Map<String, k2.a_2> adapterStatusMap) {
        this.adapterStatusMap = adapterStatusMap;
    }

    public Map<String, k2.a_2> d() {
        return adapterStatusMap;
    }
}
