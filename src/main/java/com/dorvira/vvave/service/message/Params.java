/*
 * Parcelable holder for one message's display settings: texts, type, category, layout, level and
 * option bits, plus its buttons and a list of named integer extras. MessageActivity receives it
 * inside an intent. writeToParcel and the private Parcel constructor must handle fields in the
 * same order, so a new field has to be added to both at the same position. createView picks the
 * view class from the type. The count setters allocate the arrays that the indexed setters then
 * fill.
 */
package com.dorvira.vvave.service.message;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import view.ButtonListener;
import view.DefaultMessageView;
import view.ExtendedMessageView;
import view.MessageView;

/**
 * class Params for message service
 * 
 */
public class Params implements Parcelable {

	public static MessageView createView(int id, String version, String user,
			Params params, Context context, ButtonListener listener) {
		// Type 3 selects ExtendedMessageView; any other type, including the default 0, gets
		// DefaultMessageView.
		return params.isType(3) ? 
				new ExtendedMessageView(id, version, user, params, context, listener) 
				: new DefaultMessageView(id, version, user, params, context, listener);
	}

	public Params() {
		mode = 1;
	}

	private Params(Parcel p) {
		layout = p.readInt();
		type = p.readInt();
		category = p.readInt();
		title = p.readString();
		message = p.readString();
		options = p.readInt();
		label = p.readString();
		level = p.readInt();
		detail = p.readString();
		link = p.readString();
		url = p.readString();
		mode = p.readInt();
		// The count written ahead of the buttons can differ from the array actually read; the
		// array length wins, so after unparceling buttonCount equals buttons.length. For example,
		// a count of 3 with a null array read back gives an empty array and buttonCount 0.
		int length = p.readInt();
		buttonCount = length;
		Parcelable[] buttons = p.readParcelableArray(Button.class
				.getClassLoader());
		if (buttons == null) {
			buttons = new Parcelable[0];
		}
		if (buttons.length != length) {
			length = buttons.length;
			buttonCount = length;
		}
		this.buttons = new Button[length];
		for (int i = 0; i < length; ++i) {
			this.buttons[i] = (Button) buttons[i];
		}
		int extraCount = p.readInt();
		this.extraCount = extraCount;
		// The extra arrays are in the parcel only when the count is positive, matching
		// writeToParcel. readStringArray and readIntArray fill arrays that must already have that
		// size.
		if (extraCount > 0) {
			this.extraNames = new String[extraCount];
			this.extraValues = new int[extraCount];
			p.readStringArray(this.extraNames);
			p.readIntArray(this.extraValues);
		}
	}

	private int layout;
	private int type;
	private int category;
	private String title;
	private String message;
	private int options;
	private String label;
	private int level;
	private String detail;
	private String url;
	private String link;
	private int mode;
	private int buttonCount;
	private Button[] buttons;
	private int extraCount;
	private String[] extraNames;
	private int[] extraValues;

	public String getLabel() {
		return this.label;
	}

	/**
	 * True only when every bit of the mask is set in options; with options 5, hasOption(4) is true
	 * and hasOption(6) is false.
	 */
	public boolean hasOption(int message) {
		int check = options & message;
		return check == message;
	}

	/**
	 * Replaces the button array with a new empty one, so it must come before setButton; calling it
	 * again drops buttons already set.
	 */
	public void setButtonCount(int buttonCount) {
		this.buttonCount = buttonCount;
		this.buttons = new Button[buttonCount];
	}

	public void setButton(int position, Button b) {
		this.buttons[position] = b;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setLevel(int level) {
		// Levels of 4 or more are clamped to 3, so 7 becomes 3; values below 4, including
		// negatives, are kept.
		if (level < 4) {
			this.level = level;
		} else {
			this.level = 3;
		}
	}

	public void setLayout(int layout) {
		this.layout = layout;
	}

	public void setExtra(int position, String name, int value) {
		this.extraNames[position] = name;
		this.extraValues[position] = value;
	}

	/**
	 * Like setButtonCount, this allocates fresh arrays for setExtra to fill, so it must be called
	 * first and it discards any earlier extras.
	 */
	public void setExtraCount(int extraCount) {
		this.extraCount = extraCount;
		this.extraNames = new String[extraCount];
		this.extraValues = new int[extraCount];
	}

	public void setOptions(int options) {
		this.options = options;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public boolean isCategory(int category) {
		return category == this.category;
	}

	public boolean isType(int type) {
		return type == this.type;
	}

	public int getButtonCount() {
		return buttonCount;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	public Button getButton(int position) {
		return buttons[position];
	}
	
	public String getLink() {
		return link;
	}
	
	public int getMode() {
		return mode;
	}
	
	public String getMessage() {
		return message;
	}
	
	public int getLevel() {
		return level;
	}
	
	public int getLayout() {
		return layout;
	}
	
	public String getExtraName(int position) {
		return extraNames[position];
	}
	
	public int getExtraCount() {
		return extraCount;
	}
	
	public int getExtraValue(int position) {
		return extraValues[position];
	}
	
	public String getUrl() {
		return url;
	}
	
	public String getTitle() {
		return title;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(layout);
		dest.writeInt(type);
		dest.writeInt(category);
		dest.writeString(title);
		dest.writeString(message);
		dest.writeInt(options);
		dest.writeString(label);
		dest.writeInt(level);
		dest.writeString(detail);
		dest.writeString(link);
		dest.writeString(url);
		dest.writeInt(mode);
		dest.writeInt(buttonCount);
		// buttons is null when setButtonCount was never called; the reading constructor then
		// treats the missing array as empty.
		dest.writeParcelableArray(buttons, 0);
		dest.writeInt(extraCount);
		if (extraCount > 0) {
			dest.writeStringArray(extraNames);
			dest.writeIntArray(extraValues);
		}
	}
	
	public static final Parcelable.Creator<Params> CREATOR = new Parcelable.Creator<Params>() {
		public Params createFromParcel(Parcel p) {
			return new Params(p);
		}

		public Params[] newArray(int size) {
			return new Params[size];
		}
	};

	public String getDetail() {
		return detail;
	}
	
	public int getType() {
		return type;
	}

}
