/*
 * Orders FileItem entries for a listing by one of four modes: 0 by name, 1 by size, 2 by
 * modification time, and any other value by extension. Every mode puts a parent entry first, then
 * directories before files, then uses its own key. The ascending flag negates the result after the
 * directory rule is applied, so in descending order files come before directories. The parent
 * entry is returned before that negation and stays on top in both directions.
 */
package app.files;

import com.dorvira.example.data.FileItem;

import java.util.Comparator;

import app.util3.NaturalOrder;

/**
 * This is a raw Comparator, so callers must pass FileItem objects or the casts throw
 * ClassCastException.
 */
public final class FileItemComparator implements Comparator {
	public final int mode;
	public final boolean ascending;
	public FileItemComparator(boolean ascending, int mode) {
		this.mode = mode;
		this.ascending = ascending;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		int result;

		switch (this.mode) {
			case 0: {
				FileItem item1 = (FileItem)o1;
				FileItem item2 = (FileItem)o2;
				// This returns before the ascending flip, so the parent entry leads in both
				// directions.
				if (item1.isParentEntry()) {
					return -1;
				}
				else {
					if (item2.isParentEntry()) {
						return 1;
					}

					// This sign is negated later when descending, which sends directories after
					// files.
					if (item1.isDirectory() != item2.isDirectory()) {
						result = item1.isDirectory() ? -1 : 1;
					}
					else {
						result = NaturalOrder.compareNatural(item1.getName(), item2.getName());
					}
					return (this.ascending ? result : -result);
				}
			}
			case 1: {
				FileItem item1 = (FileItem)o1;
				FileItem item2 = (FileItem)o2;
				if (item1.isParentEntry()) {
					return -1;
				}
				else if (item2.isParentEntry()) {
					return 1;
				}
				else {
					if (item1.isDirectory() != item2.isDirectory()) {
						result = item1.isDirectory() ? -1 : 1;
					}
					else {
						long size1 = item1.getSize();
						long size2 = item2.getSize();
						// Equal sizes fall back to name collation; sizes 10 and 20 give -1, or 1
						// when descending.
						result = size1 == size2 ? NaturalOrder.compareNatural(item1.getName(), item2.getName()) : (size1 > size2 ? 1 : -1);
					}
					return (this.ascending ? result : -result);
				}
			}
			case 2: {
				FileItem item1 = (FileItem)o1;
				FileItem item2 = (FileItem)o2;
				if (item1.isParentEntry()) {
					return -1;
				}
				else if (item2.isParentEntry()) {
					return 1;
				}
				else {
					if (item1.isDirectory() != item2.isDirectory()) {
						result = item1.isDirectory() ? -1 : 1;
					}
					else {
						long lastModified1 = item1.lastModified;
						long lastModified2 = item2.lastModified;
						// Equal timestamps compare as 0, with no name tiebreak.
						result = lastModified1 == lastModified2 ? 0 : (lastModified1 > lastModified2 ? 1 : -1);
					}
					return (this.ascending ? result : -result);
				}
			}
		}

		// Mode values outside 0–2 fall through to ordering by extension.
		FileItem item1 = (FileItem)o1;
		FileItem item2 = (FileItem)o2;
		if (item1.isParentEntry()) {
			return -1;
		}
		else if (item2.isParentEntry()) {
			return 1;
		}
		else {
			if (item1.isDirectory() != item2.isDirectory()) {
				result = item1.isDirectory() ? -1 : 1;
			} 
			else {
				// The extension comparison ignores case, so "A.TXT" and "b.txt" tie here and are
				// then ordered by name.
				result = item1.getExtension().compareToIgnoreCase(item2.getExtension());
				
				if (result == 0) {
					result = NaturalOrder.compareNatural(item1.getName(), item2.getName());
				}
			}
			return (this.ascending ? result : -result);
		}
	}
}
