package com.dorvira.tortedor.data;

import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import com.dorvira.example.util.PathUtils;

import java.io.File;
import java.util.Objects;

/**
 * 즐겨찾기 목록의 한 폴더를 일컫음.
 */
public class FavoraiteInfo implements Parcelable, Comparable {

    /**
     * These folders are resolved once, when the class is loaded.
     */
    private static final File dcimDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    private static final File downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    private static final File musicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
    private long savedTime;
    protected String path;

    /* 즐겨찾기 항목의 유형
     * - 0: 기본값,
     * - 1: 디렉토리가 아닌 경로,
     * - 2: 다운로드 디렉토리,
     * - 3: 음악 디렉토리,
     * - 4: DCIM 디렉토리 */
    private int type;

    /* 즐겨찾기 항목의 이름 */
    private String name;
    /* 즐겨찾기 항목의 번호 */
    private int index;

    public FavoraiteInfo() {
    }

    /**
     * 즐겨찾기 목록의 한 파일/폴더를 일컫음.
     *
     * @param savedTime (long)     즐겨찾기 항목의 저장 시각
     * @param path      (String)   즐겨찾기 항목의 전체 경로
     * @param type      (int)      즐겨찾기 항목의 유형
     * @param name      (String)   즐겨찾기 항목의 이름
     * @param index     (int)      즐겨찾기 항목의 인덱스
     */
    public FavoraiteInfo(long savedTime, String path, int type, String name, int index) {
        this.savedTime = savedTime;
        this.path = path;
        this.type = type;
        this.name = name;
        this.index = index;
    }

    /**
     * 즐겨찾기 목록의 한 폴더를 일컫음.
     *
     * @param path (String) 즐겨찾기 항목의 전체 경로
     * @param name (String) 즐겨찾기 항목의 이름
     */
    public FavoraiteInfo(String path, String name) {
        this.path = path;
        this.name = name;
        // The type reflects the file system when the object is built and is not updated later.
        this.type = classifyPath(path);
    }

    /**
     * Returns 0 for a missing path or for a directory outside the three public folders, and 1 for
     * an existing path that is not a directory. A directory under Downloads, DCIM or Music gets 2,
     * 4 or 3. The checks run in that order and the first match wins.
     */
    public static int classifyPath(String filePath) {
        int type = 0;
        if (PathUtils.exists(filePath)) {
            if (PathUtils.isDirectory(filePath)) {
                // 다운로드 디렉토리
                if (PathUtils.isSubPath(downloadsDirectory.getAbsolutePath(), filePath)) {
                    type = 2;
                } else if (PathUtils.isSubPath(dcimDirectory.getAbsolutePath(), filePath)) {
                    type = 4;
                } else if (PathUtils.isSubPath(musicDirectory.getAbsolutePath(), filePath)) {
                    type = 3;
                }
            } else {
                type = 1;
            }
        }

        return type;
    }

    /**
     * Fields are read in the same order writeToParcel writes them. savedTime is not in the parcel,
     * so it stays 0 on an object rebuilt here.
     */
    public FavoraiteInfo(Parcel in) {
        this.path = in.readString();
        this.type = in.readInt();
        this.name = in.readString();
        this.index = in.readInt();
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return this.path;
    }

    public String getName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    // 유형이 1이 아니면 true.
    public boolean isKnownType() {
        // Type 0, which includes a path that did not exist, also counts as known.
        return this.type != 1;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;

        // Only savedTime and path decide equality; name, type and index are ignored.
        if (this.savedTime != ((FavoraiteInfo) obj).getSavedTime())
            return false;
        if (!Objects.equals(path, ((FavoraiteInfo) obj).getPath()))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor, or fields will be read back into
        // the wrong members.
        dest.writeString(this.path);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeInt(this.index);
    }

    @Override
    public String toString() {
        return this.name;
    }

    public int getIndex() {
        return this.index;
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public FavoraiteInfo createFromParcel(Parcel in) {
            return new FavoraiteInfo(in);
        }

        public FavoraiteInfo[] newArray(int size) {
            return new FavoraiteInfo[size];
        }
    };

    public long getSavedTime() {
        return this.savedTime;
    }

    @Override
    public int compareTo(Object second) {
        int result = 0;

        if (second instanceof FavoraiteInfo) {
            FavoraiteInfo sInfo = (FavoraiteInfo) second;
            // Orders by savedTime, oldest first. An argument that is not a FavoraiteInfo compares
            // as equal.
            result = Long.compare(this.savedTime, sInfo.getSavedTime());
        }

        return result;
    }

}
