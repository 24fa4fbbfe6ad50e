/*
 * Pairs a LeftMenuFragment with one FavoriteInfo; FavoriteItemClickListener passes it to
 * EditFavoriteDialog as editListener.
 */
package app.explorer;

import com.dorvira.tortedor.data.FavoriteInfo;

public final class FavoriteHolder
{
	public final LeftMenuFragment host;
	public final FavoriteInfo favorite;

	public FavoriteHolder(LeftMenuFragment host, FavoriteInfo favorite)
	{
		this.host = host;
		this.favorite = favorite;
	}
}
