// Stands in for DRouter's result (com.didi.drouter.router.Result): the answer a handler may fill.
package com.didi.drouter.router;

import java.util.HashMap;
import java.util.Map;

public class Result {
    private final Map<String, Object> extras = new HashMap<>();

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }
}
