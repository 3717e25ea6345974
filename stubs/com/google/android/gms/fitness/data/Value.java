// Stand-in for Play services Fitness' Value (discontinued, not served): reads return none.
package com.google.android.gms.fitness.data;

public abstract class Value {
    public abstract int asInt();
}
