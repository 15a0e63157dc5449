// Stand-in for the Facebook SDK (a social service, not rebuilt here): the photos to share.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public class SharePhotoContent {

	private final List<SharePhoto> photos = new ArrayList<SharePhoto>();

	public List<SharePhoto> getPhotos() {
		return photos;
	}

	public static class Builder {

		private final SharePhotoContent content = new SharePhotoContent();

		public Builder addPhoto(SharePhoto photo) {
			content.photos.add(photo);
			return this;
		}

		public SharePhotoContent build() {
			// Returns the same object; the SDK builds a new one.
			return content;
		}
	}
}
