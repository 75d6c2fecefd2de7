/*
 * Fragment pager adapter backed by a cursor with an _id column: the item count and pages come from
 * the cursor rows, and subclasses build each page in newFragment. instantiateItem records each
 * created page object against its row id in itemPositions, and destroyItem removes it.
 * getItemPosition maps that id through positionMap, so the pager can move or drop pages when the
 * data changes.
 */
package com.mivorio.dev231870.app233081;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

public abstract class CursorPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Maps each live page object to its row id. positionMap is not set in this class, and while it
	 * is null getItemPosition reports POSITION_NONE for every page.
	 */
	protected HashMap<Object, Integer> itemPositions = new HashMap<Object, Integer>();
	protected Cursor cursor;
	protected int idColumn;
	protected boolean cursorValid;
	protected Context context;
	protected SparseIntArray positionMap;

	public CursorPagerAdapter(final Context context,
			final FragmentManager fm, final Cursor c) {
		super(fm);
		final boolean cursorPresent = c != null;
		this.cursor = c;
		this.cursorValid = cursorPresent;
		this.context = context;
		// Throws IllegalArgumentException if the cursor has no _id column. A value of -1 marks the
		// column as absent when there is no cursor.
		this.idColumn = cursorPresent ? c.getColumnIndexOrThrow("_id") : -1;
	}

	@Override
	public int getCount() {
		return cursorValid ? cursor.getCount() : 0;
	}

	@Override
	public Fragment getItem(final int position) {
		Fragment result = null;
		if (cursorValid) {
			// The cursor is positioned first so that newFragment reads the row for this page.
			cursor.moveToPosition(position);
			result = newFragment(cursor);
		}
		return result;
	}

	public abstract Fragment newFragment(Cursor cursor);

	@Override
	public void destroyItem(final ViewGroup container, final int position,
			final Object object) {
		// forget the item's id once it has been destroyed
		itemPositions.remove(object);

		super.destroyItem(container, position, object);
	}

	@Override
	public long getItemId(final int position) {
		if (cursorValid && cursor.moveToPosition(position)) {
			// The row id becomes the item id, so FragmentPagerAdapter tags and reuses fragments by
			// id instead of by position.
			return cursor.getInt(idColumn);
		}

		return super.getItemId(position);
	}

	@Override
	public int getItemPosition(final Object object) {
		final Integer itemIdInteger = itemPositions.get(object);
		int currentPosition = POSITION_NONE;

		if (itemIdInteger != null) {
			final int itemId = itemIdInteger.intValue();

			// only return the item's position
			// if a position map is present
			if (positionMap != null) {
				// Example: a page with row id 42 that positionMap maps to 3 reports 3. An id
				// missing from the map reports POSITION_NONE, and the pager then removes that
				// page.
				currentPosition = positionMap.get(itemId, POSITION_NONE);
			}
		}

		return currentPosition;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		if (!cursorValid) {
			// Without a cursor getCount is 0, so the pager should not ask for pages at all.
			throw new IllegalStateException(
					"this should only be called when the cursor is valid");
		}
		if (!cursor.moveToPosition(position)) {
			throw new IllegalStateException("couldn't move cursor to position "
					+ position);
		}

		// remember the item ID of the created item
		// so that getItemPosition() can look up where it moved to.
		final int itemId = cursor.getInt(idColumn);

		final Object createdObject = super
				.instantiateItem(container, position);
		itemPositions.put(createdObject, itemId);

		return createdObject;
	}
}
