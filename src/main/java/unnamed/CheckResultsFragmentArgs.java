/*
 * Holds the single navigation argument of a results screen, a JSON string, and rebuilds it from a
 * Bundle. A missing key or a null value is rejected with IllegalArgumentException. Equality,
 * hashing and toString depend only on that string.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class CheckResultsFragmentArgs implements NavArgs {
  public final String checkResultJson;

  public CheckResultsFragmentArgs(String checkResultJson) {
    this.checkResultJson = checkResultJson;
  }

  public static CheckResultsFragmentArgs fromBundle(Bundle bundle) {
    Intrinsics.checkNotNullParameter(bundle, "bundle");
    // Sets this class's loader on the Bundle before any value is read from it.
    bundle.setClassLoader(CheckResultsFragmentArgs.class.getClassLoader());
    if (!bundle.containsKey("checkResultJson")) {
      throw new IllegalArgumentException("Required argument \"checkResultJson\" is missing and does not have an android:defaultValue");
    } else {
      String checkResultJson;
      // A key that is present with a null value passes containsKey, so null is tested separately.
      checkResultJson = bundle.getString("checkResultJson");
      if (checkResultJson == null) {
        throw new IllegalArgumentException("Argument \"checkResultJson\" is marked as non-null but was passed a null value.");
      } else {
        return new CheckResultsFragmentArgs(checkResultJson);
      }
    }
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (!(object instanceof CheckResultsFragmentArgs)) {
      return false;
    } else {
      CheckResultsFragmentArgs that = (CheckResultsFragmentArgs) object;
      if (!Intrinsics.areEqual(checkResultJson, that.checkResultJson)) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    // Needs a non-null string, which fromBundle ensures.
    return checkResultJson.hashCode();
  }

  @Override
  public String toString() {
    return "CheckResultsFragmentArgs(checkResultJson="
            + checkResultJson
            + ")";
  }
}
