package com.welriro;

import com.welriro.model.State;

import java.util.List;

/**
 * Wrapper for the embedded state list; states may be null when the JSON omits it.
 */
public class StateResponse {
    private List<State> states;

    /**
     * Returns null, not an empty list, when the key is absent.
     */
    public List<State> getStates() { return states; }
}
