/*
 * Holds a name and its string-keyed toggle map, storing both references as passed in.
 */
package com.didichuxing.apollo.sdk.model;

import com.didichuxing.apollo.sdk.IToggle;

import java.util.Map;

public class ToggleData {

    public String name;

    public Map<String, IToggle> toggles;

    public ToggleData(String name, Map<String, IToggle> toggles) {
        this.name = name;
        this.toggles = toggles;
    }

}
