package rendatia.com.trueallowance.data.bus.event;

import java.util.HashMap;

/**
 * Copies the caller's map into its own HashMap at construction; getParams hands out that inner
 * map, not a copy.
 */
public class ParamsEvent {

    public ParamsEvent(HashMap<String, Object> params) {
        this.params.putAll(params);
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    private final HashMap<String, Object> params = new HashMap<>();
}
