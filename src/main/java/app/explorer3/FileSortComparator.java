/*
 * Orders FileItem entries by the key in sortKey: 0 sorts by name in natural order, 1 by size, 2 by
 * lastModified, and any other value by parent path ignoring case, then by name. Every key puts
 * directories before files. Descending order negates the result after that rule, so it also puts
 * files first, while ".." stays first either way.
 */
package app.explorer3;

import com.dorvira.example.data.FileItem;

import app.util3.NaturalOrder;

import java.util.Comparator;

public final class FileSortComparator implements Comparator {
	public final int sortKey;
	public final boolean ascending;

	public FileSortComparator(boolean ascending, int sortKey) {
		this.sortKey = sortKey;
		this.ascending = ascending;
	}

	@Override
	public int compare(Object object1, Object object2) {
		int rtn = -1;

		// the ".." entry always comes first, regardless of the sort direction
		switch ( sortKey ) {
		case 0:
			FileItem source0 = (FileItem) object1;
			FileItem target0 = (FileItem) object2;

			if ( source0.isDotDot() )
				rtn = -1;
			else
			if ( target0.isDotDot() )
				rtn = 1;
			else
			{
				if ( source0.isDirectory() != target0.isDirectory() )
					rtn = source0.isDirectory() ? -1 : 1;
				else
					rtn = NaturalOrder.compareNatural(source0.getName(),
							target0.getName());

				if ( !ascending ) rtn = -rtn;
			}
			break;
		case 1:
			FileItem source1 = (FileItem) object1;
			FileItem target1 = (FileItem) object2;

			if ( source1.isDotDot() )
				rtn = -1;
			else
			if ( target1.isDotDot() )
				rtn = 1;
			else
			{
				// For size, equal sizes fall back to name order; otherwise rtn keeps its starting
				// -1 unless the first item is larger. So 10 bytes against 20 gives -1, and the
				// smaller item comes first when ascending.
				if ( source1.isDirectory() != target1.isDirectory() )
					rtn = source1.isDirectory() ? -1 : 1;
				else
				if ( source1.getSize() == target1.getSize() )
					rtn = NaturalOrder.compareNatural(source1.getName(),
							target1.getName());
				else
				if ( source1.getSize() > target1.getSize() )
					rtn = 1;

				if ( !ascending ) rtn = -rtn;
			}
			break;
		case 2:
			FileItem source2 = (FileItem) object1;
			FileItem target2 = (FileItem) object2;

			if ( source2.isDotDot() )
				rtn = -1;
			else
			if ( target2.isDotDot() )
				rtn = 1;
			else
			{
				// For dates, equal times compare as 0, with no name tie-break.
				if ( source2.isDirectory() != target2.isDirectory() )
					rtn = source2.isDirectory() ? -1 : 1;
				else
				if ( source2.lastModified == target2.lastModified )
					rtn = 0;
				else
				if ( source2.lastModified > target2.lastModified )
					rtn = 1;

				if ( !ascending ) rtn = -rtn;
			}
			break;
		default:
			FileItem source3 = (FileItem) object1;
			FileItem target3 = (FileItem) object2;

			if ( source3.isDotDot() )
				rtn = -1;
			else
			if ( target3.isDotDot() )
				rtn = 1;
			else
			{
				if ( source3.isDirectory() != target3.isDirectory() )
					rtn = source3.isDirectory() ? -1 : 1;
				else
				{
					// Grouping by folder first keeps entries from different parents from being
					// interleaved.
					rtn = source3.getParentPath().compareToIgnoreCase(target3.getParentPath());
					if ( rtn == 0 )
						rtn = NaturalOrder.compareNatural(source3.getName(),
								target3.getName());
				}

				if ( !ascending ) rtn = -rtn;
			}
			break;
		}

		return rtn;
	}
}
