// Stand-in for the Baidu navigation SDK (com.baidu.navisdk): only the members this app calls.
package com.baidu.navisdk.adapter;

import java.io.Serializable;

/**
 * A route point (longitude, latitude, name, description, coordinate system). It only holds the values.
 */
public class BNRoutePlanNode implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum CoordinateType {
        GCJ02
    }

    private final double longitude;
    private final double latitude;
    private final String name;
    private final String description;
    private final CoordinateType coordinateType;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description,
            CoordinateType coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.description = description;
        this.coordinateType = coordinateType;
    }
}
