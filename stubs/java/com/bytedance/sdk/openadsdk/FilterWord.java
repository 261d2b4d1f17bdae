/*
 * Stand-in for the Pangle (TT) ad SDK, an ad service that can't be had here: it has no ads, so a
 * load succeeds at once, a shown reward video runs straight through its callbacks, and express
 * ads are grey placeholders that render at once, letting the app's own ad code run.
 */
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

/** A reason a user can give for disliking an ad; it may hold further options. */
public class FilterWord {
    private final String name;
    private final List<FilterWord> options = new ArrayList<>();

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean hasSecondOptions() {
        return !options.isEmpty();
    }

    public List<FilterWord> getOptions() {
        return options;
    }
}
