/*
 * Immutable record of nine public final fields, set once by the constructor: name, description, a
 * URL and an image URL, a ResourceCategory, a version, a source URL, a checksum and an int size.
 */
package animation.keyframe;

import catalog.ResourceCategory;

public final class RemoteResource {
    public final String name;
    public final String description;
    public final String url;
    public final String imageUrl;
    public final ResourceCategory category;
    public final String version;
    public final String sourceUrl;
    public final String checksum;
    public final int size;

    public RemoteResource(String name, String description, String url, String imageUrl, ResourceCategory category, String version, String sourceUrl, String checksum, int size) {
        this.name = name;
        this.description = description;
        this.url = url;
        this.imageUrl = imageUrl;
        this.category = category;
        this.version = version;
        this.sourceUrl = sourceUrl;
        this.checksum = checksum;
        this.size = size;
    }
}
