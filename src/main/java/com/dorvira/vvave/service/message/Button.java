/*
 * One button of a push message (Params): its label, its type (1 runs an action through the
 * service, 2 opens its URL) and the action number or the URL.
 */
package com.dorvira.vvave.service.message;

import android.os.Parcel;
import android.os.Parcelable;

public class Button implements Parcelable {
	private int type;
	private int action;
	private String label;
	private String url;

	public Button(int type, int action, String label, String url) {
		this.type = type;
		this.action = action;
		this.label = label;
		this.url = url;
	}

	private Button(Parcel p) {
		this(p.readInt(), p.readInt(), p.readString(), p.readString());
	}

	public int getType() {
		return type;
	}

	public int getAction() {
		return action;
	}

	public String getLabel() {
		return label;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeInt(action);
		dest.writeString(label);
		dest.writeString(url);
	}

	public static final Parcelable.Creator<Button> CREATOR = new Parcelable.Creator<Button>() {
		public Button createFromParcel(Parcel p) {
			return new Button(p);
		}

		public Button[] newArray(int size) {
			return new Button[size];
		}
	};
}
