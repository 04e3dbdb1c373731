/*
 * Holds a fixed grid of five tables, each five rows by seven columns, which the constructor stores
 * in the inherited capacityTable field. getCapacityTable reads a different, private base field, so
 * the grid becomes readable only after setValveSB90 hands it over. A caller must construct the
 * object, call setValveSB90, then read values.
 */
package valve.model;

public class ValveSB90 extends ValveBase{

    public ValveSB90() {
        // Valid lookups use tableIndex and rowIndex 0 to 4 and columnIndex 0 to 6, and anything
        // outside throws ArrayIndexOutOfBoundsException; for example, after publishing,
        // getCapacityTable(1, 2, 3) returns 9.13.
        this.capacityTable =new double[][][]{
                        { { 6.83, 8.08, 8.99, 9.69, 10.22, 10.93, 11.29 }
                        , { 9.36, 10.11, 10.69, 11.13, 11.47, 11.90, 12.07 }
                        , { 10.70, 11.23, 11.64, 11.95, 12.18, 12.43, 12.47 }
                        , { 10.97, 11.45, 11.82, 12.11, 12.31, 12.52, 12.54 }
                        , { 11.94, 12.25, 12.48, 12.63, 12.73, 12.78, 12.66 }
                        },
                        { { 5.46, 6.39, 7.05, 7.51, 7.84, 8.22, 8.32 }
                        , { 7.44, 7.95, 8.32, 8.57, 8.74, 8.87, 8.81 }
                        , { 8.46, 8.78, 9.00, 9.13, 9.20, 9.18, 9.00 }
                        , { 8.65, 8.93, 9.12, 9.23, 9.28, 9.23, 9.02 }
                        , { 9.33, 9.45, 9.51, 9.51, 9.46, 9.25, 8.93 }
                        },
                        { { 5.36, 6.29, 6.95, 7.43, 7.77, 8.16, 8.27 }
                        , { 6.98, 7.47, 7.83, 8.08, 8.24, 8.37, 8.28 }
                        , { 7.62, 7.92, 8.12, 8.24, 8.30, 8.25, 8.04 }
                        , { 7.67, 7.93, 8.10, 8.20, 8.23, 8.15, 7.91 }
                        , { 7.63, 7.72, 7.75, 7.73, 7.66, 7.41, 7.04 }
                        },
                        { { 7.19, 8.45, 9.37, 10.04, 10.54, 11.15, 11.40 }
                        , { 9.75, 10.48, 11.02, 11.42, 11.71, 12.01, 12.05 }
                        , { 11.04, 11.52, 11.88, 12.13, 12.29, 12.40, 12.30 }
                        , { 11.28, 11.72, 12.03, 12.25, 12.38, 12.45, 12.32 }
                        , { 12.06, 12.29, 12.44, 12.52, 12.54, 12.42, 12.13 }
                        },
                        { { 8.47, 10.04, 11.21, 12.10, 12.79, 13.71, 14.19 }
                        , { 11.29, 12.22, 12.95, 13.52, 13.96, 14.51, 14.73 }
                        , { 12.54, 13.20, 13.71, 14.10, 14.39, 14.71, 14.73 }
                        , { 12.75, 13.35, 13.81, 14.17, 14.42, 14.70, 14.71 }
                        , { 13.16, 13.53, 13.80, 13.99, 14.11, 14.17, 14.01 }
                        }
        };

    }

    /**
     * Passes the same array reference rather than a copy, so later writes to capacityTable show up
     * in lookups; until this runs, getCapacityTable has no array to index and throws
     * NullPointerException.
     */
    public void setValveSB90(){
        setCapacityTable(this.capacityTable);
    }
}
