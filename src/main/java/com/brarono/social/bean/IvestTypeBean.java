/*
 * Holds the filter choices of the investment lists as three string lists: domains, reasons and
 * phases. A list is null when its key is missing from the answer.
 */
package com.brarono.social.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Filter values of the investment lists.
 */
public class IvestTypeBean implements Serializable {
    private List<String> domain;
    private List<String> reason;
    private List<String> phase;

    public List<String> getDomain() {
        return domain;
    }

    public List<String> getReason() {
        return reason;
    }

    public List<String> getPhase() {
        return phase;
    }
}
