/*
 * Pager adapter that turns each album into one tab, in list order, with the album's name as its
 * title and a MediaGridFragment built through start() as its page.
 */
package ad.flow.card;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import app.book.section.Collection2;
import app.book.section.Media;

public final class PreviewPagerAdapter extends FragmentPagerAdapter {
    public final List<Collection2<? extends Media>> items;

    public PreviewPagerAdapter(List<? extends Collection2<? extends Media>> list, FragmentManager manager) {
        super(manager);
        this.items = (List<Collection2<? extends Media>>) (List) list;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new grid fragment for the album; FragmentPagerAdapter keeps it afterwards, so
        // this is not called again on every swipe.
        return PreviewFragment.MediaGridFragment.Companion.start(this.items.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.items.get(position).getName();
    }
}
