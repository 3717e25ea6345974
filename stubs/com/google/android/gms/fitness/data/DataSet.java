// Stand-in for Play services Fitness' DataSet (discontinued, not served): reads return none.
package com.google.android.gms.fitness.data;

import java.util.List;

public abstract class DataSet {
    public abstract DataType getDataType();

    public abstract List<DataPoint> getDataPoints();
}
