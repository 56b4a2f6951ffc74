package ad.flow.card;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import camera.gallery.model.MediaAlbum;
import camera.gallery.model.MediaItem;

public final class PreviewPagerAdapter extends FragmentPagerAdapter {
    public final List<MediaAlbum<? extends MediaItem>> items;

    public PreviewPagerAdapter(List<? extends MediaAlbum<? extends MediaItem>> list, FragmentManager manager) {
        super(manager);
        this.items = (List<MediaAlbum<? extends MediaItem>>) (List) list;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Fragment getItem(int i) {
        return PreviewFragment.MediaGridFragment.Companion.start(this.items.get(i));
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.items.get(i).getName();
    }
}
