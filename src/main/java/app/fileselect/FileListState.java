/*
 * Immutable snapshot of the file list screen. It holds an entity list, a view mode, a parent
 * FileItem, two optional native ads, flags for sticky ad visibility, paid status and ad loading,
 * and a request id. New states come from copy$default, which keeps chosen fields from an existing
 * state. shouldRequestAd derives from the paid flag whether an ad request is due. Equality and
 * hashing cover every field, so any change, including a new listRequestId alone, yields a state
 * that compares unequal.
 */
package app.fileselect;

import ad.data.NativeAd;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.example.data.FileItem;
import models.ThumbnailSize;
import app.ads.AdPrefs;

import java.util.List;
import java.util.Objects;

public final class FileListState {
  /**
   * The element type is open, so the list may hold items other than FileItem. hashCode requires it
   * to be non-null.
   */
  public final List<? extends Object> entityList;
  public final ThumbnailSize viewMode;
  public final FileItem parentFileItem;
  public final NativeAd fileNativeAd;
  public final NativeAd stickyNativeAd;
  public final boolean isStickyNativeAdVisible;
  public final boolean isPaidUser;
  public final boolean isNativeAdLoading;
  /**
   * Takes part in equals and hashCode, so two states with identical content but different ids
   * never compare equal.
   */
  public final int listRequestId;

  public FileListState(
      List<? extends Object> entityList,
      ThumbnailSize viewMode,
      FileItem parentFileItem,
      NativeAd fileNativeAd,
      NativeAd stickyNativeAd,
      boolean isStickyNativeAdVisible,
      boolean isPaidUser,
      boolean isNativeAdLoading,
      int listRequestId) {
    this.entityList = entityList;
    this.viewMode = viewMode;
    this.parentFileItem = parentFileItem;
    this.fileNativeAd = fileNativeAd;
    this.stickyNativeAd = stickyNativeAd;
    this.isStickyNativeAdVisible = isStickyNativeAdVisible;
    this.isPaidUser = isPaidUser;
    this.isNativeAdLoading = isNativeAdLoading;
    this.listRequestId = listRequestId;
  }

  // Each set bit of mask keeps the current state's value for the matching field.
  public static FileListState copy$default(
      FileListState fileListState,
      List entityList,
      ThumbnailSize viewMode,
      FileItem parentFileItem,
      NativeAd fileNativeAd,
      NativeAd stickyNativeAd,
      boolean isStickyNativeAdVisible,
      boolean isPaidUser,
      boolean isNativeAdLoading,
      int listRequestId,
      int mask) {
    // Each local takes either the source state's field or the matching argument. One mask bit
    // decides each, in declaration order from bit 0 (1) to bit 8 (256).
    List newEntityList;
    ThumbnailSize newViewMode;
    FileItem newParentFileItem;
    NativeAd newFileNativeAd;
    NativeAd newStickyNativeAd;
    boolean newStickyVisible;
    boolean newPaidUser;
    boolean newNativeAdLoading;
    int newListRequestId;
    // Example: mask 257 (1 + 256) keeps the current entityList and listRequestId and takes the
    // other seven values from the arguments. Mask 0 uses every argument.
    if ((mask & 1) != 0) {
      newEntityList = fileListState.entityList;
    } else {
      newEntityList = entityList;
    }
    if ((mask & 2) != 0) {
      newViewMode = fileListState.viewMode;
    } else {
      newViewMode = viewMode;
    }
    if ((mask & 4) != 0) {
      newParentFileItem = fileListState.parentFileItem;
    } else {
      newParentFileItem = parentFileItem;
    }
    if ((mask & 8) != 0) {
      newFileNativeAd = fileListState.fileNativeAd;
    } else {
      newFileNativeAd = fileNativeAd;
    }
    if ((mask & 16) != 0) {
      newStickyNativeAd = fileListState.stickyNativeAd;
    } else {
      newStickyNativeAd = stickyNativeAd;
    }
    if ((mask & 32) != 0) {
      newStickyVisible = fileListState.isStickyNativeAdVisible;
    } else {
      newStickyVisible = isStickyNativeAdVisible;
    }
    if ((mask & 64) != 0) {
      newPaidUser = fileListState.isPaidUser;
    } else {
      newPaidUser = isPaidUser;
    }
    if ((mask & 128) != 0) {
      newNativeAdLoading = fileListState.isNativeAdLoading;
    } else {
      newNativeAdLoading = isNativeAdLoading;
    }
    if ((mask & 256) != 0) {
      newListRequestId = fileListState.listRequestId;
    } else {
      newListRequestId = listRequestId;
    }
    // The source state is never changed; a fresh instance is always returned.
    return new FileListState(
        newEntityList,
        newViewMode,
        newParentFileItem,
        newFileNativeAd,
        newStickyNativeAd,
        newStickyVisible,
        newPaidUser,
        newNativeAdLoading,
        newListRequestId);
  }

  public final boolean shouldRequestAd() {
    // True only for non-paid users while FlowUtils.isReady on TorteDorAndroid.INSTANCE is false, so a
    // paid user never gets an ad request.
    return !this.isPaidUser && !AdPrefs.isAdRemoved(TorteDorAndroid.INSTANCE);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof FileListState)) {
      return false;
    }
    FileListState fileListState = (FileListState) obj;
    // viewMode is compared by reference. The list, parent item and both ads go through
    // Objects.equals, and the flags and id are compared by value.
    if (!Objects.equals(this.entityList, fileListState.entityList)
        || this.viewMode != fileListState.viewMode
        || !Objects.equals(this.parentFileItem, fileListState.parentFileItem)
        || !Objects.equals(this.fileNativeAd, fileListState.fileNativeAd)
        || !Objects.equals(this.stickyNativeAd, fileListState.stickyNativeAd)
        || this.isStickyNativeAdVisible != fileListState.isStickyNativeAdVisible
        || this.isPaidUser != fileListState.isPaidUser
        || this.isNativeAdLoading != fileListState.isNativeAdLoading
        || this.listRequestId != fileListState.listRequestId) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The hash is built in field order, multiplying by 31 before each new field. viewMode and
    // entityList must be non-null, while the three nullable fields count as 0.
    int hashCode = (this.viewMode.hashCode() + (this.entityList.hashCode() * 31)) * 31;
    FileItem fileItem = this.parentFileItem;
    int parentHash;
    if (fileItem == null) {
      parentHash = 0;
    } else {
      parentHash = fileItem.hashCode();
    }
    int withParent = (hashCode + parentHash) * 31;
    NativeAd nativeAd = this.fileNativeAd;
    int fileAdHash;
    if (nativeAd == null) {
      fileAdHash = 0;
    } else {
      fileAdHash = nativeAd.hashCode();
    }
    int withFileAd = (withParent + fileAdHash) * 31;
    NativeAd stickyAd = this.stickyNativeAd;
    int stickyAdHash;
    if (stickyAd == null) {
      stickyAdHash = 0;
    } else {
      stickyAdHash = stickyAd.hashCode();
    }
    // The three flags are folded in order (sticky visible, paid, loading), each added and then
    // multiplied by 31. listRequestId is added last with no further multiply.
    int combined = (((((withFileAd + stickyAdHash) * 31 + Boolean.hashCode(this.isStickyNativeAdVisible)) * 31
        + Boolean.hashCode(this.isPaidUser)) * 31) + Boolean.hashCode(this.isNativeAdLoading)) * 31;
    return Integer.hashCode(this.listRequestId) + combined;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("FileListState(entityList=");
    builder.append(this.entityList);
    builder.append(", viewMode=");
    builder.append(this.viewMode);
    builder.append(", parentFileItem=");
    builder.append(this.parentFileItem);
    builder.append(", fileNativeAd=");
    builder.append(this.fileNativeAd);
    builder.append(", stickyNativeAd=");
    builder.append(this.stickyNativeAd);
    builder.append(", isStickyNativeAdVisible=");
    builder.append(this.isStickyNativeAdVisible);
    builder.append(", isPaidUser=");
    builder.append(this.isPaidUser);
    builder.append(", isNativeAdLoading=");
    builder.append(this.isNativeAdLoading);
    builder.append(", listRequestId=");
    builder.append(this.listRequestId);
    return builder.append(")").toString();
  }
}
