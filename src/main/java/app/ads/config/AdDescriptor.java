/*
 * Holds one ad's text, links, image, AdType and a count as public final fields. All of them are
 * set once in the constructor.
 */
package app.ads.config;

import ad.result.AdType;

public final class AdDescriptor {
	public final String id;
	public final String title;
	public final String url;
	public final String imageUrl;
	public final AdType type;
	public final String label;
	public final String description;
	public final String footer;
	/**
	 * No range is enforced on count; any int, negative included, is stored as given.
	 */
	public final int count;

	public AdDescriptor(String id, String title, String url, String imageUrl, AdType type, String label,
			String description, String footer, int count) {
		this.id = id;
		this.title = title;
		this.url = url;
		this.imageUrl = imageUrl;
		this.type = type;
		this.label = label;
		this.description = description;
		this.footer = footer;
		this.count = count;
	}
}
