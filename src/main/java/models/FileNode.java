/*
 * A tree node pairing a source and a target FileItem, with name, prefix, suffix, flags, depth and
 * index fields and an ordered list of children.
 */
package models;

import com.dorvira.example.data.FileItem;

import java.io.File;
import java.util.ArrayList;

public final class FileNode {
	public FileItem sourceFile;
	public FileItem targetFile;

	public String name;

	/**
	 * Start as empty strings rather than null.
	 */
	public String prefix = "";
	public String suffix = "";

	public int flags;

	public int depth;
	public int index;
	/**
	 * The node's transfer state: 0 failed, 1 done, 2 cancelled, 3 skipped.
	 */
	public int childCount;

	public final ArrayList<FileNode> children = new ArrayList<>();


	public void addChild(final FileNode child) {
		this.children.add(child);
	}

	public FileNode getChild(final int index) {
		// Throws IndexOutOfBoundsException for an index outside 0 to size minus one.
		return this.children.get(index);
	}

	public FileNode() {
	}

	/**
	 * A null argument leaves that side null; the File overload wraps each non-null file in a new
	 * FileItem.
	 */
	public FileNode(FileItem sourceFile, FileItem targetFile) {
		if (sourceFile != null) {
			this.sourceFile = sourceFile;
		}
		if (targetFile != null) {
			this.targetFile = targetFile;
		}
	}

	public FileNode(final File sourceFile, final File targetFile) {
		if (sourceFile != null) {
			this.sourceFile = new FileItem(sourceFile);
		}
		if (targetFile != null) {
			this.targetFile = new FileItem(targetFile);
		}
	}
}
