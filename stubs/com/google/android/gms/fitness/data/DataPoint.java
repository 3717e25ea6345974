// Stand-in for Play services Fitness' DataPoint (discontinued, not served): reads return none.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public abstract class DataPoint {
    public abstract DataType getDataType();

    public abstract long getStartTime(TimeUnit timeUnit);

    public abstract long getEndTime(TimeUnit timeUnit);

    public abstract Value getValue(Field field);
}
