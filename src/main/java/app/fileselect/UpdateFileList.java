/*
 * Immutable ShortCutAdapter value pairing a parent FileItem with a ScrollLocation. Either field
 * may be null, and hashCode counts a null field as 0.
 */
package app.fileselect;

import com.dorvira.example.data.FileItem;
import java.util.Objects;
import models.ScrollLocation;

public final class UpdateFileList implements ShortCutAdapter {
  public final FileItem parentFileItem;
  public final ScrollLocation scrollLocation;

  public UpdateFileList(FileItem parentFileItem, ScrollLocation scrollLocation) {
    this.parentFileItem = parentFileItem;
    this.scrollLocation = scrollLocation;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof UpdateFileList)) {
      return false;
    }
    UpdateFileList updateFileList = (UpdateFileList) obj;
    // Both fields are compared with Objects.equals, and a mismatch in either makes the
    // instances unequal.
    if (!Objects.equals(this.parentFileItem, updateFileList.parentFileItem)
        || !Objects.equals(this.scrollLocation, updateFileList.scrollLocation)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    FileItem fileItem = this.parentFileItem;
    int locationHash = 0;
    int itemHash;
    if (fileItem == null) {
      itemHash = 0;
    } else {
      itemHash = fileItem.hashCode();
    }
    // Example: an item hash of 4 with a null location gives 4 * 31 + 0 = 124. Both fields null
    // give 0.
    int result = itemHash * 31;
    ScrollLocation location = this.scrollLocation;
    if (location != null) {
      locationHash = location.hashCode();
    }
    return result + locationHash;
  }

  @Override
  public final String toString() {
    // String concatenation prints a null field as the text null.
    return "UpdateFileList(parentFileItem=" + this.parentFileItem + ", scrollLocation=" + this.scrollLocation + ")";
  }
}
