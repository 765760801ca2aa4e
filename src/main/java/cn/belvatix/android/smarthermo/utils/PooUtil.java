/*
 * Maps the texture and color enums of a PooPoo record to localized display strings from the app's
 * resources, with one switch per enum.
 */
package cn.belvatix.android.smarthermo.utils;

import android.content.Context;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.be.model.bodystatus.PooPoo;

public class PooUtil {

	/**
	 * A constant with no case leaves the empty string, and a null texture throws
	 * NullPointerException at the switch.
	 */
	public static String getTextureString(Context context, PooPoo.Texture texture){
		String textureString = "";
		switch (texture){
			case WATERY:
				textureString = context.getString(R.string.record_poop_watery);
				break;
			case RUNNY:
				textureString = context.getString(R.string.record_poop_runny);
				break;
			case MUSHY:
				textureString = context.getString(R.string.record_poop_mushy);
				break;
			case SMOOTH:
				textureString = context.getString(R.string.record_poop_smooth);
				break;
			case FIRM:
				textureString = context.getString(R.string.record_poop_firm);
				break;
			case HARD:
				textureString = context.getString(R.string.record_poop_hard);
				break;
		}
		return textureString;
	}

	/**
	 * Works like getTextureString: the eight listed colors map to resource strings, any other
	 * constant returns the empty string, and null throws at the switch.
	 */
	public static String getColorString(Context context, PooPoo.Color color){
		String colorString = "";
		switch (color){
			case MUSTARD:
				colorString = context.getString(R.string.record_poop_mustard);
				break;
			case TAN:
				colorString = context.getString(R.string.record_poop_tan);
				break;
			case GREEN:
				colorString = context.getString(R.string.record_poop_green);
				break;
			case DARK_GREEN:
				colorString = context.getString(R.string.record_poop_dark_green);
				break;
			case BROWN:
				colorString = context.getString(R.string.record_poop_brown);
				break;
			case RED:
				colorString = context.getString(R.string.record_poop_red);
				break;
			case WHITE:
				colorString = context.getString(R.string.record_poop_white);
				break;
			case BLACK:
				colorString = context.getString(R.string.record_poop_black);
				break;
		}
		return colorString;
	}

}
