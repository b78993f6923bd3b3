/*
 * Holds the navigation argument for the edit-background screen. fromBundle reads the required,
 * non-null editFilePath string into the values map, and the getter, equality, hashing and text
 * form all read it back from that map.
 */
package editbackground;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EditBackgroundFragmentArgs implements NavArgs {

  /**
   * Keyed by argument name; fromBundle stores only editFilePath.
   */
  public final HashMap values = new HashMap();

  @SuppressWarnings("unchecked")
  public static EditBackgroundFragmentArgs fromBundle(Bundle bundle) {
    EditBackgroundFragmentArgs __result = new EditBackgroundFragmentArgs();
    bundle.setClassLoader(EditBackgroundFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("editFilePath")) {
      String editFilePath;
      editFilePath = bundle.getString("editFilePath");
      // A key present with a null value is rejected just like a missing key, both with
      // IllegalArgumentException.
      if (editFilePath == null) {
        throw new IllegalArgumentException("Argument \"editFilePath\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("editFilePath", editFilePath);
    } else {
      throw new IllegalArgumentException("Required argument \"editFilePath\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getEditFilePath() {
    return (String) values.get("editFilePath");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || EditBackgroundFragmentArgs.class != object.getClass()) {
        return false;
    }
    EditBackgroundFragmentArgs that = (EditBackgroundFragmentArgs) object;
    // Two instances created with new and never filled both lack the key and therefore compare
    // equal.
    if (values.containsKey("editFilePath") != that.values.containsKey("editFilePath")) {
      return false;
    }
    if (getEditFilePath() != null ? !getEditFilePath().equals(that.getEditFilePath()) : that.getEditFilePath() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A missing path hashes as 0, so the result is 31 * 1 + 0 = 31.
    result = 31 * result + (getEditFilePath() != null ? getEditFilePath().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EditBackgroundFragmentArgs{" +
        "editFilePath=" + getEditFilePath() +
      "}";
  }
}
