/*
 * A flat form of LinesBean. It holds one point per person, and the header image sits on the point
 * itself, not on a parent entry.
 */
package com.rj.parallelworld.bean;

import java.util.List;

/**
 * The last location of each person who shares it with the caller.
 */
public class LinesBean2 {

    private List<CoordinatesBean> coordinates;

    public List<CoordinatesBean> getCoordinates() {
        return coordinates;
    }

    public static class CoordinatesBean {
        private double latitude;
        private double longitude;
        /**
         * Each point carries its own image, so drawing one needs no lookup of a parent entry.
         */
        private String headerImg;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getHeaderImg() {
            return headerImg;
        }
    }
}
