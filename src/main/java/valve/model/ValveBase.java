package valve.model;

public class ValveBase {

    private double[][][] CapacitiyTable;

    // Filled by each valve's constructor; only used for lookups once passed to setCapacityTable
    double[][][] capacityTable;

    /**
     * Throws NullPointerException until a subclass setter has passed its table in; indices are
     * [table][row][column].
     */
    public double getCapacityTable(int tableIndex,int rowIndex,int columnIndex){return this.CapacitiyTable[tableIndex][rowIndex][columnIndex];}

    void setCapacityTable(double[][][] _CapacityTable){this.CapacitiyTable=_CapacityTable;}

}
