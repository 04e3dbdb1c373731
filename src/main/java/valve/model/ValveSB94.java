/*
 * Supplies a second grid with the same five-by-five-by-seven shape as ValveSB90, built in the
 * constructor and kept in the inherited capacityTable field. As with ValveSB90, getCapacityTable
 * works only after setValveSB94 copies that reference into the base class's private lookup field.
 * The required order is construction, then setValveSB94, then reads.
 */
package valve.model;

public class ValveSB94 extends ValveBase{

    public ValveSB94() {
        // Index ranges match ValveSB90: tableIndex and rowIndex run 0 to 4, and columnIndex runs 0
        // to 6. For example, once published, getCapacityTable(4, 0, 6) returns 52.24, the last
        // entry of the fifth table's first row.
        this.capacityTable =new double[][][]{
                                { { 25.15, 29.72, 33.10, 35.67, 37.62, 40.22, 41.56 }
                                , { 34.44, 37.20, 39.33, 40.98, 42.23, 43.80, 44.43 }
                                , { 39.39, 41.33, 42.83, 43.98, 44.81, 45.74, 45.90 }
                                , { 40.36, 42.14, 43.52, 44.56, 45.30, 46.09, 46.14 }
                                , { 43.95, 45.08, 45.92, 46.50, 46.86, 47.02, 46.60 }
                                },
                                { { 20.11, 23.52, 25.93, 27.65, 28.87, 30.24, 30.61 }
                                 , { 27.39, 29.26, 30.62, 31.56, 32.18, 32.66, 32.42 }
                                 , { 31.13, 32.30, 33.11, 33.61, 33.87, 33.79, 33.14 }
                                 , { 31.85, 32.88, 33.57, 33.98, 34.16, 33.96, 33.21 }
                                 , { 34.32, 34.78, 34.99, 34.99, 34.82, 34.05, 32.86 }
                                 },
                                { { 19.72, 23.14, 25.58, 27.34, 28.61, 30.05, 30.43 }
                                 , { 25.67, 27.50, 28.82, 29.74, 30.35, 30.79, 30.47 }
                                 , { 28.04, 29.14, 29.88, 30.34, 30.55, 30.38, 29.60 }
                                 , { 28.25, 29.19, 29.82, 30.17, 30.29, 29.98, 29.10 }
                                 , { 28.06, 28.41, 28.52, 28.44, 28.18, 27.26, 25.90 }
                                 },
                                { { 26.47, 31.12, 34.49, 36.96, 38.80, 41.04, 41.96 }
                                 , { 35.90, 38.57, 40.58, 42.05, 43.10, 44.22, 44.36 }
                                 , { 40.64, 42.41, 43.72, 44.64, 45.23, 45.64, 45.26 }
                                 , { 41.53, 43.13, 44.29, 45.09, 45.58, 45.83, 45.33 }
                                 , { 44.37, 45.24, 45.80, 46.09, 46.15, 45.70, 44.65 }
                                 },
                                { { 31.18, 36.95, 41.26, 44.54, 47.08, 50.47, 52.24 }
                                 , { 41.54, 44.98, 47.68, 49.77, 51.38, 53.41, 54.23 }
                                 , { 46.17, 48.57, 50.46, 51.89, 52.95, 54.15, 54.35 }
                                 , { 46.93, 49.12, 50.84, 52.14, 53.09, 54.09, 54.16 }
                                 , { 48.42, 49.78, 50.80, 51.50, 51.94, 52.14, 51.58 }
                                  }
        };
    }

    /**
     * The private field written here belongs to this instance, so publishing one valve object
     * never changes what another object's getCapacityTable returns, even another ValveSB94.
     * Calling it again just stores the same reference once more.
     */
    public void setValveSB94(){
        setCapacityTable(this.capacityTable);
    }
}
