/*
 * A nested response. Each person carries one header image and a list of points, and each point is
 * a latitude and longitude pair.
 */
package com.rj.parallelworld.bean;

import java.util.List;

/**
 * Trajectories shared with the caller: one entry per person, points oldest first.
 */
public class LinesBean {

    /**
     * Nothing here sets this field, so it stays null unless the response fills it; check it before
     * iterating.
     */
    private List<CoordinateInfoBean> coordinateInfo;

    public List<CoordinateInfoBean> getCoordinateInfo() {
        return coordinateInfo;
    }

    public static class CoordinateInfoBean {
        private String headerImg;
        private List<CoordinatesBean> coordinates;

        public String getHeaderImg() {
            return headerImg;
        }

        public List<CoordinatesBean> getCoordinates() {
            return coordinates;
        }

        public static class CoordinatesBean {
            /**
             * Missing coordinates read as 0.0, which cannot be told apart from a real point at 0,
             * 0.
             */
            private double latitude;
            private double longitude;

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }
        }
    }
}
