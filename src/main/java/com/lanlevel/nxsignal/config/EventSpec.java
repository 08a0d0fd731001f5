/*
 * Holds an event's name and priority with its column names and a map from name to ColumnSpec. The
 * list and map are stored as passed rather than copied, and eventName has no getter.
 */
package com.lanlevel.nxsignal.config;

import java.util.List;
import java.util.Map;

public class EventSpec {
    private String eventName;
    private int priority;
    private List<String> eventColumnList;
    private Map<String, ColumnSpec> columnSpecMap;

    public EventSpec(String eventName, int priority, List<String> eventColumnList, Map<String, ColumnSpec> columnSpecMap) {
        this.priority = priority;
        this.eventColumnList = eventColumnList;
        this.eventName = eventName;
        this.columnSpecMap = columnSpecMap;
    }

    public int getPriority() {
        return priority;
    }

    public List<String> getEventColumnList() {
        return eventColumnList;
    }

    public Map<String, ColumnSpec> getColumnSpecMap() {
        return columnSpecMap;
    }
}
