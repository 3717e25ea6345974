// Stand-in for Play services Fitness' DataReadResult (discontinued, not served): a successful read with no buckets and no data sets.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import java.util.Collections;
import java.util.List;

public final class DataReadResult implements Result {

    @Override
    public Status getStatus() {
        return Status.RESULT_SUCCESS;
    }

    public List<Bucket> getBuckets() {
        return Collections.emptyList();
    }

    public List<DataSet> getDataSets() {
        return Collections.emptyList();
    }
}
