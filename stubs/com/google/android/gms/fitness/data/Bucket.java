// Stand-in for Play services Fitness' Bucket (discontinued, not served): reads return none.
package com.google.android.gms.fitness.data;

import java.util.List;

public abstract class Bucket {
    public abstract List<DataSet> getDataSets();
}
