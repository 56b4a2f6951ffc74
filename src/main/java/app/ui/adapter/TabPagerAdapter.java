/*
 * Provides a ViewPager with pages from a list of PageFragment through FragmentStatePagerAdapter.
 * It also forwards offset, selection and listener updates to the page at a position. A null list
 * counts as zero pages.
 */
package app.ui.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import component.PageHost;

import kotlin.jvm.internal.Intrinsics;

public final class TabPagerAdapter extends FragmentStatePagerAdapter {

	public ArrayList<PageFragment> pages;

	public TabPagerAdapter(
		final ArrayList<PageFragment> pages,
		final FragmentManager manager
	) {
		super(manager);
		this.pages = pages;
	}

	@Override
	public int getCount() {
		if (pages == null) {
			return 0;
		}
		Intrinsics.checkNotNull(pages);
		return pages.isEmpty() ? 0 : pages.size();
	}

	@Override
	public Fragment getItem(final int position) {
		final PageFragment item;
		if (pages == null) {
			item = null;
		} else {
			item = pages.get(position);
		}
		// With a null list this throws rather than return null, so the pager must not ask for
		// items before a list is set.
		Intrinsics.checkNotNull(item);
		return item;
	}

	// Saved pager state is ignored
	@Override
	public void restoreState(final Parcelable state, final ClassLoader loader) {
	}

	public final void updatePageOffset(
		final int position,
		final int left,
		final int validation
	) {
		if (pages != null) {
			// A position outside the list makes get throw; only a null entry at a valid position
			// is skipped.
			final PageFragment item = pages.get(position);
			if (item != null) {
				item.updateOffset(left, validation);
			}
		}
	}

	public final void setPageSelected(
		final int position,
		final boolean selected
	) {
		if (pages != null) {
			final PageFragment item = pages.get(position);
			if (item != null) {
				item.setSelected(selected);
			}
		}
	}

	public final void setPageListener(
		final int position,
		final PageHost.Listener listener
	) {
		if (pages != null) {
			final PageFragment item = pages.get(position);
			if (item != null) {
				item.setListener(listener);
			}
		}
	}
}
