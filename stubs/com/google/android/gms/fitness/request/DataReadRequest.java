// Stand-in for Play services Fitness' DataReadRequest (discontinued, not served): reads give nothing, so the request keeps nothing.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {

    public static final class Builder {
        public Builder aggregate(DataType inputType, DataType outputType) {
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit timeUnit) {
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit timeUnit) {
            return this;
        }

        public DataReadRequest build() {
            return new DataReadRequest();
        }
    }
}
