/*
 * Gives the main pager one fragment per position and caches it, so repeated calls for a position
 * return the same instance the pager shows. The cache is tied to the current MmApp object and is
 * emptied when that object changes, so fragments made under an earlier application are never
 * handed back.
 */
package com.sylavex.ui.fragment;

import android.os.Bundle;

import com.sylavex.app.MmApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the main screen's pages and hands back the same fragment for a position on later calls:
 * 0 and 1 the video lists of type 1 and 2, 2 the skills, 3 the hair styles.
 */
public final class PageFragmentFactory {

	private static final Map<Integer, BaseFragment> fragments = new HashMap<Integer, BaseFragment>();

	/** The application the kept fragments belong to; a new one (a new process) starts afresh. */
	private static MmApp owner;

	/**
	 * Synchronized because the map and owner are shared statics. Any position other than 0, 1 and
	 * 2, negative ones included, gets a StyleFragment cached under that key.
	 */
	public static synchronized BaseFragment create(int position) {
		if (owner != MmApp.getInstance()) {
			owner = MmApp.getInstance();
			fragments.clear();
		}
		BaseFragment fragment = fragments.get(position);
		if (fragment == null) {
			switch (position) {
			case 0:
			case 1:
				fragment = new PlayListFragment();
				Bundle arguments = new Bundle();
				// Position 0 becomes type 1 and position 1 becomes type 2.
				arguments.putInt("type", position + 1);
				fragment.setArguments(arguments);
				break;
			case 2:
				fragment = new SkillFragment();
				break;
			default:
				fragment = new StyleFragment();
				break;
			}
			fragments.put(position, fragment);
		}
		return fragment;
	}
}
